/*
 * Shared HTTP exit-call behaviour for interceptors built on AbstractExitCallInterceptor: it
 * reports the HTTP exit point type, tracks state for every call and asks for method-end callbacks,
 * and leaves state and exit-call creation to subclasses through newState and
 * newExitCallInterceptor. On method begin it resolves a caller id from the subclass's getContext()
 * and writes it into the current transaction's caller chain before the base class tracks the call.
 * On method end it reads the first argument as an elapsed time, feeds it and a call count into the
 * business transaction's metrics, then passes the thread's transaction context to the base class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext4;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionTraceInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BaseExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractHttpInterceptor
  extends AbstractExitCallInterceptor
{
  private static final String EXTRA_TEXT;
  private static final String SPARE_TEXT;
  private static final int INTERCEPTOR_ID;
  protected static final Logger LOGGER;
  /**
   * Gives access to the current transaction, the thread context, per-request state and business
   * transactions; subclasses use it directly.
   */
  protected final TransactionMonitor transactionMonitor;
  /**
   * Taken from the same transaction monitor at construction; its resolveCallerId supplies the
   * caller id written into the caller chain.
   */
  protected final ExitSettings exitSettings;
  private static final String[] TEXTS;
  
  /**
   * Both contexts go to the base class, and the monitor and exit settings are read from the agent
   * context.
   */
  public AbstractHttpInterceptor(AgentContext paramAgentContext, AgentContext4 paramAgentContext4)
  {
    super(paramAgentContext, paramAgentContext4);
    this.transactionMonitor = paramAgentContext.getTransactionMonitor();
    this.exitSettings = paramAgentContext.getTransactionMonitor().getExitSettings();
  }
  
  /**
   * The base class no-arg constructor runs implicitly here, so only the monitor context supplies
   * the monitor and exit settings.
   */
  public AbstractHttpInterceptor(MonitorContext paramMonitorContext)
  {
    this.transactionMonitor = paramMonitorContext.getTransactionMonitor();
    this.exitSettings = paramMonitorContext.getTransactionMonitor().getExitSettings();
  }
  
  /**
   * The id is an enum ordinal fixed in the static block, so reordering that registry enum changes
   * the value; subclasses may return their own.
   */
  @Override
  public int getInterceptorId()
  {
    return INTERCEPTOR_ID;
  }
  
  /**
   * Name and description come from TEXTS slots 0 and 1, filled once in the static block.
   */
  @Override
  public String getName()
  {
    return TEXTS[0];
  }
  
  @Override
  public String getDescription()
  {
    return TEXTS[1];
  }
  
  /**
   * Returning true here and in shouldTrackState means every call node gets tracked state, with no
   * per-node filtering.
   */
  @Override
  protected boolean isTracking()
  {
    return true;
  }
  
  @Override
  protected boolean shouldTrackState(CallNode paramCallNode)
  {
    return true;
  }
  
  /**
   * Exit-call resolution is handed unchanged to the subclass factory, so the exit call type is
   * chosen entirely by the subclass.
   */
  @Override
  protected ExitCallInterceptor resolveExitCallStatus(Object paramObject1, String paramString1, String paramString2, Object[] paramArrayOfObject1, Throwable paramThrowable, Object paramObject2, ExitCallHook paramExitCallHook, CallNode paramCallNode)
  {
    return newExitCallInterceptor(paramObject1, paramString1, paramString2, paramArrayOfObject1, paramThrowable, paramObject2, paramExitCallHook, paramCallNode);
  }
  
  /**
   * Every level reports disabled, whatever the argument, for both the primary and secondary
   * checks.
   */
  @Override
  protected boolean isLevelEnabled(int paramInt)
  {
    return false;
  }
  
  @Override
  protected boolean isSecondaryLevelEnabled(int paramInt)
  {
    return false;
  }
  
  /**
   * Empty hooks: nothing extra happens when an exit call begins or after it is tracked unless a
   * subclass overrides them.
   */
  @Override
  protected void onBeginExitCall(Object paramObject1, String paramString1, String paramString2, Object[] paramArrayOfObject1, Throwable paramThrowable, Object paramObject2, TransactionContext2 paramTransactionContext2, int paramInt)
  {
  }
  
  @Override
  protected void onExitCallTracked(CallNode paramCallNode, Object paramObject1, String paramString1, String paramString2, Object[] paramArrayOfObject1, Throwable paramThrowable, Object paramObject2, SnapshotExitCall paramSnapshotExitCall)
  {
  }
  
  @Override
  protected TransactionExitPointType getExitPointType()
  {
    return TransactionExitPointType.HTTP;
  }
  
  /**
   * True so that the base class delivers onMethodEndTracked, where the timing metrics are
   * recorded.
   */
  @Override
  public boolean shouldCallOnMethodEnd()
  {
    return true;
  }
  
  @Override
  protected boolean isEnabled()
  {
    return true;
  }
  
  /**
   * State creation is forwarded to newState with the same arguments, so the subclass decides the
   * CallNode type.
   */
  @Override
  protected CallNode createState(TransactionContext paramTransactionContext, AbstractExitCallInterceptor paramAbstractExitCallInterceptor, Object paramObject, String paramString1, String paramString2, Object[] paramArrayOfObject, int paramInt)
  {
    return newState(paramTransactionContext, paramAbstractExitCallInterceptor, paramObject, paramString1, paramString2, paramArrayOfObject, paramInt);
  }
  
  /**
   * Resolves the caller id, records it on an active transaction's caller chain, and returns
   * whatever the base class returns from its own begin handling.
   */
  @Override
  public Object onMethodBeginTracked(Object paramObject, String paramString1, String paramString2, Object[] paramArrayOfObject, int paramInt)
  {
    int i = DynamicRulesManager_Factory.checkCount;
    
    // String.valueOf never yields null, so a null caller id becomes the four-character text "null"
    // rather than skipping the chain update.
    String str = String.valueOf(this.exitSettings.resolveCallerId(getContext()));
    // The caller chain is updated only while a transaction is active; with none, the call goes
    // straight to the base class.
    if (this.transactionMonitor.getCurrentTransaction() != null)
    {
      updateCallerChain(this.transactionMonitor.currentTransaction(), str);
    }
    Object localObject = super.onMethodBeginTracked(paramObject, paramString1, paramString2, paramArrayOfObject, paramInt);
    if (DynamicRulesManager_Factory.checkFlag)
    {
      i++;
      DynamicRulesManager_Factory.checkCount = i;
    }
    return localObject;
  }
  
  /**
   * paramObject1 must be a Long holding the elapsed time; another type fails the cast, and the
   * thread must carry a transaction context or getTraceInfo fails.
   */
  @Override
  public void onMethodEndTracked(Object paramObject1, Object paramObject2, String paramString1, String paramString2, Object[] paramArrayOfObject, Throwable paramThrowable, Object paramObject3, int paramInt)
  {
    int i = DynamicRulesManager_Factory.checkCount;
    TransactionContext2 localTransactionContext2 = this.transactionMonitor.getThreadContext().getTransactionContext();
    
    Long localLong = (Long)paramObject1;
    // The business transaction is found from the trace start time together with the caller chain
    // updated at method begin.
    long l1 = localTransactionContext2.getTraceInfo().getStartTime();
    
    BusinessTransaction2 localBusinessTransaction = this.transactionMonitor.getBusinessTransaction(l1, localTransactionContext2.getCallerChain());
    // Metrics are skipped when no business transaction or metrics exist, and each aggregator is
    // null-checked on its own.
    if ((localBusinessTransaction != null) && (localBusinessTransaction.getMetrics() != null))
    {
      BaseExitCallMetrics localBaseExitCallMetrics = localBusinessTransaction.getMetrics();
      MetricAggregator localMetricAggregator1 = localBaseExitCallMetrics.getCallsPerMin();
      MetricAggregator localMetricAggregator2 = localBaseExitCallMetrics.getAverageResponseTime();
      // Each end adds one call per invocation; an elapsed value of 250 adds 250 to the average
      // response time aggregator.
      if (localMetricAggregator1 != null) {
        localMetricAggregator1.add(1L);
      }
      if (localMetricAggregator2 != null) {
        localMetricAggregator2.add(localLong.longValue());
      }
    }
    // The base class receives the thread's inner transaction context in place of the elapsed Long,
    // which is used only for the metrics above.
    super.onMethodEndTracked(localTransactionContext2.getTransactionContext(), paramObject2, paramString1, paramString2, paramArrayOfObject, paramThrowable, paramObject3, paramInt);
    if (i != 0) {
      DynamicRulesManager_Factory.checkFlag = !DynamicRulesManager_Factory.checkFlag;
    }
  }
  
  /**
   * Builds the CallNode for a tracked call; reached through createState.
   */
  protected abstract CallNode newState(TransactionContext paramTransactionContext, AbstractExitCallInterceptor paramAbstractExitCallInterceptor, Object paramObject, String paramString1, String paramString2, Object[] paramArrayOfObject, int paramInt);
  
  /**
   * Supplies the exit call used by resolveExitCallStatus.
   */
  protected abstract ExitCallInterceptor newExitCallInterceptor(Object paramObject1, String paramString1, String paramString2, Object[] paramArrayOfObject, Throwable paramThrowable, Object paramObject2, ExitCallHook paramExitCallHook, CallNode paramCallNode);
  
  /**
   * Trace info passed to exitSettings.resolveCallerId when a method begins.
   */
  protected abstract TransactionTraceInfo getContext();
  
  /**
   * Sets the caller id as the qualifier of the last caller chain entry, first creating a one-entry
   * chain when the chain is empty.
   */
  private void updateCallerChain(TransactionContext2 paramTransactionContext2, String paramString)
  {
    if (paramTransactionContext2.getCallerChain().isEmpty())
    {
      // A new single-entry chain pairs the agent's component id with the caller id.
      List localList = new ArrayList();
      localList.add(new CallerChainEntry(this.transactionMonitor.getAgentRuntime().getComponentIDString(), String.valueOf(paramString)));
      
      paramTransactionContext2.setCallerChain(localList);
      if (DynamicRulesManager_Factory.checkCount == 0) {
        return;
      }
    }
    // For a chain of three entries only the entry at index 2 gets the caller id as qualifier;
    // earlier entries are left as they are.
    List localList = paramTransactionContext2.getCallerChain();
    ((CallerChainEntry)localList.get(localList.size() - 1)).setQualifier(String.valueOf(paramString));
  }
  
  // Strings are stored XOR-masked with a five-value repeating key
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++)
    {
      int j;
      switch (i % 5)
      {
      case 0: 
        j = 80;
        break;
      case 1: 
        j = 119;
        break;
      case 2: 
        j = 83;
        break;
      case 3: 
        j = 42;
        break;
      default: 
        j = 46;
      }
      arrayOfChar[i] = ((char)(arrayOfChar[i] ^ j));
    }
    // The result is interned, so equal decoded texts share one String instance.
    return new String(arrayOfChar).intern();
  }
  
  /**
   * Runs once at class load: the texts are decoded, INTERCEPTOR_ID is fixed, and the protected
   * LOGGER shared with subclasses is created.
   */
  static
  {
    SPARE_TEXT = decode("");
    EXTRA_TEXT = decode("");
    String[] arrayOfString = new String[2];
    arrayOfString[0] = decode("");
    arrayOfString[1] = decode("");
    TEXTS = arrayOfString;
    INTERCEPTOR_ID = FastInterceptorClassRegistry.Id.AsyncExitPointEndInterceptor.ordinal();
    LOGGER = Logger.getLogger(decode(""));
  }
}
