package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * Runs once per window of {@link ThreadDumpReporter#WINDOW_MILLIS}: opens a new window, in which thread
 * dumps are written again until {@link ThreadDumpReporter#MAX_DUMPS} have been counted.
 */
public class DumpTask implements PeriodicTask {

    public DumpTask(Object unused) {
    }

    @Override
    public void run() {
        ThreadDumpReporter.setSuppressed(false);
    }
}
