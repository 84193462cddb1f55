package com.fenvetra.ee.agent.appagent.services.logmonitoring.guidmonitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the call stacks of monitored transactions and, when a transaction ends, appends
 * them to a file in the agent's log directory.
 */
public class GuidMonitor {
    static final String FILE_NAME = "guid-monitor.log";

    private final File file;
    private final List<String> pending = new ArrayList<String>();

    public GuidMonitor(String logPath) {
        this.file = new File(logPath, FILE_NAME);
    }

    public synchronized void monitor(String stackTrace) {
        pending.add(stackTrace);
    }

    public synchronized void endMonitoring() {
        if (pending.isEmpty()) {
            return;
        }
        try {
            Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            try {
                for (String stackTrace : pending) {
                    out.write(stackTrace);
                    out.write(System.getProperty("line.separator"));
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // the log directory may not be writable; the stacks are dropped
        }
        pending.clear();
    }

    public synchronized void reset() {
        pending.clear();
    }
}
