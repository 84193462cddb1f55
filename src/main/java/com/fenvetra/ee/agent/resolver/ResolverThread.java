/*
 * Runs one ResolverRule on a daemon thread named after the rule and signals up to five
 * CountDownLatches when the rule finishes. The package-level static setters assign the latches.
 * Set them before start, since the fields are plain and Thread.start only publishes writes made
 * before it. A resolved rule counts each latch down to zero; an unresolved one counts each down
 * once. So a latch shared by several threads opens once all of them finish unresolved or any one
 * resolves.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.concurrent.CountDownLatch;

class ResolverThread extends Thread {

  private final ResolverRule task;
  private CountDownLatch startLatch;
  private CountDownLatch readyLatch;
  private CountDownLatch doneLatch;
  private CountDownLatch stopLatch;
  private CountDownLatch exitLatch;

  ResolverThread(ResolverRule task) {
    super(task.getName());
    this.task = task;
    this.setDaemon(true);
  }

  ResolverRule getTask() {
    return this.task;
  }

  /**
   * Lets the rule stop its own work first, then interrupts this thread so interruptible blocking
   * calls inside it return early.
   */
  void cancel() {
    this.task.cancel();
    this.interrupt();
  }

  void initialize() {
    this.task.initialize();
  }

  private void setStartLatch(CountDownLatch l) {
    this.startLatch = l;
  }

  private void setReadyLatch(CountDownLatch l) {
    this.readyLatch = l;
  }

  private void setDoneLatch(CountDownLatch l) {
    this.doneLatch = l;
  }

  private void setStopLatch(CountDownLatch l) {
    this.stopLatch = l;
  }

  private void setExitLatch(CountDownLatch l) {
    this.exitLatch = l;
  }

  @Override
  public void run() {
    // The flag is read once, before the task runs. With a non-zero
    // DynamicRulesManager_Factory.flowFlag, a resolved task also gets one extra countDownAll, on
    // both the normal and the exceptional path.
    boolean flowFlag = DynamicRulesManager_Factory.flowFlag != 0;

    try {
      this.task.run();
    } catch (Throwable t) {
      if (this.task.isResolved()) {
        this.drainLatches();

        if (flowFlag) {
          this.countDownAll();
        }
      } else {
        this.countDownAll();
      }
      throw t;
    }

    if (this.task.isResolved()) {
      this.drainLatches();

      if (!flowFlag) {
        return;
      }
    }

    // Example: with a start latch of count 3 and three unresolved threads, each thread reaches
    // this line once, and the latch opens after the third.
    this.countDownAll();
  }

  // Counts each assigned latch down once.
  private void countDownAll() {
    if (this.startLatch != null) {
      this.startLatch.countDown();
    }

    if (this.readyLatch != null) {
      this.readyLatch.countDown();
    }

    if (this.doneLatch != null) {
      this.doneLatch.countDown();
    }

    if (this.stopLatch != null) {
      this.stopLatch.countDown();
    }

    if (this.exitLatch != null) {
      this.exitLatch.countDown();
    }

  }

  // Counts each assigned latch down until it reaches zero.
  private void drainLatches() {
    // When the flag is non-zero, each do-while body runs once, so this lowers each latch by at
    // most one.
    boolean flowFlag = DynamicRulesManager_Factory.flowFlag != 0;
    if (this.startLatch != null) {
      do {
        if (this.startLatch.getCount() <= 0L) {
          break;
        }

        this.startLatch.countDown();
      } while (!flowFlag);
    }

    if (this.readyLatch != null) {
      do {
        if (this.readyLatch.getCount() <= 0L) {
          break;
        }

        this.readyLatch.countDown();
      } while (!flowFlag);
    }

    if (this.doneLatch != null) {
      do {
        if (this.doneLatch.getCount() <= 0L) {
          break;
        }

        this.doneLatch.countDown();
      } while (!flowFlag);
    }

    if (this.stopLatch != null) {
      do {
        if (this.stopLatch.getCount() <= 0L) {
          break;
        }

        this.stopLatch.countDown();
      } while (!flowFlag);
    }

    if (this.exitLatch != null) {
      do {
        if (this.exitLatch.getCount() <= 0L) {
          break;
        }

        this.exitLatch.countDown();
      } while (!flowFlag);
    }

  }

  static void setStartLatch(ResolverThread thread, CountDownLatch cdl) {
    thread.setStartLatch(cdl);
  }

  static void setReadyLatch(ResolverThread thread, CountDownLatch cdl) {
    thread.setReadyLatch(cdl);
  }

  static void setDoneLatch(ResolverThread thread, CountDownLatch cdl) {
    thread.setDoneLatch(cdl);
  }

  static void setStopLatch(ResolverThread thread, CountDownLatch cdl) {
    thread.setStopLatch(cdl);
  }

  static void setExitLatch(ResolverThread thread, CountDownLatch cdl) {
    thread.setExitLatch(cdl);
  }
}
