/*
 * Swaps a wolf's texture for the vanilla angry-wolf image whenever any of three checks passes, and
 * otherwise keeps whatever WolfRenderer would choose.
 */
package Nihil.Mods.pet_overhaul.Renderer;

import Nihil.Mods.pet_overhaul.Events.DogEvents;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Wolf;

public class CustomWolfRenderer extends WolfRenderer {
    private static final ResourceLocation WOLF_ANGRY_LOCATION = ResourceLocation.parse("minecraft:textures/entity/wolf/wolf_angry.png");

    public CustomWolfRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Wolf wolf) {
        // The third check reads the boolean stored under DogEvents.TAG_DOG_RAGE_ACTIVE in the
        // wolf's persistent data, so that flag alone brings up the angry texture even when the
        // first two checks fail.
        if (wolf.m_21660_() || wolf.m_21023_(MobEffects.f_19600_) || wolf.getPersistentData().m_128471_(DogEvents.TAG_DOG_RAGE_ACTIVE)) {
            return WOLF_ANGRY_LOCATION;
        }
        return super.m_5478_(wolf);
    }
}
