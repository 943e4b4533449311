/*
 * Routes every block-state collision query through HorseEvents, giving it the state, the position
 * and the collision context. Only a positive answer replaces the result; every other query falls
 * through to the vanilla shape.
 */
package Nihil.Mods.pet_overhaul.Mixin;

import Nihil.Mods.pet_overhaul.Events.HorseEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets horses and their riders pass through leaves when HorseEvents allows it; every other
 * collision keeps the vanilla shape.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockStateBaseMixin {

    /**
     * Injecting at HEAD with cancellable set lets the hook answer before any vanilla shape work.
     * Setting a return value on a non-cancellable callback would throw.
     */
    @Inject(method = "getCollisionShape", at = @At("HEAD"), cancellable = true)
    private void petOverhaul$getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context, CallbackInfoReturnable<VoxelShape> callback) {
        // The double cast turns the mixin instance into the block state being queried.
        if (HorseEvents.canPassThroughLeaves((BlockState) (Object) this, pos, context)) {
            callback.setReturnValue(Shapes.m_83040_());
        }
    }
}
