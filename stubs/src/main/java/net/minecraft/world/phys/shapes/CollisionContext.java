// Stands in for net.minecraft.world.phys.shapes.CollisionContext.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    boolean m_6513_(VoxelShape shape, BlockPos pos, boolean canAscend);

    static CollisionContext of(Entity entity) { return new EntityCollisionContext(entity); }
}
