package com.fenvetra.ee.agent.appagent.boot.hotspot;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

/**
 * Reads the CPU time of the current thread, in nanoseconds, for the hotspot timings taken in CPU mode.
 * Gives -1 when the JVM cannot measure it.
 */
public class ThreadCPUGetter {

    private final ThreadMXBean bean = ManagementFactory.getThreadMXBean();

    public long getCPUTimeForCurrentThread() {
        try {
            if (bean.isCurrentThreadCpuTimeSupported() && bean.isThreadCpuTimeEnabled()) {
                return bean.getCurrentThreadCpuTime();
            }
        } catch (UnsupportedOperationException e) {
            // not measurable
        }
        return -1L;
    }
}
