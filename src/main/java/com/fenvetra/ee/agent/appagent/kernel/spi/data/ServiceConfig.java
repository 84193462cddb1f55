package com.fenvetra.ee.agent.appagent.kernel.spi.data;

import java.util.Map;

/** How a kernel service is configured: its class, whether it is enabled, and its properties. */
public interface ServiceConfig {
    String getClassName();

    boolean isEnabled();

    Map<String, String> getProperties();
}
