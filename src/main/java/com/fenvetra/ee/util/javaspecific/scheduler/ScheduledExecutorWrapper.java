/*
 * Adapts a ThreadPool to the ExecutorBase and EventContext interfaces: submitted tasks go to the
 * pool's schedule method, and core size, flush and purge are forwarded whenever the pool is set.
 * It keeps the pool's logger in step with its own and manages a LoggerBinding for the current
 * logger. It also supplies the measurer from a replaceable MeasurerProvider, which
 * MeasuredRunnable reads through getMeasurer on every run.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.EventContext;

class ScheduledExecutorWrapper extends ExecutorBase implements EventContext
{
   private static final String stopMessage;
   private ThreadPool executor;
   private LoggerBinding handler;
   /**
    * Volatile so a provider set on one thread is seen by task threads calling getMeasurer.
    */
   private volatile MeasurerProvider measurerSource;

   static
   {
      char[] chars = "".toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
         case 0:
            key = 80;
            break;
         case 1:
            key = 48;
            break;
         case 2:
            key = 121;
            break;
         case 3:
            key = 96;
            break;
         default:
            key = 111;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      String decoded = new String(chars).intern();
      stopMessage = decoded;
   }

   ScheduledExecutorWrapper(ThreadPool scheduler, Logger2 logger)
   {
      super(scheduler, logger);
      this.executor = scheduler;
      // The pool gets the same logger at construction, so both log through one logger from the
      // start.
      this.executor.setLogger(logger);
   }

   @Override
   public boolean submit(PeriodicTask task)
   {
      return executor.schedule(task);
   }

   @Override
   public synchronized void setLogger(Logger2 logger)
   {
      // Passing the current logger again does nothing, and synchronized keeps concurrent calls
      // from interleaving the binding and pool updates.
      if (this.logger != logger)
      {
         this.logger = logger;
         bind:
         {
            // A non-null logger keeps an existing binding or creates one; when flowFlag is nonzero
            // a newly created binding is detached straight away. A null logger detaches and drops
            // any binding.
            if (this.logger != null)
            {
               if (handler != null) {
                  break bind;
               }
               handler = new LoggerBinding(this, logger);
               if (DynamicRulesManager_Factory.flowFlag == 0) {
                  break bind;
               }
            }
            if (handler != null) {
               handler.detach();
               handler = null;
            }
         }
         if (executor != null) {
            executor.setLogger(logger);
         }
      }
   }

   @Override
   public void stop()
   {
      // Stopping happens through stopWith(logger), only when a logger is set and the inherited
      // delegate is a ThreadPool, and any throwable raised is logged, not propagated.
      if (logger != null)
         try
         {
            if ((delegate instanceof ThreadPool))
            {
               ThreadPool context = (ThreadPool) delegate;
               logger.info(String.format(stopMessage, new Object[] { toString() }));
               context.stopWith(logger);
            }
         }
         catch (Throwable t)
         {
            logger.error(t.toString(), t);
         }
   }

   public ThreadPool getExecutor() {
      return executor;
   }

   @Override
   public void setCoreSize(int newCore)
   {
      if (executor != null)
         executor.setCoreSize(newCore);
   }

   @Override
   public void flush()
   {
      if (executor != null) {
         executor.flushQueue();
      }
   }

   /**
    * Set the measurer source
    */
   @Override
   public void setMeasurerSource(MeasurerProvider source)
   {
      measurerSource = source;
   }

   @Override
   protected IAgentRunnableMeasurer getMeasurer()
   {
      if (measurerSource != null)
      {
         return measurerSource.getMeasurer();
      }
      // Null when no provider is set, and MeasuredRunnable then runs the task without measuring.
      return null;
   }

   @Override
   public void purge()
   {
      if (executor != null) {
         executor.purge();
      }
   }
}
