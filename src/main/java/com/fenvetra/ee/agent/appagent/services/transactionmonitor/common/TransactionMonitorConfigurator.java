/*
 * applyConfigChange ignores its config data and manager, register returns null for any manager,
 * and the class holds no state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

public class TransactionMonitorConfigurator {
    public void applyConfigChange(ConfigData arg0, IConfigManager arg1) {
    }

    public Object register(IConfigManager arg0) {
        return null;
    }

}
