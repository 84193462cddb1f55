package com.fenvetra.ee.agent.util.scrub;

/** What sensitive-data filters apply to. */
public class SensitiveDataConfig {

    /** The kinds of name/value data that the agent reports and that filters can hide values of. */
    public enum Type {
        ENVIRONMENT_VARIABLES("environment-variables"),
        SYSTEM_PROPERTIES("system-properties"),
        JVM_PARAMETERS("jvm-parameters"),
        HTTP_HEADERS("http-headers"),
        HTTP_PARAMETERS("http-parameters"),
        HTTP_COOKIES("http-cookies");

        private final String configName;

        Type(String configName) {
            this.configName = configName;
        }

        /** The name of the type in a filter's applies-to list. */
        public String getConfigName() {
            return configName;
        }

        /** The type of the name: its config name or its constant name, in any case; null if none. */
        public static Type fromName(String name) {
            if (name == null) {
                return null;
            }
            String n = name.trim();
            for (Type t : values()) {
                if (t.configName.equalsIgnoreCase(n) || t.name().equalsIgnoreCase(n.replace('-', '_'))) {
                    return t;
                }
            }
            return null;
        }
    }

    private SensitiveDataConfig() {
    }
}
