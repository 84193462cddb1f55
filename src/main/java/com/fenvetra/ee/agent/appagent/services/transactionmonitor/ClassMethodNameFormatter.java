/*
 * Builds a transaction name from a Struts context as its class name, a ".", then its method name,
 * for example "com.example.LoginAction" and "execute" give "com.example.LoginAction.execute"; the
 * match groups are not used.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;

import java.util.Map;

/**
 * Format for the className and method name in that order separated by a "."
 *
 */
public class ClassMethodNameFormatter extends TransactionNameFormatter {

    @Override
    public String format(Switchable transactionContext, Map<String, String> matchGroups) {
        // Throws ClassCastException for any context that is not a StrutsTransactionContext.
        StrutsTransactionContext cecContext = (StrutsTransactionContext) transactionContext;
        StringBuilder builder = new StringBuilder();
        builder.append(cecContext.getClassName());
        builder.append(".");
        builder.append(cecContext.getMethodName());
        String result = builder.toString();
        return result;
    }
}
