/*
 * Supplies a nanosecond time value built from the wall clock, in one of two modes. In ASYNC mode
 * the constructor starts a ClockThread with this clock, and getNanoTime returns adjustedNanos,
 * which runAdjustLoop republishes every 10 ms after absorbing backward steps and forward jumps
 * over 10 s into a millisecond base. In the other mode getNanoTime computes the value on each call
 * from two LongCounter values, an offset and the last wall reading, swapped with compare-and-set.
 * The logger given to setLogger is used only for warnings and errors.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.LongCounter;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.ClockSource;

class NanoTimeClock
{
   private static final String[] messages;
   static final long SLEEP_MILLIS = 10;
   static final long ADJUST_STEP_MILLIS = 10;
   /**
    * 10 s; a larger forward step between wakeups is added to the base so the published value does
    * not leap by it.
    */
   static final long MAX_JUMP_MILLIS = 10 * 1000L;
   /**
    * 5 minutes (300000 ms); a lag since the last reading outside 0 to this bound takes the
    * offset-adjusting branch in computeNanoTime.
    */
   static final long MAX_DRIFT_MILLIS = 5 * 60 * 1000L;
   private ClockSource nanoClock;
   private ClockSource wallClock;
   private Logger2 logger;
   /**
    * Volatile so values written by the adjusting thread are visible to readers without locking.
    */
   private volatile long adjustedNanos;
   private ADNanoTimeAdjuster.RunType runType;
   
   static {
      String[] strings = new String[5];
      int index = 0;
      String encoded = "";
      int step = -1;
      while (true) {
         char[] chars = encoded.toCharArray();
         for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
               key = 86;
               break;
            case 1:
               key = 81;
               break;
            case 2:
               key = 64;
               break;
            case 3:
               key = 57;
               break;
            default:
               key = 77;
               break;
            }
            chars[i] = (char) (chars[i] ^ key);
         }
         String decoded = new String(chars).intern();
         switch (step) {
         case 0:
            strings[index] = decoded;
            index = 2;
            encoded = "";
            step = 1;
            continue;
         case 1:
            strings[index] = decoded;
            index = 3;
            encoded = "";
            step = 2;
            continue;
         case 2:
            strings[index] = decoded;
            index = 4;
            encoded = "";
            step = 3;
            continue;
         case 3:
            strings[index] = decoded;
            break;
         default:
            strings[index] = decoded;
            index = 1;
            encoded = "";
            step = 0;
            continue;
         }
         break;
      }
      messages = strings;
   }

   NanoTimeClock(ADNanoTimeAdjuster.RunType runType)
   {
      this.runType = runType;
      if (runType == ADNanoTimeAdjuster.RunType.ASYNC)
      {
         new ClockThread(this).start();
         // When flowFlag is 0 the ASYNC constructor returns without creating the counters; that
         // mode reads only adjustedNanos, so they are never used.
         if (DynamicRulesManager_Factory.flowFlag == 0)
         {
            return;
         }
      }
      long startMillis = System.currentTimeMillis();
      // Both counters start at the same millisecond, so the first computed value is the time since
      // construction.
      nanoClock = new LongCounter(startMillis);
      wallClock = new LongCounter(startMillis);
   }

   long getNanoTime()
   {
      if (runType == ADNanoTimeAdjuster.RunType.ASYNC)
      {
         return adjustedNanos;
      }
      else
      {
         return computeNanoTime();
      }
   }

   private long computeNanoTime()
   {
      boolean allow = DynamicRulesManager_Factory.flowFlag != 0;
      long now;
      long nanos;
      // When flowFlag is 0 this retries until both counters are swapped from the values read at
      // the top, so concurrent callers never pair an offset with a wall reading from a different
      // update.
      do
      {
         now = System.currentTimeMillis();
         long startWall = wallClock.get();
         long startNano = nanoClock.get();
         long lag = now - startWall;
         long wallNow = now;
         if (lag < 0 || lag > MAX_DRIFT_MILLIS)
         {
            // Example with flowFlag 0: offset 1000, last wall reading 1300, now 1200 gives lag
            // -100 and offset 900, so the result is (1200 - 900) ms, 300 ms, the same as at the
            // 1300 reading instead of going backwards.
            nanos = startNano + lag;
            if (logger != null)
            {
               logger.warn(String.format(messages[3], new Object[] { Long.valueOf(lag) }));
               if (allow)
               {
                  nanos = startNano;
               }
            }
         }
         else
         {
            // Normal case: the offset is kept and only the wall reading moves, e.g. offset 1000
            // and now 1250 give 250 ms.
            nanos = startNano;
         }
         if (nanoClock.compareAndSet(startNano, nanos))
         {
            if (wallClock.compareAndSet(startWall, wallNow) && !allow)
               break;
            // The wall clock changed meanwhile: undo the offset update
            if (!nanoClock.compareAndSet(nanos, startNano) && logger != null)
            {
               logger.warn(String.format(messages[4], new Object[] { Long.valueOf(nanos), Long.valueOf(startWall) }));
            }
         }
      }
      while (!allow);
      // Milliseconds are scaled to nanoseconds, so the resolution is one millisecond.
      return (now - nanos) * 1000000L;
   }

   void runAdjustLoop()
   {
      boolean allow = DynamicRulesManager_Factory.flowFlag != 0;
      try
      {
         long nanos = System.nanoTime();
         long millis = nanos;
         for (;;)
         {
            Thread.sleep(SLEEP_MILLIS);
            long endMillis = System.currentTimeMillis();
            // In steady state millis holds the previous wakeup time, so jump is how far the wall
            // clock moved beyond the expected 10 ms step.
            long jump = endMillis - (millis + SLEEP_MILLIS);
            adjust:
            {
               if (jump < 0L)
               {
                  nanos = shiftBase(jump, nanos);
                  if (logger == null)
                  {
                     break adjust;
                  }
                  logger.warn(String.format(messages[2], new Object[] { Long.valueOf(jump) }));
                  if (!allow)
                  {
                     break adjust;
                  }
               }
               if (jump > MAX_JUMP_MILLIS)
               {
                  // Example: a 15000 ms jump raises the base by 15000, so endMillis - base grows
                  // by only the normal 10 ms.
                  nanos += jump;
                  if (logger != null)
                  {
                     logger.warn(String.format(messages[1], new Object[] { Long.valueOf(jump) }));
                  }
               }
            }
            adjustedNanos = (1000000L * (endMillis - nanos));
            millis = endMillis;
         }
      }
      catch (InterruptedException ie)
      {
         // An interrupt ends the loop for good; adjustedNanos keeps its last published value.
         if (logger != null)
         {
            logger.error(String.format(messages[0], new Object[] { ie.toString() }),
                  ie);
         }
         return;
      }
   }

   void setLogger(Logger2 logger)
   {
      this.logger = logger;
   }

   // Moves the base back when the clock went backwards
   private long shiftBase(long jump, long base)
   {
      // With the 10 ms step, a jump of -30 lowers the base by 40.
      return base - (ADJUST_STEP_MILLIS - jump);
   }
}
