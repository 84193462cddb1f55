/*
 * Declares constructors from a logger, an engine and either a session config or the transaction
 * monitor's interceptors, plus install, start and stop. None of the bodies keeps its arguments or
 * acts, so these calls, in any order, have no effect.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInterceptors;
import com.fenvetra.util.org.apache.log4j.Logger;

public class InterceptorSession {
    public InterceptorSession() {
    }

    public InterceptorSession(Logger arg0, BciEngine arg1, InterceptorSessionConfig arg2) {
    }

    public InterceptorSession(Logger arg0, BciEngine arg1, TransactionMonitorInterceptors arg2) {
    }

    public void install() {
    }

    public void start() {
    }

    public void stop() {
    }
}
