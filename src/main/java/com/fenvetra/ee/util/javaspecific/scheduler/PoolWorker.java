/*
 * Runs one pool thread: it takes its first task, then keeps pulling tasks from pool.nextTask until
 * that returns null, and calls pool.workerDone on every way out of run. Each task runs while the
 * worker holds its own ReentrantLock, which lets the pool tell a busy worker (isLocked) from an
 * idle one and lets interruptIfIdle interrupt only a worker that holds no task. Around each task
 * the pool's beforeExecute and afterExecute hooks run, and a counter records tasks that completed
 * normally. Trace messages are written only when the pool's logger exists and has trace enabled.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.spi.Counter;

import java.util.concurrent.locks.ReentrantLock;

class PoolWorker implements Runnable
{
   private static final String[] messages;
   final WorkerPool pool;
   private final ReentrantLock lock;
   /**
    * Not set by the constructor; it must be assigned before interruptIfIdle, interruptThread or a
    * task run uses it.
    */
   Thread thread;
   private Runnable pendingTask;
   /**
    * Incremented only after a task returns and afterExecute(task, null) succeeds, so failed tasks
    * are not counted.
    */
   final Counter queue;

   static
   {
      // Fills all seven message slots once, in index order 0 through 6, with step tracking which
      // slot comes next.
      String[] strings = new String[7];
      int index = 0;
      String encoded = "";
      int step = -1;
      while (true) {
         char[] chars = encoded.toCharArray();
         for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
               key = 96;
               break;
            case 1:
               key = 88;
               break;
            case 2:
               key = 115;
               break;
            case 3:
               key = 102;
               break;
            default:
               key = 79;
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
            index = 5;
            encoded = "";
            step = 4;
            continue;
         case 4:
            strings[index] = decoded;
            index = 6;
            encoded = "";
            step = 5;
            continue;
         case 5:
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

   PoolWorker(WorkerPool pool, Runnable firstTask)
   {
      this.pool = pool;
      this.lock = new ReentrantLock();
      this.pendingTask = firstTask;
      queue = new AtomicCounter(0);
   }

   boolean isLocked()
   {
      return lock.isLocked();
   }

   void interruptIfIdle()
   {
      final ReentrantLock l = lock;
      // tryLock fails while runTask holds the lock, so a worker in the middle of a task is left
      // alone.
      if (l.tryLock())
         try
         {
            thread.interrupt();
         }
         finally
         {
            l.unlock();
         }
   }

   void interruptThread() {
      thread.interrupt();
   }

   private void runTask(Runnable task)
   {
      final ReentrantLock l = lock;
      if ((WorkerPool.getLogger(pool) != null) && (WorkerPool.getLogger(pool).isTraceEnabled()))
      {
         WorkerPool.getLogger(pool).trace(String.format(messages[4], new Object[] { task, this }));
      }
      // The lock is taken before the state check, so from here on interruptIfIdle cannot interrupt
      // this worker until the task is over.
      l.lock();
      if ((WorkerPool.getLogger(pool) != null) && (WorkerPool.getLogger(pool).isTraceEnabled()))
      {
         WorkerPool.getLogger(pool).trace(String.format(messages[0], new Object[] { this }));
      }
      stopped:
      {
         try
         {
            // When pool.state is 2 the task is skipped without calling either hook, and the lock
            // is released after the labelled block.
            if (pool.state == 2) {
               break stopped;
            }
            // Clears an interrupt status left over from an idle-time interrupt so the task does
            // not start already interrupted.
            Thread.interrupted();
            boolean ran = false;
            pool.beforeExecute(thread, task);
            try
            {
               if ((WorkerPool.getLogger(pool) != null) && (WorkerPool.getLogger(pool).isTraceEnabled()))
               {
                  WorkerPool.getLogger(pool).trace(String.format(messages[5], new Object[] { task, this }));
               }
               task.run();
               if ((WorkerPool.getLogger(pool) != null) && (WorkerPool.getLogger(pool).isTraceEnabled()))
               {
                  WorkerPool.getLogger(pool).trace(String.format(messages[6], new Object[] { task, this }));
               }
               ran = true;
               pool.afterExecute(task, null);
               queue.getAndIncrement();
            }
            catch (RuntimeException ex)
            {
               // ran becomes true only after task.run returns, so a failure in task.run reaches
               // afterExecute with its exception, while a failure inside afterExecute itself does
               // not trigger a second call; Errors skip afterExecute altogether.
               if (!ran)
                  pool.afterExecute(task, ex);
               throw ex;
            }
         }
         catch (Throwable t)
         {
            // Any failure releases the lock before it is rethrown; the success path unlocks
            // separately after the try.
            l.unlock();
            if ((WorkerPool.getLogger(pool) != null) && (WorkerPool.getLogger(pool).isTraceEnabled()))
            {
               WorkerPool.getLogger(pool).trace(String.format(messages[2], new Object[] { this }));
            }
            throw t;
         }
         l.unlock();
         if ((WorkerPool.getLogger(pool) != null) && (WorkerPool.getLogger(pool).isTraceEnabled()))
         {
            WorkerPool.getLogger(pool).trace(String.format(messages[3], new Object[] { this }));
         }
         return;
      }
      l.unlock();
      if ((WorkerPool.getLogger(pool) != null) && (WorkerPool.getLogger(pool).isTraceEnabled()))
      {
         WorkerPool.getLogger(pool).trace(String.format(messages[1], new Object[] { this }));
      }
   }

   @Override
   public void run()
   {
      try {
         Runnable firstTask = pendingTask;
         // The first task is handed over once and cleared, so the field never holds a task that
         // has already run.
         pendingTask = null;
         for (;;)
         {
            Runnable t = firstTask;
            // After the first pass firstTask is null, so each later round asks pool.nextTask, and
            // a null from it ends the worker.
            if ((t == null) && (
                  (t = pool.nextTask()) == null)) {
               break;
            }
            runTask(t);
            firstTask = null;
         }
      } catch (InterruptedException ie) {
         // An InterruptedException ends the worker quietly, while any other throwable is rethrown
         // after the pool is told the worker is done.
         pool.workerDone(this);
         return;
      } catch (Throwable ex) {
         pool.workerDone(this);
         throw ex;
      }
      pool.workerDone(this);
   }
}
