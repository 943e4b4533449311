/*
 * Declares the mod's six wolf-armor sound events through a Forge DeferredRegister tied to MODID.
 * SOUND_EVENTS has to be registered on the mod event bus before these RegistryObjects resolve to
 * actual sounds.
 */
package Nihil.Mods.pet_overhaul.Sound;

import Nihil.Mods.pet_overhaul.pet_overhaul;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, pet_overhaul.MODID);

    public static final RegistryObject<SoundEvent> WOLF_ARMOR_EQUIP = register("wolf_armor.equip");
    public static final RegistryObject<SoundEvent> WOLF_ARMOR_UNEQUIP = register("wolf_armor.unequip");
    public static final RegistryObject<SoundEvent> WOLF_ARMOR_DAMAGE = register("wolf_armor.damage");
    public static final RegistryObject<SoundEvent> WOLF_ARMOR_CRACK = register("wolf_armor.crack");
    public static final RegistryObject<SoundEvent> WOLF_ARMOR_BREAK = register("wolf_armor.break");
    public static final RegistryObject<SoundEvent> WOLF_ARMOR_REPAIR = register("wolf_armor.repair");

    /**
     * Uses one name both as the registry entry and as the sound's path, so "wolf_armor.equip"
     * becomes MODID:wolf_armor.equip; the supplier runs only when Forge fires registration, not
     * when the field is initialised.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(pet_overhaul.MODID, name)));
    }
}
