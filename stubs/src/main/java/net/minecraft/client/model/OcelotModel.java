// Stands in for net.minecraft.client.model.OcelotModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class OcelotModel<T extends Entity> extends EntityModel<T> {
    protected final ModelPart f_170753_;
    protected final ModelPart f_170754_;
    protected final ModelPart f_170755_;
    protected final ModelPart f_170756_;

    /**
     * Fetches the four legs only; the real model also holds head, body and tail parts.
     */
    public OcelotModel(ModelPart root) {
        f_170753_ = root.getChild("left_hind_leg");
        f_170754_ = root.getChild("right_hind_leg");
        f_170755_ = root.getChild("left_front_leg");
        f_170756_ = root.getChild("right_front_leg");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_170753_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
        f_170754_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
        f_170755_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
        f_170756_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
    }
}
