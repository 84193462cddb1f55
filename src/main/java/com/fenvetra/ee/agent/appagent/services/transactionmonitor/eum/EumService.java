/*
 * Keeps the bytecode-instrumentation engine and the configuration manager it is built with. The
 * @Inject constructor lets the dependency-injection container create it, and @Singleton asks that
 * container to share one instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The end-user-monitoring service of the agent.
 */
@Singleton
public class EumService {

    private final BciEngineService bciEngine;
    private final IConfigManager configManager;

    @Inject
    public EumService(BciEngineService bciEngine, IConfigManager configManager) {
        this.bciEngine = bciEngine;
        this.configManager = configManager;
    }
}
