package com.fenvetra.ee.agent.appagent.kernel.spi;

import java.util.Map;
import java.util.Observer;

public interface LifeCycleManager {
    void disableInstrumentation();

    void enableInstrumentation();

    void registerObserver(Observer observer);

    /** The components under this manager by name; each is a {@link LifeCycleComponent}. */
    Map<String, LifeCycleComponent> getComponentMap();

    /**
     * Hands the manager the configuration channel's state (registration, re-registration). A
     * manager that does not follow that state needs nothing of it.
     */
    default void attach(ConfigurationContext context) {
    }
}
