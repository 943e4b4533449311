// Stands in for net.minecraft.world.phys.shapes.EntityCollisionContext.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
    private final Entity entity;

    public EntityCollisionContext(Entity entity) { this.entity = entity; }
    public Entity m_193113_() { return entity; }

    @Override
    public boolean m_6513_(VoxelShape shape, BlockPos pos, boolean canAscend) {
        return !shape.isEmpty() && entity.m_20186_() > pos.getY() + shape.box().maxY() - 1.0E-5F;
    }
}
