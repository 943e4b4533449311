/*
 * Registers four wolf armor items through the mod's item register, each with a material name,
 * durability and repair item. Netherite is the only one flagged so that a single repair item
 * restores it fully; the other three regain a share of their durability per item.
 */
package Nihil.Mods.pet_overhaul.Item;

import Nihil.Mods.pet_overhaul.pet_overhaul;

import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final RegistryObject<WolfArmorItem> IRON_WOLF_ARMOR = pet_overhaul.ITEMS.register("iron_wolf_armor",
            () -> new WolfArmorItem("iron", 72, Items.f_42416_, false));
    public static final RegistryObject<WolfArmorItem> GOLD_WOLF_ARMOR = pet_overhaul.ITEMS.register("gold_wolf_armor",
            () -> new WolfArmorItem("gold", 64, Items.f_42417_, false));
    public static final RegistryObject<WolfArmorItem> DIAMOND_WOLF_ARMOR = pet_overhaul.ITEMS.register("diamond_wolf_armor",
            () -> new WolfArmorItem("diamond", 128, Items.f_42415_, false));
    public static final RegistryObject<WolfArmorItem> NETHERITE_WOLF_ARMOR = pet_overhaul.ITEMS.register("netherite_wolf_armor",
            () -> new WolfArmorItem("netherite", 256, Items.f_42418_, true));

    public static void register() {
    }
}
