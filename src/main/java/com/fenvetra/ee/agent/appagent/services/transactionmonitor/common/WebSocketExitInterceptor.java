/*
 * Intercepts WebSocket exit calls and reports them with exit point type WEBSOCKET. Each
 * intercepted call gets a WebSocketExitState built from the invoked object, every state is
 * tracked, and when a tracked call is recorded, a non-null value from the state's recordHeapStart
 * becomes the exit call's detail string. Exit status always comes from
 * ExitCallFactory.getDefault(), both level checks return false for any id, and the begin hook does
 * nothing. The name and description come from decoded label strings.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class WebSocketExitInterceptor extends AbstractExitCallInterceptor
{
  /**
   * The id is the ordinal of this interceptor's constant in the registry enum, so reordering that
   * enum changes the id.
   */
  private static final int interceptorId = FastInterceptorClassRegistry.Id.WebSocketExitInterceptor.ordinal();
  private static final String reservedLabel;
  private static final String reservedText;
  private static final String[] labels;

  static
  {
    reservedText = decode("");
    reservedLabel = decode("");
    // labels[0] is returned as the description and labels[1] as the name.
    String[] decoded = new String[2];
    decoded[0] = decode("");
    decoded[1] = decode("");
    labels = decoded;
  }

  // Decodes the XOR-masked string constants.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int mask;
      // The key cycles through 91, 33, 89, 29 and 127, for example index 6 gives 6 % 5 = 1 and so
      // mask 33.
      switch (index % 5) {
        case 0:
          mask = 91;
          break;
        case 1:
          mask = 33;
          break;
        case 2:
          mask = 89;
          break;
        case 3:
          mask = 29;
          break;
        default:
          mask = 127;
          break;
      }
      chars[index] = (char)(chars[index] ^ mask);
    }
    return new String(chars).intern();
  }

  @Override
  protected CallNode createState(TransactionContext txnContext, AbstractExitCallInterceptor interceptor, Object invokedObject, String hostAsString, String displayName, Object[] paramValues, int dispatcherId)
  {
    // Only the interceptor and the invoked object reach the state, and the context, host, display
    // name, parameters and dispatcher id are ignored.
    return new WebSocketExitState(this, invokedObject);
  }

  @Override
  public int getInterceptorId() {
    return interceptorId;
  }

  @Override
  public String getName() {
    return labels[1];
  }

  @Override
  public String getDescription() {
    return labels[0];
  }

  @Override
  protected boolean isTracking()
  {
    return true;
  }

  @Override
  protected boolean shouldTrackState(CallNode state)
  {
    return true;
  }

  @Override
  protected ExitCallInterceptor resolveExitCallStatus(Object invokedObject, String displayName, String hostAsString, Object[] paramValues, Throwable throwable, Object invocationResult, ExitCallHook hook, CallNode state)
  {
    // The same default is returned for every call, including calls that ended with a throwable.
    return ExitCallFactory.getDefault();
  }

  @Override
  protected boolean isLevelEnabled(int levelId)
  {
    return false;
  }

  @Override
  protected boolean isSecondaryLevelEnabled(int levelId)
  {
    return false;
  }

  @Override
  protected void onBeginExitCall(Object invokedObject, String displayName, String hostAsString, Object[] paramValues, Throwable throwable, Object invocationResult, TransactionContext2 tc, int dispatcherId)
  {
  }

  @Override
  protected void onExitCallTracked(CallNode state, Object invokedObject, String displayName, String hostAsString, Object[] paramValues, Throwable throwable, Object invocationResult, SnapshotExitCall exitCall)
  {
    // States of any other type are skipped, so their exit calls keep no detail string.
    if ((state instanceof WebSocketExitState)) {
      WebSocketExitState wsExitState = (WebSocketExitState)state;
      // A null value leaves the exit call's detail string unset.
      if (wsExitState.recordHeapStart() != null)
        exitCall.setDetailString(wsExitState.recordHeapStart());
    }
  }

  @Override
  protected TransactionExitPointType getExitPointType()
  {
    return TransactionExitPointType.WEBSOCKET;
  }
}
