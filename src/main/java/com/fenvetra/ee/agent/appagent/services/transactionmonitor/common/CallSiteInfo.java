package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.constants.CallType;

/**
 * A call site found on a thread's stack: the method and, where it is a known kind of call, its call type.
 */
public interface CallSiteInfo {
    CallType getCallType();

    String getClassName();

    String getMethodName();
}
