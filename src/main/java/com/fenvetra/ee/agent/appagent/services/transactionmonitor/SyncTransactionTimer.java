/*
 * Times the synchronous end-to-end latency of a business transaction and reports it at most once
 * into the active transaction's metric aggregators. processTransaction claims the one-time enabled
 * flag, stamps the end time, and measures latency as the skew-adjusted current time minus the
 * caller's timestamp held in text. It reports that latency and a count of one, then grades the
 * latency against thresholds (or as a stall). The grade feeds a slow, very slow or stall counter
 * and goes to the call-graph extractor. The idle, finished, expired and errored checks read the
 * same start, end, enabled, counter and text state kept by the base class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphExtractor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdCompareResult.Result;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdEvaluation;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTMetricAggregators;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTMetricKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTMetricsRecorder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTPerformanceCounterType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ElapsedTimeTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ActiveTransaction;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ParentTransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionRuntime;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class SyncTransactionTimer extends TransactionTimer {
   static final Logger logger;
   private static final String className;
   /**
    * Four message slots, 0 to 3, filled in order by the static initializer.
    */
   private static final String[] messages4;

   public SyncTransactionTimer(long startTime, String text, IConfigurationChannel configChannel) {
      // Uses the base constructor that starts the counter at 0.
      super(startTime, text, configChannel);
   }

   @Override
   public String getClassName() {
      return className;
   }

   @Override
   public long processTransaction(BTMetricsRecorder configChannel, ElapsedTimeTracker mbsh, TransactionRuntime btRuntime, TransactionContext appAgentConfig) {
      // Only the first call wins the enabled compare-and-set; later calls return -1 and report
      // nothing.
      if(!this.tryEnable()) {
         return -1L;
      } else {
         // Stays -1 unless a latency is reported, so the caller sees -1 when there is no business
         // transaction, no parents, no active transaction, or an exception.
         long recorded = -1L;
         this.recordTime(Clock.currentTime());
         // Latency is measured from the caller's timestamp, not from startTime: text 4000 and a
         // skew-adjusted now of 4600 give 600; it is -1 when text is null, unparsable or negative.
         long result = this.getSkewCorrectedTime();
         BusinessTransaction2 itemToReturn = appAgentConfig.getBusinessTransaction();
         if(itemToReturn != null) {
            if(logger.isDebugEnabled()) {
               logger.debug(messages4[1] + result + messages4[2] + itemToReturn.getName() + "");
            }

            List parents = appAgentConfig.getParents();
            if(parents != null && parents.size() > 0) {
               // Only the first parent is used; its timestamp becomes the instance begin time in
               // every metric key below.
               ParentTransactionInfo parent = (ParentTransactionInfo)parents.get(0);
               // This parse runs before the try block, so a timestamp that is not a number
               // propagates as NumberFormatException rather than reaching the logging catch below.
               long instanceBeginTime = Long.parseLong(parent.getTimestamp());
               // Empty originator chain: these end-to-end keys are not split by caller chain.
               List metricOriginatorChain = CollectionUtils.newList();

               try {
                  ActiveTransaction transaction = btRuntime.getActiveTransaction();
                  // Without an active transaction nothing is reported and recorded stays -1.
                  if(transaction != null) {
                     BTMetricAggregators latencyAggregator1 = transaction.getTransactionInfo().getMetricAggregators();
                     MetricAggregator latencyAggregator = latencyAggregator1.getLatencyAggregator();
                     // Prefers the transaction's cached latency aggregator and looks one up by key
                     // only when none is cached; the count aggregator below follows the same
                     // pattern.
                     if(latencyAggregator == null) {
                        BTMetricKey countAggregator = new BTMetricKey(instanceBeginTime, BTPerformanceCounterType.AVERAGE_END_TO_END_LATENCY_TIME, metricOriginatorChain);
                        latencyAggregator = transaction.getTransactionInfo().getMetricAggregators().getAggregator(countAggregator);
                     }

                     latencyAggregator.report(result);
                     MetricAggregator countAggregator1 = latencyAggregator1.getCountAggregator();
                     if(countAggregator1 == null) {
                        BTMetricKey threshold = new BTMetricKey(instanceBeginTime, BTPerformanceCounterType.NUM_END_TO_END_COUNT, metricOriginatorChain);
                        countAggregator1 = transaction.getTransactionInfo().getMetricAggregators().getAggregator(threshold);
                     }

                     // Each processed transaction adds one to the end-to-end count alongside its
                     // latency.
                     countAggregator1.report(1L);
                     ThresholdEvaluation threshold1;
                     // A stalled transaction is graded STALL against its stall threshold; when
                     // controlFlag is non-zero, that grade is replaced by the evaluator's verdict
                     // on the latency, just as for a transaction that is not stalled.
                     if(transaction.isStalled()) {
                        threshold1 = new ThresholdEvaluation(Result.STALL, transaction.getStallThreshold(), null);
                        if(DynamicRulesManager_Factory.controlFlag != 0) {
                           threshold1 = btRuntime.getThresholdEvaluator().evaluate(transaction.getTransactionInfo(), (int)result);
                        }
                     } else {
                        // The latency is narrowed to int for the evaluator and for the call-graph
                        // extractor.
                        threshold1 = btRuntime.getThresholdEvaluator().evaluate(transaction.getTransactionInfo(), (int)result);
                     }

                     if(threshold1 != null) {
                        // Maps SLOW, EXTREMELY_SLOW and STALL to their latency counters; any other
                        // result leaves counter null, and no category count is reported.
                        BTPerformanceCounterType counter = null;
                        if(threshold1.getResult() == Result.SLOW) {
                           counter = BTPerformanceCounterType.SLOW_END_TO_END_LATENCY_COUNT;
                        } else if(threshold1.getResult() == Result.EXTREMELY_SLOW) {
                           counter = BTPerformanceCounterType.VERY_SLOW_END_TO_END_LATENCY_COUNT;
                        } else if(threshold1.getResult() == Result.STALL) {
                           counter = BTPerformanceCounterType.STALL_END_TO_END_LATENCY_COUNT;
                        }

                        if(counter != null) {
                           BTMetricKey threshold2 = new BTMetricKey(instanceBeginTime, counter, metricOriginatorChain);
                           MetricAggregator categoryCountAggregator = transaction.getTransactionInfo().getMetricAggregators().getAggregator(threshold2);
                           categoryCountAggregator.report(1L);
                        }

                        // The extractor gets the same grade and latency, and runs even when no
                        // category counter applied.
                        CallGraphExtractor callGraphExtractor = transaction.getCallGraphExtractor();
                        if(callGraphExtractor != null) {
                           callGraphExtractor.process((int)result, threshold1, transaction);
                        }
                     }

                     // Set only after every report above has gone through.
                     recorded = result;
                  }
               } catch (Exception ex) {
                  // Any exception from aggregation, evaluation or extraction is logged with the
                  // parent timestamp and swallowed, so -1 is returned.
                  logger.error(String.format(messages4[0], new Object[]{ex, parent.getTimestamp()}), ex);
               }
            }
         }

         return recorded;
      }
   }

   @Override
   public Logger getLogger() {
      return logger;
   }

   /** How long since the timer last recorded an end (or since it started, when it has recorded none). */
   public long getIdleMillis() {
      // -1 marks that no end is recorded: start 1000 and now 1500 give 500 with no end, and give
      // 300 once an end of 1200 is recorded.
      long last = this.latestTime.get();
      return Clock.currentTime() - (last == -1L ? this.startTime : last);
   }

   /** Whether the timer's transaction has been processed: its end is recorded and reported once. */
   public boolean isFinished() {
      // True from the first processTransaction call on, whether or not that call reported
      // anything.
      return isEnabled();
   }

   /** Whether no exit call counted on this timer is still pending, so that the timer can be let go. */
   public boolean isExpired() {
      // The counter starts at 0 for this class, so a timer with no recorded count is already
      // expired; recordCount can raise it above 0 and lower it again.
      return this.counter.get() <= 0;
   }

   @Override
   public String toString() {
      // Wraps the base class's state string in message slot 3.
      return String.format(messages4[3], new Object[]{super.toString()});
   }

   // Decodes the obfuscated message strings and the logger name.
   static {
      // Four passes, one per slot: each pass XORs characters with a key picked by position mod 5
      // and interns the result; the first pass (state -1) goes through default into slot 0, and
      // states 0, 1 and 2 fill slots 1, 2 and 3.
      String[] decoded = new String[4];
      String[] target = decoded;
      int slot = 0;
      String encoded = "";
      int state = -1;
      while(true) {
         int current = state;
         char[] chars = encoded.toCharArray();
         for(int pos = 0; pos < chars.length; pos++) {
            int key;
            switch(pos % 5) {
            case 0:
               key = 10;
               break;
            case 1:
               key = 120;
               break;
            case 2:
               key = 112;
               break;
            case 3:
               key = 105;
               break;
            default:
               key = 110;
               break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
         }

         String value = (new String(chars)).intern();
         switch(current) {
         case 0:
            target[slot] = value;
            target = decoded;
            slot = 2;
            encoded = "";
            state = 1;
            continue;
         case 1:
            target[slot] = value;
            target = decoded;
            slot = 3;
            encoded = "";
            state = 2;
            continue;
         // The last pass fills slot 3, publishes the table, builds the logger name with the same
         // key cycle, sets logger and className, and leaves the loop.
         case 2: {
            target[slot] = value;
            messages4 = decoded;
            char[] nameChars = "".toCharArray();
            for(int pos = 0; pos < nameChars.length; pos++) {
               int key;
               switch(pos % 5) {
               case 0:
                  key = 10;
                  break;
               case 1:
                  key = 120;
                  break;
               case 2:
                  key = 112;
                  break;
               case 3:
                  key = 105;
                  break;
               default:
                  key = 110;
                  break;
               }
               nameChars[pos] = (char)(nameChars[pos] ^ key);
            }

            String loggerName = (new String(nameChars)).intern();
            logger = Logger.getLogger(loggerName);
            className = ReflectionUtils.getClassName(SyncTransactionTimer.class);
            break;
         }
         default:
            target[slot] = value;
            target = decoded;
            slot = 1;
            encoded = "";
            state = 0;
            continue;
         }
         break;
      }
   }

   /** Whether the caller's timestamp the timer carries cannot be read, so that no time can be reported for it. */
   public boolean isErrored() {
      // A null text counts as not errored, whereas parseText turns null into -1.
      if (this.text == null) {
         return false;
      }
      try {
         // Negative numbers count as errored too, matching getSkewCorrectedTime, which reports -1
         // for them: -5 and abc are errored, 4000 is not.
         return Long.parseLong(this.text) < 0L;
      } catch (NumberFormatException ex) {
         return true;
      }
   }
}
