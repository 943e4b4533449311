/*
 * Adds combat behavior to cats through Forge events, skipping any level whose f_46443_ flag is
 * set. When a cat joins a level it gains melee and owner-related target goals. A cat passing
 * m_21824_ cancels most attacks from living entities and leaps away. It also runs a timed special
 * attack. That attack is a per-cat state machine held in persistent-data tags: active flag,
 * remaining ticks, ticks to the next hit, and cooldown. onCatTick advances it once per tick, and
 * stopCatSpecialAttack ends it. Attacks by such cats on pets with a different owner are cancelled.
 */
package Nihil.Mods.pet_overhaul.Events;

import java.util.UUID;

import Nihil.Mods.pet_overhaul.pet_overhaul;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = pet_overhaul.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CatEvents {
    private static final String TAG_CAT_SPECIAL_ACTIVE = "CatSpecialAttackActive";
    private static final String TAG_CAT_SPECIAL_TIME = "CatSpecialAttackTime";
    private static final String TAG_CAT_SPECIAL_DAMAGE_TICK = "CatSpecialAttackDamageTick";
    private static final String TAG_CAT_SPECIAL_COOLDOWN = "CatSpecialAttackCooldown";

    /**
     * A draw from m_188501_ below this value cancels the hit; a draw at or above it lets the hit
     * through.
     */
    private static final float CAT_DODGE_CHANCE = 0.90f;
    /**
     * Counted down by one per onCatTick update, with a hit every 20 updates, so 200 allows up to
     * 10 hits.
     */
    private static final int CAT_SPECIAL_DURATION_TICKS = 200;
    /**
     * Set only when a non-creeper attack starts, and counted down by one every tick, including
     * while an attack is active.
     */
    private static final int CAT_SPECIAL_COOLDOWN_TICKS = 6000;
    /**
     * Compared with the squared value from m_20280_, so 16.0 allows targets up to a distance of 4.
     */
    private static final double CAT_SPECIAL_MAX_DISTANCE_SQR = 16.0D;
    private static final float CAT_SPECIAL_DAMAGE = 4.0f;

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_)
            return;

        if (!(event.getEntity() instanceof Cat cat))
            return;

        // Lower priority numbers win in Minecraft goal selectors, so the two target goals outrank
        // each other in the order 1 then 2.
        cat.f_21345_.m_25352_(4, new MeleeAttackGoal(cat, 1.2D, true));
        cat.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(cat));
        cat.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(cat));
    }

    @SubscribeEvent
    public static void onCatAttacked(LivingAttackEvent event) {
        if (event.getEntity().m_9236_().f_46443_)
            return;

        if (!(event.getEntity() instanceof Cat cat) || !cat.m_21824_())
            return;

        // Only hits whose m_7639_ source is a LivingEntity can be dodged; damage from other
        // sources always passes.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker))
            return;

        // Hits from an attacker for which m_21830_ holds are never dodged.
        if (cat.m_21830_(attacker)) {
            return;
        }

        if (cat.m_217043_().m_188501_() >= CAT_DODGE_CHANCE) {
            return;
        }

        // Cancelling the LivingAttackEvent drops the whole hit before any damage is applied.
        event.setCanceled(true);
        dodgeAwayFromAttacker(cat, attacker);
    }

    private static void dodgeAwayFromAttacker(Cat cat, LivingEntity attacker) {
        // Cat position minus attacker position points away from the attacker.
        Vec3 dodgeDirection = cat.m_20182_().m_82546_(attacker.m_20182_());

        // When the two positions nearly coincide, the difference gives no usable direction, so one
        // built from the cat's m_146908_ angle replaces it.
        if (dodgeDirection.m_165925_() < 0.0001D) {
            dodgeDirection = Vec3.m_82498_(0.0F, cat.m_146908_());
        }

        // The leap direction is scaled to 0.65 and gets an extra 0.25 on the y axis.
        Vec3 dodgeMotion = dodgeDirection.m_82541_().m_82490_(0.65D).m_82520_(0.0D, 0.25D, 0.0D);
        cat.m_20256_(dodgeMotion);
        cat.f_19864_ = true;
        cat.f_19812_ = true;

        if (cat.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123766_, cat.m_20185_(), cat.m_20186_() + 0.35D, cat.m_20189_(), 8,
                    0.25D, 0.15D, 0.25D, 0.02D);
        }

        cat.m_5496_(SoundEvents.f_11789_, 0.6F, 1.4F);
    }

    private static void tickCatSpecialAttack(Cat cat) {
        LivingEntity currentTarget = cat.m_5448_();
        // Runs before the cooldown and the active state are touched, so a cat drops such a target
        // even in the middle of an attack.
        if (currentTarget != null && isOtherOwnersPet(cat, currentTarget)) {
            cat.m_6710_(null);
            cat.m_21573_().m_26573_();
            return;
        }

        // The cooldown stops at 0; the tag reads as 0 on a cat that has never attacked.
        int specialCooldown = cat.getPersistentData().m_128451_(TAG_CAT_SPECIAL_COOLDOWN);
        if (specialCooldown > 0) {
            cat.getPersistentData().m_128405_(TAG_CAT_SPECIAL_COOLDOWN, specialCooldown - 1);
        }

        // While the active flag is set, no new start is considered until stopCatSpecialAttack
        // clears it.
        if (cat.getPersistentData().m_128471_(TAG_CAT_SPECIAL_ACTIVE)) {
            updateActiveCatSpecialAttack(cat);
            return;
        }

        LivingEntity target = cat.m_5448_();
        // A start needs a living target that passes every filter here. That includes being within
        // 4 and having no other cat among the target's m_20197_ entities.
        if (target == null || !target.m_6084_() || cat.m_21830_(target) || isOtherOwnersPet(cat, target)
                || isMountedByAnotherCat(cat, target) || cat.m_20280_(target) > CAT_SPECIAL_MAX_DISTANCE_SQR) {
            return;
        }

        boolean targetIsCreeper = target instanceof Creeper;
        // Creeper targets skip the cooldown check, and the attack does not set the cooldown for
        // them, so a cat can repeat it on creepers at any time.
        if (!targetIsCreeper && cat.getPersistentData().m_128451_(TAG_CAT_SPECIAL_COOLDOWN) > 0) {
            return;
        }

        startCatSpecialAttack(cat, target, targetIsCreeper);
    }

    private static void startCatSpecialAttack(Cat cat, LivingEntity target, boolean targetIsCreeper) {
        // Nothing is written unless m_7998_(target, true) returns true, so a failed attempt leaves
        // the cat inactive and the next tick tries again.
        if (!cat.m_7998_(target, true)) {
            return;
        }

        cat.getPersistentData().m_128379_(TAG_CAT_SPECIAL_ACTIVE, true);
        cat.getPersistentData().m_128405_(TAG_CAT_SPECIAL_TIME, CAT_SPECIAL_DURATION_TICKS);
        // The first hit lands on the 20th update after the start.
        cat.getPersistentData().m_128405_(TAG_CAT_SPECIAL_DAMAGE_TICK, 20);

        if (!targetIsCreeper) {
            cat.getPersistentData().m_128405_(TAG_CAT_SPECIAL_COOLDOWN, CAT_SPECIAL_COOLDOWN_TICKS);
        }

        if (cat.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123797_, cat.m_20185_(), cat.m_20186_() + 0.35D, cat.m_20189_(), 10,
                    0.25D, 0.2D, 0.25D, 0.05D);
        }

        cat.m_5496_(SoundEvents.f_11791_, 0.8F, 1.6F);
    }

    private static void updateActiveCatSpecialAttack(Cat cat) {
        // The target is not stored in a tag; it is read back from m_20202_ each tick, and the
        // attack ends once that entity is no longer a living LivingEntity.
        if (!(cat.m_20202_() instanceof LivingEntity target) || !target.m_6084_()) {
            stopCatSpecialAttack(cat);
            return;
        }

        if (isOtherOwnersPet(cat, target)) {
            stopCatSpecialAttack(cat);
            cat.m_6710_(null);
            return;
        }

        if (target instanceof Creeper creeper) {
            // Applied on every tick of the attack, not only at the start.
            creeper.m_32283_(-1);
        }

        int remainingTime = cat.getPersistentData().m_128451_(TAG_CAT_SPECIAL_TIME) - 1;
        int damageTick = cat.getPersistentData().m_128451_(TAG_CAT_SPECIAL_DAMAGE_TICK) - 1;

        // With the default values, hits land on updates 20, 40 and so on up to 200. The last hit
        // falls on the same update that brings remainingTime to 0, giving 10 hits of 4.0, or 40.0
        // in total.
        if (damageTick <= 0) {
            target.m_6469_(cat.m_269291_().m_269333_(cat), CAT_SPECIAL_DAMAGE);
            damageTick = 20;

            if (cat.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123766_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6D,
                        target.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }

        cat.getPersistentData().m_128405_(TAG_CAT_SPECIAL_TIME, remainingTime);
        cat.getPersistentData().m_128405_(TAG_CAT_SPECIAL_DAMAGE_TICK, damageTick);

        // Checked after the counters are written, so the zeroes written by stopCatSpecialAttack
        // are what remain.
        if (remainingTime <= 0) {
            stopCatSpecialAttack(cat);
        }
    }

    /**
     * Leaves the cooldown untouched, so an interrupted attack still waits out its full cooldown.
     */
    private static void stopCatSpecialAttack(Cat cat) {
        cat.m_8127_();
        cat.getPersistentData().m_128379_(TAG_CAT_SPECIAL_ACTIVE, false);
        cat.getPersistentData().m_128405_(TAG_CAT_SPECIAL_TIME, 0);
        cat.getPersistentData().m_128405_(TAG_CAT_SPECIAL_DAMAGE_TICK, 0);
    }

    /**
     * Returns true for an OwnableEntity target whose owner id is non-null and differs from the
     * cat's, or when the cat has no owner id. Unowned targets and targets with the same owner
     * return false.
     */
    private static boolean isOtherOwnersPet(Cat cat, LivingEntity target) {
        if (!(target instanceof OwnableEntity ownableTarget)) {
            return false;
        }

        UUID targetOwner = ownableTarget.m_21805_();
        UUID catOwner = cat.m_21805_();
        return targetOwner != null && (catOwner == null || !targetOwner.equals(catOwner));
    }

    /**
     * The cat itself is excluded, so a cat already on its own target does not block itself.
     */
    private static boolean isMountedByAnotherCat(Cat cat, LivingEntity target) {
        return target.m_20197_().stream().anyMatch(passenger -> passenger instanceof Cat mountedCat && mountedCat != cat);
    }

    /**
     * Catches hits on another owner's pet by any cat passing m_21824_, whatever goal started them.
     * It cancels the hit, clears the cat's target and ends any special attack in progress.
     */
    @SubscribeEvent
    public static void onCatAttacksOtherOwnersPet(LivingAttackEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }

        LivingEntity target = event.getEntity();
        if (!(event.getSource().m_7639_() instanceof Cat cat) || !cat.m_21824_() || !isOtherOwnersPet(cat, target)) {
            return;
        }

        event.setCanceled(true);
        cat.m_6710_(null);
        cat.m_21573_().m_26573_();
        stopCatSpecialAttack(cat);
    }

    @SubscribeEvent
    public static void onCatTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }

        if (!(event.getEntity() instanceof Cat cat) || !cat.m_21824_()) {
            return;
        }

        tickCatSpecialAttack(cat);
    }
}
