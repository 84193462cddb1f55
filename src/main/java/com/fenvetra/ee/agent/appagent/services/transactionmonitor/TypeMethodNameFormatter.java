/*
 * Builds a transaction name from a Struts context as its type name, a ".", then its method name,
 * and ignores the match groups. When the shared static DynamicRulesManager_Factory.stateFlag is
 * set, it also flips toggleFlag, which ActionMethodNameFormatter reads when deciding whether to
 * flip stateFlag.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.Map;

/**
 * Format for the type name and method name in that order separated by a "."
 *
 */
public class TypeMethodNameFormatter extends TransactionNameFormatter {

    @Override
    public String format(Switchable transactionContext, Map<String, String> matchGroups) {
        boolean stateFlag = DynamicRulesManager_Factory.stateFlag;
        // The cast throws ClassCastException for any context that is not a
        // StrutsTransactionContext.
        StrutsTransactionContext cecContext = (StrutsTransactionContext) transactionContext;
        StringBuilder builder = new StringBuilder();
        builder.append(cecContext.getTypeName());
        builder.append(".");
        builder.append(cecContext.getMethodName());
        String result = builder.toString();
        // Tests the stateFlag value read on entry, not a fresh read; toggleFlag is inverted from
        // its current value.
        if (stateFlag) {
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
        }
        return result;
    }
}
