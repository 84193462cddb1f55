package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.util.org.apache.log4j.Logger;
import java.util.List;

public class TransientOperationBase {
    public TransientOperationBase() {
    }

    public boolean acceptsEntryPoint(TransactionEntryPointType arg0) {
        return false;
    }

    public List collectEvents() {
        return null;
    }

    public boolean discoverMatchPoint(Object[] arg0) {
        return false;
    }

    public List drainEvents() {
        return null;
    }

    public boolean isEntryPointSupported(TransactionEntryPointType arg0) {
        return false;
    }

    public boolean matchPojoEntryPoint(Object[] arg0) {
        return false;
    }

    public boolean tryMatch(Object[] arg0) {
        return false;
    }

    public void cancel() {
    }

    public void endSession() {
    }

    public void execute(TransientOperationData arg0, OperationListener arg1) {
    }

    public void finishProfiling() {
    }

    public void handleEvent(TransientOperationData arg0, OperationListener arg1) {
    }

    public void handleOperation(TransientOperationData arg0, OperationListener arg1) {
    }

    public void onServletEntry(Object[] arg0) {
    }

    public TransientOperationBase(Object arg0, CommonService arg1, Logger arg2) {
    }
}
