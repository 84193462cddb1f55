package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * Rebuilds the instrumentation rules of a rules loader (default rules, then the async rules) off the
 * thread that asked for it.
 */
public class ReloadTask implements PeriodicTask {
    private final ConfigRulesLoader loader;

    public ReloadTask(ConfigRulesLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.reloadAll();
    }
}
