/*
 * Runs the whole mod start-up through ModLoader.load. It then compares the registries, the network
 * channel, the wolf renderer and the text report of registration steps with what the mod sets out.
 * Registry lookups use ids in the pet_overhaul namespace built by id.
 */
package Nihil.Mods.pet_overhaul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import Nihil.Mods.pet_overhaul.Enchantment.DodgeEnchantment;
import Nihil.Mods.pet_overhaul.Enchantment.ImpenetrableEnchantment;
import Nihil.Mods.pet_overhaul.Item.WolfArmorItem;
import Nihil.Mods.pet_overhaul.Loot.PetArmorEnchantmentLootModifier;
import Nihil.Mods.pet_overhaul.Network.ModNetworking;
import Nihil.Mods.pet_overhaul.Network.SyncWolfArmorPacket;
import Nihil.Mods.pet_overhaul.Network.SyncWolfTotemPacket;
import Nihil.Mods.pet_overhaul.Renderer.CustomWolfRenderer;
import Nihil.Mods.pet_overhaul.Renderer.Layer.WolfArmorLayer;
import Nihil.Mods.pet_overhaul.Renderer.Layer.WolfTotemLayer;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest {
    @Test
    void theStartRegistersWhatTheModSetsOut() throws Exception {
        // The report holds one line for each creative-tab entry, config and event subscriber that
        // loading produced.
        List<String> report = ModLoader.load();
        for (String material : List.of("iron", "gold", "diamond", "netherite")) {
            assertInstanceOf(WolfArmorItem.class, ForgeRegistries.ITEMS.getValue(id(material + "_wolf_armor")));
            // Each material's armour is registered as the mod's armour class and added to the
            // combat tab.
            assertTrue(report.contains("creative tab minecraft:combat: pet_overhaul:" + material + "_wolf_armor"));
        }
        for (String sound : List.of("equip", "unequip", "damage", "crack", "break", "repair")) {
            // Each sound event's location equals the id it is registered under.
            assertEquals(id("wolf_armor." + sound), ForgeRegistries.SOUND_EVENTS.getValue(id("wolf_armor." + sound)).location());
        }
        assertInstanceOf(DodgeEnchantment.class, ForgeRegistries.ENCHANTMENTS.getValue(id("dodge")));
        assertInstanceOf(ImpenetrableEnchantment.class, ForgeRegistries.ENCHANTMENTS.getValue(id("impenetrable")));
        // The serializer registry must hold the loot modifier's own codec object.
        assertSame(PetArmorEnchantmentLootModifier.CODEC, ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(id("pet_armor_enchantment_loot")));
        assertEquals(3.0, EntityType.f_20553_.attributes.get(Attributes.f_22281_));
        assertEquals(id("main"), ModNetworking.CHANNEL.name);
        // The order of the two packet types is asserted, totem first, not only their presence.
        assertEquals(List.of(SyncWolfTotemPacket.class, SyncWolfArmorPacket.class), ModNetworking.CHANNEL.messages.stream().map(SimpleChannel.Message::type).toList());
        assertTrue(report.contains("config COMMON"));
        // The client event handler sits on the mod bus, while the four per-animal handlers sit on
        // the Forge bus.
        assertTrue(report.contains("subscriber on the MOD bus: Nihil.Mods.pet_overhaul.Events.ClientModEvents"));
        for (String events : List.of("Cat", "Dog", "Horse", "Llama")) {
            assertTrue(report.contains("subscriber on the FORGE bus: Nihil.Mods.pet_overhaul.Events." + events + "Events"));
        }
        LivingEntityRenderer<?, ?> wolfRenderer = assertInstanceOf(CustomWolfRenderer.class, ModLoader.RENDERERS.get(EntityType.f_20499_));
        // The armour layer comes before the totem layer, so the totem is drawn after the armour.
        assertEquals(List.of(WolfArmorLayer.class, WolfTotemLayer.class), wolfRenderer.layers.stream().map(Object::getClass).toList());
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("pet_overhaul", path);
    }
}
