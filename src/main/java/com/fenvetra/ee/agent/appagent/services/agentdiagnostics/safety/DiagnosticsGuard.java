package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.commonservices.CommonServiceProvider;
import com.fenvetra.ee.util.collections.bounded.OverflowHandler;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Guards the cache of the in-flight transactions: told of each transaction the full cache turns away (which
 * then goes unwatched for stalls and slowness), it counts them and warns once until it is reset.
 */
public class DiagnosticsGuard implements OverflowHandler {

    private static final Logger logger = Logger.getLogger(DiagnosticsGuard.class.getName());

    private final AtomicInteger turnedAway = new AtomicInteger();
    private volatile boolean warned;

    public DiagnosticsGuard(TransactionMonitor transactionMonitor, TaskScheduler scheduler,
            CommonServiceProvider services, IConfigManager configManager) {
    }

    @Override
    public void handleOverflow(Object element) {
        int count = turnedAway.incrementAndGet();
        if (!warned) {
            warned = true;
            logger.warn("In-flight transaction cache is full; not watching transaction " + element
                    + " (" + count + " turned away since the last reset)");
        }
    }

    /** Forgets the transactions turned away and warns again on the next one. */
    public void reset() {
        turnedAway.set(0);
        warned = false;
    }
}
