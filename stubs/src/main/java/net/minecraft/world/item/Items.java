// Stands in for net.minecraft.world.item.Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only nine of the game's items exist in this stub, each registered by name as the class loads,
 * which ItemStack's save and load lookups rely on.
 */
public class Items {
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_42418_ = register("netherite_ingot", new Item(new Item.Properties()));
    public static final Item f_42517_ = register("book", new Item(new Item.Properties()));
    public static final Item f_42574_ = register("shears", new Item(new Item.Properties().m_41503_(238)));
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties()));
    public static final Item f_42747_ = register("totem_of_undying", new Item(new Item.Properties()));
    public static final Item IRON_HORSE_ARMOR = register("iron_horse_armor", new HorseArmorItem(5, "iron", new Item.Properties()));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(ResourceLocation.parse(name), item);
        return item;
    }
}
