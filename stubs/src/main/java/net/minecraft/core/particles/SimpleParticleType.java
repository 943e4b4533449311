// Stands in for net.minecraft.core.particles.SimpleParticleType.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}
