// Stands in for net.minecraft.world.entity.item.ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private final ItemStack item;

    /**
     * The item starts motionless in this stub, while the game's constructor gives a dropped item a
     * small random toss and a random yaw.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        m_146884_(new Vec3(x, y, z));
        this.item = item;
    }

    public ItemStack getItem() { return item; }
}
