// Stands in for net.minecraft.world.item.HorseArmorItem.
package net.minecraft.world.item;

public class HorseArmorItem extends Item {
    /**
     * Protection and identifier are dropped in this stub.
     */
    public HorseArmorItem(int protection, String identifier, Properties properties) { super(properties); }
}
