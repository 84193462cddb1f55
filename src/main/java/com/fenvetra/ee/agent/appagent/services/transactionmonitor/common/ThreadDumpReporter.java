/*
 * Logs the current thread's stack, between a start line and an end line, together with the call
 * sites that CallCollector2 gathers for it. Logging stops after a burst of calls: countDump sets
 * the suppressed flag, and dumpThreads then returns at once until setSuppressed clears it. Class
 * loading also registers a DumpTask to repeat every 60 seconds. stop cancels that task and
 * suppresses further dumps.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallCollector2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.StackTraceMarker;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;
import java.util.Collection;

public class ThreadDumpReporter
{
  private static final Logger logger;
  public static final String startMarker;
  public static final String endMarker;
  public static final String label;
  public static final int MAX_DUMPS = 20;
  public static final int WINDOW_MILLIS = 60000;
  /**
   * Dumps since the last suppression; volatile so other threads see the latest value.
   */
  private static volatile int dumpCount;
  private static volatile boolean suppressed;
  private static ScheduledTask scheduler;
  private static final String[] lookupStrings;
  
  // Decodes the XOR-masked strings, then sets up the logger and the periodic reset task
  static
  {
    String[] encoded = { "", "", "", "", "", "", "", "", "", "" };
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++)
    {
      char[] chars = encoded[index].toCharArray();
      for (int pos = 0; pos < chars.length; pos++)
      {
        int mask;
        switch (pos % 5)
        {
          case 0:
            mask = 92;
            break;
          case 1:
            mask = 24;
            break;
          case 2:
            mask = 107;
            break;
          case 3:
            mask = 2;
            break;
          default:
            mask = 55;
            break;
        }
        chars[pos] = (char)(chars[pos] ^ mask);
      }
      decoded[index] = new String(chars).intern();
    }
    label = decoded[0];
    startMarker = decoded[1];
    endMarker = decoded[2];
    lookupStrings = new String[] { decoded[3], decoded[4], decoded[5], decoded[6], decoded[7], decoded[8] };
    logger = Logger.getLogger(decoded[9]);
    // Runs at class load, so AgentConfiguration.getTaskScheduler() must already return a
    // scheduler; a null there makes initialization of this class fail.
    scheduler = AgentConfiguration.getTaskScheduler().scheduleRepeating(new DumpTask(null), 60000L, 60000L, AgentTimeUnit.MILLISECONDS);
  }
  
  public static void dumpThreads()
  {
    int flowFlag = DynamicRulesManager_Factory.flowFlag;
    // Checked before counting, so once suppressed, no further dumps are counted or logged.
    if (suppressed) {
      return;
    }
    countDump();
    
    Instrumentation inst = AgentContext.getInstance().getEnvironment().getInstrumentation();
    // The same captured stack is logged below and also passed to CallCollector2.collect with the
    // agent's Instrumentation.
    StackTraceElement[] stack = ThreadDumps.getExceptionStackTrace(new StackTraceMarker());
    
    Collection callKeys = CallCollector2.collect(inst, stack);
    
    logger.info(lookupStrings[5]);
    logger.info(lookupStrings[0] + ThreadDumps.getThreadName(Thread.currentThread()) + lookupStrings[4] + ThreadDumps.toFilteredString(stack) + lookupStrings[1]);
    int count = 0;
    // Each collected element must be a CallSiteInfo. Entries with no call type are skipped and do
    // not use up a number, so logged lines are numbered 0, 1, 2 in order.
    for (CallSiteInfo call : (Collection<CallSiteInfo>)callKeys) {
      if (call.getCallType() != null)
      {
        StringBuilder sb = new StringBuilder();
        // Fields are tab-separated: number, call type, class name, then the method name after an
        // empty column.
        sb.append(count++).append("").append("\t").append(EnumUtil.safeToString(call.getCallType(), call.getCallType())).append("\t").append(call.getClassName()).append("\t").append("\t").append(call.getMethodName());
        
        logger.info(sb.toString());
      }
      if (flowFlag != 0) {
        break;
      }
    }
    logger.info(lookupStrings[2] + ThreadDumps.getThreadName(Thread.currentThread()));
    logger.info(lookupStrings[3]);
  }
  
  /**
   * The counter trips on the 21st call: dumpCount reaches 21, suppressed is set and the count goes
   * back to 0. That call still logs, so 21 dumps appear before suppression takes effect.
   */
  private static void countDump()
  {
    dumpCount += 1;
    if (dumpCount > 20)
    {
      suppressed = true;
      dumpCount = 0;
    }
  }
  
  public static void stop()
  {
    // Without a scheduler nothing is cancelled, and suppression is left unchanged.
    if (scheduler != null)
    {
      scheduler.cancel(false);
      
      suppressed = true;
    }
  }
  
  /**
   * Returns the value just stored. Clearing the flag lets dumps resume, with dumpCount at whatever
   * countDump last left it.
   */
  static boolean setSuppressed(boolean suppressed)
  {
    ThreadDumpReporter.suppressed = suppressed;
    return suppressed;
  }
}
