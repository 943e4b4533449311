// Stands in for net.minecraft.world.phys.shapes.VoxelShape.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB box) {
    public boolean isEmpty() { return box == null; }
}
