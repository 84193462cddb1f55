package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Turns the agent's components off when the agent is disabled and on again when it is enabled.
 * Remembers the components it turned off, so that enabling turns on those.
 */
public final class AgentActivation {
    private static final AgentActivation INSTANCE = new AgentActivation();

    private volatile LifeCycleManager lifeCycleManager;

    private AgentActivation() {
    }

    public static AgentActivation getInstance() {
        return INSTANCE;
    }

    /** Turns off every component of the last manager activated. */
    public synchronized void deactivate() {
        LifeCycleManager manager = this.lifeCycleManager;
        if (manager == null) {
            return;
        }
        for (LifeCycleComponent component : components(manager).values()) {
            component.disable();
        }
    }

    /** Turns on every component of the manager; a component that fails is logged and skipped. */
    public synchronized void activate(LifeCycleManager manager, Logger logger) {
        if (manager == null) {
            return;
        }
        this.lifeCycleManager = manager;
        for (Map.Entry<String, LifeCycleComponent> entry : components(manager).entrySet()) {
            try {
                entry.getValue().enable();
            } catch (RuntimeException e) {
                if (logger != null) {
                    logger.error("Could not enable component " + entry.getKey(), e);
                }
            }
        }
    }

    private static Map<String, LifeCycleComponent> components(LifeCycleManager manager) {
        Map<String, LifeCycleComponent> map = manager.getComponentMap();
        return map == null ? java.util.Collections.<String, LifeCycleComponent>emptyMap() : map;
    }
}
