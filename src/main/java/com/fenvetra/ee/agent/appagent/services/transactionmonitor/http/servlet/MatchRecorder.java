/*
 * Static helpers that record, on the transaction context returned by the transaction monitor,
 * which servlet rule matched, under what name and whether it started a transaction. Every public
 * method funnels into record, which picks the context method from a flag.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

/**
 * Records on the current transaction context which servlet rule matched a request.
 */
public final class MatchRecorder {

    private MatchRecorder() {
    }

    /**
     * Passes no request, so the context records the match with a null request.
     */
    public static void recordMatch(AgentRuntime runtime, ServletMatchRule rule, String name, boolean started) {
        record(rule, name, started, null, false);
    }

    public static void recordDebugMatch(AgentRuntime runtime, ServletMatchRule rule, String name, boolean started, HttpRequestContext request) {
        record(rule, name, started, request, true);
    }

    public static void recordDiagnosticMatch(AgentRuntime runtime, ServletMatchRule rule, String name, boolean started, HttpRequestContext request) {
        record(rule, name, started, request, true);
    }

    public static void recordServletMatch(AgentRuntime runtime, ServletMatchRule rule, String name, boolean started, HttpRequestContext request) {
        record(rule, name, started, request, false);
    }

    public static void recordFilterMatch(AgentRuntime runtime, ServletMatchRule rule, String name, boolean started, HttpRequestContext request) {
        record(rule, name, started, request, true);
    }

    /**
     * Does nothing when there is no transaction context, so a match seen outside a transaction is
     * dropped. intercept picks the context method: it is true for debug, diagnostic and filter
     * matches and false for plain and servlet ones.
     */
    private static void record(ServletMatchRule rule, String name, boolean started, HttpRequestContext request, boolean intercept) {
        TransactionContext context = AgentContext.getTransactionMonitor().getTransactionContext();
        if (context == null) {
            return;
        }
        if (intercept) {
            context.recordInterceptMatch(rule, name, started, request);
        } else {
            context.recordServletMatch(rule, name, started, request);
        }
    }
}
