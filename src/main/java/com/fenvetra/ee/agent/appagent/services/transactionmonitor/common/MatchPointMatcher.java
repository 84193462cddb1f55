package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.util.javaspecific.NullableBoolean;

public interface MatchPointMatcher {
    String extractSplitValue(Switchable arg0, IMatchPointRule arg1, String arg2, NullableBoolean arg3);

    boolean matches(Switchable arg0, IMatchPointRule arg1, String arg2, boolean arg3);

    boolean matchesTransaction(Switchable arg0, IMatchPointRule arg1, String arg2, boolean arg3);

    String resolveName(Switchable arg0, IMatchPointRule arg1, String arg2, NullableBoolean arg3);
}
