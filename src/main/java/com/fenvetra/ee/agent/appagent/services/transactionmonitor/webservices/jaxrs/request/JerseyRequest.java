package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;

/**
 * Reads a Jersey request when a resource method is invoked.
 */
public interface JerseyRequest extends Switchable {

    void init(TransactionContext context, Object invoked, String signature, String className, Object[] args);
}
