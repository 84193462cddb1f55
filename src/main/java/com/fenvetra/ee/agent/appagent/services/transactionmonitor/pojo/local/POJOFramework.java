package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.local;

/**
 * The local frameworks whose entry points are enabled: all, none, or a list of names.
 */
public class POJOFramework {

    public static final POJOFramework ALL = new POJOFramework("all");
    public static final POJOFramework NONE = new POJOFramework("none");

    private final String value;

    public POJOFramework(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static POJOFramework getEnumValue(String value) {
        if (ALL.value.equalsIgnoreCase(value)) {
            return ALL;
        }
        if (NONE.value.equalsIgnoreCase(value)) {
            return NONE;
        }
        return new POJOFramework(value);
    }
}
