/*
 * Judges sampling quality by comparing successful snapshot attempts with all attempts and with the
 * number of samples that the elapsed time and sampling interval would predict. start, pause and
 * resume open and close timing windows whose elapsed time is turned into expected samples, while
 * recordSuccess and recordDrop count attempts, with drops also counted per reason.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSampler.QualityTracker.SnapshotDropReason;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.EnumUtil;

public class QualityTracker
{
  volatile int sampleCount = 0;
  volatile int totalCount = 0;
  volatile int failedCount = 0;

  int sampleInterval = 0;
  long lastSampleTime = 0L;

  /**
   * One slot per SnapshotDropReason, indexed by ordinal.
   */
  int[] dropCounts = new int[EnumUtil.valueCount(SnapshotDropReason.class)];

  public QualityTracker() {
    clearStart();
  }

  void start(int sampleInterval, boolean resume)
  {
    // Closes any open window using the interval in force before this call, then adopts the new
    // interval; with resume true the old start time is kept.
    accumulateElapsed();
    this.sampleInterval = sampleInterval;

    if (!resume)
      this.lastSampleTime = Clock.now();
  }

  void resume()
  {
    if (this.lastSampleTime != 0L)
    {
      CallStackSampler2.getLogger().info("");
    }
    this.lastSampleTime = Clock.now();
  }

  /**
   * Adds the elapsed time divided by the interval, dropping remainders: 1050 clock units at
   * interval 100 adds 10 expected samples. Nothing is added when no window is open.
   */
  private void accumulateElapsed()
  {
    if (this.lastSampleTime > 0L) {
      long elapsedTime = Clock.now() - this.lastSampleTime;
      this.sampleCount += (int)(elapsedTime / this.sampleInterval);
    }
  }

  void pause() {
    accumulateElapsed();
    clearStart();
  }

  private void clearStart() {
    this.lastSampleTime = 0L;
  }

  private void recordAttempt(boolean success) {
    this.totalCount += 1;

    if (!success) {
      this.failedCount += 1;
    }
  }

  void recordDrop(SnapshotDropReason reason)
  {
    recordAttempt(false);

    int[] counts = this.dropCounts;
    int index = EnumUtil.ordinalOf(reason);
    counts[index] += 1;
  }

  void recordSuccess() {
    recordAttempt(true);
  }

  boolean isGoodQuality() {
    int successCount = this.totalCount - this.failedCount;

    if (CallStackSampler2.getLogger().isDebugEnabled()) {
      CallStackSampler2.getLogger().debug("" + this.totalCount + "" + this.failedCount + ""
          + this.dropCounts[EnumUtil.ordinalOf(SnapshotDropReason.CALLGRAPH_GEN_LIMIT)]
          + ""
          + this.dropCounts[EnumUtil.ordinalOf(SnapshotDropReason.SNAPSHOT_COUNT_TRACKER_LIMIT)]
          + ""
          + this.dropCounts[EnumUtil.ordinalOf(SnapshotDropReason.SNAPSHOT_STOPPED)]
          + "" + this.sampleCount + "" + this.sampleInterval + "");
    }

    // Needs at least 60% of attempts to succeed and at least 80% of the expected samples: with 10
    // attempts, 3 failed and 10 expected, 7 successes pass the first test but fail the second.
    // With no attempts and no expected samples it returns true.
    if (successCount < 0.6D * this.totalCount) {
      return false;
    }
    if (successCount < 0.8D * this.sampleCount) {
      return false;
    }

    return true;
  }

  public String describe()
  {
    return "" + this.sampleCount + "" + this.totalCount + "" + this.failedCount + ""
        + this.dropCounts[EnumUtil.ordinalOf(SnapshotDropReason.CALLGRAPH_GEN_LIMIT)]
        + ""
        + this.dropCounts[EnumUtil.ordinalOf(SnapshotDropReason.SNAPSHOT_COUNT_TRACKER_LIMIT)]
        + ""
        + this.dropCounts[EnumUtil.ordinalOf(SnapshotDropReason.SNAPSHOT_STOPPED)]
        + "" + this.sampleInterval + "";
  }
}
