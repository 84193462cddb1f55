/*
 * Both constructors have empty bodies; the ConfigRulesLoader argument is not kept.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ClassMatchListener {
    public ClassMatchListener() {
    }

    public ClassMatchListener(ConfigRulesLoader arg0) {
    }
}
