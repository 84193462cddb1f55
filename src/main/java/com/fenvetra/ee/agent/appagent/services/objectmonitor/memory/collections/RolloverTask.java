package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * Ends the recording period of a {@link WeakRefCollector}: no new buffers are started after it.
 */
final class RolloverTask implements PeriodicTask {
  private final WeakRefCollector owner;

  RolloverTask(WeakRefCollector owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    WeakRefCollector.setRolledOver(this.owner, true);
  }
}
