/*
 * An ISDKUserContext for exit calls that holds no state, so reset does nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.instrumentation.sdk.contexts.ISDKUserContext;

public class ExitCallUserContext implements ISDKUserContext {
    public void reset() {
    }
}
