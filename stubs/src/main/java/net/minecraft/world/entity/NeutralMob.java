// Stands in for net.minecraft.world.entity.NeutralMob.
package net.minecraft.world.entity;

public interface NeutralMob {
    int m_6784_();

    void m_7870_(int ticks);

    default boolean m_21660_() { return m_6784_() > 0; }
}
