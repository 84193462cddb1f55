/*
 * Keeps the list of threads whose CPU time is reported, and owns the periodic report that
 * MetricsReportTask writes to a file in the agent logs directory. Threads are added through
 * trackThread and removed through clearThreads, both under a lock on the shared list. The GC beans
 * and the sample count are set from outside after construction. The constructor schedules the
 * report task and tries to open the log file. Static package-level accessors let the task read and
 * update the stream, the header flag and the stored thread count.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.kernel.KernelContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.ThreadMXBeanProvider;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.configuration.ThreadRegistry;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadCpuMonitor implements ThreadRegistry
{
    private static Logger log;
    private static final int NANOS_PER_SECOND = 1000000000;
    private static final String extraName;
    private static final int REPORT_INTERVAL_MS = 60000;

    /**
     * Static, so every instance and the report task share one list; all access in this code
     * synchronizes on the list itself.
     */
    private static final List<Thread> threads;
    /**
     * Maps a thread name to its accumulated CPU nanoseconds; rebuilt from empty on every report
     * run.
     */
    private static Map<String, AtomicLong> threadCpuTimes;
    private final ThreadMXBean threadBean;
    /**
     * Null until a file is opened, either at construction or later by the report task.
     */
    private PrintStream logStream;

    /**
     * Set through setSampleCount and read and reset by each report.
     */
    private final AtomicInteger sampleCounter = new AtomicInteger(0);
    /**
     * Either collector bean may remain null; the report then prints zeros and the count getters
     * return -1.
     */
    private GarbageCollectorMXBean youngGcBean;
    private GarbageCollectorMXBean oldGcBean;
    private final String logsDir;
    private final JmxConfig monitorGate;
    /**
     * True once a header has been written for the current thread set.
     */
    private boolean reported;
    /**
     * Size of the thread list recorded with the last header, compared on each run to detect a
     * change.
     */
    private int threadCount;

    private static final String logFileName;

    static {
        logFileName = decode("");
        extraName = decode("");
        log = Logger.getLogger(decode(""));
        // The initial capacity of 20 only sizes the list; it grows as more threads are tracked.
        threads = new ArrayList<Thread>(20);
        threadCpuTimes = new HashMap<String, AtomicLong>();
    }

    @Inject
    public ThreadCpuMonitor(KernelContext context, AgentConfiguration config, ThreadMXBeanProvider beanProvider, JmxConfig gate) {
        this.logsDir = context.getLogsDir();
        this.threadBean = beanProvider.getThreadBean();
        this.monitorGate = gate;

        // schedule a task that runs every minute and writes the CPU times
        config.getTaskScheduler().schedule(new MetricsReportTask(this), REPORT_INTERVAL_MS, REPORT_INTERVAL_MS, AgentTimeUnit.MILLISECONDS);
        // A failure to open the file is logged rather than thrown, so construction still
        // completes; the report task retries while the stream is null.
        try {
            openLogFile();
        }
        catch (Exception ex) {
            log.error(ex.getMessage(), ex);
        }
    }

    private void openLogFile() throws FileNotFoundException {
        // Creates the file only when monitoring is enabled, and leaves logStream null otherwise.
        if (JmxConfig.isEnabled()) {
            File logFile = new File( logsDir + File.separatorChar + logFileName);
            // FileOutputStream without append mode truncates any existing file of that name, so
            // each open starts a fresh report.
            logStream = new PrintStream(new FileOutputStream(logFile));
        }
    }

    public void setYoungGcBean(GarbageCollectorMXBean youngGcBean) {
        this.youngGcBean = youngGcBean;
    }

    public void setOldGcBean(GarbageCollectorMXBean oldGcBean) {
        this.oldGcBean = oldGcBean;
    }

    @Override
    public void trackThread(Thread t) {
        synchronized (threads) {
            threads.add(t);
        }
    }

    @Override
    public void clearThreads() {
        synchronized (threads) {
            threads.clear();
        }
    }

    public void setSampleCount(int samples) {
        this.sampleCounter.set(samples);
    }

    public long getYoungGcCount() {
        // Returns -1 when no young collector bean has been set, which keeps that case apart from a
        // real count of zero.
        long gcCount = -1;
        if(youngGcBean != null)
            gcCount = youngGcBean.getCollectionCount();
        return gcCount;
    }

    public long getOldGcCount() {
        long gcCount = -1;
        if(oldGcBean != null)
            gcCount = oldGcBean.getCollectionCount();
        return gcCount;
    }

    /**
     * Returns the live shared list, not a copy, so callers must hold its lock while iterating, as
     * MetricsReportTask does.
     */
    static List<Thread> getThreads() {
        return threads;
    }

    static Map<String, AtomicLong> getThreadCpuTimes() {
        return threadCpuTimes;
    }

    static int getThreadCount(ThreadCpuMonitor monitor) {
        return monitor.threadCount;
    }

    /**
     * Returns the value it stored; setThreadCount does the same.
     */
    static boolean setReported(ThreadCpuMonitor monitor, boolean reported) {
        monitor.reported = reported;
        return reported;
    }

    static PrintStream getLogStream(ThreadCpuMonitor monitor) {
        return monitor.logStream;
    }

    static void openLogStream(ThreadCpuMonitor monitor) throws FileNotFoundException {
        monitor.openLogFile();
    }

    static Logger getLog() {
        return log;
    }

    static boolean isReported(ThreadCpuMonitor monitor) {
        return monitor.reported;
    }

    static int setThreadCount(ThreadCpuMonitor monitor, int threadCount) {
        monitor.threadCount = threadCount;
        return threadCount;
    }

    static ThreadMXBean getThreadBean(ThreadCpuMonitor monitor) {
        return monitor.threadBean;
    }

    static AtomicInteger getSampleCounter(ThreadCpuMonitor monitor) {
        return monitor.sampleCounter;
    }

    static GarbageCollectorMXBean getYoungGcBean(ThreadCpuMonitor monitor) {
        return monitor.youngGcBean;
    }

    static GarbageCollectorMXBean getOldGcBean(ThreadCpuMonitor monitor) {
        return monitor.oldGcBean;
    }

    // reverses the XOR masking applied to the string constants
    private static String decode(String str) {
        // Each character is XORed with one of five keys, chosen by the character's position modulo
        // 5, and the result is interned.
        char[] chars = str.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 10;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
