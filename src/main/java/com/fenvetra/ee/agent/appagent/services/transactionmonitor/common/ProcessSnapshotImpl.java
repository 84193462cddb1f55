package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ProcessSnapshot;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

import java.util.Map;

/**
 * The process snapshot of a thread: a request context that collects what the thread does before (or
 * without) a business transaction. Started with an entry point type when a match point matched, without
 * one when a service endpoint or an exit point group was reached first.
 */
public class ProcessSnapshotImpl extends RequestContext implements ProcessSnapshot {
    private volatile Thread thread;
    private boolean errorFlag;
    private Object target;
    private Object arguments;

    public ProcessSnapshotImpl() {
        super();
    }

    public ProcessSnapshotImpl(TransactionEntryPointType entryPointType, BusinessTransactionType transactionType) {
        super(entryPointType, transactionType);
    }

    @Override
    public TransactionEntryPointType getEntryPoint() {
        return getEntryPointType();
    }

    @Override
    public void addMatchPointRule(IMatchPointRule matchPointRule, String matchingText) {
        addMatchPoint(matchPointRule, matchingText);
    }

    @Override
    public Thread getThread() {
        return thread;
    }

    @Override
    public void setThread(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getOwnerThread() {
        return thread;
    }

    @Override
    public void setParameters(Map<String, String[]> parameters) {
        setRequestParameters(parameters);
    }

    public boolean isErrorFlag() {
        return errorFlag;
    }

    @Override
    public void setErrorFlag(boolean errorFlag) {
        this.errorFlag = errorFlag;
    }

    public Object getTarget() {
        return target;
    }

    @Override
    public void setTarget(Object target) {
        this.target = target;
    }

    public Object getArguments() {
        return arguments;
    }

    @Override
    public void setArguments(Object arguments) {
        this.arguments = arguments;
    }
}
