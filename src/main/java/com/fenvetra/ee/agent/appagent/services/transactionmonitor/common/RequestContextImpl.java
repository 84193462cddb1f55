package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionOntology;

public class RequestContextImpl {
    public RequestContextImpl() {
    }

    public RequestContextImpl(TransactionOntology arg0) {
    }
}
