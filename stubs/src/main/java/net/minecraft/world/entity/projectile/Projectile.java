// Stands in for net.minecraft.world.entity.projectile.Projectile (as an arrow): a hit posts ProjectileImpactEvent and follows its result.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public class Projectile extends Entity {
    private Entity owner;

    public Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public Entity getOwner() { return owner; }
    public void m_5602_(Entity owner) { this.owner = owner; }

    public void hitEntity(Entity target) {
        ProjectileImpactEvent event = new ProjectileImpactEvent(this, new EntityHitResult(target));
        MinecraftForge.EVENT_BUS.post(event);
        switch (event.getImpactResult()) {
            case DEFAULT -> {
                // Damage is the speed times two, rounded up, with no critical bonus, so a speed of
                // 3 gives 6.
                target.m_6469_(new DamageSource(DamageTypes.ARROW, owner), (float) Math.ceil(Math.sqrt(m_20184_().m_82556_()) * 2.0));
                discard();
            }
            case STOP_AT_CURRENT_NO_DAMAGE -> discard();
            case SKIP_ENTITY -> { }
        }
    }
}
