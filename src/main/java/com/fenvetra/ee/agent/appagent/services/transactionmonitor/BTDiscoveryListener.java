package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Told by the discovery manager's buffers of each item that found no room (only while trace logging is on):
 * it logs the item with the buffer's message and the session it was dropped from.
 */
public class BTDiscoveryListener implements EventSink {
    private static final Logger logger = Logger.getLogger("com.fenvetra.ee.agent.appagent.services.transactionmonitor.BTDiscoveryListener");

    private final TransientBTDiscoveryManager manager;

    public BTDiscoveryListener(TransientBTDiscoveryManager manager) {
        this.manager = manager;
    }

    @Override
    public void submit(Object item, String traceMessage) {
        if (logger.isTraceEnabled()) {
            String session = manager == null ? null : manager.getSessionId();
            logger.trace(traceMessage + " session=" + session + " item=" + item);
        }
    }
}
