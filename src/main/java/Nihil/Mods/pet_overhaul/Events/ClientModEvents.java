/*
 * Client-only mod-bus listeners that change how the entity type EntityType.f_20499_ is drawn.
 * registerRenderers installs CustomWolfRenderer for that type. addLayers then takes the renderer
 * back from the event and attaches the armor and totem layers to it.
 */
package Nihil.Mods.pet_overhaul.Events;

import Nihil.Mods.pet_overhaul.pet_overhaul;
import Nihil.Mods.pet_overhaul.Renderer.CustomWolfRenderer;
import Nihil.Mods.pet_overhaul.Renderer.Layer.WolfArmorLayer;
import Nihil.Mods.pet_overhaul.Renderer.Layer.WolfTotemLayer;

import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = pet_overhaul.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    
    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        // Layers are attached only when a "default" skin exists and the event returns a renderer
        // for the type; otherwise nothing is added.
        if(event.getSkin("default") != null) {
            WolfRenderer wolfRenderer = event.getRenderer(EntityType.f_20499_);

            if(wolfRenderer != null) {
                // The armor layer is added before the totem layer, and layers draw in the order
                // they are added.
                wolfRenderer.m_115326_(new WolfArmorLayer(wolfRenderer));
                wolfRenderer.m_115326_(new WolfTotemLayer(wolfRenderer)); 
            }
        }
    }
    
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Register our custom wolf renderer
        event.registerEntityRenderer(EntityType.f_20499_, CustomWolfRenderer::new);
    }
}
