package com.fenvetra.ee.agent.appagent.services.logmonitoring;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.ThreadDumpOperation;

/**
 * Takes thread dumps for an operation, writes them to files and zips them on request.
 */
public interface ThreadDumpWriter {
    void start(ThreadDumpOperation operation, int interval);

    void pause();

    void resume();

    String[] takeArchive();

    void takeSnapshot();
}
