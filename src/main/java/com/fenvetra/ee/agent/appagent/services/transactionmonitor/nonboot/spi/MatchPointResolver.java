package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MatchPointConfigAdapter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BusinessTransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MatchPointConfigAdapter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BusinessTransactionContext;

public class MatchPointResolver {
    public String resolveDiscovery(Switchable arg0, Object arg1, Clock arg2) {
        return null;
    }

    public String resolveEntryPointName(Switchable arg0, int arg1, MatchPointConfigAdapter arg2, boolean arg3) {
        return null;
    }

    public Object getRecorder() {
        return null;
    }

    public void record(String arg0) {
    }

    public Object recordInvocation(TransactionContext arg0, TransactionContext2 arg1, Object arg2, String arg3, String arg4, Object[] arg5, int arg6, AgentRuntime arg7, TransactionConfig arg8, BusinessTransactionContext arg9) {
        return null;
    }

    public Object resolve(String arg0, DiscoveryNamingConfig arg1, boolean arg2) {
        return null;
    }
    public boolean matchTransaction(BusinessTransactionContext arg0, int arg1, TransactionConfig arg2) {
        return false;
    }

    public String resolveMatch(BusinessTransactionContext arg0, int arg1, MatchPointConfigAdapter arg2, boolean arg3) {
        return null;
    }

    public boolean validateTransaction(BusinessTransactionContext arg0, int arg1, TransactionConfig arg2) {
        return false;
    }
}
