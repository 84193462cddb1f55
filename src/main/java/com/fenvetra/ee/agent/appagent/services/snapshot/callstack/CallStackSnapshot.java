/*
 * Holds one sampled call stack of a thread, with an optional exit call, an optional context id and
 * blocked, waited and CPU times. The raw frame array is kept for exact comparison and is also
 * wrapped in StackFrames for callers that walk the frames. Per-method counts live in a lazily
 * created map keyed by class and method name. Lock state comes from overridable methods that
 * report not blocked here, so a subclass supplies it and matches then compares lock details too.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.NanoClock;
import com.fenvetra.ee.util.spi.StackSample;
import com.fenvetra.ee.util.string.StringUtils;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class CallStackSnapshot
    implements StackSample
{
  // Context id used when none was supplied.
  public static final long NOT_SET = NanoClock.UNSET;
  private final long threadId;
  private final StackFrames<StackTraceElement> stackTraceList;
  private final StackTraceElement[] stackTrace;
  private SnapshotExitCall exitCall;
  /**
   * Keyed by the class name joined to the method name; stays null until the first addCount, so the
   * readers treat null as no counts.
   */
  private Map<String, Integer> counts;
  private final long contextId;
  /**
   * Timings stay zero unless setTimings is called.
   */
  private long cpuTime = 0L;
  private long blockedTime = 0L;
  private long waitedTime = 0L;

  public CallStackSnapshot(long threadId, StackTraceElement[] stackTrace)
  {
    this(threadId, stackTrace, null, NOT_SET);
  }

  public CallStackSnapshot(long threadId, StackTraceElement[] stackTrace, SnapshotExitCall exitCall)
  {
    this(threadId, stackTrace, exitCall, NOT_SET);
  }

  public CallStackSnapshot(long threadId, StackTraceElement[] stackTrace, SnapshotExitCall exitCall, long contextId)
  {
    this.threadId = threadId;
    this.stackTrace = stackTrace;

    this.exitCall = exitCall;

    this.stackTraceList = new StackFrames(stackTrace);
    this.contextId = contextId;
  }

  public long getThreadId() {
    return this.threadId;
  }

  public SnapshotExitCall getExitCall()
  {
    return this.exitCall;
  }

  public void setExitCall(SnapshotExitCall exitCall) {
    this.exitCall = exitCall;
  }

  public StackFrames<StackTraceElement> getStackTraceList() {
    return this.stackTraceList;
  }

  public void addCount(String methodClass, String methodName, int count)
  {
    String methodSig = methodClass + "" + methodName;

    if (this.counts == null) {
      this.counts = new HashMap();
    }

    Integer prevCount = this.counts.get(methodSig);
    // Adds to any earlier count for the same key, so adding 2 and then 3 for one method leaves 5.
    this.counts.put(methodSig, new Integer((prevCount == null ? 0 : prevCount.intValue()) + count));
  }

  /**
   * Returns the stored count and drops it, or 0 when the key or the whole map is absent, so a
   * second call for the same method returns 0.
   */
  public int removeCount(String methodClass, String methodName)
  {
    if (this.counts == null) {
      return 0;
    }

    String methodSig = methodClass + "" + methodName;
    Integer count = this.counts.remove(methodSig);

    return count == null ? 0 : count.intValue();
  }

  public boolean hasCount(String methodClass, String methodName)
  {
    if (this.counts == null) {
      return false;
    }

    String methodSig = methodClass + "" + methodName;

    return this.counts.containsKey(methodSig);
  }

  public long getWaitedTime()
  {
    return this.waitedTime;
  }

  public long getBlockedTime()
  {
    return this.blockedTime;
  }

  public long getCpuTime()
  {
    return this.cpuTime;
  }

  public void setTimings(long blockedTime, long waitedTime, long cpuTime)
  {
    this.blockedTime = blockedTime;
    this.waitedTime = waitedTime;
    this.cpuTime = cpuTime;
  }

  /**
   * Two snapshots match when their frames are equal and both are blocked or both are not; only
   * when both are blocked must the lock name and lock owner also be equal.
   */
  public boolean matches(CallStackSnapshot right) {
    if (!hasSameStack(right)) {
      return false;
    }

    boolean blocked = isBlocked();
    boolean rightBlocked = right.isBlocked();

    if (rightBlocked != blocked) {
      return false;
    }
    if (!rightBlocked)
    {
      return true;
    }

    if ((!StringUtils.isEqual(getLockName(), right.getLockName())) || (!StringUtils.isEqual(getLockOwnerName(), right.getLockOwnerName())))
    {
      return false;
    }

    return true;
  }

  public boolean hasSameStack(CallStackSnapshot right) {
    return CollectionUtils.arraysEqual(this.stackTrace, right.stackTrace);
  }

  public String getLockName()
  {
    return null;
  }

  public String getLockOwnerName()
  {
    return null;
  }

  public boolean isBlocked()
  {
    return false;
  }

  public void dump(PrintWriter pw)
  {
    // Writes the blocked and waited times, then one line per frame with its index from the top and
    // from the bottom: for three frames, frame 0 also gets 2 and frame 2 gets 0.
    pw.println("" + this.blockedTime + "" + this.waitedTime + "");

    for (int i = 0; i < this.stackTrace.length; i++) {
      StackTraceElement el = this.stackTrace[i];
      pw.println("" + i + "" + (this.stackTrace.length - i - 1) + "" + el.getClassName() + "" + el.getMethodName() + "" + el.getLineNumber());
    }
  }

  public boolean isEmpty()
  {
    return this.stackTrace.length == 0;
  }

  public long getContextId()
  {
    return this.contextId;
  }

  /**
   * True when a context id other than NOT_SET was supplied; the shorter constructors pass NOT_SET.
   */
  public boolean hasContextId()
  {
    return this.contextId != NOT_SET;
  }
}
