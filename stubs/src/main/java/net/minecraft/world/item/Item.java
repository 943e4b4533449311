// Stands in for net.minecraft.world.item.Item.
package net.minecraft.world.item;

public class Item {
    public final int maxDamage;

    public Item(Properties properties) { this.maxDamage = properties.maxDamage; }

    public static class Properties {
        int maxDamage;

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
