/*
 * Client entry point that only hands the test machine its client-side screen registration.
 */
package uk.co.pelnonia.f_tech;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FTechClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		FTech.TEST_MACHINE.onInitializeClient();
	}
}
