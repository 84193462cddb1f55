/*
 * A static loadRules that accepts a list and a flag, with an empty body.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.List;

public class BackendRuleRegistry {
    public static void loadRules(List arg0, boolean arg1) {
    }
}
