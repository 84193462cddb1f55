package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error;

/**
 * Class names with this prefix and suffix (generated classes) are folded into one in stack traces.
 */
public class ClassNamePattern {

    private final String prefix;
    private final String suffix;

    public ClassNamePattern(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }
}
