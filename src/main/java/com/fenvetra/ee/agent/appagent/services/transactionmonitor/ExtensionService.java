/*
 * setMaxEntries takes a count and keeps nothing, so the call has no effect.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ExtensionService {
    public void setMaxEntries(int arg0) {
    }
}
