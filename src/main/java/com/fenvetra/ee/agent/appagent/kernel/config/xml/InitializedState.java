package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;

import java.util.Collections;
import java.util.Map;
import java.util.Observer;

/**
 * The life cycle manager of an agent whose node has registered with the controller: the
 * configuration state puts it in place of the manager it was given once the registration
 * succeeds ({@link AgentConfigurationManager#isInitialized()} asks for it), and hands every
 * call on to that manager.
 */
final class InitializedState implements LifeCycleManager {
    private final LifeCycleManager manager;

    InitializedState(LifeCycleManager manager) {
        this.manager = manager;
    }

    public void disableInstrumentation() {
        if (manager != null) {
            manager.disableInstrumentation();
        }
    }

    public void enableInstrumentation() {
        if (manager != null) {
            manager.enableInstrumentation();
        }
    }

    public void registerObserver(Observer observer) {
        if (manager != null) {
            manager.registerObserver(observer);
        }
    }

    public Map<String, LifeCycleComponent> getComponentMap() {
        if (manager == null) {
            return Collections.emptyMap();
        }
        return manager.getComponentMap();
    }

    public void attach(ConfigurationContext context) {
        if (manager != null) {
            manager.attach(context);
        }
    }
}
