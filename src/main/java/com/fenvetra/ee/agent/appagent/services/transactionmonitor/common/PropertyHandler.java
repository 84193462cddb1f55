/*
 * Takes a property map through apply, which changes nothing, and keeps no config manager.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import java.util.Map;

public class PropertyHandler {
    public PropertyHandler() {
    }

    public PropertyHandler(IConfigManager arg0) {
    }

    public void apply(Map arg0) {
    }
}
