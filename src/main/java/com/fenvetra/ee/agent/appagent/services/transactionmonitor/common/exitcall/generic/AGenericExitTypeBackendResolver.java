/*
 * updateRules accepts a list and a flag and changes nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.generic;

import java.util.List;

public class AGenericExitTypeBackendResolver {
    public void updateRules(List arg0, boolean arg1) {
    }
}
