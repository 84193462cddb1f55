package com.fenvetra.util.org.apache.log4j;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The agent's rolling file appender: the time the agent started is put into the name of each
 * log file it writes (agent.log becomes agent.2026_12_18__13_00_00.log), so that the logs of
 * one run sort together. The debug connector reads the time from {@link #logTimestamp}.
 */
public class AppDynamicsRollingFileAppender extends RollingFileAppender {

    private static final String logTimestamp = new SimpleDateFormat("yyyy_MM_dd__HH_mm_ss").format(new Date());

    /** The directory that relative log file names are taken from; null keeps them as they are. */
    private static volatile String agentLogDir;

    @Override
    public void setFile(String file) {
        if (file == null) {
            super.setFile(null);
            return;
        }
        if (agentLogDir != null && !new File(file).isAbsolute()) {
            file = new File(agentLogDir, file).getPath();
        }
        int slash = Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\'));
        int dot = file.lastIndexOf('.');
        if (dot > slash) {
            super.setFile(file.substring(0, dot) + "." + logTimestamp + file.substring(dot));
        } else {
            super.setFile(file + "." + logTimestamp);
        }
    }

    /**
     * Sets the directory that the log files named relatively in the log configuration are written
     * to; the proxy sets it before it reads that configuration.
     */
    public static void setAgentLogDir(String logDir) {
        agentLogDir = logDir;
    }
}
