// Stands in for net.minecraft.client.renderer.entity.WolfRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.WolfModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;

public class WolfRenderer extends LivingEntityRenderer<Wolf, WolfModel<Wolf>> {
    private static final ResourceLocation WOLF_LOCATION = ResourceLocation.parse("textures/entity/wolf/wolf.png");
    private static final ResourceLocation WOLF_TAME_LOCATION = ResourceLocation.parse("textures/entity/wolf/wolf_tame.png");
    private static final ResourceLocation WOLF_ANGRY_LOCATION = ResourceLocation.parse("textures/entity/wolf/wolf_angry.png");

    /**
     * Bakes its own layer and adds no collar layer, unlike the real renderer.
     */
    public WolfRenderer(EntityRendererProvider.Context context) {
        super(context, new WolfModel<>(WolfModel.createBodyLayer().m_171564_()), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Wolf wolf) {
        if (wolf.m_21824_()) return WOLF_TAME_LOCATION;
        return wolf.m_21660_() ? WOLF_ANGRY_LOCATION : WOLF_LOCATION;
    }
}
