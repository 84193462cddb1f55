package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionOntology;

/**
 * The request context the transaction monitor starts for a business transaction: on a given thread, or
 * (when a transaction is resumed from its caller frames) on the thread that resumes it.
 */
public class RequestContextImpl extends RequestContext {

    public RequestContextImpl(TransactionOntology ontology) {
        super(ontology);
    }

    public RequestContextImpl(TransactionOntology ontology, Thread thread, TransactionMonitor monitor, AgentContext agentContext) {
        super(ontology);
        setThread(thread);
    }
}
