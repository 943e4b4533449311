// Stands in for net.minecraft.client.model.Model.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public abstract class Model {
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only records the tint; the real method is abstract and models draw their parts.
        buffer.colours.add(new float[]{red, green, blue, alpha});
    }
}
