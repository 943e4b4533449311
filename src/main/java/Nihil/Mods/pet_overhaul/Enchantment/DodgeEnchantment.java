/*
 * Defines an uncommon enchantment restricted to the HORSE_ARMOR category, passing no equipment
 * slots to the superclass. Its level range and cost formulas are given below.
 */
package Nihil.Mods.pet_overhaul.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

public class DodgeEnchantment extends Enchantment {
    public DodgeEnchantment() {
        super(Rarity.UNCOMMON, ModEnchantments.HORSE_ARMOR, new EquipmentSlot[]{});
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public int m_6183_(int level) {
        // Level 1 gives 8 and each further level adds 10, so level 3 gives 28.
        return 8 + (level - 1) * 10;
    }

    @Override
    public int m_6175_(int level) {
        // Always 25 above m_6183_ for the same level, so level 1 gives 33.
        return m_6183_(level) + 25;
    }
    
    @Override
    public boolean m_6081_(ItemStack stack) {
        return ModEnchantments.HORSE_ARMOR.m_7454_(stack.m_41720_());
    }
    
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Accepts a stack that matches Items.f_42517_ or one whose item passes the HORSE_ARMOR
        // check in m_6081_.
        return stack.m_150930_(Items.f_42517_) || m_6081_(stack);
    }
    
    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }
}
