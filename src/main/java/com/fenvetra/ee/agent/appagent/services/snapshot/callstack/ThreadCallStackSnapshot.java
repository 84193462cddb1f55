/*
 * Extends the call stack snapshot with lock and timing details taken from a ThreadInfo, so that
 * its matches compares lock name and owner for blocked threads.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.lang.management.ThreadInfo;

public final class ThreadCallStackSnapshot extends CallStackSnapshot
{
  private final String lockName;
  private final String lockOwnerName;
  private final Thread.State threadState;

  public ThreadCallStackSnapshot(long threadId, StackTraceElement[] stackTrace, SnapshotExitCall exitCall, ThreadInfo threadInfo, long cpuTime, Snapshot.CpuTimeCapture cpuTimeCapture, boolean captureLockInfo)
  {
    this(threadId, stackTrace, exitCall, threadInfo, NOT_SET, cpuTime, cpuTimeCapture, captureLockInfo);
  }

  public ThreadCallStackSnapshot(long threadId, StackTraceElement[] stackTrace, SnapshotExitCall exitCall, ThreadInfo threadInfo, long contextId, long cpuTime, Snapshot.CpuTimeCapture cpuTimeCapture, boolean captureLockInfo)
  {
    super(threadId, stackTrace, exitCall, contextId);

    // Lock details are kept only when requested, ThreadInfo is present, a lock owner is named and
    // the thread is blocked or waiting; otherwise all three stay null, so threadState is either
    // null or one of these three states.
    if ((captureLockInfo) && (threadInfo != null) && (threadInfo.getLockOwnerName() != null) && ((threadInfo.getThreadState() == Thread.State.BLOCKED) || (threadInfo.getThreadState() == Thread.State.WAITING) || (threadInfo.getThreadState() == Thread.State.TIMED_WAITING)))
    {
      this.threadState = threadInfo.getThreadState();
      this.lockName = threadInfo.getLockName();
      this.lockOwnerName = threadInfo.getLockOwnerName();
    } else {
      this.threadState = null;
      this.lockName = null;
      this.lockOwnerName = null;
    }
    // BLOCK_WAIT_CPU records all three timings, and BLOCK_WAIT records blocked and waited times
    // with CPU set to zero; any other mode leaves them zero. Both modes read threadInfo, so it
    // must not be null with them.
    if (cpuTimeCapture == Snapshot.CpuTimeCapture.BLOCK_WAIT_CPU) {
      setTimings(threadInfo.getBlockedTime(), threadInfo.getWaitedTime(), cpuTime);
    }
    else if (cpuTimeCapture == Snapshot.CpuTimeCapture.BLOCK_WAIT)
      setTimings(threadInfo.getBlockedTime(), threadInfo.getWaitedTime(), 0L);
  }

  @Override
  public String getLockName()
  {
    return this.lockName;
  }

  @Override
  public String getLockOwnerName()
  {
    return this.lockOwnerName;
  }

  @Override
  public boolean isBlocked()
  {
    return (this.threadState != null) && (this.threadState != Thread.State.RUNNABLE);
  }
}
