// Stands in for net.minecraft.client.model.WolfModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.Wolf;

public class WolfModel<T extends Wolf> extends EntityModel<T> {
    private static final String[] PARTS = {"body", "upper_body", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg"};
    private final ModelPart head;

    public WolfModel(ModelPart root) {
        head = root.getChild("head");
        head.getChild("real_head");
        root.getChild("tail").getChild("real_tail");
        for (String part : PARTS) root.getChild(part);
    }

    /**
     * Builds the part tree with no cubes and zero poses; the real layer adds boxes and offsets.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_).m_171599_("real_head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("tail", CubeListBuilder.m_171558_(), PartPose.f_171404_).m_171599_("real_tail", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        for (String part : PARTS) root.m_171599_(part, CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
    }
}
