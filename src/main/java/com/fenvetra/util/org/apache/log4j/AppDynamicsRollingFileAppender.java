package com.fenvetra.util.org.apache.log4j;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The agent's rolling file appender: the time the agent started is put into the name of each
 * log file it writes (agent.log becomes agent.2026_12_18__13_00_00.log), so that the logs of
 * one run sort together. The debug connector reads the time from {@link #logTimestamp}.
 */
public class AppDynamicsRollingFileAppender extends RollingFileAppender {

    private static final String logTimestamp = new SimpleDateFormat("yyyy_MM_dd__HH_mm_ss").format(new Date());

    @Override
    public void setFile(String file) {
        if (file == null) {
            super.setFile(null);
            return;
        }
        int slash = Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\'));
        int dot = file.lastIndexOf('.');
        if (dot > slash) {
            super.setFile(file.substring(0, dot) + "." + logTimestamp + file.substring(dot));
        } else {
            super.setFile(file + "." + logTimestamp);
        }
    }
}
