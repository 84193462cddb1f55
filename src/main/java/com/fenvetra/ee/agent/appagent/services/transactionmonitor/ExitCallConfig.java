package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ExitCallConfig {
    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallConfig getInstance() {
        return null;
    }
}
