package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class MonitoringHandler {
    public boolean checkEntryPoint(Object arg0, Object[] arg1, TransactionEntryPointType arg2, Switchable arg3, MatchPointResolver arg4, Integer arg5) {
        return false;
    }

    public boolean matchesEntryPoint(TransactionEntryPointType arg0) {
        return false;
    }

    public void onEntryPoint(TransactionEntryPointType arg0, Switchable arg1, String arg2) {
    }

    public void stop() {
    }
}
