/*
 * Times the asynchronous part of a business transaction and reports it at most once.
 * processTransaction wins a one-time compare-and-set on the enabled flag, stamps the current clock
 * as the end, and turns end minus start into an average-async-processing-time metric. That metric
 * is keyed by the instance begin time and the caller chain. Nothing is reported when the global
 * async-metrics switch is off, the context has no business transaction, or the elapsed time is not
 * positive. A static initializer fills the message table, the logger and className before any
 * instance is used.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTMetricKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTMetricsRecorder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTPerformanceCounterType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ElapsedTimeTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionRuntime;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;

public class AsyncTransactionTimer extends TransactionTimer {
   static final Logger logger;
   private static final String className;
   /**
    * Six-entry message table, with slots 0 to 5 filled in order by the static initializer and used
    * around the debug output below.
    */
   private static final String[] messages3;

   public AsyncTransactionTimer(long startTime, String text, IConfigurationChannel configChannel) {
      // Passes an initial count of 1 to the base constructor, whereas the three-argument base
      // constructor starts the counter at 0.
      super(startTime, text, configChannel, 1);
   }

   @Override
   public String getClassName() {
      return className;
   }

   @Override
   public long processTransaction(BTMetricsRecorder configChannel, ElapsedTimeTracker mbsh, TransactionRuntime btRuntime, TransactionContext appAgentConfig) {
      // Only the first call flips enabled from false to true; every later call, from any thread,
      // returns -1 without touching the metrics.
      if(!this.tryEnable()) {
         if(logger.isDebugEnabled()) {
            logger.debug(messages3[5] + appAgentConfig.hashCode() + messages3[4]);
         }

         return -1L;
      } else {
         // The end time is stamped even when async metrics are off, so getElapsedTime still
         // answers afterwards; recordTime only ever moves the end forward.
         this.recordTime(Clock.currentTime());
         // The global switch is checked after enabling, so with it off the timer is used up but
         // nothing is reported.
         if(!AgentContext.asyncMetricsEnabled) {
            return -1L;
         } else {
            // End minus start: start 1000 and end 1250 give 250.
            long elapsedTime = this.getElapsedTime();
            BusinessTransaction2 itemToReturn = appAgentConfig.getBusinessTransaction();
            if(logger.isDebugEnabled()) {
               logger.debug(messages3[0] + appAgentConfig.hashCode() + messages3[3] + this);
            }

            // A zero or negative elapsed time (the clock did not advance or went back) is dropped
            // and -1 returned.
            if(itemToReturn != null && elapsedTime > 0L) {
               if(logger.isDebugEnabled()) {
                  logger.debug(messages3[1] + elapsedTime + messages3[2] + itemToReturn.getName() + "");
               }

               // Copies the parent chain so that removing an element leaves the context's list
               // untouched, then drops the last entry: parents [A, B, C] give the key chain [A,
               // B], and an empty chain stays empty.
               ArrayList list = new ArrayList(appAgentConfig.getParents());
               if(list.size() > 0) {
                  CollectionUtils.removeAt(list, list.size() - 1);
               }

               long instanceBeginTime = AgentContext.getInstanceBeginTime();
               BTMetricKey key = new BTMetricKey(instanceBeginTime, BTPerformanceCounterType.AVERAGE_ASYNC_PROCESSING_TIME, list);
               // The same elapsed time goes to the recorder under this business transaction and
               // key, to the elapsed-time tracker, and back to the caller.
               configChannel.record(itemToReturn, key, elapsedTime);
               mbsh.recordElapsed(elapsedTime);
               return elapsedTime;
            } else {
               return -1L;
            }
         }
      }
   }

   @Override
   public Logger getLogger() {
      return logger;
   }

   // Decodes the obfuscated message strings and the logger name.
   static {
      // Six passes, one per message slot: each pass XORs every character of its input with a key
      // picked by position mod 5, interns the result and stores it, while the state switch picks
      // the next slot; the first pass (state -1) lands in default and fills slot 0.
      String[] decoded = new String[6];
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
               key = 100;
               break;
            case 1:
               key = 42;
               break;
            case 2:
               key = 11;
               break;
            case 3:
               key = 83;
               break;
            default:
               key = 44;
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
         case 2:
            target[slot] = value;
            target = decoded;
            slot = 4;
            encoded = "";
            state = 3;
            continue;
         case 3:
            target[slot] = value;
            target = decoded;
            slot = 5;
            encoded = "";
            state = 4;
            continue;
         // The last pass fills slot 5, publishes the table, builds the logger name with the same
         // key cycle, and sets logger and className before the loop exits.
         case 4: {
            target[slot] = value;
            messages3 = decoded;
            char[] nameChars = "".toCharArray();
            for(int pos = 0; pos < nameChars.length; pos++) {
               int key;
               switch(pos % 5) {
               case 0:
                  key = 100;
                  break;
               case 1:
                  key = 42;
                  break;
               case 2:
                  key = 11;
                  break;
               case 3:
                  key = 83;
                  break;
               default:
                  key = 44;
                  break;
               }
               nameChars[pos] = (char)(nameChars[pos] ^ key);
            }

            String loggerName = (new String(nameChars)).intern();
            logger = Logger.getLogger(loggerName);
            className = ReflectionUtils.getClassName(AsyncTransactionTimer.class);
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
}
