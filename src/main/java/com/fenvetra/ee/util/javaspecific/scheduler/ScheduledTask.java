/*
 * Wraps a task for a ThreadPool and orders it in the pool's queue by trigger time, in nanoseconds
 * on the pool clock owner.now(). Ties are broken by a sequence number taken from ThreadPool's
 * shared counter at construction. One-shot tasks, those with period 0, run once through
 * FutureTaskBase.run. Periodic tasks go through reschedule, which runs the body with runAndReset
 * and, when the run and the pool's shutdown settings allow, sets the next trigger time and adds
 * the same object back to owner.getQueue(). After a shutdown, reschedule may call owner.cancelAll.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class ScheduledTask<V> extends FutureTaskBase<V> implements ScheduledFuture<V>
{
   private static final String[] messages;
   /**
    * Unique per constructed task, so compareTo returns 0 only for the same object and equal
    * trigger times run in creation order.
    */
   private final long sequenceNumber;
   private long triggerTime;
   /**
    * In nanoseconds: 0 means one-shot, a positive value advances from the previous trigger time,
    * and a negative value is counted from when the run ends.
    */
   private final long period;
   /** The pool used to launch the task */
   final ThreadPool owner;
   
   static {
      String[] strings = new String[2];
      int index = 0;
      String encoded = "";
      int step = -1;
      while (true) {
         char[] chars = encoded.toCharArray();
         for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
               key = 35;
               break;
            case 1:
               key = 8;
               break;
            case 2:
               key = 108;
               break;
            case 3:
               key = 85;
               break;
            default:
               key = 49;
               break;
            }
            chars[i] = (char) (chars[i] ^ key);
         }
         String decoded = new String(chars).intern();
         switch (step) {
         case 0:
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

   ScheduledTask(ThreadPool pool, Runnable runnable, Object existingResult,
         long triggerTime)
   {
      super(runnable, existingResult);
      this.owner = pool;
      this.triggerTime = triggerTime;
      this.period = 0;
      // Each constructor takes the next value from the shared counter, so the values keep creation
      // order across the whole pool.
      this.sequenceNumber = ThreadPool.getSequence().getAndIncrement();
   }

   ScheduledTask(ThreadPool pool, Runnable runnable, Object existingResult,
         long nanoTriggerTime, long nanoPeriod)
   {
      super(runnable, existingResult);
      this.owner = pool;
      this.triggerTime = nanoTriggerTime;
      this.period = nanoPeriod;
      this.sequenceNumber = ThreadPool.getSequence().getAndIncrement();
   }

   ScheduledTask(ThreadPool pool, Callable<V> callable, long triggerTime)
   {
      super(callable);
      this.owner = pool;
      this.triggerTime = triggerTime;
      this.period = 0;
      this.sequenceNumber = ThreadPool.getSequence().getAndIncrement();
   }

   @Override
   public long getDelay(TimeUnit unit)
   {
      return remainingDelay(unit);
   }

   private long remainingDelay(TimeUnit unit)
   {
      // Goes negative once the trigger time has passed; e.g. triggerTime 5,000,000 with now
      // 2,000,000 gives 3 in MILLISECONDS.
      return unit.convert(triggerTime - owner.now(), TimeUnit.NANOSECONDS);
   }

   @Override
   public int compareTo(Delayed other)
   {
      if (other == this) // compare zero ONLY if same object
      {
         return 0;
      }
      // Any Delayed other than a ScheduledTask makes this cast throw ClassCastException.
      ScheduledTask<?> x = (ScheduledTask<?>) other;
      long diff = triggerTime - x.triggerTime;
      if (diff < 0)
         return -1;
      else if (diff > 0)
      {
         return 1;
      }
      else if (sequenceNumber < x.sequenceNumber)
      {
         return -1;
      }
      else
      {
         return 1;
      }
   }

   boolean isPeriodic()
   {
      return period != 0;
   }

   /**
    * Runs the task and, if it may run again, puts it back on the pool's queue.
    */
   private void reschedule()
   {
      boolean allow = DynamicRulesManager_Factory.flowFlag != 0;
      final boolean cancelled = super.runAndReset();
      if (logger != null && logger.isTraceEnabled())
      {
         logger.trace(String.format(messages[0], this.toString(),
            Boolean.valueOf(cancelled).toString()));
      }
      // Only reschedule if the run succeeded and the pool still accepts the task
      boolean isShutdown = owner.isShutdown();
      // Requeueing needs either a pool that is not shut down, or a shut-down pool with
      // isExecutePeriodicAfterShutdown true, and never a pool that is both shut down and stopping.
      if (cancelled && (!isShutdown || owner.isExecutePeriodicAfterShutdown()) &&
         !(isShutdown && owner.isStopping()))
      {
         if (period > 0)
         {
            // With flowFlag 0, trigger 1,000,000 and period 500,000 give 1,500,000 however long
            // the run took, so the rate stays fixed.
            triggerTime += period;
            if (allow)
            {
               triggerTime = owner.now() - period;
            }
         }
         else
         {
            // Here period is negative, so subtracting it adds the delay: now 100,000 and period
            // -5,000 give 105,000.
            triggerTime = owner.now() - period;
         }
         // The same object goes back in, so its sequence number and tie order are kept.
         owner.getQueue().add(this);
         if (!allow) return;
      }
      // Reached after a shutdown when the task was not requeued, or when flowFlag is nonzero, and
      // then all of the pool's tasks are cancelled.
      if (isShutdown)
      {
         owner.cancelAll();
      }
   }

   @Override
   public void run()
   {
      // Periodic tasks go through reschedule, and when flowFlag is 0 they return without calling
      // super.run.
      if (isPeriodic())
      {
         reschedule();
         if (DynamicRulesManager_Factory.flowFlag == 0) return;
      }
      super.run();
   }

   @Override
   public String toString()
   {
      boolean allow = DynamicRulesManager_Factory.flowFlag != 0;
      StringBuilder ds = new StringBuilder();
      // Reads owner.now() and the pool's stopping and terminated flags on each call, so the text
      // describes the moment it is built.
      ds.append(String.format(messages[1],

      callable.toString(),

      Long.valueOf(triggerTime),

      Long.valueOf(period),

      Long.valueOf(remainingDelay(TimeUnit.NANOSECONDS)),

      Boolean.valueOf(owner.isStopping()).toString(),

      Boolean.valueOf(owner.isTerminated()).toString()));
      String dsString = ds.toString();
      if (DynamicRulesManager_Factory.flowToggle)
         DynamicRulesManager_Factory.flowFlag = allow ? 0 : 1;
      return dsString;
   }
}
