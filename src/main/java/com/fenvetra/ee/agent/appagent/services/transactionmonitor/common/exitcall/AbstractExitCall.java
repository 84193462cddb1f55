package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallProperty;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallKey;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.Map;

public class AbstractExitCall {
    public AbstractExitCall() {
    }

    public Map collectProperties(CallNode arg0) {
        return null;
    }

    public String createExitCallName(Map arg0, Map arg1) {
        return null;
    }

    public ExitCallKey createExitPoint() {
        return null;
    }

    public TransactionExitPointType getExitPointType() {
        return null;
    }

    public String getRuntimeValue(ExitCallProperty arg0, CallNode arg1, Object arg2) {
        return null;
    }

    public boolean isExitCallEnabled() {
        return false;
    }

    public AbstractExitCall(MethodExecutionEnvironment arg0) {
    }

}
