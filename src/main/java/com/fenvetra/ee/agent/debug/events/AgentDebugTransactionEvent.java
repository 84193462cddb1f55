package com.fenvetra.ee.agent.debug.events;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Tells the debugger about a business transaction of the registry: its name as payload, its entry
 * point type and, once the controller has given it one, its id.
 */
public class AgentDebugTransactionEvent extends AgentDebugEventBase {
    private static final long serialVersionUID = 1L;
    /** The id of a transaction the controller has not registered yet. */
    public static final long NO_ID = -1L;

    private final TransactionEntryPointType entryPointType;
    private final boolean staged;
    private final long transactionId;

    public AgentDebugTransactionEvent(String debugEventType, String transactionName, TransactionEntryPointType entryPointType,
                                      boolean staged) {
        this(debugEventType, transactionName, entryPointType, staged, NO_ID);
    }

    public AgentDebugTransactionEvent(String debugEventType, String transactionName, TransactionEntryPointType entryPointType,
                                      boolean staged, long transactionId) {
        super(debugEventType, transactionName);
        this.entryPointType = entryPointType;
        this.staged = staged;
        this.transactionId = transactionId;
    }
}
