/*
 * Exposes the action, class, method and type names of a Struts transaction; every getter returns
 * null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class StrutsTransactionContext {
    public String getActionName() {
        return null;
    }

    public String getClassName() {
        return null;
    }

    public String getMethodName() {
        return null;
    }

    public String getTypeName() {
        return null;
    }
}
