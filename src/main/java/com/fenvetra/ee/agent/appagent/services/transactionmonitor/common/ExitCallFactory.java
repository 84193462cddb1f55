package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;

import java.util.List;

/**
 * Holds the exit call handler of outgoing web socket calls, configured with the web socket backend discovery
 * rules the exit point configuration gives.
 */
public final class ExitCallFactory {
    private static final ExitCallFactory INSTANCE = new ExitCallFactory();

    private final WebSocketExitCall exitCall = new WebSocketExitCall();

    private ExitCallFactory() {
    }

    public static ExitCallFactory getInstance() {
        return INSTANCE;
    }

    /** The handler that resolves the backend of a web socket call. */
    public static ExitCallInterceptor getDefault() {
        return INSTANCE.exitCall;
    }

    /**
     * Gives the handler the rules; once rules are given, web socket backends are discovered with them. The
     * first configuration and a reload alike replace the rules the handler had.
     */
    public void applyRules(List<BackendDiscoveryRule> rules, boolean reload) {
        exitCall.configure(rules, true);
    }
}
