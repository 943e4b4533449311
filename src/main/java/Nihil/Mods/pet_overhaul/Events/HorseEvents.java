/*
 * Event handlers and static helpers that change horse riding and protect horses, wolves and
 * mounted players from projectiles. shouldUseIndependentControls, getIndependentRiddenRotation,
 * getIndependentRiddenInput and canPassThroughLeaves are public functions that the handlers here
 * never call. The tick handler lifts ridden horses in deep water. The projectile handler rolls an
 * enchantment-based reflect for horse armor and for DogEvents' stored wolf armor, or a dodge for a
 * player riding a horse.
 */
package Nihil.Mods.pet_overhaul.Events;

import Nihil.Mods.pet_overhaul.pet_overhaul;
import Nihil.Mods.pet_overhaul.Enchantment.ModEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = pet_overhaul.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HorseEvents {
    /**
     * Degrees of yaw added per call of turnHorseFromInput.
     */
    private static final float HORSE_TURN_SPEED = 10.0f;
    private static final double FLOAT_TARGET_WATER_HEIGHT = 0.8;
    private static final double FLOAT_UPWARD_ACCELERATION = 0.06;
    private static final double FLOAT_MAX_UPWARD_SPEED = 0.18;
    /**
     * Chance tables are indexed by enchantment level minus one, and levels beyond the table use
     * the last entry.
     */
    private static final double[] IMPENETRABLE_REFLECT_CHANCES = {0.20, 0.325, 0.45, 0.575, 0.70};
    private static final double[] DODGE_CHANCES = {0.30, 0.40, 0.50};

    public static boolean shouldUseIndependentControls(AbstractHorse horse, LivingEntity rider) {
        return rider instanceof Player && horse.m_6254_();
    }

    public static Vec2 getIndependentRiddenRotation(AbstractHorse horse) {
        return new Vec2(horse.m_146909_(), horse.m_146908_());
    }

    /**
     * Backward or zero forward input is scaled to a quarter, so -1 becomes -0.25. Sideways input
     * never strafes; it rotates the horse instead, so the returned vector has only a forward
     * component.
     */
    public static Vec3 getIndependentRiddenInput(AbstractHorse horse, Player player, float playerJumpPendingScale, boolean allowStandSliding) {
        if (horse.m_20096_() && playerJumpPendingScale == 0.0F && horse.m_30622_() && !allowStandSliding) {
            return Vec3.f_82478_;
        }

        float forward = player.f_20902_;
        if (forward <= 0.0F) {
            forward *= 0.25F;
        }

        turnHorseFromInput(horse, player.f_20900_);
        return new Vec3(0.0, 0.0, forward);
    }

    /**
     * True only for blocks in the tag, with an entity in the context that is a horse or has a
     * horse as its vehicle, and when the context's m_6513_ check against a full block at pos
     * fails.
     */
    public static boolean canPassThroughLeaves(BlockState state, BlockPos pos, CollisionContext context) {
        if (!state.m_204336_(BlockTags.f_13035_) || !(context instanceof EntityCollisionContext entityContext)) {
            return false;
        }

        Entity entity = entityContext.m_193113_();
        return entity != null && isHorseOrHorsePassenger(entity) && !context.m_6513_(Shapes.m_83144_(), pos, true);
    }

    private static boolean isHorseOrHorsePassenger(Entity entity) {
        return entity instanceof AbstractHorse || entity.m_20201_() instanceof AbstractHorse;
    }

    private static void turnHorseFromInput(AbstractHorse horse, float sidewaysInput) {
        if (sidewaysInput == 0.0F) {
            return;
        }

        // Negative sideways input adds 10 degrees and positive input subtracts 10; the new yaw is
        // then copied into the three other rotation fields.
        float turnAmount = sidewaysInput < 0.0F ? HORSE_TURN_SPEED : -HORSE_TURN_SPEED;
        horse.m_146922_(horse.m_146908_() + turnAmount);
        horse.f_19859_ = horse.m_146908_();
        horse.f_20883_ = horse.m_146908_();
        horse.f_20885_ = horse.m_146908_();
    }

    /**
     * 让载人的马在水中缓慢上浮：每 tick 向上加速，达到限速后匀速上升。
     */
    @SubscribeEvent
    public static void onHorseTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof AbstractHorse horse)) return;
        if (!horse.m_20160_() || !horse.m_20069_()) return;

        double waterHeight = horse.m_204036_(FluidTags.f_13131_);
        // Only horses at least 0.8 deep in water are lifted.
        if (waterHeight < FLOAT_TARGET_WATER_HEIGHT) return;

        Vec3 motion = horse.m_20184_();
        // Starting at rest, vertical speed goes 0.06, 0.12, 0.18 and then stays capped; a fall at
        // -0.5 only slows to -0.44.
        double upwardMotion = Math.min(motion.f_82480_ + FLOAT_UPWARD_ACCELERATION, FLOAT_MAX_UPWARD_SPEED);
        horse.m_20334_(motion.f_82479_, upwardMotion, motion.f_82481_);
        horse.m_183634_();
    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (event.getProjectile().m_9236_().f_46443_) return;
        // Results another handler already changed are left untouched.
        if (event.getImpactResult() != ProjectileImpactEvent.ImpactResult.DEFAULT) return;

        if (!(event.getRayTraceResult() instanceof EntityHitResult entityHitResult)) return;

        Entity hitEntity = entityHitResult.m_82443_();
        Projectile projectile = event.getProjectile();

        // Checks run in order: the hit horse's own armor, then the wolf's stored armor, then the
        // horse of a mounted player. SKIP_ENTITY lets a reflected projectile pass the hit entity.
        if (hitEntity instanceof Horse horse) {
            if (tryReflectProjectile(horse.m_30722_(), horse, projectile)) {
                event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);
            }
            return;
        }

        if (hitEntity instanceof Wolf wolf) {
            if (tryReflectProjectile(DogEvents.getWolfArmor(wolf), wolf, projectile)) {
                event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);
            }
            return;
        }

        if (hitEntity instanceof Player player && player.m_20202_() instanceof Horse mount) {
            if (tryDodgeProjectile(mount.m_30722_(), mount)) {
                // 闪避：投射物直接停在原地不造成伤害
                event.setImpactResult(ProjectileImpactEvent.ImpactResult.STOP_AT_CURRENT_NO_DAMAGE);
            }
        }
    }

    /**
     * 不可穿透反弹：以一定概率把投射物反向弹回。仅反弹弹道，不伤害穿戴者。
     * 仅对带有 impenetrable 的护甲生效。
     */
    private static boolean tryReflectProjectile(ItemStack armor, LivingEntity reflector, Projectile projectile) {
        // At level 3 the chance is 0.45, so a roll below 0.45 reflects.
        int level = EnchantmentHelper.m_44843_(ModEnchantments.IMPENETRABLE.get(), armor);
        if (level <= 0) return false;
        if (reflector.m_217043_().m_188500_() >= getImpenetrableReflectChance(level)) return false;

        Vec3 motion = projectile.m_20184_();
        // 速度接近 0 时取反视线（0.6 倍）；否则取反原速度（*1.1 略增加速）
        Vec3 reflectedMotion = motion.m_82556_() < 0.0001
                ? reflector.m_20154_().m_82548_().m_82490_(0.6)
                : motion.m_82548_().m_82490_(1.1);
        // After the new motion is set, the projectile is moved 0.25 blocks along that direction
        // from its current position.
        projectile.m_5602_(reflector);
        projectile.m_20256_(reflectedMotion);
        projectile.m_146884_(projectile.m_20182_().m_82549_(reflectedMotion.m_82541_().m_82490_(0.25)));
        projectile.f_19812_ = true;
        projectile.f_19864_ = true;
        return true;
    }

    /**
     * 闪避：以一定概率完全抵消投射物对骑手的伤害。
     * 仅对带有 dodge 的马铠装备生效。
     */
    private static boolean tryDodgeProjectile(ItemStack armor, AbstractHorse horse) {
        // Level 2 dodges on rolls below 0.40; any level of 3 or more uses 0.50.
        int level = EnchantmentHelper.m_44843_(ModEnchantments.DODGE.get(), armor);
        if (level <= 0) return false;

        return horse.m_217043_().m_188500_() < getDodgeChance(level);
    }

    private static double getImpenetrableReflectChance(int level) {
        // Level 7 gives min(7, 5) - 1 = 4, which is 0.70; callers return before this for level 0,
        // which would otherwise index -1.
        return IMPENETRABLE_REFLECT_CHANCES[Math.min(level, IMPENETRABLE_REFLECT_CHANCES.length) - 1];
    }

    private static double getDodgeChance(int level) {
        return DODGE_CHANCES[Math.min(level, DODGE_CHANCES.length) - 1];
    }
}
