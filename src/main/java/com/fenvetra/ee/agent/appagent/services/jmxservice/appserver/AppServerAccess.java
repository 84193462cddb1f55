package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereServerConnection;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared access to the application server: the server-recognition rules file and the
 * REST connection to the server's administration service.
 */
public final class AppServerAccess {
	private static volatile WebSphereServerConnection serverConnection;

	private AppServerAccess() {
	}

	public static WebSphereServerConnection getServerConnection() {
		return serverConnection;
	}

	/**
	 * Reads the server-recognition rules, one per line with fields separated by '|':
	 * name|serverName|builderClass|objectNamePattern|attributeName|expectedValue|match|enabled
	 * where match is "prefix", "contains" or empty. Blank lines and lines starting with '#' are skipped.
	 */
	public static List<ServerMatchRule> loadRules(String path) throws IOException {
		List<ServerMatchRule> rules = new ArrayList<ServerMatchRule>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\\|", -1);
				if (f.length < 8) {
					continue;
				}
				rules.add(new ServerMatchRule(f[0], f[1], f[2], f[3], f[4], f[5], "prefix".equals(f[6]),
						"contains".equals(f[6]), Boolean.parseBoolean(f[7])));
			}
		} finally {
			reader.close();
		}
		return rules;
	}
}
