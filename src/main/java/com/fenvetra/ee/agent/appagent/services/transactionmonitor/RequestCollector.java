/*
 * A class whose build method returns null for every argument.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class RequestCollector {
    public Object build(Object arg0) {
        return null;
    }
}
