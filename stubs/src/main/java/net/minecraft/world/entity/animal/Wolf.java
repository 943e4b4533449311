// Stands in for net.minecraft.world.entity.animal.Wolf.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal implements NeutralMob {
    /**
     * Anger time is only set and read, and nothing counts it down, unlike the game, where it runs
     * out over ticks.
     */
    private int angerTime;

    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }

    @Override
    public int m_6784_() { return angerTime; }

    @Override
    public void m_7870_(int ticks) { angerTime = ticks; }
}
