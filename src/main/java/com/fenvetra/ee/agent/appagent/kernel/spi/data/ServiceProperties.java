package com.fenvetra.ee.agent.appagent.kernel.spi.data;

import java.util.Map;

public interface ServiceProperties {
    /** The properties of the service, by name. */
    Map<String, String> getProperties();
}
