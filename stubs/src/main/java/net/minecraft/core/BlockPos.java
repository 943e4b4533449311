// Stands in for net.minecraft.core.BlockPos.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
}
