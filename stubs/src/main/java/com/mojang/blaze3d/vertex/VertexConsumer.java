// Stands in for com.mojang.blaze3d.vertex.VertexConsumer.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;

/**
 * Keeps colours only; the real vertex consumer writes vertices.
 */
public class VertexConsumer {
    public final RenderType renderType;
    public final List<float[]> colours = new ArrayList<>();

    public VertexConsumer(RenderType renderType) { this.renderType = renderType; }
}
