/*
 * Names the transactions of JAX-RS resource dispatch. discoverTransactionName takes the subclass's
 * reader from getRequestMonitor, initializes it with the current transaction context and the
 * intercepted call, and hands it to RequestResource, which turns an accepted reader into the name.
 * When no reader can be made, the default name is used. Subclasses supply the reader and a
 * category.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request.JerseyRequest;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Base of the interceptors of a JAX-RS implementation's resource dispatch: the transaction is
 * named from the implementation's request reader.
 */
public abstract class BaseJaxRsInterceptor extends AbstractTransactionTracker {

    protected static final Logger logger = Logger.getLogger(BaseJaxRsInterceptor.class.getName());

    private final RequestResource requestHandler;
    private final TransactionMonitor transactionMonitor;

    protected BaseJaxRsInterceptor(MonitorContext monitorContext, RequestResource requestHandler) {
        // The monitor is cast to TransactionMonitor twice: once for the superclass and once for
        // the field that later supplies each request's transaction context.
        super((TransactionMonitor) monitorContext.getTransactionMonitor());
        this.transactionMonitor = (TransactionMonitor) monitorContext.getTransactionMonitor();
        this.requestHandler = requestHandler;
    }

    /** The implementation's reader of the current request. */
    protected abstract JerseyRequest getRequestMonitor();

    public abstract String getCategory();

    @Override
    public String discoverTransactionName(Object receiver, String label, String clazz, Object[] args,
            Object defaultTransactionName, int flags, TransactionEntryPointType entrypointType,
            IMatchPointRule matchPoint, String originClass, boolean shouldSkip, Switchable switchable) {
        Switchable request = createRequestContext(
                transactionMonitor.getTransactionContext(), receiver, label, clazz, args);
        if (request == null) {
            // Without a reader the default is passed through: its toString, or null when there is
            // no default.
            return defaultTransactionName == null ? null : defaultTransactionName.toString();
        }
        // Example: with a SunJerseyRequest reader whose args[0] is an object of class a.b.Orders,
        // the reader prints a.b.Orders, which becomes the transaction name.
        return requestHandler.getTransactionName(request,
                defaultTransactionName == null ? null : defaultTransactionName.toString());
    }

    private Switchable createRequestContext(TransactionContext context, Object that, String sig, String clazz,
            Object[] args) {
        // The dispatcher's first two arguments must both be present and non-null. A one-argument
        // call, or a null resource or request, returns null and so leads to the default name.
        if (args == null || args.length < 2 || args[0] == null || args[1] == null) {
            return null;
        }
        JerseyRequest request = getRequestMonitor();
        // A null reader is returned as is and leads to the same default-name fallback.
        if (request != null) {
            request.init(context, that, sig, clazz, args);
        }
        return request;
    }
}
