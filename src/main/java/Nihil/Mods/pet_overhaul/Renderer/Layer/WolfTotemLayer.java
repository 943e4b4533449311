/*
 * Draws a totem texture over a wolf on the client, using the pose the parent wolf model already
 * holds for the frame. Each render call first checks the wolf's invisibility and the totem flag in
 * its persistent data. Only when both allow it does it fetch a buffer for the texture's render
 * type and render the parent model again into that buffer.
 */
package Nihil.Mods.pet_overhaul.Renderer.Layer;

import Nihil.Mods.pet_overhaul.pet_overhaul;
import Nihil.Mods.pet_overhaul.Events.DogEvents;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.WolfModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Marked client-only because it depends on client rendering classes.
 */
@OnlyIn(Dist.CLIENT)
public class WolfTotemLayer extends RenderLayer<Wolf, WolfModel<Wolf>> {
    /**
     * The path is resolved in the mod's namespace, so the image must sit under the mod's own
     * texture assets.
     */
    private static final ResourceLocation WOLF_TOTEM_TEXTURE = ResourceLocation.fromNamespaceAndPath(pet_overhaul.MODID, "textures/entity/wolf/wolf_totem.png");

    public WolfTotemLayer(RenderLayerParent<Wolf, WolfModel<Wolf>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Wolf wolf, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Reads the HasTotem flag that ClientPacketHandlers mirrors on the client; an invisible wolf
        // shows nothing.
        if (wolf.m_20145_() || !wolf.getPersistentData().m_128471_(DogEvents.TAG_HAS_TOTEM)) {
            return;
        }

        // Drawn with the parent model as posed for this frame, so the totem follows the wolf.
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(WOLF_TOTEM_TEXTURE));
        // All four colour multipliers are 1.0, so the texture is drawn unchanged and fully opaque.
        this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
