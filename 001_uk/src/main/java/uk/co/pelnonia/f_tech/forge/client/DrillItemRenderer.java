/*
 * Draws robotic drill items with a 3D model chosen by the item's DrillTier, not with a flat item
 * image. A single shared INSTANCE builds all five tier models on its first render call. Each later
 * call picks the model for the stack's tier, adjusts the pose stack and draws it with
 * FTechClient.DRILL_TEXTURE.
 */
package uk.co.pelnonia.f_tech.forge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import uk.co.pelnonia.f_tech.FTechClient;
import uk.co.pelnonia.f_tech.client.render.DrillModel;
import uk.co.pelnonia.f_tech.drills.DrillTier;
import uk.co.pelnonia.f_tech.drills.RoboticDrillItem;

public class DrillItemRenderer extends BlockEntityWithoutLevelRenderer {
    public static final DrillItemRenderer INSTANCE = new DrillItemRenderer();
    
    private DrillModel ironDrillModel;
    private DrillModel copperDrillModel;
    private DrillModel goldDrillModel;
    private DrillModel netheriteDrillModel;
    private DrillModel diamondTippedNetheriteDrillModel;
    /**
     * Guards initModels so the five models are built once, on the first render, and reused by
     * every later call.
     */
    private boolean modelsInitialized = false;
    
    public DrillItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }
    
    private void initModels() {
        if (!modelsInitialized) {
            ironDrillModel = new DrillModel(DrillModel.createIronLayer().m_171564_());
            copperDrillModel = new DrillModel(DrillModel.createCopperLayer().m_171564_());
            goldDrillModel = new DrillModel(DrillModel.createGoldLayer().m_171564_());
            netheriteDrillModel = new DrillModel(DrillModel.createNetheriteLayer().m_171564_());
            diamondTippedNetheriteDrillModel = new DrillModel(DrillModel.createDiamondTippedNetheriteLayer().m_171564_());
            modelsInitialized = true;
        }
    }
    
    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, 
                       MultiBufferSource bufferSource, int light, int overlay) {
        
        // Runs before the item type check, so the first render of any stack, drill or not, builds
        // the models.
        initModels();
        
        // A stack whose item is not a RoboticDrillItem draws nothing. Returning here, before the
        // push, keeps the pose stack balanced.
        if (!(stack.m_41720_() instanceof RoboticDrillItem drillItem)) return;
        
        DrillModel model = getModelForTier(drillItem.getDrillTier());
        
        if (model == null) return;
        
        // Pushes a pose so the translate, scale and rotation below affect only this draw; m_85849_
        // at the end pops it again.
        poseStack.m_85836_();
        poseStack.m_85837_(0.5, 0.5, 0.5);
        // First the translate above moves the origin by half a unit on each axis. This scale then
        // negates X and Y, before the 180 degree turn about Axis.f_252436_.
        poseStack.m_85841_(-1, -1, 1);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        
        VertexConsumer vertexConsumer = bufferSource.m_6299_(
                model.m_103119_(FTechClient.DRILL_TEXTURE));
        // All four colour factors are 1.0F, so the texture is drawn without any tint.
        model.m_7695_(poseStack, vertexConsumer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
        
        poseStack.m_85849_();
    }
    
    /**
     * The switch names every DrillTier constant and has no default, so a new tier needs both a
     * case here and a model field above. Each field returned is null until initModels has run.
     */
    private DrillModel getModelForTier(DrillTier tier) {
        return switch (tier) {
            case IRON -> ironDrillModel;
            case COPPER -> copperDrillModel;
            case GOLD -> goldDrillModel;
            case NETHERITE -> netheriteDrillModel;
            case DIAMOND_TIPPED_NETHERITE -> diamondTippedNetheriteDrillModel;
        };
    }
}
