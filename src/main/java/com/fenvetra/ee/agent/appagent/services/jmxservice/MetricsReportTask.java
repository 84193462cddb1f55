/*
 * Runs on each scheduled tick to write the thread CPU report to the log stream owned by a
 * ThreadCpuMonitor. A header line naming the tracked threads is written once, and again whenever
 * the tracked thread count changes. After the header check, each run writes one data line: a
 * timestamp, CPU seconds per thread name, their total, the sample counter, young and old GC time
 * and count, and the JVM's total and free memory. All of this work happens while holding the
 * shared threads list, the same lock ThreadCpuMonitor takes when it adds or clears threads. The
 * per-name CPU map is emptied at the start of each run.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ReflectionException;

// implements the logger task
class MetricsReportTask implements PeriodicTask
{
    /**
     * The monitor whose stream, flags, thread MXBean, GC beans and sample counter this task reads
     * through ThreadCpuMonitor's package-level static accessors.
     */
    final ThreadCpuMonitor monitor;

    private static final String[] LABELS;

    static {
        LABELS = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
        };
    }

    MetricsReportTask(ThreadCpuMonitor threadcpumonitor)
    {
        monitor = threadcpumonitor;
    }

    @Override
    public void run()
    {
        // When JMX monitoring is disabled the run does nothing, so no stream is opened and no
        // counter is reset.
        if (!JmxConfig.isEnabled())
        {
            return;
        }
        // Locking the list stops threads from being added or cleared between the header, the CPU
        // sums and the thread count stored for the next run.
        synchronized (ThreadCpuMonitor.getThreads())
        {
            // Clearing first makes each run report the cumulative CPU time of the threads tracked
            // now, rather than sums carried over from earlier runs.
            ThreadCpuMonitor.getThreadCpuTimes().clear();
            try
            {
                // A change in the number of tracked threads since the last header forces a new
                // header, so the columns match the data lines; for example, 5 recorded and 6
                // tracked triggers it.
                if (ThreadCpuMonitor.getThreadCount(monitor) != ThreadCpuMonitor.getThreads().size())
                {
                    ThreadCpuMonitor.setReported(monitor, false);
                }
                // The stream is opened here, lazily, when the constructor could not open it or
                // monitoring was disabled at that time.
                if (ThreadCpuMonitor.getLogStream(monitor) == null)
                {
                    ThreadCpuMonitor.openLogStream(monitor);
                }
                appendThreadSummary();
                StringBuilder stringbuilder = new StringBuilder();
                appendCpuReport(stringbuilder);
                ThreadCpuMonitor.getLogStream(monitor).println(stringbuilder);
            }
            catch (Throwable throwable)
            {
                // Catching Throwable stops any failure, such as a file that cannot be opened or an
                // MXBean error, from escaping run; it is logged and the next run tries again.
                ThreadCpuMonitor.getLog().error( LABELS[14], throwable);
            }
        }
    }

    /**
     * Returns at once when a header has already been written for the current thread set; otherwise
     * it builds and prints the header line.
     */
    private void appendThreadSummary()
    {
        boolean doMatch = DynamicRulesManager_Factory.controlFlag != 0;
        if (ThreadCpuMonitor.isReported(monitor))
        {
            return;
        }
        // Thread names seen so far; threads that share a name get one column, which matches the
        // way appendCpuReport merges their CPU times.
        HashSet hashset = new HashSet();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append( LABELS[9]);
        Iterator iterator = ThreadCpuMonitor.getThreads().iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            Thread thread = (Thread)iterator.next();
            if (hashset.contains(thread.getName()) && !doMatch)
            {
                continue;
            }
            hashset.add(thread.getName());
            stringbuilder.append(thread.getName()).append( LABELS[6]);
            if (doMatch)
            {
                break;
            }
        } while (true);
        stringbuilder.append( LABELS[12]);
        // The extra header column is added only when the agent feature is off.
        if (!JavaAgent.isFeatureEnabled())
        {
            stringbuilder.append( LABELS[4]);
        }
        stringbuilder.append( LABELS[10]).append( LABELS[11]);
        stringbuilder.append( LABELS[7]).append( LABELS[8]);
        stringbuilder.append( LABELS[5]).append( LABELS[13]);
        ThreadCpuMonitor.getLogStream(monitor).println(stringbuilder);
        // Marking the header as written and storing the thread count lets run detect a later
        // change in the thread list.
        ThreadCpuMonitor.setReported(monitor, true);
        ThreadCpuMonitor.setThreadCount(monitor, ThreadCpuMonitor.getThreads().size());
    }

    private void appendCpuReport(StringBuilder stringbuilder)
        throws MBeanException, AttributeNotFoundException, InstanceNotFoundException, ReflectionException
    {
        boolean doMatch = DynamicRulesManager_Factory.controlFlag != 0;
        stringbuilder.append(new Date()).append("");
        // Running total of CPU nanoseconds over all distinct names, printed after the per-name
        // columns.
        AtomicLong atomiclong = new AtomicLong();
        // First pass: adds each thread's CPU time to the counter for its name, so several threads
        // with one name are summed into one value.
        for (Iterator iterator = ThreadCpuMonitor.getThreads().iterator(); iterator.hasNext();)
        {
            Thread thread = (Thread)iterator.next();
            cpuCounterFor(thread.getName()).addAndGet(ThreadCpuMonitor.getThreadBean(monitor).getThreadCpuTime(thread.getId()));
            if (doMatch)
            {
                break;
            }
        }

        // Second pass: prints each name once, in the list order the header used, as whole seconds;
        // for example, 2,500,000,000 ns prints 2 because of integer division.
        HashSet hashset = new HashSet();
        Iterator iterator1 = ThreadCpuMonitor.getThreads().iterator();
        do
        {
            if (!iterator1.hasNext())
            {
                break;
            }
            Thread thread = (Thread)iterator1.next();
            if (hashset.contains(thread.getName()) && !doMatch)
            {
                continue;
            }
            hashset.add(thread.getName());
            long cpuTime = ((AtomicLong)ThreadCpuMonitor.getThreadCpuTimes().get(thread.getName())).get();
            stringbuilder.append(cpuTime / 1000000000L).append("");
            atomiclong.addAndGet(cpuTime);
            if (doMatch)
            {
                break;
            }
        } while (true);
        stringbuilder.append(atomiclong.get() / 1000000000L).append("");
        // getAndSet(0) reads the sample counter and resets it, so each line covers only the
        // samples added since the previous run.
        stringbuilder.append( ThreadCpuMonitor.getSampleCounter(monitor).getAndSet(0)/1000000000).append( LABELS[1]);
        if (ThreadCpuMonitor.getYoungGcBean(monitor) != null)
        {
            stringbuilder.append( ThreadCpuMonitor.getYoungGcBean(monitor).getCollectionTime()).append( LABELS[0]).append( ThreadCpuMonitor.getYoungGcBean(monitor).getCollectionCount());
            if (doMatch)
            {
                appendZeros(stringbuilder, 2);
            }
        } else {
        	// A missing collector bean still produces two zero columns, which keeps every data
        	// line aligned with the header.
        	appendZeros(stringbuilder, 2);
        }
        if (ThreadCpuMonitor.getOldGcBean(monitor) != null)
        {
            stringbuilder.append( ThreadCpuMonitor.getOldGcBean(monitor).getCollectionTime()).append( LABELS[2]).append( ThreadCpuMonitor.getOldGcBean(monitor).getCollectionCount());
            if (doMatch)
            {
                appendZeros(stringbuilder, 2);
            }
        } else {
        	appendZeros(stringbuilder, 2);
        }
        // Heap figures come from the JVM Runtime at the moment of the report: total memory, then
        // free memory.
        stringbuilder.append( Runtime.getRuntime().totalMemory()).append( LABELS[3]).append( Runtime.getRuntime().freeMemory()).append("");
    }

    /**
     * Appends i zero values to the line, used in place of a collector's time and count.
     */
    private void appendZeros(StringBuilder stringbuilder, int i)
    {
        boolean doMatch = DynamicRulesManager_Factory.controlFlag != 0;
        int j = 0;
        do
        {
            if (j >= i)
            {
                break;
            }
            stringbuilder.append( 0).append("");
            j++;
            if (doMatch)
            {
                break;
            }
        } while (true);
    }

    /**
     * Returns the counter for the name, creating and storing a zero counter on first use; the map
     * is a plain HashMap, and in this code it is reached only from inside run's lock on the
     * threads list.
     */
    public AtomicLong cpuCounterFor(String threadName)
    {
        AtomicLong cpuCounter = (AtomicLong)ThreadCpuMonitor.getThreadCpuTimes().get(threadName);
        if (cpuCounter == null)
        {
            cpuCounter = new AtomicLong(0L);
            ThreadCpuMonitor.getThreadCpuTimes().put(threadName, cpuCounter);
        }
        return cpuCounter;
    }

    // reverses the XOR masking applied to the string constants
    private static String decode(String str) {
        // The key depends only on the character's index modulo 5, so the same position pattern
        // always gets the same key, and the interned result is shared by equal strings.
        char[] chars = str.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 101;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 93;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
