/*
 * getCallGraphEntry returns null, so callers must handle a missing entry.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;

public class CurrentTransaction {
    public CallGraphEntry getCallGraphEntry() {
        return null;
    }
}
