package com.fenvetra.ee.agent.appagent.kernel.spi;

import java.util.Observer;

public interface LifeCycleManager {
    void disableInstrumentation();

    void enableInstrumentation();

    void registerObserver(Observer observer);
}
