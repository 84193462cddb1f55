/*
 * Intercepts the start and end of instrumented exit calls (outgoing calls to databases, messaging
 * and other backends) and turns each one into call metrics, snapshot exit-call entries and error
 * records. onMethodBegin finds the active transaction context, or a fallback config source when
 * there is no context, and uses whichever is present as an ExitCallHook. It stores a CallNode on
 * that hook, resolves a backend name for the node and may begin a snapshot. onMethodEnd takes the
 * same node back off the hook, times it, reports it and always clears it, so each begin must be
 * paired with an end on the same hook. The static reportExitCall methods forward the data to the
 * business-transaction, runtime, duration and error reporters, and concrete subclasses supply the
 * exit point type, backend resolution and snapshot attachment.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.MetricsSink;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotThresholds;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSampler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResolution;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfigLoader;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ExceptionClassifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMContextManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.network.NetworkTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AllocationProfiler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AllocationRecorder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.ExitPointTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassifier;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * Base interceptor shared by every exit point type; the abstract and overridable hooks below
 * decide resolution, timing, snapshot and recording behaviour, while the begin/end flow stays
 * fixed here.
 */
public abstract class ExitCallSource extends BaseInterceptor implements CallFilter {
  /**
   * Assigned in the static block after the message table; it must be set before any instance
   * exists because the instance field initializers below query it.
   */
  private static final Logger LOG;

  /**
   * Captured once at construction; the helper methods read these fields, while onMethodBegin and
   * onMethodEnd re-read the logger levels on every call.
   */
  private boolean debugEnabled = LOG.isDebugEnabled();
  private boolean traceEnabled = LOG.isTraceEnabled();
  /**
   * Shared by every instance and handed to CallGraphReporter each time a begin is reported.
   */
  private static final CallStackSampler callStackProvider;
  /**
   * Value -1 marks "no custom exit point id"; getCustomExitPointId, hasCustomExitPoint and
   * reportExitCall all compare against the same literal -1.
   */
  protected static final long NO_VALUE = -1L;
  // the transaction the exit call in progress belongs to, set when the call begins and ends
  private TransactionContext2 currentExitContext;
  /**
   * Log message texts, filled once by the static block from decode; entries are picked by fixed
   * index.
   */
  private static final String[] messages;
  public ExitCallSource() {
  }

  /**
   * Finds the owning transaction (or fallback source), filters the call, and attaches a CallNode
   * to the hook for onMethodEnd to pick up. Every failure path before the node is usable clears it
   * from the hook, so the matching end sees no node and does nothing. Throwables are caught and
   * logged, never rethrown into the instrumented method.
   */
  public void onMethodBegin(MethodExecutionEnvironment environment) {
    // Read once so every branch in this call sees the same flag value.
    int debugFlag = DynamicRulesManager_Factory.controlFlag;
    boolean debugEnabled = LOG.isDebugEnabled();
    boolean traceEnabled = LOG.isTraceEnabled();

    if (traceEnabled)
    {
      String str = environment != null ? environment.toString() : messages[36];
      LOG.trace(messages[32] + str);
    }

    TransactionContext2 context = AgentContext.getRuntime().getActiveContext();
    currentExitContext = context;
    ConfigSource _source = AgentContext.getRuntime().getFallbackHook();

    // The first argument is true only when there is neither a context nor a source; an expired
    // source still counts as present here.
    if (AgentContext.getRuntime().getContextConfig().isTransactionDisabled() == false)
    {
      CallGraphReporter.reportCallGraph((context == null) && (_source == null), AgentKernel.getInstance().getCurrentTransaction(),
          callStackProvider, getExitPointName(), getExitPointType());
    }

    // An expired source is treated like a missing one: no call node is created and the method ends
    // after the optional snapshot and the flush.
    if ((context == null) && ((_source == null) || (_source.isExpired()))) {
      // A snapshot can begin even without a transaction, but only when this subclass records exit
      // calls, capture is active and the call filter does not allow this type for a null node.
      if ((isRecordingExitCall()) && (AgentContext.getRuntime().isCaptureActive()) && 
        (!AgentContext.getRuntime().getCallFilter().isAllowed(getExitPointType(), null)))
      {
        beginSnapshot(environment, (TransactionContext2)null);
      }

      // Runs on every no-transaction return, whether or not a snapshot was begun.
      flushPendingData();
      return;
    }

    // Checked before touching the hook, so suppressed or disabled types leave no call node behind.
    boolean blocked = shouldSkipExitCall(context);
    if (blocked) {
      return;
    }

    // When both exist, the context wins over the source.
    ExitCallHook _callHook = context == null ? (ExitCallHook) _source : (ExitCallHook) context;
    try
    {
      if (traceEnabled) {
        LOG.trace(messages[26] + context + messages[31] + environment + "");
      }

      boolean isNew = false;

      // A node already on the hook is reused rather than replaced; isNew then stays false, so the
      // call stack copy and recorder entry below happen only for the first begin.
      CallNode callNode = _callHook.getCallNode();
      logged: {
        if (callNode == null) {
          // Subclasses may return null to decline the call; nothing is then stored on the hook.
          callNode = createExitCallContext(environment);
          if (callNode == null) {
            LOG.debug(messages[27]);
            return;
          }

          _callHook.setCallNode(callNode);
          isNew = true;

          NetworkTracker _tracker = AgentContext.getRuntime().getNetworkTracker();
          if (_tracker.isActive()) {
            _tracker.flush();
          }

          if (LOG.isDebugEnabled()) {
            LOG.debug(messages[37] + callNode);
          }

          // With controlFlag at zero a freshly created node skips the "existing node" debug
          // message below.
          if (debugFlag == 0) {
            break logged;
          }
        }

        if (LOG.isDebugEnabled()) {
          LOG.debug(messages[29] + callNode);
        }
      }

      // Begin-time resolution applies only to subclasses that require a snapshot, and only while
      // the node has neither a name nor exit call info.
      if ((isSnapshotRequired()) && (callNode.getName() == null) && (callNode.getExitCallInfo() == null))
      {
        boolean resolved = resolveBackendIdentifier(callNode, environment, _callHook);
        // Unresolved: a snapshot may still be collected for a real context, and the node is
        // removed from the hook so onMethodEnd finds nothing to finish.
        if (!resolved) {
          if ((context != null) && (isRecordingExitCall()) && (isCaptureEnabled())) {
            collectSnapshotIfNeeded(context, callNode, environment);

            if (debugFlag == 0) {
              _callHook.setCallNode(null);
              return;
            }
          }

          if (context == null) {
            LOG.debug(messages[34]);
            if (LOG.isTraceEnabled()) {
              LOG.trace(messages[25], new Exception());
            }
          }

          _callHook.setCallNode(null);
          return;
        }

      }

      // Only a node created in this call under a real context gets the transaction's call stack
      // and an entry in the exit call recorder, and the entry only while snapshots are collected
      // and the transaction is unfinished.
      if ((context != null) && (isNew)) {
        callNode.setCallStack(context.getCallStack());

        if ((context.isCollectingSnapshots()) && (!context.isFinished())) {
          AgentContext.getRuntime().getExitCallRecorder().record(context, getExitPointType(), callNode);
        }
      }

      // context may be null here on the fallback-source path; collectSnapshotIfNeeded then passes
      // null on to beginSnapshot.
      if ((isRecordingExitCall()) && (isCaptureEnabled())) {
        collectSnapshotIfNeeded(context, callNode, environment);
      }

      if (debugEnabled) {
        String message = messages[24] + getName() + messages[39] + callNode;
        logDebugMessage(message);
      }
    }
    catch (Throwable ex)
    {
      // Reportable errors go to the error log and, with controlFlag at zero, end here; the rest
      // only reach the debug log.
      boolean reportable = ErrorClassifier.isReportable(ex);
      if (reportable) {
        LOG.error(messages[38] + environment + messages[33] + getExitPointType() + messages[35] + context, ex);
        if (debugFlag == 0) {
          return;
        }

      }

      if (LOG.isDebugEnabled()) {
        LOG.debug(messages[40] + environment + messages[28] + getExitPointType() + messages[30] + context, ex);
      }
    }
  }

  /**
   * Finishes the exit call begun in onMethodBegin: computes its duration, builds the snapshot exit
   * call, reports metrics and errors, and chooses one of three snapshot paths. The finally block
   * always clears the node from the hook and releases the EUM context, even after an early return
   * or an exception.
   */
  public void onMethodEnd(MethodExecutionEnvironment environment) {
    int debugFlag = DynamicRulesManager_Factory.controlFlag;

    boolean debugEnabled = LOG.isDebugEnabled();
    boolean traceEnabled = LOG.isTraceEnabled();

    AgentRuntime runtime = AgentContext.getRuntime();
    if (traceEnabled) {
      String str = environment != null ? environment.toString() : messages[13];
      LOG.trace(messages[18] + str);
    }

    TransactionContext2 context = runtime.getActiveContext();
    currentExitContext = context;
    ConfigSource _source = runtime.getFallbackHook();

    // Without any context or source, only a thrown exception is recorded, classified with a null
    // path.
    if ((context == null) && (_source == null))
    {
      if (environment.getThrownException() != null) {
        runtime.getErrorTracker().add(ExceptionClassifier.classify(environment.getThrownException(), null));
      }

      return;
    }

    ExitCallHook callHook = context == null ? (ExitCallHook) _source : (ExitCallHook) context;
    CallNode callNode = callHook.getCallNode();

    // Proceeds only when the node on the hook reports that it matches this interceptor; the
    // default createExitCallContext builds nodes with this passed in.
    if (callNode != null && callNode.matchesObject(this)) {
      // Database exit types take the hook-level attach path below and are logged only at trace
      // level.
      boolean reportable = ExitPointTypes.isDatabaseExitPoint(getExitPointType());
      // Set to false only when forced resolution fails; that keeps the node out of the metrics
      // sink in the finally block.
      boolean needsExitCall = true;
      // debug message written when the call node is released; depends on how the call ended
      String releaseMessage = messages[9];

      try
      {
        try
        {
          // Computed first so getDuration below and the sink record in finally both see the final
          // value.
          callNode.computeDuration();

          // Subclasses that force snapshots resolve the backend at end instead of begin; on
          // failure the recorder entry is discarded and the method returns, with finally still
          // running.
          if (isForceSnapshot()) {
            if (!resolveBackendIdentifier(callNode, environment, callHook)) {
              if (context != null) {
                runtime.getExitCallRecorder().discard(context);
              }

              needsExitCall = false;
              releaseMessage = messages[19];
              return;
            }

            if (shouldCollectSnapshotOnEnd()) {
              collectSnapshotIfNeeded(context, callNode, environment);
            }

          }

          int duration = callNode.getDuration();

          TransactionError error = null;
          SnapshotExitCall call = null;

          if (hasThrownException(environment)) {
            error = ExceptionClassifier.classify(environment.getThrownException(), callNode.getPath());
          }

          // A snapshot exit call is built only for a named node whose owner is unfinished;
          // otherwise call stays null and the network tracker receives null.
          if ((callNode.getName() != null) && (context != null ? !context.isFinished() : !_source.isFinished())) {
            call = createSnapshotExitCall(context, environment, duration, error);
          }

          NetworkTracker networkTracker = runtime.getNetworkTracker();

          if (networkTracker.isActive()) {
            networkTracker.record(callNode, call, context);
          }

          snapshot: {
            // Nothing in this block runs unless the subclass is enabled for transaction-level
            // recording.
            if (isEnabledForTransaction())
            {
              if (traceEnabled) {
                String message = messages[15] + context + messages[14] + environment + "";
                LOG.trace(message);
              }

              recordExitCall(context, _source, environment, duration, callNode);
              if (context != null) {
                onExitCallStarted(context, environment);
              }

              if (error != null) {
                runtime.getErrorTracker().add(error);
              }

              if ((callNode.getName() != null) && (context != null ? !context.isFinished() : !_source.isFinished())) {
                // First path: a context collecting snapshots and a node that is enabled, or one at
                // least as slow as SnapshotThresholds.SLOW even when disabled.
                if ((context != null) && (context.isCollectingSnapshots()) && (((!callNode.isDisabled()) || (duration >= SnapshotThresholds.SLOW))))
                {
                  // A database call inside a tracked context is not attached again; its snapshot
                  // state is only flushed.
                  if ((!reportable) || (!context.isTracked())) {
                    attachSnapshotCall(environment, call);
                    notifySnapshotExitCall(context, environment, call, callNode);

                    if (reportable) {
                      callHook.attachCall(call);
                    }

                    callHook.finishCall();

                    if (debugFlag != 0) {
                      context.getSnapshotState().flush();
                    }

                  }
                  else
                  {
                    context.getSnapshotState().flush();
                  }

                  // With controlFlag at zero the first path ends the block, so the other two paths
                  // are not evaluated.
                  if (debugFlag == 0) {
                    break snapshot;
                  }
                }

                // Second path, database types only: an error or a duration at or above the
                // recorder's slow threshold, e.g. 700 ms against a 500 ms threshold.
                if ((reportable) && ((environment.getThrownException() != null) || (duration >= runtime.getExitCallRecorder().getSlowThreshold()))) {
                  if (!callHook.isTracked()) {
                    attachSnapshotCall(environment, call);
                    callHook.attachCall(call);
                    callHook.finishCall();
                    if (debugFlag == 0) {
                      break snapshot;
                    }
                  }

                  // Without a snapshot-collecting context there is no snapshot state to flush.
                  if ((context == null) || (!context.isCollectingSnapshots())) {
                    break snapshot;
                  }

                  context.getSnapshotState().flush();
                  if (debugFlag == 0) {
                    break snapshot;
                  }
                }

                // Third path, non-database types: any error, any JMS or asynchronous custom call,
                // or a slow call.
                if ((!reportable) && 
                  ((environment.getThrownException() != null) || 
                  (getExitPointType() == TransactionExitPointType.JMS) || 
                  (getExitPointType() == TransactionExitPointType.CUSTOM_ASYNC) || 
                  (duration >= SnapshotThresholds.SLOW))) {
                  // This path attaches a snapshot call created by the hook rather than the one
                  // built above, and stores the error on the hook.
                  attachSnapshotCall(environment, callHook.createSnapshotCall(true));
                  callHook.setError(error);
                  callHook.finishCall();
                }
              }
            }
          }

          // Completion is recorded whichever path ran, with a flag telling whether the method
          // threw.
          if (AgentContext.getRuntime().isSnapshotActive()) {
            callHook.recordCompletion(environment.getThrownException() != null, context);
          }

          // Reached only on normal completion; the forced-resolution failure and the exception
          // handler set their own release message.
          releaseMessage = messages[17];
        }
        catch (Throwable throwable) {
          LOG.error(messages[12] + environment + messages[11] + getExitPointType() + messages[10] + context, throwable);
          releaseMessage = messages[16];
        }
      }
      finally
      {
        // Clearing the node lets the next begin on this hook create a fresh one.
        callHook.setCallNode(null);
        if (debugEnabled) {
          String str = releaseMessage + callHook.toString();
          LOG.debug(str);
        }

        EUMContextManager.release(context);
        if (isRecordingEnabled()) {
          MetricsSink _sink = runtime.getContextConfig().getMetricsSink();
          // The sink records the node only if recording and transaction-level collection are on,
          // the sink is enabled, the context is trackable and forced resolution did not fail.
          if ((isEnabledForTransaction()) && (_sink.isEnabled()) && (runtime.isTrackable(context)) && (needsExitCall)) {
            _sink.record(callNode);
            onSnapshotFinished(callNode, environment, _sink, AgentContext.getConfigLoader());
          }
        }
      }
    }
  }

  /**
   * Called only after the metrics sink has recorded the node; the default does nothing.
   */
  protected void onSnapshotFinished(CallNode callNode, MethodExecutionEnvironment environment, MetricsSink metricsSink, TransactionMonitorConfigLoader loader)
  {
  }

  /**
   * Subclasses return false to keep their calls out of the metrics sink.
   */
  protected boolean isRecordingEnabled() {
    return true;
  }

  /**
   * Invoked from onMethodEnd after recordExitCall, and only with a real context; the default does
   * nothing.
   */
  protected void onExitCallStarted(TransactionContext2 context, MethodExecutionEnvironment environment) {
  }

  /**
   * Any value other than -1 counts as a custom exit point; a positive id is reported as its
   * decimal text in place of the exit point name.
   */
  protected long getCustomExitPointId() {
    return -1L;
  }

  private boolean hasCustomExitPoint() {
    boolean status = getCustomExitPointId() != -1L;
    return status;
  }

  /**
   * Asks the subclass for a resolution and copies its name and exit call info onto the node. A
   * null resolution, an unresolved one or a missing key all return false. With controlFlag at zero
   * a resolved name returns at once, so exit call info is set only when the key yields no name;
   * true is returned whenever a key exists.
   */
  protected boolean resolveBackendIdentifier(CallNode callNode, MethodExecutionEnvironment environment, ExitCallHook callHook)
  {
    ExitCallResolution resolution = resolveExitCall(environment, callHook);

    if (resolution == null) {
      return false;
    }

    if (!resolution.isResolved()) {
      return false;
    }

    ExitCallKey callKey = resolution.getExitCallKey();
    if (callKey == null) {
      return false;
    }

    String name = ExitCallNameResolver.resolveName(callKey);
    if (name != null) {
      callNode.setName(name);

      if (DynamicRulesManager_Factory.controlFlag == 0) {
        return true;
      }

    }

    if (callNode.getExitCallInfo() == null) {
      ExitCallInfo exitInfo = callKey.getExitCallInfo();
      callNode.setExitCallInfo(exitInfo);
    }

    if (debugEnabled) {
      String message = messages[5] + callKey.getExitCallInfo();
      LOG.debug(message);
    }

    return true;
  }

  /**
   * Reports the finished call. Without a context but with a recording source, the call data is
   * stored on the node as a CallNodeContext for later replay through reportExitCallData. With a
   * context, it is reported at once against the transaction's business transaction and caller
   * chain.
   */
  protected void recordExitCall(TransactionContext2 context, ConfigSource _source, MethodExecutionEnvironment environment, int duration, CallNode callNode)
  {
    boolean deferred = (context == null) && (_source != null);

    if (deferred) {
      if ((callNode == null) || (!_source.isRecording())) {
        return;
      }

      CallNodeContext call = createExitCallData(environment, duration, callNode.getName(), callNode.getExitCallInfo());
      callNode.setContext(call);

      if (DynamicRulesManager_Factory.controlFlag == 0)
      {
        return;
      }

    }

    if (context != null)
    {
      // Timing is dropped for types the call filter disables; otherwise the subclass decides.
      boolean timingNeeded = AgentContext.getRuntime().getCallFilter().isDisabledType(getExitPointType()) ? false : shouldCollectTiming();

      // Display name, type and exit info come from the context's own call node, while this call's
      // node is passed for its heap delta.
      reportExitCall(context, context.getBusinessTransaction(), context.getChain(), context.getCallNode().getName(),
          context.getCallNode().getExitPointType(), context.getCallNode().getExitCallInfo(), callNode, duration,
          hasThrownException(environment), hasCustomExitPoint(), getCustomExitPointId(), getExitPointName(), timingNeeded,
          context.getCallNode().isHeapTracked(), context.getCallNode().isEnabled());
    }
  }

  /**
   * Captures every reportExitCall argument as plain fields, so the call can be reported later
   * without the execution environment.
   */
  private CallNodeContext createExitCallData(MethodExecutionEnvironment environment, int duration, String displayName, ExitCallInfo exitInfo)
  {
    CallNodeContext call = new CallNodeContext();
    call.exitPointType = getExitPointType();
    call.customExitPointId = getCustomExitPointId();
    call.hasCustomExitPoint = hasCustomExitPoint();
    call.displayName = displayName;
    call.exitPointName = getExitPointName();
    call.exitCallInfo = exitInfo;
    call.hasError = hasThrownException(environment);
    call.timeTaken = duration;
    call.collectTiming = AgentContext.getRuntime().getCallFilter().isDisabledType(getExitPointType()) ? false : shouldCollectTiming();

    return call;
  }

  /**
   * Default name derived from the exit point type; it is also the fallback name for custom exit
   * points without a positive id.
   */
  protected String getExitPointName() {
    String exitPointName = EnumUtil.describe(getExitPointType(), getExitPointType());
    return exitPointName;
  }

  /**
   * Replays aggregated snapshot exit calls from a hook as individual reports, using the hook's
   * snapshot calls when there is no active context. Each aggregate with count n is reported n
   * times at its average time, e.g. 900 ms with count 3 gives three reports of 300 ms. With
   * controlFlag at zero, a null context reports without business transaction or chain.
   */
  public static void reportExitCalls(ExitCallHook callHook)
  {
    int debugFlag = DynamicRulesManager_Factory.controlFlag;

    TransactionContext2 context = AgentContext.getRuntime().getActiveContext();
    List<SnapshotExitCall> calls;
    if (context == null) {
      calls = callHook.getSnapshotCalls();
    } else {
      calls = callHook.getCalls();
    }
    for (SnapshotExitCall call : calls) {
      // Integer division, so any remainder is dropped: 1000 ms over 3 calls reports 333 ms each.
      int timeTaken = call.getTimeTakenInMillis() / call.getCount();
      int i = 0;
      while (i < call.getCount()) {
        report: {
          if (context == null) {
            reportExitCall(context, null, null, call.getToComponentId(), call.getType(), null, null, timeTaken, call.getErrorCount() > 0, call.getCustomExitPointId() != -1L, call.getCustomExitPointId(), call.getExitPointName(), true, false, false);

            if (debugFlag == 0) {
              break report;
            }
          }
          reportExitCall(context, context.getBusinessTransaction(), context.getChain(), call.getToComponentId(), call.getType(), null, null, timeTaken, call.getErrorCount() > 0, call.getCustomExitPointId() != -1L, call.getCustomExitPointId(), call.getExitPointName(), true, false, false);
        }

        i++;
        if (debugFlag != 0) {
          break;
        }
      }
      if (debugFlag != 0) {
        return;
      }
    }
  }

  /** Drops the exit calls collected on the configuration source once their data has been reported. */
  public static void clearExitCalls(ConfigSource configSource)
  {
    if (configSource != null) {
      configSource.setExitCallList((List) null);
    }
  }

  /**
   * Replays the data stored by createExitCallData; with a null context the business transaction
   * and chain are null, and no node is passed, so the heap delta is 0.
   */
  public static void reportExitCallData(TransactionContext2 context, CallNodeContext call)
  {
    reportExitCall(context, context != null ? context.getBusinessTransaction() : null, context != null ? context.getChain() : null, call.displayName, call.exitPointType, call.exitCallInfo, null, call.timeTaken, call.hasError, call.hasCustomExitPoint, call.customExitPointId, call.exitPointName, call.collectTiming, false, false);
  }

  /**
   * Forwards one exit call to the reporters. With a business transaction, displayName takes
   * precedence over details, and custom types with a custom id are reported under that id. Heap
   * allocations are recorded afterwards. Without one, only the runtime exit reporter is used.
   * Throwables are logged as warnings, never rethrown.
   */
  public static void reportExitCall(TransactionContext2 context, BusinessTransaction2 bt, List<CallerChainEntry> chain, String displayName, TransactionExitPointType exitPointType, ExitCallInfo details, CallNode callNode, int timeTaken, boolean hasThrownException, boolean hasCustomExitPoint, long customExitPointId, String _exitPointName, boolean isEnabled, boolean isEnabled2, boolean isEnabled3)
  {
    int debugFlag = DynamicRulesManager_Factory.controlFlag;

    try
    {
      if (bt != null)
      {
        // No node means no heap delta, which also skips allocation recording below.
        long heapDelta = callNode == null ? 0L : callNode.computeHeapDelta();

        report: {
          if (displayName != null) {
            boolean customExitPoint = (exitPointType == TransactionExitPointType.CUSTOM) || (exitPointType == TransactionExitPointType.CUSTOM_ASYNC);
            if (customExitPoint && hasCustomExitPoint)
            {
              // For example id 42 is reported as "42", while id 0 falls back to the given exit
              // point name.
              String _exitPointName2 = customExitPointId > 0L ? customExitPointId + "" : _exitPointName;

              bt.getExitCallReporter().report(context, displayName, exitPointType, chain, _exitPointName2, isEnabled, timeTaken, hasThrownException, isEnabled2, callNode, isEnabled3, heapDelta);

              AgentContext.getRuntime().getExitReporter().report(context, displayName, exitPointType, chain, _exitPointName, isEnabled, timeTaken, hasThrownException, isEnabled2, callNode, isEnabled3);

              if (debugFlag == 0) {
                break report;
              }

            }

            bt.getExitCallReporter().report(context, displayName, exitPointType, _exitPointName, chain, isEnabled, timeTaken, hasThrownException, isEnabled2, callNode, isEnabled3, heapDelta);

            AgentContext.getRuntime().getExitReporter().report(context, chain, displayName, exitPointType, _exitPointName, isEnabled, timeTaken, hasThrownException, isEnabled2, callNode, isEnabled3, heapDelta);

            // Only the last of the three flags enables the duration report.
            if (isEnabled3) {
              AgentContext.getRuntime().getDurationReporter().report(displayName, exitPointType, _exitPointName, isEnabled, timeTaken, hasThrownException, isEnabled2);
            }

            // The error recorder is used only when the context's call node carries exit call info.
            if (!hasExitCallInfo(context)) {
              break report;
            }

            AgentContext.getRuntime().getErrorRecorder().record(exitPointType, _exitPointName, timeTaken, hasThrownException);
            if (debugFlag == 0) {
              break report;
            }
          }

          // Reached when there is no display name; the exit call info then identifies the backend.
          if (details != null) {
            if (((exitPointType == TransactionExitPointType.CUSTOM) || (exitPointType == TransactionExitPointType.CUSTOM_ASYNC)) && hasCustomExitPoint) {
              String _exitPointName2 = customExitPointId > 0L ? customExitPointId + "" : _exitPointName;
              bt.getExitCallReporter().report(context, details, exitPointType, chain, _exitPointName2, isEnabled, timeTaken, hasThrownException, isEnabled2, callNode, isEnabled3, heapDelta);
              if (debugFlag != 0) {
                bt.getExitCallReporter().report(context, details, exitPointType, _exitPointName, chain, isEnabled, timeTaken, hasThrownException, isEnabled2, callNode, isEnabled3, heapDelta);
              }
            } else {
              bt.getExitCallReporter().report(context, details, exitPointType, _exitPointName, chain, isEnabled, timeTaken, hasThrownException, isEnabled2, callNode, isEnabled3, heapDelta);
            }
          }
        }

        // Allocation counts are recorded only for a positive heap delta while the heap counter is
        // in SLOW mode.
        if (heapDelta > 0L && AHeapCounter.currentHeapCounter.getCurrentMode() == AHeapCounter.Mode.SLOW) {
          AllocationProfiler _profiler = AgentContext.getProfiler();
          if (_profiler != null) {
            AllocationRecorder recorder = _profiler.getRecorder();
            if (recorder != null) {
              recorder.record(context, callNode, AHeapCounter.currentHeapCounter.getAllAllocationCountsForCurrentThread());
            }
          }
        }

        if (LOG.isDebugEnabled() && !ExitPointTypes.isDatabaseExitPoint(exitPointType)) {
          LOG.debug(messages[21] + bt + messages[22] + isEnabled);
        }

        if (debugFlag == 0) {
          return;
        }
      }

      // With controlFlag at zero, calls without a custom id are reported once here with their heap
      // delta and return.
      if (customExitPointId == -1L) {
        AgentContext.getRuntime().getExitReporter().report(context, chain, displayName, exitPointType, _exitPointName, isEnabled, timeTaken, hasThrownException, isEnabled2, callNode, isEnabled3, callNode == null ? 0L : callNode.computeHeapDelta());
        if (debugFlag == 0) {
          return;
        }
      }

      // Same naming rule as above: a positive id replaces the exit point name.
      String _exitPointName2 = customExitPointId > 0L ? customExitPointId + "" : _exitPointName;

      AgentContext.getRuntime().getExitReporter().report(context, displayName, exitPointType, chain, _exitPointName2, isEnabled, timeTaken, hasThrownException, isEnabled2, callNode, isEnabled3);
    }
    catch (Throwable throwable) {
      LOG.warn(messages[20] + (bt != null ? bt.getName() : "") + messages[23] + exitPointType, throwable);
    }
  }

  /**
   * True only when the context, its call node and that node's exit call info all exist.
   */
  private static boolean hasExitCallInfo(TransactionContext2 context)
  {
    boolean hasCallInfo = (context != null) && (context.getCallNode() != null) && (context.getCallNode().getExitCallInfo() != null);
    return hasCallInfo;
  }

  /**
   * Non-database messages go to the debug log; database ones only reach the trace log, using the
   * trace level captured at construction.
   */
  private void logDebugMessage(String message)
  {
    boolean isDB = ExitPointTypes.isDatabaseExitPoint(getExitPointType());
    if (!isDB) {
      LOG.debug(message);
      if (DynamicRulesManager_Factory.controlFlag == 0) {
        return;
      }

    }

    if (traceEnabled)
      LOG.trace(message);
  }

  /**
   * Begins a snapshot for this call at most once per node: the filter must not allow the type for
   * this node, configuration must not disable it, and the node must not already be in progress. An
   * unnamed node is marked complete first, and the in-progress mark set afterwards stops repeated
   * begin and end calls from starting another.
   */
  protected void collectSnapshotIfNeeded(TransactionContext2 context, CallNode callNode, MethodExecutionEnvironment environment)
  {
    TransactionContext _config = AgentContext.getRuntime().getContextConfig();

    boolean collectSnaphot = (!AgentContext.getRuntime().getCallFilter().isAllowed(getExitPointType(), callNode)) && (!_config.isDisabledByConfig()) && (!callNode.isInProgress());

    if (collectSnaphot)
    {
      if (callNode.getName() == null) {
        callNode.setComplete(true);
      }

      beginSnapshot(environment, context);

      callNode.setInProgress(true);
    }
  }

  /**
   * Adds the finished snapshot exit call to the recorder and logs it at a level that depends on
   * the exit type.
   */
  protected void notifySnapshotExitCall(TransactionContext2 context, MethodExecutionEnvironment environment, SnapshotExitCall call, CallNode callNode)
  {
    AgentContext.getRuntime().getExitCallRecorder().record(context, call, getExitPointType(), callNode);

    if (debugEnabled) {
      String message = messages[6] + environment + messages[8] + call.getTimeTakenInMillis() + messages[7] + getExitPointType();
      logDebugMessage(message);
    }
  }

  /**
   * Builds the snapshot entry from the runtime's current call node rather than a passed one,
   * taking depth and display name from it.
   */
  protected SnapshotExitCall createSnapshotExitCall(TransactionContext2 context, MethodExecutionEnvironment environment, int timeTaken, TransactionError error)
  {
    CallNode currentCallNode = AgentContext.getRuntime().getCurrentCallNode();
    AgentContext.getRuntime().getFallbackHook();

    SnapshotExitCall snapshotExitCall = new SnapshotExitCall();

    if (error != null) {
      // A single classified error counts as one error.
      snapshotExitCall.setErrorCount(1);
      snapshotExitCall.setErrorDetails(getErrorDetails(error));
    }

    snapshotExitCall.setCallingMethod(environment.safeGetClassName() + "" + environment.getMethodName());

    int recursiveLevel = currentCallNode.getDepth();

    // The sequence is the context's snapshot sequence followed directly by the depth; e.g.
    // sequence "7" at depth 2 gives "72" with controlFlag at zero, and depth alone gives "2"
    // without a sequence.
    String snapshotSequenceCounter = context != null ? context.getSnapshotSequence() : null;

    if (snapshotSequenceCounter != null) {
      snapshotExitCall.setSnapshotSequenceCounter(snapshotSequenceCounter + "" + recursiveLevel);
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        snapshotExitCall.setSnapshotSequenceCounter(String.valueOf(recursiveLevel));
      }
    } else {
      snapshotExitCall.setSnapshotSequenceCounter(String.valueOf(recursiveLevel));
    }

    // Time taken is left unset when timing is not collected.
    if (shouldCollectTiming()) {
      snapshotExitCall.setTimeTakenInMillis(timeTaken);
    }

    snapshotExitCall.setToComponentId(currentCallNode.getDisplayName());
    snapshotExitCall.setType(getExitPointType());

    snapshotExitCall.setExitPointName(getExitPointName());

    return snapshotExitCall;
  }

  protected boolean hasThrownException(MethodExecutionEnvironment environment) {
    Throwable thrown = environment.getThrownException();
    boolean hasThrownException = thrown != null;

    return hasThrownException;
  }

  /**
   * Subclasses may override this to shape the error text stored on snapshot exit calls.
   */
  protected String getErrorDetails(TransactionError error) {
    return error.getDetails();
  }

  /**
   * Suppressed types are always skipped. Disabled types are skipped outside snapshot-collecting
   * transactions. Inside one, they are skipped only when the type is also forced, so other
   * disabled types are still traced there.
   */
  protected boolean shouldSkipExitCall(TransactionContext2 context) {
    if (AgentContext.getRuntime().getCallFilter().isSuppressed(getExitPointType()))
    {
      return true;
    }

    if (AgentContext.getRuntime().getCallFilter().isDisabledType(getExitPointType())) {
      if ((context != null) && (context.isCollectingSnapshots()))
      {
        if (AgentContext.getRuntime().getCallFilter().isForcedType(getExitPointType()))
        {
          return true;
        }
      } else {
        if (traceEnabled) {
          String message = messages[4] + getExitPointType() + "";
          LOG.trace(message);
        }
        return true;
      }
    }

    return false;
  }

  /**
   * By default timing follows isEnabledForTransaction.
   */
  protected boolean shouldCollectTiming() {
    boolean isAggregate = isEnabledForTransaction();
    return isAggregate;
  }

  /**
   * Subclasses return true to move backend resolution to onMethodEnd.
   */
  protected boolean isForceSnapshot() {
    return false;
  }

  /**
   * Requests a thread dump when the runtime properties contain the key held in messages[3] and the
   * type is not disabled; any failure is logged at debug level and ignored.
   */
  protected void flushPendingData()
  {
    try {
      if (AgentContext.getRuntime().getProperties().contains(messages[3]))
        if (!AgentContext.getRuntime().getCallFilter().isDisabledType(getExitPointType()))
          ThreadDumpReporter.dumpThreads();
    }
    catch (Throwable t) {
      LOG.debug(messages[2], t);
    }
  }

  /**
   * Subclasses may return a specialised node or null; null makes onMethodBegin drop the call.
   */
  protected CallNode createExitCallContext(MethodExecutionEnvironment environment) {
    CallNode localCallNode = new CallNode(this);
    return localCallNode;
  }

  /**
   * Returns the node only when it is assignable to the requested type, otherwise null and a debug
   * message; a null node gives null.
   */
  protected CallNode validateCallContext(CallNode callNode, Class type) {
    if (callNode == null)
    {
      return null;
    }

    boolean isAssignable = ReflectionUtils.isAssignable(type, callNode);
    if (!isAssignable) {
      if (debugEnabled) {
        String message = messages[1] + ReflectionUtils.getSimpleName(callNode.getClass()) + messages[0] + ReflectionUtils.getSimpleName(type);
        LOG.debug(message);
      }
      return null;
    }

    CallNode localCallNode = callNode;
    return localCallNode;
  }

  /**
   * Fixed priority reported through CallFilter; the shown code gives it no ordering meaning.
   */
  public int getPriority()
  {
    return 3000;
  }

  /**
   * Gates the whole reporting block in onMethodEnd, the metrics sink and, by default, timing
   * collection.
   */
  protected abstract boolean isEnabledForTransaction();

  /**
   * When true, onMethodBegin resolves the backend and drops calls that stay unresolved.
   */
  protected abstract boolean isSnapshotRequired();

  /**
   * Gates snapshot collection in onMethodBegin; the default leaves it on.
   */
  protected boolean isCaptureEnabled() {
    return true;
  }

  /**
   * Consulted only when isForceSnapshot is true, after a successful end-time resolution.
   */
  protected boolean shouldCollectSnapshotOnEnd() {
    return false;
  }

  /**
   * May return null or an unresolved result; either one makes resolveBackendIdentifier return
   * false.
   */
  protected abstract ExitCallResolution resolveExitCall(MethodExecutionEnvironment environment, ExitCallHook callHook);

  protected abstract boolean isRecordingExitCall();

  /**
   * May receive a null context when a snapshot starts outside any transaction.
   */
  protected abstract void beginSnapshot(MethodExecutionEnvironment environment, TransactionContext2 context);

  protected abstract void attachSnapshotCall(MethodExecutionEnvironment environment, SnapshotExitCall call);

  protected abstract TransactionExitPointType getExitPointType();

  /**
   * XORs each character with one of five fixed keys chosen by its position modulo 5, then interns
   * the result; applying it twice returns the input.
   */
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 113;
        break;
      case 1:
        key = 9;
        break;
      case 2:
        key = 126;
        break;
      case 3:
        key = 1;
        break;
      default:
        key = 38;
        break;
      }

      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Fills the message table before the logger and sampler; all are static, so they are set before
   * any instance field initializer runs.
   */
  static
  {
    String[] encoded = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      ""
    };

    // The loop runs over encoded, so it must not hold more than the 41 slots allocated here.
    String[] arrayOfString = new String[41];
    for (int k = 0; k < encoded.length; k++) {
      arrayOfString[k] = decode(encoded[k]);
    }

    messages = arrayOfString;
    LOG = Logger.getLogger(decode(""));
    callStackProvider = new CallStackSampler();
  }
}
