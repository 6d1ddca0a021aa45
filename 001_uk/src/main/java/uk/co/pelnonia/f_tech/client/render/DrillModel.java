/*
 * Builds and draws the 3D drill model for every drill tier. All tiers share one mesh shape and one
 * 128x128 texture. Only the texture rows differ: the tier's getUvYOffset value is added to each
 * cube's V coordinate. The per-tier factories are passed as suppliers when the client registers
 * model layers. The constructor pulls the "drill" part back out of the baked root, and rendering
 * draws that one part after a fixed translate, rotate and scale.
 */
package uk.co.pelnonia.f_tech.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;

import uk.co.pelnonia.f_tech.drills.DrillTier;

/**
 * 3D model for the robotic drill.
 * UV offset changes based on drill tier.
 * Layer definition is created dynamically based on tier.
 */
public class DrillModel extends Model {
    /**
     * Holds all six cubes. It is looked up by the string "drill", which must stay equal to the
     * name given in createLayerDefinitionWithOffset.
     */
    private final ModelPart drill;

    // Texture dimensions for all drill variants
    private static final int TEXTURE_WIDTH = 128;
    /**
     * Every tier's rows must fit in this height: base offsets run from 49 to 110, and cubes start
     * up to 7 rows below their base.
     */
    private static final int TEXTURE_HEIGHT = 128;

    public DrillModel(ModelPart root) {
        super(RenderType::m_110458_);
        this.drill = root.m_171324_("drill");
    }

    /**
     * Creates a layer definition for the specified drill tier.
     * UV offset is applied based on the tier's vertical position in the shared texture.
     */
    public static LayerDefinition createLayerDefinition(DrillTier tier) {
        return createLayerDefinitionWithOffset(tier.getUvYOffset());
    }

    private static LayerDefinition createLayerDefinitionWithOffset(int uvYOffset) {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.m_171576_();

        // Each cube keeps a fixed U column and sets V to the tier base plus a small step. For IRON
        // (offset 80), the first cube samples from (12, 80), the third from (48, 84) and the 1x1x2
        // cube from (68, 87).
        partDefinition.m_171599_("drill", CubeListBuilder.m_171558_()
            .m_171514_(12, uvYOffset).m_171488_(-4.0F, -10.0F, -6.0F, 8.0F, 8.0F, 2.0F, CubeDeformation.f_171458_)
            .m_171514_(32, uvYOffset + 2).m_171488_(-3.0F, -9.0F, -4.0F, 6.0F, 6.0F, 2.0F, CubeDeformation.f_171458_)
            .m_171514_(48, uvYOffset + 4).m_171488_(-2.0F, -8.0F, -2.0F, 4.0F, 4.0F, 2.0F, CubeDeformation.f_171458_)
            .m_171514_(68, uvYOffset + 7).m_171488_(-0.5F, -6.5F, 1.5F, 1.0F, 1.0F, 2.0F, CubeDeformation.f_171458_)
            .m_171514_(60, uvYOffset + 6).m_171488_(-1.0F, -7.0F, 0.0F, 2.0F, 2.0F, 2.0F, CubeDeformation.f_171458_)
            .m_171514_(0, uvYOffset + 4).m_171488_(-2.0F, -8.0F, -8.0F, 4.0F, 4.0F, 2.0F, CubeDeformation.f_171458_),
        PartPose.m_171419_(0.0F, 23.0F, 2.25F));

        return LayerDefinition.m_171565_(meshDefinition, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    // Create separate method for each tier
    public static LayerDefinition createIronLayer() {
        // Takes no arguments so it fits the supplier form that FTechForgeClient passes to
        // EntityModelLayerRegistry.register.
        return createLayerDefinition(DrillTier.IRON);
    }

    public static LayerDefinition createCopperLayer() {
        return createLayerDefinition(DrillTier.COPPER);
    }

    public static LayerDefinition createGoldLayer() {
        return createLayerDefinition(DrillTier.GOLD);
    }

    public static LayerDefinition createNetheriteLayer() {
        return createLayerDefinition(DrillTier.NETHERITE);
    }

    public static LayerDefinition createDiamondTippedNetheriteLayer() {
        return createLayerDefinition(DrillTier.DIAMOND_TIPPED_NETHERITE);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
        // Position, orient and scale the model before drawing it
        poseStack.m_85837_(0.0, 0.2, -1.5);
        // These calls compose onto the current pose. The translate therefore acts in the unrotated
        // frame, and the scale enlarges only the drawn geometry, not the earlier offset.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90));
        poseStack.m_85841_(1.5f, 1.5f, 1.5f);

        drill.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
    }
}
