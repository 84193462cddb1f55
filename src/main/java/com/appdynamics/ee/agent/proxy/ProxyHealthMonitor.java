/*
 * Gathers per-thread elapsed time and call counts for each entry of ProxyHealthDataHolder.METRIC
 * and turns them into text reports. Callers bracket work with startTimer and stopTimer, or pass
 * their own start to recordElapsed, and each of these writes into the calling thread's
 * ThreadMetrics from threadState. collect sums every entry in threadStates per metric, diff
 * subtracts the totals kept from its previous call, and formatReport prints the average time and
 * count for each metric. Recording happens only when the debug property is set and the collecting
 * flag is on; collect, diff and reset switch that flag off while they read or clear shared state.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ProxyHealthMonitor
{
  static final Logger logger;
  public static final boolean debugEnabled;
  private static final int DEFAULT_WINDOW_SECONDS = 600;
  /**
   * Shared list of thread metrics holders, read by collect and cleared by reset; Vector locks
   * single calls but not iteration.
   */
  private static final Vector<ThreadMetrics> threadStates;
  /**
   * volatile, so recording threads see a change made by setCollecting without taking its lock.
   */
  private static volatile boolean collecting;
  /**
   * Totals from the last diff call, or null before the first call and after reset; diff subtracts
   * it from the new totals.
   */
  private static Map<Integer, MetricSample> previousReport;
  static ThreadLocal<ThreadMetrics> threadState;
  private static final String[] messages;
  
  public ProxyHealthMonitor() {}
  
  public static synchronized void setCollecting(boolean enable) { collecting = enable;
  }
  
  public static void startTimer()
  {
    if (!debugEnabled)
      return;
    if (!collecting)
    {
      return;
    }
    
    try
    {
      // startTimer and stopTimer share this one per-thread slot, so a nested start on the same
      // thread overwrites the outer start time.
      ThreadMetrics ts = threadState.get();
      ts.lastStart.value = System.nanoTime();
    } catch (Exception e) {
      e.printStackTrace(System.out);
    }
  }
  
  public static void stopTimer(ProxyHealthDataHolder.METRIC metric)
  {
    if (!debugEnabled)
      return;
    if (!collecting)
    {
      return;
    }
    
    try
    {
      ThreadMetrics ts = threadState.get();
      // The elapsed time is added to the slot at the metric's ordinal; a start at 1,000 ns and a
      // stop at 4,500 ns add 3,500 ns and one call.
      ts.elapsedTimes[metric.ordinal()].add(System.nanoTime() - ts.lastStart.value);
      ts.callCounts[metric.ordinal()].increment();
    } catch (Exception e) {
      e.printStackTrace(System.out);
    }
  }
  
  public static void recordElapsed(ProxyHealthDataHolder.METRIC metric, long start)
  {
    if (!debugEnabled)
      return;
    if (!collecting)
    {
      return;
    }
    
    try
    {
      ThreadMetrics ts = threadState.get();
      // The start comes from the caller, so this does not depend on the shared lastStart slot.
      ts.elapsedTimes[metric.ordinal()].add(System.nanoTime() - start);
      ts.callCounts[metric.ordinal()].increment();
    } catch (Exception e) {
      e.printStackTrace(System.out);
    }
  }
  
  public static void reset() {
    // Recording is paused while the baseline and the thread list are cleared; with previousReport
    // null, the next diff returns raw totals.
    setCollecting(false);
    previousReport = null;
    threadStates.clear();
    setCollecting(true);
  }
  
  public static Map<Integer, MetricSample> collect() {
    // When earlyExit is set, the loops return after the first metric index with whatever has been
    // summed so far.
    boolean earlyExit = DynamicRulesManager_Factory.earlyExit;
    
    setCollecting(false);
    try {
      try {
        // Waits 50 ms after turning collection off, so timer calls already past the flag check can
        // finish before the totals are read.
        Thread.sleep(50L);
      }
      catch (InterruptedException e) {
        e.printStackTrace(System.out);
      }
      Map<Integer, MetricSample> samples = new HashMap<>();
      for (ThreadMetrics sts : threadStates) {
        for (int i = 0; i < ProxyHealthDataHolder.METRIC.values().length; i++) {
          // Metrics with no calls on a thread are skipped, so only metrics recorded at least once
          // get a sample; two threads with counts 3 and 2 for metric 1 give one sample with count
          // 5 and their summed time.
          if (sts.callCounts[i].value != 0L) {
            MetricSample ms = samples.get(Integer.valueOf(i));
            if (ms == null) {
              ms = new MetricSample();
              ms.metricIndex = i;
              samples.put(Integer.valueOf(i), ms);
            }
            ms.totalTime += sts.elapsedTimes[i].value;
            ms.count += sts.callCounts[i].value;
          }
          if (earlyExit)
          {
            return samples;
          }
        }
        if (earlyExit)
        {
          return samples;
        }
      }
      return samples;
    } catch (Exception e) {
      // On failure the caller gets null, not a partial map, and the finally block still turns
      // collection back on.
      e.printStackTrace(System.out); return null;
    } finally {
      setCollecting(true);
    }
  }
  
  private static StringBuilder formatReport(Map<Integer, MetricSample> samples) { boolean earlyExit = DynamicRulesManager_Factory.earlyExit;
    
    StringBuilder sb = new StringBuilder();
    // A null map, as returned by a failed collect or diff, yields an empty report.
    if (samples != null) {
      ProxyHealthDataHolder.METRIC[] metrics = ProxyHealthDataHolder.METRIC.values();
      for (MetricSample ms : samples.values()) {
        double averageTime = 0.0D;
        if (ms.count > 0L)
        {
          // Converts nanoseconds to microseconds per call: 9,000,000 ns over 3 calls gives
          // 3,000,000 / 1000 = 3000.0; a zero count keeps 0.0 and avoids dividing by zero.
          averageTime = ms.totalTime * 1.0D / ms.count / 1000.0D;
        }
        // One line per metric, in the map's iteration order, with the metric name, average and
        // count between fixed text pieces.
        sb.append(messages[1] + metrics[ms.metricIndex].name() + messages[3] + averageTime + messages[2] + ms.count + "\n");
        
        if (earlyExit) {
          return sb;
        }
      }
    }
    return sb;
  }
  
  public static Map<Integer, MetricSample> diff(Map<Integer, MetricSample> currentSamples) {
    boolean earlyExit = DynamicRulesManager_Factory.earlyExit;
    
    setCollecting(false);
    
    try
    {
      Map<Integer, MetricSample> diffSamples = new HashMap<>();
      
      for (Integer key : currentSamples.keySet())
      {
        MetricSample currentSample = currentSamples.get(key);
        // With no baseline yet, the current totals are stored and returned unchanged.
        if (previousReport == null) {
          previousReport = currentSamples;
          return currentSamples;
        }
        MetricSample previousSample = previousReport.get(key);
        // A metric missing from the baseline counts with its full totals as the change.
        if (previousSample == null) {
          System.out.println(messages[0]);
          diffSamples.put(key, currentSample);
        } else {
          MetricSample diffSample = new MetricSample();
          // Totals are cumulative, so a count of 10 now and 4 before gives 6 calls for this
          // interval.
          diffSample.count = (currentSample.count - previousSample.count);
          diffSample.totalTime = (currentSample.totalTime - previousSample.totalTime);
          diffSample.metricIndex = currentSample.metricIndex;
          
          diffSamples.put(key, diffSample); }
        if (earlyExit) {
          break;
        }
      }
      // The new totals become the baseline even when earlyExit stopped the loop early.
      previousReport = currentSamples;
      return diffSamples;
    } catch (Exception e) {
      e.printStackTrace(System.out); return null;
    }
    finally {
      setCollecting(true);
    }
  }
  
  static Vector getThreadStates() {
    return threadStates;
  }
  
  /**
   * Takes a raw Map, so its values must be MetricSample objects or formatReport fails.
   */
  static StringBuilder report(Map m) {
    return formatReport(m);
  }
  
  // First step of reversing the string obfuscation.
  private static char[] toChars(String value)
  {
    char[] chars = value.toCharArray();
    // Single-character input gets an extra XOR on that character before decode applies the
    // five-key pattern.
    if (chars.length < 2) {
      chars[0] ^= 0x72;
    }
    return chars;
  }
  
  // Second step of reversing the string obfuscation.
  private static String decode(char[] chars)
  {
    // The key is picked by position modulo 5, with five keys of its own.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0: 
        key = 62;
        break;
      case 1: 
        key = 126;
        break;
      case 2: 
        key = 115;
        break;
      case 3: 
        key = 41;
        break;
      default: 
        key = 114;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
  static
  {
    String[] st = new String[4];
    st[0] = decode(toChars(""));
    st[1] = decode(toChars(""));
    st[2] = decode(toChars(""));
    st[3] = decode(toChars(""));
    messages = st;
    logger = Logger.getLogger(decode(toChars("")));
    // Collection is switched on by the presence of this system property alone; its value is not
    // read.
    debugEnabled = System.getProperty(decode(toChars(""))) != null;
    threadStates = new Vector<>();
    collecting = true;
    previousReport = null;
    
    // The periodic health report is only scheduled when collection is enabled.
    if (debugEnabled) {
      // A second property gives the report interval in seconds; if it is absent or not an integer,
      // an error is logged and the default of 600 stays.
      String windowInput = System.getProperty(decode(toChars("")));
      int window = 600;
      try
      {
        if (windowInput != null) {
          window = Integer.parseInt(windowInput);
        } else
          logger.error(decode(toChars("")));
      } catch (Exception e) {
        logger.error(decode(toChars("")));
      }
      HealthReportTask rt = new HealthReportTask();
      
      // Both timing arguments use the same window value, in seconds.
      AgentConfiguration.getScheduler().schedule(rt, window, window, AgentTimeUnit.SECONDS);
    }
    // Assigned to a ThreadLocal field, so each thread gets its own ThreadMetrics from it.
    threadState = new ThreadMetricsFactory();
  }
}
