// Stands in for net.minecraft.world.level.material.Fluid.
package net.minecraft.world.level.material;

public class Fluid {
}
