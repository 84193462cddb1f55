package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.instrumentation.sdk.contexts.ISDKUserContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The data a mid-method data collector gathered during one invocation on this thread, by name.
 */
public class InvocationContext implements ISDKUserContext {
    private final Map<String, Object> data = new HashMap<String, Object>();

    public Map<String, Object> getData() {
        return this.data;
    }

    public void clear() {
        this.data.clear();
    }
}
