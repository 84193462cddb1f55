package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Interceptor of the plugin data collectors. The rule applier hands it the calls-per-minute limit of the
 * plugin rules; a call is taken while the calls of the current minute stay within that limit (0 = none).
 */
@Singleton
public class CpmLimitController extends AbstractInterceptor {
    private static final long MINUTE_MILLIS = 60000L;

    private final TransactionMonitor transactionMonitor;
    private final InterceptorRegistry interceptorRegistry;
    private volatile int cpmLimit;
    private long minuteStart;
    private int callsThisMinute;

    @Inject
    public CpmLimitController(AgentContext agentContext, BciEngine bciEngine) {
        this.transactionMonitor = agentContext.getTransactionMonitor();
        this.interceptorRegistry = bciEngine.getInterceptorRegistry();
    }

    public void setCpmLimit(int cpmLimit) {
        this.cpmLimit = cpmLimit;
    }

    /** Counts a call against the limit of the current minute; answers whether it is within the limit. */
    synchronized boolean acquire(long now) {
        if (now - minuteStart >= MINUTE_MILLIS) {
            minuteStart = now;
            callsThisMinute = 0;
        }
        if (cpmLimit > 0 && callsThisMinute >= cpmLimit) {
            return false;
        }
        callsThisMinute++;
        return true;
    }

    @Override
    public Object onMethodBeginTracked(Object invokedObject, String className, String methodName, Object[] paramValues,
            int interceptorId) {
        if (transactionMonitor == null || transactionMonitor.getTransactionContext().getCurrentTransaction() == null) {
            return null;
        }
        return acquire(System.currentTimeMillis()) ? interceptorRegistry.getRule(interceptorId) : null;
    }
}
