// Stands in for net.minecraft.core.registries.Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class Registries {
    public static final ResourceKey<Registry<Item>> ITEM = root("item");
    public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENT = root("sound_event");
    public static final ResourceKey<Registry<Enchantment>> f_256762_ = root("enchantment");
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = root("creative_mode_tab");
    public static final ResourceKey<Registry<net.minecraft.world.damagesource.DamageType>> DAMAGE_TYPE = root("damage_type");

    public static <T> ResourceKey<Registry<T>> root(String name) {
        return new ResourceKey<>(ResourceLocation.parse("root"), ResourceLocation.parse(name));
    }
}
