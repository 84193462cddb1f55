package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.config.xml.AgentConfigurationManager;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * Runs when the JVM shuts down after a controller certificate or trust store was scheduled for this
 * run: it checks once more that the controller answers over the connection they set up.
 */
public class BootstrapTask implements PeriodicTask {
    private final AgentConfigurationManager manager;
    private final boolean certificateScheduled;
    private final boolean trustStoreScheduled;

    public BootstrapTask(AgentConfigurationManager manager, boolean certificateScheduled, boolean trustStoreScheduled) {
        this.manager = manager;
        this.certificateScheduled = certificateScheduled;
        this.trustStoreScheduled = trustStoreScheduled;
    }

    @Override
    public void run() {
        if (certificateScheduled || trustStoreScheduled) {
            manager.verifyController();
        }
    }
}
