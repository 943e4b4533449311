// Stands in for net.minecraft.world.phys.HitResult.
package net.minecraft.world.phys;

/**
 * Empty here; vanilla's HitResult carries a location and a type.
 */
public abstract class HitResult {
}
