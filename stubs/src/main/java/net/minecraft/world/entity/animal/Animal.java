// Stands in for net.minecraft.world.entity.animal.Animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class Animal extends Mob {
    private boolean baby;

    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    /**
     * Baby state is a plain flag in this stub, while the game derives it from a negative age.
     */
    @Override
    public boolean m_6162_() { return baby; }
    public void setBaby(boolean baby) { this.baby = baby; }
}
