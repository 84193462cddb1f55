package com.fenvetra.ee.agent.appagent.kernel;

import org.junit.Test;

public class KernelBridgeTest {

    @Test
    public void anErrorReportedBeforeAnyMonitorIsSetGoesToTheDefaultMonitor() {
        // the default monitor has no transaction to add the error to
        new KernelBridge(null).reportError(null);
    }
}
