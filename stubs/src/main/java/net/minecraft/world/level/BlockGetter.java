// Stands in for net.minecraft.world.level.BlockGetter.
package net.minecraft.world.level;

/**
 * Empty here, unlike vanilla's block lookups.
 */
public interface BlockGetter {
}
