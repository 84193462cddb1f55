/*
 * Static checks that sort transaction exit point types into database and asynchronous groups, plus
 * a lookup of the type the agent context currently holds.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class ExitPointTypes {

    private ExitPointTypes(){
    }

    /**
     * True for exactly JDBC, ADODOTNET and DB; a null type gives false, since == comparison never
     * throws.
     */
    public static boolean isDatabaseExitPoint(TransactionExitPointType exitPointType) {
        return TransactionExitPointType.JDBC == exitPointType ||
                TransactionExitPointType.ADODOTNET == exitPointType ||
                TransactionExitPointType.DB == exitPointType;
    }

    /** Whether calls through exit points of the type return before the called work is done. */
    public static boolean isAsync(TransactionExitPointType exitPointType) {
        return TransactionExitPointType.ASYNC == exitPointType ||
                TransactionExitPointType.CUSTOM_ASYNC == exitPointType ||
                TransactionExitPointType.TIBCO_ASYNC == exitPointType;
    }

    /**
     * Reads from the AgentContext singleton, so the answer follows that context's current state.
     */
    public static TransactionExitPointType currentExitPointType() {
        return AgentContext.getInstance().getExitPointType();
    }
}
