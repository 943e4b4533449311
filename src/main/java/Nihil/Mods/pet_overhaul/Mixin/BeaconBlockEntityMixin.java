/*
 * After the vanilla beacon has applied its effects, applies the same powers to every non-player
 * OwnableEntity in range whose m_21805_() is non-null. Range, duration and amplifier come from
 * beaconLevel. Entities are gathered once through isPlayerOwnedMob, and each then gets the primary
 * effect and, when it applies, the secondary effect.
 */
package Nihil.Mods.pet_overhaul.Mixin;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BeaconBlockEntity.class)
public class BeaconBlockEntityMixin {

    @Inject(method = "applyEffects", at = @At("TAIL"))
    private static void petOverhaul$applyEffectsToTamedMobs(
            Level level, BlockPos pos, int beaconLevel, @Nullable MobEffect primaryPower,
            @Nullable MobEffect secondaryPower, CallbackInfo callback
    ) {
        if (level.f_46443_ || primaryPower == null) return;

        // Level 1 gives 20 blocks and level 4 gives 50.
        double range = (beaconLevel * 10) + 10;
        // Level II only when a level-4 beacon has the same power chosen twice.
        int amplifier = (beaconLevel >= 4 && primaryPower == secondaryPower) ? 1 : 0;
        // At 20 ticks per second, level 1 gives (9 + 2) * 20 = 220 ticks and level 4 gives (9 + 8)
        // * 20 = 340 ticks.
        int duration = (9 + beaconLevel * 2) * 20;
        AABB area = new AABB(pos).m_82400_(range).m_82363_(0.0, level.m_141928_(), 0.0);

        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, area, BeaconBlockEntityMixin::isPlayerOwnedMob);

        for (LivingEntity entity : entities) entity.m_7292_(new MobEffectInstance(primaryPower, duration, amplifier, true, true));

        // The secondary is skipped when it equals the primary, because that case already raised
        // the primary's amplifier.
        if (beaconLevel >= 4 && primaryPower != secondaryPower && secondaryPower != null)
            for (LivingEntity entity : entities) entity.m_7292_(new MobEffectInstance(secondaryPower, duration, 0, true, true));
    }

    private static boolean isPlayerOwnedMob(LivingEntity entity) {
        return !(entity instanceof Player) && entity instanceof OwnableEntity ownable && ownable.m_21805_() != null;
    }
}
