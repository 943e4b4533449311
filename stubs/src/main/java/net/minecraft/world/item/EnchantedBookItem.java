// Stands in for net.minecraft.world.item.EnchantedBookItem.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties properties) { super(properties); }

    public static void m_41153_(ItemStack stack, EnchantmentInstance instance) {
        // Stores a compound keyed by id, while the game uses a list of id-and-level entries.
        CompoundTag stored = stack.getOrCreateTag().m_128469_("StoredEnchantments");
        String id = EnchantmentHelper.id(instance.f_44947_);
        stored.m_128405_(id, Math.max(stored.m_128451_(id), instance.f_44948_));
        stack.getOrCreateTag().m_128365_("StoredEnchantments", stored);
    }
}
