/*
 * Draws armor over a wolf on the client. Each frame it looks up the wolf's armor stack through
 * DogEvents, poses a separate, slightly inflated wolf-shaped model to match the wolf, and renders
 * it with the armor item's texture. When the stack is worn enough, it renders the same model a
 * second time with a crack texture picked from three durability bands. The armor geometry is built
 * once per layer instance by createArmorLayer and kept in armorModel.
 */
package Nihil.Mods.pet_overhaul.Renderer.Layer;

import Nihil.Mods.pet_overhaul.pet_overhaul;
import Nihil.Mods.pet_overhaul.Events.DogEvents;
import Nihil.Mods.pet_overhaul.Item.WolfArmorItem;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WolfArmorLayer extends RenderLayer<Wolf, WolfModel<Wolf>> {
    /**
     * Every armor cube is grown by 0.1 so the shell sits just outside wolf cubes of the same size
     * instead of overlapping them.
     */
    private static final CubeDeformation ARMOR_DEFORMATION = new CubeDeformation(0.1F);
    /**
     * The three overlay textures are resolved once, when the class loads, through
     * crackinessTexture.
     */
    private static final ResourceLocation CRACKINESS_LOW = crackinessTexture("low");
    private static final ResourceLocation CRACKINESS_MEDIUM = crackinessTexture("medium");
    private static final ResourceLocation CRACKINESS_HIGH = crackinessTexture("high");
    /**
     * Built once in the constructor and reused for every wolf this layer draws; on each render
     * call it is posed again from the current wolf's values.
     */
    private final WolfModel<Wolf> armorModel;

    public WolfArmorLayer(RenderLayerParent<Wolf, WolfModel<Wolf>> parent) {
        super(parent);
        this.armorModel = new WolfModel<>(createArmorLayer().m_171564_());
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Wolf wolf, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        ItemStack armor = DogEvents.getWolfArmor(wolf);
        // Returns early when the m_41619_ check on the stack or the m_20145_ check on the wolf
        // passes, or when the item is not a WolfArmorItem; the pattern variable then supplies the
        // base texture.
        if (armor.m_41619_() || wolf.m_20145_() || !(armor.m_41720_() instanceof WolfArmorItem wolfArmorItem)) {
            return;
        }

        // The parent model is handed armorModel first, then armorModel gets the same limb, tick,
        // yaw and pitch values as the wolf, so the armor follows the animated body.
        this.m_117386_().m_102624_(this.armorModel);
        this.armorModel.m_6839_(wolf, limbSwing, limbSwingAmount, partialTicks);
        this.armorModel.m_6973_(wolf, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // The base pass uses the item's own texture with 1.0F in all four trailing colour
        // arguments.
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(wolfArmorItem.getArmorTexture()));
        this.armorModel.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // The overlay is optional: getCrackinessTexture gives null above the lowest band, and then
        // only the base pass is drawn.
        ResourceLocation crackinessTexture = getCrackinessTexture(armor);
        if (crackinessTexture != null) {
            // This uses a different RenderType factory from the base pass and 0.6F as the last
            // argument, and it is drawn as a second pass over the armor.
            VertexConsumer crackinessConsumer = buffer.m_6299_(RenderType.m_110473_(crackinessTexture));
            this.armorModel.m_7695_(poseStack, crackinessConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 0.6F);
        }
    }

    /**
     * Returns null for stacks that fail either m_41763_ or m_41768_, so only stacks passing both
     * can get a crack band.
     */
    private static ResourceLocation getCrackinessTexture(ItemStack armor) {
        if (!armor.m_41763_() || !armor.m_41768_()) {
            return null;
        }
        // This gives the fraction left; with m_41776_ = 100 and m_41773_ = 85 it is (100 - 85) /
        // 100 = 0.15. The cast makes the division floating-point, whereas integer division would
        // give 0 for any value below the whole.
        double durabilityPercent = (double)(armor.m_41776_() - armor.m_41773_()) / armor.m_41776_();
        // Bands are tested from most to least worn, so the first match wins: 0.15 fails 0.1 but
        // passes 0.2 and gives CRACKINESS_MEDIUM; exactly 0.35 still gives CRACKINESS_LOW, and
        // 0.36 gives null.
        if (durabilityPercent <= 0.1) {
            return CRACKINESS_HIGH;
        }
        if (durabilityPercent <= 0.2) {
            return CRACKINESS_MEDIUM;
        }
        if (durabilityPercent <= 0.35) {
            return CRACKINESS_LOW;
        }
        return null;
    }

    /**
     * Builds MODID:textures/entity/wolf/armor/wolf_armor_crackiness_<crackiness>.png, so each band
     * needs that file in the mod's assets.
     */
    private static ResourceLocation crackinessTexture(String crackiness) {
        return ResourceLocation.fromNamespaceAndPath(pet_overhaul.MODID, "textures/entity/wolf/armor/wolf_armor_crackiness_" + crackiness + ".png");
    }

    /**
     * Builds a wolf-shaped mesh whose part names follow the wolf's own parts so WolfModel can be
     * built from it, with every cube inflated by ARMOR_DEFORMATION; the constructor bakes the
     * result into armorModel.
     */
    private static LayerDefinition createArmorLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition root = meshDefinition.m_171576_();
        // head is an empty pivot at (-1, 13.5, -7); its child real_head carries four cubes and
        // takes its placement from this pivot.
        PartDefinition head = root.m_171599_(
                "head",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-1.0F, 13.5F, -7.0F)
        );
        head.m_171599_(
                "real_head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-2.0F, -3.0F, -2.0F, 6.0F, 6.0F, 4.0F, ARMOR_DEFORMATION)
                        .m_171514_(16, 14).m_171488_(-2.0F, -5.0F, 0.0F, 2.0F, 2.0F, 1.0F, ARMOR_DEFORMATION)
                        .m_171514_(16, 14).m_171488_(2.0F, -5.0F, 0.0F, 2.0F, 2.0F, 1.0F, ARMOR_DEFORMATION)
                        .m_171514_(0, 10).m_171488_(-0.5F, -0.001F, -5.0F, 3.0F, 3.0F, 4.0F, ARMOR_DEFORMATION),
                PartPose.f_171404_
        );
        // body and upper_body both take π/2 as their first rotation argument and differ only in
        // size, offset and texture origin.
        root.m_171599_(
                "body",
                CubeListBuilder.m_171558_()
                        .m_171514_(18, 14).m_171488_(-3.0F, -2.0F, -3.0F, 6.0F, 9.0F, 6.0F, ARMOR_DEFORMATION),
                PartPose.m_171423_(0.0F, 14.0F, 2.0F, (float)Math.PI / 2.0F, 0.0F, 0.0F)
        );
        root.m_171599_(
                "upper_body",
                CubeListBuilder.m_171558_()
                        .m_171514_(21, 0).m_171488_(-3.0F, -3.0F, -3.0F, 8.0F, 6.0F, 7.0F, ARMOR_DEFORMATION),
                PartPose.m_171423_(-1.0F, 14.0F, -3.0F, (float)Math.PI / 2.0F, 0.0F, 0.0F)
        );
        // One cube list serves all four legs; only the pose offsets differ, with x of -2.5 or 0.5
        // and z of 7 or -4.
        CubeListBuilder leg = CubeListBuilder.m_171558_()
                .m_171514_(0, 18).m_171488_(0.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F, ARMOR_DEFORMATION);
        root.m_171599_("right_hind_leg", leg, PartPose.m_171419_(-2.5F, 16.0F, 7.0F));
        root.m_171599_("left_hind_leg", leg, PartPose.m_171419_(0.5F, 16.0F, 7.0F));
        root.m_171599_("right_front_leg", leg, PartPose.m_171419_(-2.5F, 16.0F, -4.0F));
        root.m_171599_("left_front_leg", leg, PartPose.m_171419_(0.5F, 16.0F, -4.0F));
        // Like head, tail is an empty pivot and its child real_tail carries the cube, so the
        // rotation set here applies to that cube.
        PartDefinition tail = root.m_171599_(
                "tail",
                CubeListBuilder.m_171558_(),
                PartPose.m_171423_(-1.0F, 12.0F, 8.0F, 0.62831855F, 0.0F, 0.0F)
        );
        tail.m_171599_(
                "real_tail",
                CubeListBuilder.m_171558_()
                        .m_171514_(9, 18).m_171488_(0.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F, ARMOR_DEFORMATION),
                PartPose.f_171404_
        );
        // All the m_171514_ coordinates above are laid out against this 64 by 32 texture size, so
        // armor and crack textures need that layout.
        return LayerDefinition.m_171565_(meshDefinition, 64, 32);
    }
}
