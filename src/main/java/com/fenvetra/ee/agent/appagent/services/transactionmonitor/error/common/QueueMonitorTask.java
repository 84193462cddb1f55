/*
 * Periodic task that reads how many errors sit in the manager's queue and writes that count to the
 * debug log.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Watches the error queue and logs when errors wait there unreported.
 */
class QueueMonitorTask implements PeriodicTask {

    private static final Logger log = Logger.getLogger(QueueMonitorTask.class);

    private final ErrorReporter reporter;
    private final ErrorManager manager;

    QueueMonitorTask(ErrorReporter reporter, ErrorManager manager) {
        this.reporter = reporter;
        this.manager = manager;
    }

    public void run() {
        int waiting = manager.getQueue().size();
        // Nothing is logged for an empty queue, and the message string is built only when debug
        // logging is on.
        if (waiting > 0 && log.isDebugEnabled()) {
            log.debug("errors waiting to be reported: " + waiting);
        }
    }
}
