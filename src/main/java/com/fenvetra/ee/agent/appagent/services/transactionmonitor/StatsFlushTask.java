/*
 * Periodic job that, unless collection is paused, has the given monitor drain its aggregated
 * exit-call statistics and send them to the controller. Any Throwable is caught and logged.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

class StatsFlushTask implements PeriodicTask {
    private final TransactionMonitorService2 monitor;

    StatsFlushTask(TransactionMonitorService2 monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        try {
            if( TransactionMonitorService2.isPaused() ) {
                return;
            }

            TransactionMonitorService2.flushStatsOf( this.monitor );
        } catch( Throwable t ) {
            TransactionMonitorService2.getLogger().error( "", t );
        }
    }
}
