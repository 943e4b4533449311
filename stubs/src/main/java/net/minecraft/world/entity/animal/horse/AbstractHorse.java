// Stands in for net.minecraft.world.entity.animal.horse.AbstractHorse.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHorse extends Animal implements OwnableEntity {
    protected float f_30522_;
    protected boolean f_30510_;
    private UUID owner;
    private boolean saddled, standing;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }
    public void tameWithName(Player player) { owner = player.getUUID(); }

    @Override
    public UUID m_21805_() { return owner; }
    /**
     * Tamed status is inferred from having an owner, while the game keeps a separate tamed flag.
     */
    public boolean m_30614_() { return owner != null; }
    public boolean m_6254_() { return saddled; }
    public void setSaddled(boolean saddled) { this.saddled = saddled; }
    public boolean m_30622_() { return standing; }
    public void setStanding(boolean standing) { this.standing = standing; }
    protected Vec2 m_274391_(LivingEntity rider) { return new Vec2(rider.m_146909_() * 0.5F, rider.m_146908_()); }

    protected Vec3 m_274312_(Player player, Vec3 travelVector) {
        if (m_20096_() && f_30522_ == 0.0F && m_30622_() && !f_30510_) return Vec3.f_82478_;
        float forward = player.f_20902_;
        if (forward <= 0.0F) forward *= 0.25F;
        return new Vec3(player.f_20900_ * 0.5F, 0.0, forward);
    }
}
