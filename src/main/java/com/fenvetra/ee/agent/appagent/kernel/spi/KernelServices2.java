package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitor3;
import com.fenvetra.ee.util.dtobootimpl.EventMessageBoot;
import com.fenvetra.ee.util.dtobootimpl.EventTypeBoot;
import com.fenvetra.ee.util.dtobootimpl.NotificationSeverityBoot;

import java.util.Map;

/**
 * The kernel as the instrumented code's side sees it: the transaction monitor it reports to, set
 * once the monitor is up, and the events it posts.
 */
public interface KernelServices2 extends KernelServices {
    void setTransactionMonitor(TransactionMonitor3 transactionMonitor);

    void postEvent(long timestamp, NotificationSeverityBoot severity, EventTypeBoot eventType, Map<String, String> properties,
                   EventMessageBoot eventMessage);
}
