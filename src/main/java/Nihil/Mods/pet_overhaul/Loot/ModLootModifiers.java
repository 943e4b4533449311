/*
 * Creates a deferred register for global loot modifier codecs under the mod id and adds the pet
 * armor enchantment modifier's codec to it. Forge only applies entries in a deferred register once
 * the register is attached to the mod event bus.
 */
package Nihil.Mods.pet_overhaul.Loot;

import Nihil.Mods.pet_overhaul.pet_overhaul;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModLootModifiers {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, pet_overhaul.MODID);

    /**
     * Loot modifier JSON files name this codec as the mod namespace plus
     * "pet_armor_enchantment_loot".
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> PET_ARMOR_ENCHANTMENT_LOOT =
            GLOBAL_LOOT_MODIFIER_SERIALIZERS.register("pet_armor_enchantment_loot", () -> PetArmorEnchantmentLootModifier.CODEC);
}
