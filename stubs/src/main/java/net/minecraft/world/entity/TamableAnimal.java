// Stands in for net.minecraft.world.entity.TamableAnimal.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private UUID owner;
    private boolean tame;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public void tame(Player player) {
        tame = true;
        owner = player.getUUID();
    }

    public boolean m_21824_() { return tame; }

    @Override
    public UUID m_21805_() { return owner; }
    public boolean m_21830_(LivingEntity entity) { return entity == m_269323_(); }
}
