/*
 * Wraps a periodic task so that each run is timed by the owning executor's measurer and anything
 * the task throws is logged instead of propagated. The measurer is fetched from the owner on every
 * run, so a measurer set on the owner later applies to the next run. A run is reported to the
 * measurer only when a measurement for this exact task was already started.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.logging.Logger2;

class MeasuredRunnable implements PeriodicTask
{
   private static final String type;
   PeriodicTask task;
   final ExecutorBase owner;
   Logger2 logger;

   static
   {
      char[] et = "".toCharArray();
      for (int i = 0; i < et.length; i++) {
         int key;
         switch (i % 5) {
         case 0:
            key = 26;
            break;
         case 1:
            key = 40;
            break;
         case 2:
            key = 125;
            break;
         case 3:
            key = 68;
            break;
         default:
            key = 31;
            break;
         }
         et[i] = (char) (et[i] ^ key);
      }
      String decoded = new String(et).intern();
      type = decoded;
   }

   MeasuredRunnable(ExecutorBase owner, Logger2 logger, PeriodicTask task)
   {
      this.owner = owner;
      this.logger = logger;
      this.task = task;
   }

   @Override
   public void run()
   {
      // start stays 0 unless a measurement is running, and the finally block treats start > 0 as
      // the signal to report completion.
      long start = 0L; long c = 0L;
      IAgentRunnableMeasurer m = owner.getMeasurer();

      // Remember the start times if a measurement is running for this task
      if ((m != null) && (m.isMeasurementStarted(task)))
      {
         start = m.getStartTimeInNanos();
         c = m.getStartCPUTimeInNanos();
      }

      try
      {
         task.run();
      }
      catch (Throwable t) {
         if (null != logger) {
            try {
               logger.error(type, t);
            } catch (Throwable t2) {
               ;
            }
         }
         return;
      }
      finally {
         // Runs even after the catch returns, so a measured run is reported whether the task
         // finished or threw.
         if (start > 0L) {
            m.onAgentRunnableComplete(start, c, task);
         }
      }
   }
}
