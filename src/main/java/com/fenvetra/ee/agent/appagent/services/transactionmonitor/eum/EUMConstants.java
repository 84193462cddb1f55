package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Constants of end-user monitoring.
 */
public final class EUMConstants {

    private EUMConstants() {
    }

    /**
     * What started the end-user-monitoring context of a request.
     */
    public enum ContextInitType {
    }
}
