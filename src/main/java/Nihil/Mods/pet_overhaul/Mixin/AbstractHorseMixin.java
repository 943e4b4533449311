/*
 * Hooks the start of the horse's ridden-rotation and ridden-input methods so that HorseEvents can
 * take over steering for some riders. Each hook asks HorseEvents.shouldUseIndependentControls with
 * the horse and rider. When that returns true, the hook sets the return value from the matching
 * HorseEvents getter, which cancels the vanilla body. When it returns false, vanilla logic runs
 * unchanged. The input hook also passes the two shadowed horse fields, read at call time.
 */
package Nihil.Mods.pet_overhaul.Mixin;

import Nihil.Mods.pet_overhaul.Events.HorseEvents;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractHorse.class)
public abstract class AbstractHorseMixin extends Animal {
    @Shadow protected float f_30522_;
    @Shadow protected boolean f_30510_;

    protected AbstractHorseMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(method = "getRiddenRotation", at = @At("HEAD"), cancellable = true)
    private void petOverhaul$getRiddenRotation(LivingEntity rider, CallbackInfoReturnable<Vec2> callback) {
        // The cast goes through Object because this class extends Animal, not AbstractHorse, so a
        // direct cast would not compile.
        AbstractHorse horse = (AbstractHorse) (Object) this;
        if (HorseEvents.shouldUseIndependentControls(horse, rider)) {
            callback.setReturnValue(HorseEvents.getIndependentRiddenRotation(horse));
        }
    }

    @Inject(method = "getRiddenInput", at = @At("HEAD"), cancellable = true)
    private void petOverhaul$getRiddenInput(Player player, Vec3 movement, CallbackInfoReturnable<Vec3> callback) {
        AbstractHorse horse = (AbstractHorse) (Object) this;
        if (HorseEvents.shouldUseIndependentControls(horse, player)) {
            callback.setReturnValue(HorseEvents.getIndependentRiddenInput(horse, player, f_30522_, f_30510_));
        }
    }

}
