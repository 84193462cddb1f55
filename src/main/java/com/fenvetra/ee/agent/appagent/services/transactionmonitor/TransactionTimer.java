/*
 * Base timer for the sync and async timers, holding a start time, a caller-supplied timestamp
 * string, the latest recorded end, a one-shot enabled flag and a counter, the last three in atomic
 * wrappers. Subclasses call tryEnable first so that processTransaction reports at most once, then
 * recordTime to stamp the end. They then use getElapsedTime or getSkewCorrectedTime for the
 * measurement. recordCount and drainCounter change the counter independently of that path.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTMetricsRecorder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ElapsedTimeTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionRuntime;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.AtomicBooleanWrapper;
import com.fenvetra.ee.util.javaspecific.AtomicIntegerWrapper;
import com.fenvetra.ee.util.javaspecific.AtomicLongWrapper;
import com.fenvetra.util.org.apache.log4j.Logger;

public abstract class TransactionTimer {
   /**
    * Clock time the timer starts from; the base of getElapsedTime and of the sync timer's idle
    * time.
    */
   protected final long startTime;
   /**
    * Caller's timestamp as a decimal long string; may be null.
    */
   protected final String text;
   /**
    * Latest end time, -1 until recordTime stores one.
    */
   protected final AtomicLongWrapper latestTime;
   /**
    * Set once by tryEnable and never reset here.
    */
   protected final AtomicBooleanWrapper enabled;
   /**
    * Counter raised or lowered by recordCount and zeroed by drainCounter.
    */
   protected final AtomicIntegerWrapper counter;
   /**
    * Supplies the skew handler used by getSkewCorrectedTime.
    */
   private final IConfigurationChannel configChannel;
   private static final String[] messages;

   protected TransactionTimer(long startTime, String text, IConfigurationChannel configChannel) {
      this(startTime, text, configChannel, 0);
   }

   /**
    * initialCount seeds the counter; the three-argument constructor passes 0.
    */
   protected TransactionTimer(long startTime, String text, IConfigurationChannel configChannel, int initialCount) {
      this.startTime = startTime;
      this.text = text;
      this.latestTime = new AtomicLongWrapper(-1L);
      this.counter = new AtomicIntegerWrapper(initialCount);
      this.enabled = new AtomicBooleanWrapper(false);
      this.configChannel = configChannel;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public long getElapsedTime() {
      // Start 1000 and latest 1250 give 250; -1 before any end is recorded.
      return this.latestTime.get() == -1L ? -1L : this.latestTime.get() - this.startTime;
   }

   public void recordTime(long endTime) {
      // Keeps the largest end seen, so an earlier timestamp never shortens the elapsed time; the
      // check and the set are two separate steps.
      if(endTime > this.latestTime.get()) {
         this.latestTime.set(endTime);
      }

   }

   public void recordCount(int endTime) {
      // Adds the given amount, which may be negative, to the counter.
      this.counter.addAndGet(endTime);
      Logger logger = this.getLogger();
      if(logger.isDebugEnabled()) {
         logger.debug(String.format(messages[2], new Object[]{Integer.valueOf(endTime), this.getClassName(), this}));
      }

   }

   public int getCounter() {
      return this.counter.get();
   }

   public boolean tryEnable() {
      // True only for the first caller; every later caller gets false.
      return this.enabled.compareAndSet(false, true);
   }

   public String getText() {
      return this.text;
   }

   public long parseText() {
      // -1 for null text or for text that does not parse (the error is logged); a negative number
      // in text is returned as it is.
      long timeInNanos = -1L;
      if(this.text != null) {
         try {
            timeInNanos = Long.parseLong(this.text);
         } catch (NumberFormatException ex) {
            this.getLogger().error(String.format(messages[0], new Object[]{ex, this.text}), ex);
         }
      }

      return timeInNanos;
   }

   public long getSkewCorrectedTime() {
      long originalTimeInNanos = this.parseText();
      // Adjusts the current clock through the skew handler and subtracts the parsed timestamp:
      // text 4000 and an adjusted now of 4600 give 600; a negative parse result gives -1.
      return originalTimeInNanos >= 0L?this.configChannel.getSkewHandler().adjustTime(Clock.currentTime()) - originalTimeInNanos:-1L;
   }

   public boolean isEnabled() {
      return this.enabled.get();
   }

   public abstract String getClassName();

   // Resets the counter to zero; yields 0 after a reset and -1 when it was already zero.
   public int drainCounter() {
      // controlFlag is read once. When it is 0, the loop retries the compare-and-set until it
      // zeroes the counter (result 0) or finds it already at 0 (result -1). When it is non-zero,
      // one attempt is made even at 0, giving 0 on success and -1 if another thread changed the
      // counter first.
      int flag = DynamicRulesManager_Factory.controlFlag;
      int counterValue = -1;
      if(this.counter != null) {
         do {
            int current = this.counter.get();
            if(current == 0 && flag == 0) {
               return counterValue;
            }

            if(this.counter.compareAndSet(current, 0)) {
               counterValue = 0;
               if(flag == 0) {
                  return counterValue;
               }
            }
         } while(flag == 0);
      }

      return counterValue;
   }

   public abstract long processTransaction(BTMetricsRecorder recorder, ElapsedTimeTracker tracker, TransactionRuntime runtime, TransactionContext context);

   public abstract Logger getLogger();

   @Override
   public String toString() {
      // A null text is replaced before formatting; the five values fill message slot 1.
      return String.format(messages[1], new Object[]{Long.valueOf(this.startTime), this.text != null?this.text:"", Long.valueOf(this.latestTime.get()), Boolean.toString(this.enabled.get()), Integer.valueOf(this.counter.get())});
   }

   // Decodes the obfuscated message strings.
   static {
      // Three passes fill message slots 0, 1 and 2 in turn, each XORing characters with a key
      // picked by position mod 5 and interning the result; the pass in state 1 publishes the table
      // and exits.
      String[] decoded = new String[3];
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
               key = 84;
               break;
            case 1:
               key = 2;
               break;
            case 2:
               key = 52;
               break;
            case 3:
               key = 40;
               break;
            default:
               key = 36;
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
            messages = decoded;
            break;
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
