// Stands in for net.minecraft.world.item.enchantment.EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        // Reads an id-keyed compound; vanilla's Enchantments tag is a list.
        return stack.getTag() == null ? 0 : stack.getTag().m_128469_("Enchantments").m_128451_(id(enchantment));
    }

    public static String id(Enchantment enchantment) { return String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)); }
}
