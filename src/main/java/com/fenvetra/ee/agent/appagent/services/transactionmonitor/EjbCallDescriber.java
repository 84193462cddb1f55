package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InvokedMethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.TransactionContext;

/**
 * Describes an EJB call for the registry of calls: by the bean class the call ran in.
 */
final class EjbCallDescriber {

    private EjbCallDescriber() {
    }

    /** The simple name of the bean class the call ran in (empty when it is not known). */
    static String describe(TransactionContext context, InvokedMethodInfo methodInfo) {
        String className = context == null ? null : context.getClassName();
        if (className == null) {
            return "";
        }
        String dotted = className.replace('/', '.');
        return dotted.substring(dotted.lastIndexOf('.') + 1);
    }
}
