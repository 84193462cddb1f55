/*
 * Holds the state of one request: its id, urgency, timing, completion flags, snapshot decision and
 * the last BTInfoResponse built for it. buildBtInfoResponse attaches any pending call graph
 * request from PhpAgentKernel and caches the response, which createSnapshot later reads for its
 * error log. recordSnapshot turns the stored SnapshotDecision into a call graph entry on the
 * transaction context and sets graphSent. RequestStateRegistry reads snapshotRequested, graphSent
 * and urgent through the static accessors when it finishes a state. Message texts come from a
 * table filled once in the static initializer.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;

import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntryImpl;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotDecision;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotOptions;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.util.EnumUtil;
import com.appdynamics.ee.agent.proxy.kernel.PhpAgentKernel;

public class RequestState
{
  private boolean enabled;
  private PHPAgentProtobufs.BTInfoResponse btInfoResponse;
  private long requestId;
  private long timestamp;
  private boolean complete;
  private long timeSpentMillis;
  private boolean snapshotRequested;
  private boolean graphSent;
  /**
   * Defaults to NONE; only an explicit setSnapshotPolicy(null) makes createSnapshot take its error
   * path.
   */
  private SnapshotDecision policy = SnapshotDecision.NONE;

  private boolean urgent;
  /**
   * True when assertions are disabled for RequestStateRegistry, so the emptiness checks in
   * recordSnapshot throw only when assertions are enabled.
   */
  static final boolean ASSERTIONS_ENABLED = !RequestStateRegistry.class.desiredAssertionStatus();

  /**
   * Six message texts at indexes 0 to 5, filled by the static initializer.
   */
  private static final String[] strings;
  
  public boolean isEnabled() {
    return this.enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public PHPAgentProtobufs.BTInfoResponse getBtInfoResponse() {
    return this.btInfoResponse;
  }
  public PHPAgentProtobufs.BTInfoResponse buildBtInfoResponse(PHPAgentProtobufs.BTInfoResponse.Builder builder) {
    PHPAgentProtobufs.ProcessCallGraphRequest request = PhpAgentKernel.getInstance().buildCallGraphRequest();
    // A null request leaves the builder's call graph field as it was.
    if (request != null) {
      builder.setProcessCallGraphReq(request);
    }
    // Each call replaces the response that getBtInfoResponse returns.
    this.btInfoResponse = builder.build();
    return this.btInfoResponse;
  }

  
  /**
   * Sets only the id and urgency; every other field keeps its current value.
   */
  public void initialize(long requestId, boolean is_urgent) {
    this.requestId = requestId;
    this.urgent = is_urgent;
  }

  public long getRequestId() {
    return this.requestId;
  }

  public boolean isComplete() {
    return this.complete;
  }

  public void setComplete(boolean complete) {
    this.complete = complete;
  }

  public long getTimeSpentMillis() {
    return this.timeSpentMillis;
  }

  public void setTimeSpentMillis(long timeSpentMillis) {
    this.timeSpentMillis = timeSpentMillis;
  }

  public void setSnapshotPolicy(SnapshotDecision policy) {
    this.policy = policy;
  }

  public void setSnapshotRequested(boolean snapshotRequested) {
    this.snapshotRequested = snapshotRequested;
  }

  public void recordSnapshot(TransactionContext2 txCtx2, CallGraph locallyGeneratedCallGraph, SnapshotOptions options, String guid, String dotGraph, String detail, ComponentInfo compInfo, int ms) {
    CallGraphEntryImpl entry = createSnapshot(txCtx2, options);
    // There is no entry when the policy is null or disabled; nothing is then recorded and
    // graphSent stays false.
    if (entry == null) {
      return;
    }

    entry.setCallGraph(locallyGeneratedCallGraph);

    // Uses the root's time from the call graph, falling back to ms when there is no graph or no
    // root; for example, a null graph with ms 120 records 120.
    entry.setTimeSpentMillis((locallyGeneratedCallGraph != null) && (locallyGeneratedCallGraph.getRoot() != null)
        ? locallyGeneratedCallGraph.getRoot().getTimeSpentInMilliSec() : ms);
    // beginUpdate and endUpdate enclose the component and property additions made on txCtx2.
    AgentContext.getInstance().beginUpdate(txCtx2);
    entry.getSnapshotData().getComponentInfos().add(compInfo);
    entry.addProperty(strings[0], guid);
    if (dotGraph != null) {
      // An empty dot graph or detail fails only when assertions are on; null values are skipped
      // without any check.
      if (!ASSERTIONS_ENABLED && dotGraph.isEmpty()) {
        throw new AssertionError();
      }
      entry.addProperty(strings[2], dotGraph);
    }
    if (detail != null) {
      if (!ASSERTIONS_ENABLED && detail.isEmpty()) {
        throw new AssertionError();
      }
      entry.addProperty(strings[1], detail);
    }
    AgentContext.getInstance().endUpdate(txCtx2);
    // Lets finishState see that the graph was delivered, so it does not turn on call stack
    // collection.
    this.graphSent = true;
  }

  private CallGraphEntryImpl createSnapshot(TransactionContext2 txCtx2, SnapshotOptions options)
  {
    CallGraphEntryImpl entry = null;

    if (this.policy == null) {
      RequestStateRegistry.LOG.error(strings[4] + this.btInfoResponse.getRequestID() + strings[3] + this.btInfoResponse.getMessageID());

      return null;
    }
    if (this.policy.getEnabled()) {
      // The entry is named by resolvePolicyName and built with the registry's snapshot manager. It
      // is then installed on txCtx2 and given the policy's tag and context.
      entry = txCtx2.createCallGraphEntry(resolvePolicyName(this.policy), this.policy.getDetail(), RequestStateRegistry.getSnapshotManager(), options);

      txCtx2.setCallGraphEntry(entry);
      entry.setTag(this.policy.getTag());
      entry.setContext(this.policy.getContext());
    } else if (RequestStateRegistry.LOG.isDebugEnabled()) {
      RequestStateRegistry.LOG.debug(strings[5]);
    }

    return entry;
  }

  private static String resolvePolicyName(SnapshotDecision policy)
  {
    // A continuing decision is named CONTINUING whatever its own policy value is.
    if (TransactionProperties.isContinuing(policy)) {
      return EnumUtil.nameOf(SnapshotPolicy.CONTINUING, SnapshotPolicy.CONTINUING);
    }

    return EnumUtil.nameOf(policy.getPolicy(), policy.getPolicy());
  }

  /**
   * Package-level reads used by RequestStateRegistry.finishState.
   */
  static boolean isSnapshotRequested(RequestState state) {
    return state.snapshotRequested;
  }

  static boolean isGraphSent(RequestState state) {
    return state.graphSent;
  }

  static boolean isUrgent(RequestState state) {
    return state.urgent;
  }

  static
  {
    // Decodes the string table.
    String[] decoded = new String[6];
    // Each pass XORs the current text with a key chosen by the character's position modulo 5 and
    // stores the result in slot. State -1 fills slot 0, states 0 to 3 fill slots 1 to 4, and state
    // 4 fills slot 5 and leaves the loop.
    int slot = 0;
    String encoded = "";
    int state = -1;
    decode: while (true) {
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
        int key;
        switch (index % 5) {
        case 0:
          key = 117; break;
        case 1:
          key = 65; break;
        case 2:
          key = 42; break;
        case 3:
          key = 45; break;
        default:
          key = 28;
        }
        chars[index] = (char)(chars[index] ^ key);
      }
      String value = new String(chars).intern();
      switch (state) {
      case 0:
        decoded[slot] = value;
        slot = 2;
        encoded = "";
        state = 1;
        break;
      case 1:
        decoded[slot] = value;
        slot = 3;
        encoded = "";
        state = 2;
        break;
      case 2:
        decoded[slot] = value;
        slot = 4;
        encoded = "";
        state = 3;
        break;
      case 3:
        decoded[slot] = value;
        slot = 5;
        encoded = "";
        state = 4;
        break;
      case 4:
        decoded[slot] = value;
        break decode;
      default:
        decoded[slot] = value;
        slot = 1;
        encoded = "";
        state = 0;
      }
    }
    strings = decoded;
  }
}
