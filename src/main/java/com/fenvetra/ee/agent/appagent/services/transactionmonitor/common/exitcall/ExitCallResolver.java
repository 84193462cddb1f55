package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ExitCallResolver {
    public ExitCallResolver() {
    }

    public boolean canResolve(NodeConfiguration arg0) {
        return false;
    }

    public Logger getLogger() {
        return null;
    }

    public String getName() {
        return null;
    }

    public ResolutionResult resolve(NodeConfiguration arg0) {
        return null;
    }

    public ExitCallResolver(ExitCallCache arg0) {
    }
}
