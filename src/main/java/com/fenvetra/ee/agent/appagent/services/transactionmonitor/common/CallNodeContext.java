package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * An exit call made while no transaction was active yet, kept on its call node until the transaction it
 * belongs to is known, and then reported (ExitCallSource.reportExitCallData).
 */
public class CallNodeContext {
    public TransactionExitPointType exitPointType;
    public long customExitPointId;
    public boolean hasCustomExitPoint;
    public String displayName;
    public String exitPointName;
    public ExitCallInfo exitCallInfo;
    public boolean hasError;
    public int timeTaken;
    public boolean collectTiming;
}
