/*
 * Parses optional integer settings from a string map and falls back to a default when a setting is
 * absent or blank.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;

import java.util.Map;

/**
 * Reads typed values from the proxy's start-up configuration.
 */
final class ConfigReader {
	private ConfigReader() {
	}

	static int getInt(final Map<String, String> config, final String key, final int defaultValue)
			throws ConfigurationException {
		final String value = config.get(key);
		// Missing, empty and whitespace-only values all give the default. A present value is
		// trimmed first, so " 42 " parses as 42.
		if (value == null || value.trim().isEmpty()) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (final NumberFormatException e) {
			// A malformed value such as "4x" fails with a ConfigurationException that names the
			// key and the raw value, rather than silently using the default.
			throw new ConfigurationException(key + "=" + value, e);
		}
	}
}
