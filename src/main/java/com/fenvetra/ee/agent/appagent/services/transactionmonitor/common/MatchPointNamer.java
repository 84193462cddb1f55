package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.util.javaspecific.NullableBoolean;

/**
 * A matcher that also names the transaction of a matched call, or rejects the call by setting the flag.
 * Implementations give the naming under one of its two names; each name answers through the other.
 */
public interface MatchPointNamer {
    default String resolveName(Switchable context, IMatchPointRule rule, String name, NullableBoolean rejected) {
        return extractSplitValue(context, rule, name, rejected);
    }

    default String extractSplitValue(Switchable context, IMatchPointRule rule, String name, NullableBoolean rejected) {
        return resolveName(context, rule, name, rejected);
    }
}
