/*
 * Every method returns a fixed default and keeps no state: the object getters return null, the
 * boolean checks return false, the stall threshold is 0, and recordExitCall and setCurrentCallNode
 * do nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphExtractor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import java.util.List;

public class ActiveTransaction {
    public BusinessTransactionContext getBusinessTransaction() {
        return null;
    }

    public CallGraphExtractor getCallGraphExtractor() {
        return null;
    }

    /**
     * Both arguments are ignored; the result is null for any input.
     */
    public CallMetrics getCallMetrics(long arg0, boolean arg1) {
        return null;
    }

    public CallNode getCurrentCallNode() {
        return null;
    }

    public List getLabels() {
        return null;
    }

    public boolean isSnapshotEnabled() {
        return false;
    }

    public boolean isStalled() {
        return false;
    }

    public long getStallThreshold() {
        return 0L;
    }

    public TransactionInfo getTransactionInfo() {
        return null;
    }

    public void recordExitCall(boolean arg0, CallMetrics arg1, int arg2, boolean arg3) {
    }

    /**
     * Nothing is stored, so getCurrentCallNode still returns null after this call.
     */
    public void setCurrentCallNode(CallNode arg0) {
    }
}
