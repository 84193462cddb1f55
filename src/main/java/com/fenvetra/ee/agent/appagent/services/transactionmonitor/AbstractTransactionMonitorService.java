package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * A monitoring service that instruments with one rule of its own: once attached to the bytecode engine it
 * starts monitoring, and when what it monitors changes it replaces its rule by a new one.
 */
public abstract class AbstractTransactionMonitorService {
    protected final AgentRuntime agentRuntime;
    private volatile BciEngine bciEngine;
    private InterceptorRule currentRule;

    protected AbstractTransactionMonitorService(AgentRuntime agentRuntime) {
        this.agentRuntime = agentRuntime;
    }

    /** Keeps the engine the rule goes to and starts monitoring. */
    public void attach(BciEngine bciEngine) {
        this.bciEngine = bciEngine;
        startMonitoring();
    }

    protected abstract void startMonitoring();

    /** The names of the interceptors the service instruments with. */
    protected abstract String[] getInterceptorNames();

    /** The rule for the current state, or null when nothing is to be instrumented. */
    protected abstract InterceptorRule createRule();

    protected abstract Logger getLogger();

    protected abstract boolean isActive();

    /** Monitoring was asked for before the service was attached to a bytecode engine. */
    protected boolean isMisconfigured() {
        return bciEngine == null;
    }

    /** Replaces the service's rule in the engine by the one for the current state. */
    protected synchronized void reset() {
        BciEngine engine = this.bciEngine;
        if (engine == null) {
            return;
        }
        BciInstrumentationController controller = new BciInstrumentationController(getLogger(), engine);
        try {
            controller.beginUpdate();
            if (currentRule != null) {
                controller.removeRule(currentRule);
            }
            currentRule = isActive() ? createRule() : null;
            if (currentRule != null) {
                controller.addRule(currentRule);
            }
            controller.commitUpdate();
        } catch (BciEngineException e) {
            e.log(getLogger(), getClass().getSimpleName());
        }
    }
}
