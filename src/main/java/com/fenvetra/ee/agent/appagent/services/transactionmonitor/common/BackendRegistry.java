/*
 * Backend registry whose registerBackendConfigs ignores its arguments and does nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Collection;

public class BackendRegistry {
    public void registerBackendConfigs(Collection arg0, Object arg1, Object arg2) {
    }
}
