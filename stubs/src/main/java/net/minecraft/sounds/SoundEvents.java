// Stands in for net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11676_ = sound("item.armor.equip_gold");
    public static final SoundEvent f_11789_ = sound("entity.cat.hiss");
    public static final SoundEvent f_11791_ = sound("entity.cat.hurt");
    public static final SoundEvent f_12513_ = sound("item.totem.use");
    public static final SoundEvent f_12619_ = sound("entity.wolf.growl");

    private static SoundEvent sound(String name) { return SoundEvent.m_262824_(ResourceLocation.parse(name)); }
}
