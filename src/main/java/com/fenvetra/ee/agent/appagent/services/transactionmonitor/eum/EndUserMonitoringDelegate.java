package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.appdynamics.apm.appagent.api.IEndUserMonitoringDelegate;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

/**
 * Tells instrumented page writers whether the end-user-monitoring header or footer is to be
 * written into the current response.
 */
public class EndUserMonitoringDelegate implements IEndUserMonitoringDelegate {

    /** The header goes into a sampled request's page once. */
    public boolean doInjectHeader() {
        EumContext context = currentContext();
        return context != null && EUMConfig.getInstance().isEnabled() && context.isSampled() && !context.isHeaderWritten();
    }

    /** The footer follows a written header once. */
    public boolean doInjectFooter() {
        EumContext context = currentContext();
        return context != null && EUMConfig.getInstance().isEnabled() && context.isHeaderWritten() && !context.isFooterWritten();
    }

    private static EumContext currentContext() {
        TransactionMonitor monitor = AgentContext.getTransactionMonitor();
        return monitor != null ? monitor.getEumContext() : null;
    }
}
