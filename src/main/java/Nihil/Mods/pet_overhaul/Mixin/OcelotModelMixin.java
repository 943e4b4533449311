/*
 * Once the ocelot model has posed itself, overwrites two fields on each of four shadowed leg
 * parts, but only for a tamed cat riding a living entity. Every other case keeps the vanilla pose.
 * Each value is a fixed base plus Mth waves driven by ageInTicks. A per-cat seed offsets the waves
 * so that different cats do not move in step.
 */
package Nihil.Mods.pet_overhaul.Mixin;

import net.minecraft.client.model.OcelotModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(OcelotModel.class)
public abstract class OcelotModelMixin {

    @Shadow protected ModelPart f_170753_;
    @Shadow protected ModelPart f_170754_;
    @Shadow protected ModelPart f_170755_;
    @Shadow protected ModelPart f_170756_;

    // Flails the legs of a tamed cat while it rides a living entity
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V", at = @At("TAIL"))
    private void petOverhaul$animateCatSpecialAttackMount(
            Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci
    ) {
        // All three checks must pass: the entity is a Cat, m_21824_() is true and m_20202_() is a
        // LivingEntity. Returning here keeps the pose that was already set.
        if (!(entity instanceof Cat cat) || !cat.m_21824_() || !(cat.m_20202_() instanceof LivingEntity)) return;

        float seed = cat.m_19879_() * 0.37f;
        // The two phases advance at 2.1 and 3.4 per tick, so with a seed of 3.7 at ageInTicks 10
        // they are 24.7 and 37.7.
        float fast = (ageInTicks * 2.1f) + seed;
        float faster = (ageInTicks * 3.4f) + seed;
        float twitch = Mth.m_14031_(ageInTicks * 7.0f + seed) * 0.16f;

        // The twitch is added here and subtracted on the next line, so this pair jerks in opposite
        // directions by the same amount.
        this.f_170755_.f_104203_ = -1.05f + Mth.m_14031_(fast) * 0.75f + twitch;
        this.f_170756_.f_104203_ = -0.95f + Mth.m_14089_(faster) * 0.85f - twitch;
        this.f_170753_.f_104203_ = 0.85f + Mth.m_14089_(fast * 1.23f) * 0.65f;
        this.f_170754_.f_104203_ = 0.75f + Mth.m_14031_(faster * 1.17f) * 0.70f;

        this.f_170755_.f_104205_ = 0.28f + Mth.m_14089_(faster * 0.71f) * 0.35f;
        this.f_170756_.f_104205_ = -0.28f + Mth.m_14031_(fast * 0.83f) * 0.35f;
        this.f_170753_.f_104205_ = 0.18f + Mth.m_14031_(faster * 0.67f) * 0.25f;
        this.f_170754_.f_104205_ = -0.18f + Mth.m_14089_(fast * 0.79f) * 0.25f;
    }
    
}
