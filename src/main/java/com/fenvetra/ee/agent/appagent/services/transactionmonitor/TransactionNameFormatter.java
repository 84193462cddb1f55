package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import java.util.Map;

/** Builds a business transaction's name from the context of the matched call and the rule's match groups. */
public abstract class TransactionNameFormatter {
    public abstract String format(Switchable transactionContext, Map<String, String> matchGroups);
}
