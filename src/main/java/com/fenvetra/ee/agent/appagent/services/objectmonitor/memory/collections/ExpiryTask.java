package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * Ends a {@link WeakRefCollector} once its recorded references reached their maximum age:
 * no more objects are added.
 */
final class ExpiryTask implements PeriodicTask {
  private final WeakRefCollector owner;

  ExpiryTask(WeakRefCollector owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    WeakRefCollector.setStopped(this.owner, true);
  }
}
