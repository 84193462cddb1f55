/*
 * getClassName and getTarget both return null; no state is kept.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class TransactionContext {
    public String getClassName() {
        return null;
    }

    public Object getTarget() {
        return null;
    }
}
