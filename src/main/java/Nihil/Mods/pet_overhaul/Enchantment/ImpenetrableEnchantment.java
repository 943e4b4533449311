/*
 * Defines a rare enchantment that accepts both horse armor and the mod's wolf armor through the
 * HORSE_AND_WOLF_ARMOR category, passing no equipment slots to the superclass.
 */
package Nihil.Mods.pet_overhaul.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

public class ImpenetrableEnchantment extends Enchantment {
    public ImpenetrableEnchantment() {
        super(Rarity.RARE, ModEnchantments.HORSE_AND_WOLF_ARMOR, new EquipmentSlot[]{});
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public int m_6183_(int level) {
        // Level 1 gives 10 and each further level adds 12, so level 5 gives 58.
        return 10 + (level - 1) * 12;
    }

    @Override
    public int m_6175_(int level) {
        // Always 30 above m_6183_, so level 1 gives 40.
        return m_6183_(level) + 30;
    }
    
    @Override
    public boolean m_6081_(ItemStack stack) {
        return ModEnchantments.HORSE_AND_WOLF_ARMOR.m_7454_(stack.m_41720_());
    }
    
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Matching Items.f_42517_ is enough, even though m_6081_ would reject that item.
        return stack.m_150930_(Items.f_42517_) || m_6081_(stack);
    }
    
    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }
}
