package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

public class ResolutionResult {
    public ResolutionResult() {
    }

    public ResolutionResult(ExitCallMappings arg0) {
    }

    public ExitCallMappings getMappings() {
        return null;
    }

    public void getInvalidatedBackendIds() {
    }

    public Object getUnresolvedBackendIds() {
        return null;
    }
}
