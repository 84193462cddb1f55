/*
 * Keeps one shared instance, built when the class loads and reached through getInstance. init
 * takes a config manager and does nothing with it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

public class ExitCallConfig extends ExitCallFilter {
    private static final ExitCallConfig INSTANCE = new ExitCallConfig();

    public static ExitCallConfig getInstance() {
        return INSTANCE;
    }

    public void init(IConfigManager arg0) {
    }
}
