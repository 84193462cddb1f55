package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

public class ExitCallMappings {
    public boolean isComplete() {
        return false;
    }

    public Object getBackendIds() {
        return null;
    }

    public Object getContextMappings() {
        return null;
    }

    public Object getRemovedCalls() {
        return null;
    }

    public Object getResolvedExitCalls() {
        return null;
    }

    public Object getRuleMappings() {
        return null;
    }

    public Object getTargetsByExitCall() {
        return null;
    }
}
