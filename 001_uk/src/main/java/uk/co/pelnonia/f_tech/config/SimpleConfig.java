/*
 * Loads integer settings from a key=value file in the platform config folder.
 * SimpleConfig.of(name) returns a ConfigRequest, provider() may replace its default-text supplier,
 * and request() runs the private constructor. The constructor writes the provider's text only when
 * the file is missing, then reads the whole file once into a map that getOrDefault parses as int.
 * An IOException while creating, writing or reading becomes an IllegalStateException that names
 * the file.
 */
package uk.co.pelnonia.f_tech.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import dev.architectury.platform.Platform;

public class SimpleConfig {
	private final Map<String, String> _values = new HashMap<>();

	public interface DefaultConfig {
		String get(String namespace);
	}

	public static class ConfigRequest {
		private final String _filename;
		private DefaultConfig _provider = namespace -> "";

		private ConfigRequest(String filename) {
			_filename = filename;
		}

		public ConfigRequest provider(DefaultConfig provider) {
			_provider = provider;
			return this;
		}

		public SimpleConfig request() {
			return new SimpleConfig(this);
		}
	}

	public static ConfigRequest of(String filename) {
		return new ConfigRequest(filename);
	}

	private SimpleConfig(ConfigRequest request) {
		Path file = Platform.getConfigFolder().resolve(request._filename + ".properties");

		try {
			// An existing file is never rewritten, so hand edits survive and the provider is
			// ignored; EnergyMultiplierTest's "edited" file keeps its lines although its provider
			// offers "limit=1".
			if (!Files.exists(file)) {
				Files.createDirectories(file.getParent());
				Files.writeString(file, request._provider.get(request._filename), StandardCharsets.UTF_8);
			}

			for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
				line = line.trim();
				int split = line.indexOf('=');
				// Each line is trimmed before these checks, so "  # size=3" is skipped as a
				// comment.
				if (line.isEmpty() || line.startsWith("#") || split < 0) continue;
				// The key ends at the first '=', so any later '=' stays in the value; a repeated
				// key keeps the value from its last line, since put replaces it.
				_values.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
			}
		} catch (IOException e) {
			throw new IllegalStateException("Could not read config " + file, e);
		}
	}

	public int getOrDefault(String key, int defaultValue) {
		try {
			// A missing key gives null, and Integer.parseInt(null) throws NumberFormatException,
			// so an absent key and a non-number such as "fast" both return defaultValue.
			return Integer.parseInt(_values.get(key));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
