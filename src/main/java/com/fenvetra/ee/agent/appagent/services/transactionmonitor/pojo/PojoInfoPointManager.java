package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext6;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the information points of POJO methods up to date with the controller's configuration.
 */
@Singleton
public class PojoInfoPointManager extends ConfigTask {

    @Inject
    public PojoInfoPointManager(BciEngine bciEngine, AgentContext6 agentContext) {
        super(bciEngine, agentContext);
    }
}
