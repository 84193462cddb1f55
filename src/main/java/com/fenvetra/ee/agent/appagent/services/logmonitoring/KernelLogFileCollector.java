package com.fenvetra.ee.agent.appagent.services.logmonitoring;

import com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.ThreadDumpOperation;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.ThreadDumpOperationEntry;
import com.fenvetra.ee.agent.util.LoggerAdapter;

import java.io.File;

/**
 * The default collector: dumps the threads of this JVM into files under the temporary
 * directory, one folder per application, and zips them when the operation ends.
 */
class KernelLogFileCollector implements LogFileCollector {
    private final ThreadDumpWriter writer;

    KernelLogFileCollector(LoggerAdapter logger, String appName, IAgentKernel kernel) {
        String baseDirectory = new File(System.getProperty("java.io.tmpdir"), "thread-dumps-" + appName).getPath();
        this.writer = new com.fenvetra.ee.agent.appagent.services.ThreadDumpWriter(logger, baseDirectory, kernel);
    }

    @Override
    public void start(final ThreadDumpOperationEntry entry, int timeout) {
        writer.start(new ThreadDumpOperation() {
            @Override
            public void countDump() {
                // the operation handler counts the dumps it asked for
            }

            @Override
            public int getDumpCount() {
                return entry.getDumpsTaken();
            }

            @Override
            public int getDumpLimit() {
                return entry.getDumpCount();
            }

            @Override
            public void setDone(boolean done) {
                entry.setCompleted(done);
            }
        }, timeout);
    }

    @Override
    public void collect() {
        writer.takeSnapshot();
    }

    @Override
    public String[] createArchive() {
        return writer.takeArchive();
    }
}
