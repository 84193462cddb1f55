/*
 * Reads what the JVM was started with through the standard APIs: the runtime MXBean's input
 * arguments, the system properties and the environment variables.
 */
package com.fenvetra.ee.agent.util;

import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** What the JVM was started with. */
public class SystemInfo {

    public static String[] getStartupArguments() {
        List<String> args = ManagementFactory.getRuntimeMXBean().getInputArguments();
        // The argument list is turned into a new array sized to the list.
        return args.toArray(new String[args.size()]);
    }

    public static Properties getSystemProperties() {
        return System.getProperties();
    }

    public static Map<String, String> getEnvironmentVariables() {
        return System.getenv();
    }
}
