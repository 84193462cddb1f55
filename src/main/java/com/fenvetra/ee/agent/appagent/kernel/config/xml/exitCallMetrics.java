package com.fenvetra.ee.agent.appagent.kernel.config.xml;

/**
 * Keeps the transaction configuration in memory, as XML, when the agent runs with its
 * configuration in memory instead of in files (the class's name is the one its caller uses).
 */
public final class exitCallMetrics {
    private static volatile String storedXml;

    private exitCallMetrics() {
    }

    public static void storeXml(String xml) {
        storedXml = xml;
    }
}
