package uk.co.pelnonia.f_tech.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import uk.co.pelnonia.f_tech.FTechClient;
import uk.co.pelnonia.f_tech.client.render.DrillModel;
import uk.co.pelnonia.f_tech.drills.DrillsInit;

public class FTechFabricClient implements ClientModInitializer {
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

        ironDrillModel = new DrillModel(DrillModel.createIronLayer().method_32109());
        copperDrillModel = new DrillModel(DrillModel.createCopperLayer().method_32109());
        goldDrillModel = new DrillModel(DrillModel.createGoldLayer().method_32109());
        netheriteDrillModel = new DrillModel(DrillModel.createNetheriteLayer().method_32109());
        diamondTippedNetheriteDrillModel = new DrillModel(DrillModel.createDiamondTippedNetheriteLayer().method_32109());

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

    private static void renderDrill(
        DrillModel model,
        class_4587 poseStack,
        class_4597 bufferSource,
        int light,
        int overlay
    ) {
        poseStack.method_22903();

        poseStack.method_22904(0.5, 0.5, 0.5);

        poseStack.method_22905(-1.0f, -1.0f, 1.0f);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180));

        class_4588 vertexConsumer = bufferSource.getBuffer(model.method_23500(FTechClient.DRILL_TEXTURE));
        model.method_2828(poseStack, vertexConsumer, light, overlay, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.method_22909();
    }
}
