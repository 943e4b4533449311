// Stands in for net.minecraft.core.particles.ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123766_ = new SimpleParticleType("sweep_attack");
    public static final SimpleParticleType f_123792_ = new SimpleParticleType("angry_villager");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("crit");
}
