package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContext;

public class ActiveTransactionRegistry {
    public void unregister(RequestContext arg0) {
    }
}
