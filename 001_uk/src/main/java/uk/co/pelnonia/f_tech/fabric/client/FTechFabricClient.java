/*
 * Fabric client setup: registers a model layer for each of the five drill tiers, builds a
 * DrillModel per tier, and gives each drill item a built-in renderer that draws its tier's model.
 * The models live in static fields written once here and read later by the renderer lambdas, so
 * rendering relies on onInitializeClient having run. Shared client setup in FTechClient runs last,
 * after these registrations.
 */
package uk.co.pelnonia.f_tech.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.MultiBufferSource;

import uk.co.pelnonia.f_tech.FTechClient;
import uk.co.pelnonia.f_tech.client.render.DrillModel;
import uk.co.pelnonia.f_tech.drills.DrillsInit;

public class FTechFabricClient implements ClientModInitializer {
    /**
     * These are null until onInitializeClient assigns them, and each renderer lambda reads its
     * field when it draws, not when it is registered.
     */
    private static DrillModel ironDrillModel;
    private static DrillModel copperDrillModel;
    private static DrillModel goldDrillModel;
    private static DrillModel netheriteDrillModel;
    private static DrillModel diamondTippedNetheriteDrillModel;

    @Override
    public void onInitializeClient() {
        EntityModelLayerRegistry.registerModelLayer(FTechClient.IRON_DRILL_LAYER, DrillModel::createIronLayer);
        EntityModelLayerRegistry.registerModelLayer(FTechClient.COPPER_DRILL_LAYER, DrillModel::createCopperLayer);
        EntityModelLayerRegistry.registerModelLayer(FTechClient.GOLD_DRILL_LAYER, DrillModel::createGoldLayer);
        EntityModelLayerRegistry.registerModelLayer(FTechClient.NETHERITE_DRILL_LAYER, DrillModel::createNetheriteLayer);
        EntityModelLayerRegistry.registerModelLayer(FTechClient.DIAMOND_TIPPED_NETHERITE_DRILL_LAYER, DrillModel::createDiamondTippedNetheriteLayer);

        // Each model is built straight from its tier's layer definition through m_171564_, using
        // the same create method that was passed to the registry above.
        ironDrillModel = new DrillModel(DrillModel.createIronLayer().m_171564_());
        copperDrillModel = new DrillModel(DrillModel.createCopperLayer().m_171564_());
        goldDrillModel = new DrillModel(DrillModel.createGoldLayer().m_171564_());
        netheriteDrillModel = new DrillModel(DrillModel.createNetheriteLayer().m_171564_());
        diamondTippedNetheriteDrillModel = new DrillModel(DrillModel.createDiamondTippedNetheriteLayer().m_171564_());

        // Register item renderers
        BuiltinItemRendererRegistry.INSTANCE.register(
            DrillsInit.IRON_DRILL.get(),
            (stack, mode, poseStack, bufferSource, light, overlay) ->
                renderDrill(ironDrillModel, poseStack, bufferSource, light, overlay)
        );

        BuiltinItemRendererRegistry.INSTANCE.register(
            DrillsInit.COPPER_DRILL.get(),
            (stack, mode, poseStack, bufferSource, light, overlay) ->
                renderDrill(copperDrillModel, poseStack, bufferSource, light, overlay)
        );

        BuiltinItemRendererRegistry.INSTANCE.register(
            DrillsInit.GOLD_DRILL.get(),
            (stack, mode, poseStack, bufferSource, light, overlay) ->
                renderDrill(goldDrillModel, poseStack, bufferSource, light, overlay)
        );

        BuiltinItemRendererRegistry.INSTANCE.register(
            DrillsInit.NETHERITE_DRILL.get(),
            (stack, mode, poseStack, bufferSource, light, overlay) ->
                renderDrill(netheriteDrillModel, poseStack, bufferSource, light, overlay)
        );

        BuiltinItemRendererRegistry.INSTANCE.register(
            DrillsInit.DIAMOND_TIPPED_NETHERITE_DRILL.get(),
            (stack, mode, poseStack, bufferSource, light, overlay) ->
                renderDrill(diamondTippedNetheriteDrillModel, poseStack, bufferSource, light, overlay)
        );

        // Initialize common client code
        FTechClient.initClient();
    }

    /**
     * Draws one drill model; tiers differ only in model, since all of them use
     * FTechClient.DRILL_TEXTURE.
     */
    private static void renderDrill(
        DrillModel model,
        PoseStack poseStack,
        MultiBufferSource bufferSource,
        int light,
        int overlay
    ) {
        // Between m_85836_ and m_85849_, the pose stack gets m_85837_ with 0.5 on each axis, then
        // m_85841_ with factors (-1, -1, 1), then m_252781_ with Axis.f_252436_ at 180, in that
        // order.
        poseStack.m_85836_();

        poseStack.m_85837_(0.5, 0.5, 0.5);

        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180));

        VertexConsumer vertexConsumer = bufferSource.m_6299_(model.m_103119_(FTechClient.DRILL_TEXTURE));
        // Light and overlay come unchanged from the renderer callback, and the four trailing 1.0f
        // values are the same for every tier.
        model.m_7695_(poseStack, vertexConsumer, light, overlay, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }
}
