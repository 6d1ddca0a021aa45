/*
 * Defines the energy multiplier key and the default config text, and builds one shared static
 * config object for the mod id from them.
 */
package uk.co.pelnonia.f_tech.config;

import uk.co.pelnonia.f_tech.FTech;

public class FTechConfig {

	public static final String ENERGY_MUL_CONFIG = "f_tech_core.energy_mul";

	private static String _configProvider(String filename) {
		return "# F-Tech: Core\n\n" +
			"# Energy multiplier [Integer], set to 0 to disable energy requirement\n" +
			ENERGY_MUL_CONFIG + "=1";
	}

	public static SimpleConfig CONFIG = SimpleConfig.of(FTech.MOD_ID).provider(FTechConfig::_configProvider).request();
}
