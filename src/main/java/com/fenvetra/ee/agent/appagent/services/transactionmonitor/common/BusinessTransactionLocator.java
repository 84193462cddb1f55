/*
 * Locator whose name and entry point type getters both return null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class BusinessTransactionLocator {
    public String getName() {
        return null;
    }

    public Object getEntryPointType() {
        return null;
    }
}
