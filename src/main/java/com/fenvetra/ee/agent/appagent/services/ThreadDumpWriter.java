/*
 * Captures all JVM threads through the platform ThreadMXBean and writes them out as a text thread
 * dump. takeSnapshot records every thread with its locked monitors and synchronizers, and queues
 * that snapshot with its capture time through the inherited enqueue. writeThreadInfo later formats
 * each thread as a header, then its stack frames with the monitors held at each frame, then its
 * locked synchronizers. All lines are built from a shared prefix and a fixed table of text
 * fragments chosen by index.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel;
import com.fenvetra.ee.agent.appagent.services.logmonitoring.AbstractThreadDumpWriter;
import com.fenvetra.ee.agent.appagent.services.logmonitoring.ThreadDumpSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.logging.Logger2;

import java.io.PrintWriter;
import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.MonitorInfo;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

/**
 * Concrete <code>AbstractThreadDumpWriter</code>.
 */
public class ThreadDumpWriter extends AbstractThreadDumpWriter {

    /**
     * Obtained once per writer from ManagementFactory's platform bean.
     */
    private ThreadMXBean threadBean = ManagementFactory.getThreadMXBean();
    private static String prefix = "".intern();
    /**
     * The write methods pick fragments from this array by index, so reordering the array changes
     * the text of every line.
     */
    private static final String[] messages = new String[]{
            "".intern(),
            "".intern(),
            "".intern(),
            "".intern(),
            "".intern(),
            "".intern(),
            "".intern(),
            "".intern(),
            "".intern(),
            "".intern(),
            "".intern(),
            "".intern()
    };

    public ThreadDumpWriter(Logger2 l, String threadDumpType, IAgentKernel kernelContext) {
        super(l, threadDumpType, kernelContext);
    }

    public ThreadDumpWriter(Logger2 l, String threadDumpType, IAgentKernel kernelContext, boolean runAsDaemon) {
        super(l, threadDumpType, kernelContext, runAsDaemon);
    }

    /*
         * (non-Javadoc)
         *
         * @see com.fenvetra.ee.agent.appagent.services.logmonitoring.
         * AbstractThreadDumpWriter#takeSnapshot()
         */
    @Override
    public void takeSnapshot() {
        // The two true arguments request locked monitors and ownable synchronizers, which
        // writeThread and writeLockedSynchronizers need. The JVM throws
        // UnsupportedOperationException if it cannot report them.
        ThreadInfo[] threadInfos = threadBean.dumpAllThreads(true, true);

        // The snapshot is queued rather than written here, and its timestamp is the capture time.
        enqueue(new ThreadDumpSnapshot(System.currentTimeMillis(), threadInfos));
    }

    /*
         * (non-Javadoc)
         *
         * @see com.fenvetra.ee.agent.appagent.services.logmonitoring.
         * AbstractThreadDumpWriter#writeThreadInfo(java.lang.management.ThreadInfo[],
         * java.io.PrintWriter)
         */
    @Override
    protected void writeThreadInfo(ThreadInfo[] infos, PrintWriter writer) {
        boolean flag = DynamicRulesManager_Factory.dynamicFlagB;
        writer.println();
        writer.println(messages[0]);
        writer.println();
        // Each thread is written as its header and stack first, then its synchronizers, so its
        // block reads top to bottom.
        for (ThreadInfo info : infos) {
            writeThread(info, writer);
            writeLockedSynchronizers(info.getLockedSynchronizers(), writer);
            if (flag)
                break;
        }
        writer.println();
        if (DynamicRulesManager_Factory.dynamicToggleEnabled) {
            DynamicRulesManager_Factory.dynamicFlagB = !flag;
        }
    }

    /**
     * Write info on a single thread.
     */
    private void writeThread(ThreadInfo info, PrintWriter writer) {
        boolean flag = DynamicRulesManager_Factory.dynamicFlagB;
        StringBuilder buf = new StringBuilder();
        writeThreadHeader(info, writer);

        StackTraceElement[] stackTraceElements = info.getStackTrace();
        // Monitors are placed under frames by their locked stack depth: a monitor at depth 2 is
        // printed right after the frame at index 2, the third frame.
        MonitorInfo[] lockedMonitors = info.getLockedMonitors();
        for (int i = 0; i < stackTraceElements.length; i++) {
            // buf is reused for each line, so it is cleared first to keep earlier text out.
            buf.setLength(0);
            StackTraceElement ste = stackTraceElements[i];
            buf.append(prefix).append(messages[10]).append(ste.toString());
            writer.println(buf.toString());

            for (MonitorInfo mi : lockedMonitors) {
                if (mi.getLockedStackDepth() == i) {
                    buf.setLength(0);
                    buf.append(prefix)
                            .append(messages[11])
                            .append(mi);
                    writer.println(buf.toString());
                }
                if (flag)
                    break;
            }
            if (flag)
                break;
        }
        writer.println();
    }

    /**
     * Write thread info header line.
     */
    private void writeThreadHeader(ThreadInfo info, PrintWriter writer) {
        StringBuilder buf = new StringBuilder("")
                .append(info.getThreadName()).append(messages[3])
                .append(info.getThreadId()).append(messages[6])
                .append(info.getThreadState());
        // A lock name is present only when the thread is blocked on or waiting for something.
        if (info.getLockName() != null) {
            buf.append(messages[8]).append(info.getLockName());
        }

        // Suspended and native markers are appended to the same header line, after the state and
        // any lock name.
        if (info.isSuspended()) {
            buf.append(messages[4]);
        }
        if (info.isInNative()) {
            buf.append(messages[9]);
        }
        writer.println(buf.toString());
        // When another thread owns the awaited lock, a separate indented line gives that owner's
        // name and id.
        if (info.getLockOwnerName() != null) {
            writer.println(prefix + messages[7] + info.getLockOwnerName() + messages[5]
                    + info.getLockOwnerId());
        }
    }

    /**
     * Write out info on any locks owned by this thread.
     */
    private void writeLockedSynchronizers(LockInfo[] lockInfos, PrintWriter writer) {
        boolean flag = DynamicRulesManager_Factory.dynamicFlagB;
        StringBuilder buf = new StringBuilder();
        // The count is printed first, so a thread holding no synchronizers still gets a line
        // showing 0.
        buf.append(prefix).append(messages[2]).append(lockInfos.length);
        writer.println(buf.toString());
        for (LockInfo lockInfo : lockInfos) {
            buf.setLength(0);
            buf.append(prefix).append(messages[1]).append(lockInfo);
            writer.println(buf.toString());
            if (flag)
                break;

        }
        writer.println();
    }
}
