// Stands in for net.minecraft.world.entity.animal.horse.Horse.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Horse extends AbstractHorse {
    private ItemStack armor = ItemStack.f_41583_;

    public Horse(EntityType<? extends Horse> type, Level level) { super(type, level); }
    public ItemStack m_30722_() { return armor; }
    public void setArmor(ItemStack armor) { this.armor = armor; }
}
