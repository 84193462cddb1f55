package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

/**
 * A handler attached to a POJO entry point that may veto the interception.
 */
public interface PojoInterceptorHandler {

    boolean rejectsByFlag();

    boolean rejectsByMask();
}
