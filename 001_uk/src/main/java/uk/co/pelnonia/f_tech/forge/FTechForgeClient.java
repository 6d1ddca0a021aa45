/*
 * Client-only mod-bus handlers. They register the five drill model layers, defer the shared client
 * initialisation, and register the tablet key mapping.
 */
package uk.co.pelnonia.f_tech.forge;

import dev.architectury.registry.client.level.entity.EntityModelLayerRegistry;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import uk.co.pelnonia.f_tech.FTech;
import uk.co.pelnonia.f_tech.FTechClient;
import uk.co.pelnonia.f_tech.client.render.DrillModel;

@Mod.EventBusSubscriber(modid = FTech.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class FTechForgeClient {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Each layer location is paired with the matching DrillModel factory, so each tier's
        // geometry uses its own texture rows. Swapping a pair would give a layer the wrong tier's
        // rows.
        EntityModelLayerRegistry.register(FTechClient.IRON_DRILL_LAYER, DrillModel::createIronLayer);
        EntityModelLayerRegistry.register(FTechClient.COPPER_DRILL_LAYER, DrillModel::createCopperLayer);
        EntityModelLayerRegistry.register(FTechClient.GOLD_DRILL_LAYER, DrillModel::createGoldLayer);
        EntityModelLayerRegistry.register(FTechClient.NETHERITE_DRILL_LAYER, DrillModel::createNetheriteLayer);
        EntityModelLayerRegistry.register(FTechClient.DIAMOND_TIPPED_NETHERITE_DRILL_LAYER, DrillModel::createDiamondTippedNetheriteLayer);
        // enqueueWork runs FTechClient.initClient on the main client thread after this parallel
        // setup event, not on the event's own thread.
        event.enqueueWork(FTechClient::initClient);
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Registering here during RegisterKeyMappingsEvent is what makes the key mapping known to
        // the client's controls.
        event.register(FTechClient.OPEN_TABLET_KEY);
    }
}
