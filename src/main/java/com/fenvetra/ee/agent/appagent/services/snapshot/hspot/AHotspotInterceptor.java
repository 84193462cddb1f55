/*
 * Keeps one hotspot-data object per thread for the transaction running on it, and offers static
 * entry points that start, end, hand off and update that data. Threads whose numeric id is below
 * the length of a shared array are stored at that index. The array is also handed to
 * BootHotspotData and registered with NativeHotspotRegistry, while threads with larger ids fall
 * back to a thread-local holder. Index and exit-call updates only act on data that exists and
 * reports itself initialized, so a transaction must be started on the thread first.
 * shouldTransformationOccur decides per call site whether instrumentation goes ahead, using rule
 * statistics from the call-graph builder's registry and its global limit.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData;
import com.fenvetra.ee.agent.appagent.boot.hotspot.INonBootHotspotData;
import com.fenvetra.ee.agent.appagent.kernel.spi.DoNotObfuscate;
import com.fenvetra.ee.agent.appagent.services.bciengine.InlineTransformer;
import com.fenvetra.ee.agent.appagent.services.bciengine.BaseInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.InlineTransformerFactory;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackUtils;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.NativeHotspotRegistry;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.util.org.apache.log4j.Logger;

public abstract class AHotspotInterceptor
  extends BaseInterceptor
  implements DoNotObfuscate
{
  private static final Logger logger;
  /**
   * Indexed directly by thread id, so with 500 slots the ids 0 to 499 live here. It is volatile
   * because resetAllThreadData swaps in a new array, and other threads must see the new reference.
   */
  private static volatile BootHotspotData[] hotspots = new BootHotspotData[500];
  

  /**
   * Holds data for threads whose id does not fit in the array; the static initializer also passes
   * it to BootHotspotData.
   */
  private static final ThreadLocalHolder<BootHotspotData> hotspotThreadLocal = new ThreadLocalHolder();
  private static final boolean isDevDebug = false;
  private static final String[] strings;
  
  public Object onMethodBeginTracked(Object instrumentationContext, String className, String methodName, Object[] args, int value)
  {
    return null;
  }
  
  public void onMethodEndTracked(Object instrumentationContext, Object returnValue, String className, String methodName, Object[] args, Throwable throwable, Object beginReturn, int opcode) {}
  
  public static void startTransaction(TransactionContext2 txInfo)
  {
    startTransaction(txInfo, false);
  }
  
  public static void startTransaction(TransactionContext2 txInfo, boolean forDiagSession)
  {
    long txID = txInfo.getTransactionInfo().getId();
    CallGraphBuilder callGraphBuilder = AgentContext.getInstance().getSnapshotService().getCallGraphBuilder();
    // Recording starts when the builder enables this id and does not disable it, or when the
    // snapshot is forced, or when any diagnostic session is active; the last two conditions apply
    // even to a disabled id.
    if (((!callGraphBuilder.isDisabledFor(txID)) && (callGraphBuilder.isEnabledFor(txID))) || (txInfo.isSnapshotForced()) || (DiagSessions.isAnySessionActive()))
    {
      Switchable switchable = txInfo.getSwitchable();
      boolean hasCallStack = CallStackUtils.hasCallStack(switchable);
      boolean hasExitCallsSwitchable = CallStackUtils.hasExitCalls(switchable);
      boolean isAsyncBTSwitchable = txInfo.isAsyncBT();
      // The call-stack and exit-call flags are derived from the transaction's switchable, and the
      // start time is read from HotspotClock at this point.
      startTransaction(txID, txInfo.getBtName(), HotspotClock.now(), forDiagSession, hasCallStack, hasExitCallsSwitchable, isAsyncBTSwitchable);
      if (logger.isDebugEnabled()) {
        logger.debug(strings[4] + txID + strings[3]);
      }
    }
    else {
      if ((logger.isDebugEnabled()) && (callGraphBuilder.isDisabledFor(txID))) {
        logger.debug(strings[7] + txID + strings[5]);
      }
      else if (logger.isDebugEnabled()) {
        logger.debug(strings[6] + txID + strings[8]);
      }
    }
  }
  

  public static boolean isDiagSessionActiveForBT(long btID)
  {
    // Returns false without asking the snapshot service when diagnostic sessions are disabled.
    if (DiagSessions.isEnabled()) {
      return AgentContext.getInstance().getSnapshotService().isDiagSessionActiveForBT(btID);
    }
    return false;
  }
  

  private static BootHotspotData getHotspotDataForCurrentThread()
  {
    long threadID = Thread.currentThread().getId();
    if (threadID < hotspots.length) {
      return hotspots[((int)threadID)];
    }
    return (BootHotspotData)hotspotThreadLocal.get();
  }
  
  private static void setHotspotDataForCurrentThread(BootHotspotData stackRef)
  {
    long threadID = Thread.currentThread().getId();
    if (threadID < hotspots.length)
    {
      // Only clearing the slot with null calls updateHotspotStats on the old data before dropping
      // it; replacing it with another non-null value does not.
      if ((hotspots[((int)threadID)] != null) && (stackRef == null))
      {
        hotspots[((int)threadID)].getNonBootHotspotData().updateHotspotStats();
      }
      hotspots[((int)threadID)] = stackRef;
    }
    else
    {
      // Same rule as the array branch, applied to the thread-local entry.
      BootHotspotData existingStackRefThreadLocal = (BootHotspotData)hotspotThreadLocal.get();
      if ((existingStackRefThreadLocal != null) && (stackRef == null)) {
        existingStackRefThreadLocal.getNonBootHotspotData().updateHotspotStats();
      }
      hotspotThreadLocal.set(stackRef);
    }
  }
  
  public static void startTransaction(long txID, String bcTxName, long txStartTime)
  {
    // The diagnostic, call-stack, exit-call and async flags are all passed as false.
    startTransaction(txID, bcTxName, txStartTime, 0 != 0, false, false, false);
  }
  
  public static void startTransaction(long txID, String bcTxName, long txStartTime, boolean forDiagSession, boolean hasCallStack, boolean hasExitCalls, boolean isAsyncBT)
  {
    BootHotspotData stackRef = getHotspotDataForCurrentThread();
    INonBootHotspotData hotspotData = stackRef != null ? stackRef.getNonBootHotspotData() : null;
    // Data is created lazily on a thread's first transaction and reused for later ones; it is
    // stored through its BootHotspotData so lookups by thread id find it.
    if (hotspotData == null)
    {
      hotspotData = new HotspotDataImpl(SnapshotSettings.hotspotConfig);
      setHotspotDataForCurrentThread(hotspotData.getBootHotspotData());
      if (logger.isDebugEnabled()) {
        logger.debug(strings[13] + txID + strings[14] + bcTxName + strings[11] + SnapshotSettings.hotspotConfig + strings[10] + forDiagSession + strings[12] + isAsyncBT);
      }
    }
    hotspotData.startTransaction(txID, bcTxName, txStartTime, forDiagSession, hasCallStack, hasExitCalls, isAsyncBT);
  }
  
  public static HotspotDataImpl getAndClearCurrentThreadData()
  {
    BootHotspotData stackRef = getHotspotDataForCurrentThread();
    HotspotDataImpl hotspotData = (HotspotDataImpl)(stackRef != null ? stackRef.getNonBootHotspotData() : null);
    setHotspotDataForCurrentThread(null);
    return hotspotData;
  }
  

  public static int resetCurrentThreadData()
  {
    BootHotspotData stackRef = getHotspotDataForCurrentThread();
    HotspotDataImpl hotspotData = (HotspotDataImpl)(stackRef != null ? stackRef.getNonBootHotspotData() : null);
    if (hotspotData != null) {
      return hotspotData.endTransaction();
    }
    return -1;
  }
  
  public static void setHotspotIndex(CallNode node)
  {
    // Nothing is written when CPU collection is on globally, or when the thread's data is missing
    // or not initialized.
    if (!BootHotspotData.isGlobalCollectCPU())
    {
      BootHotspotData stackRef = getHotspotDataForCurrentThread();
      HotspotDataImpl hotspotData = (HotspotDataImpl)(stackRef != null ? stackRef.getNonBootHotspotData() : null);
      if ((hotspotData != null) && (hotspotData.isInitialized())) {
        hotspotData.writeHotspotIndex(node);
      }
    }
  }
  
  public static void setHotspotIndex(SnapshotExitCall oldCall, SnapshotExitCall newCall)
  {
    // Same guards as the CallNode overload; both exit calls are passed to addExitCallTimed.
    if (!BootHotspotData.isGlobalCollectCPU())
    {
      BootHotspotData stackRef = getHotspotDataForCurrentThread();
      HotspotDataImpl hotspotData = (HotspotDataImpl)(stackRef != null ? stackRef.getNonBootHotspotData() : null);
      if ((hotspotData != null) && (hotspotData.isInitialized())) {
        hotspotData.addExitCallTimed(oldCall, newCall);
      }
    }
  }
  
  public static void setHotspotIndexForCustomActivity(SnapshotExitCall call)
  {
    // Same guards again; the single call is recorded through addExitCall.
    if (!BootHotspotData.isGlobalCollectCPU())
    {
      BootHotspotData stackRef = getHotspotDataForCurrentThread();
      HotspotDataImpl hotspotData = (HotspotDataImpl)(stackRef != null ? stackRef.getNonBootHotspotData() : null);
      if ((hotspotData != null) && (hotspotData.isInitialized())) {
        hotspotData.addExitCall(call);
      }
    }
  }
  
  public boolean shouldCallOnMethodEnd()
  {
    return true;
  }
  
  /**
   * End callbacks are requested, but arguments and return values are not passed.
   */
  public boolean shouldPassParamsToOnMethodBegin()
  {
    return false;
  }
  
  public boolean shouldPassReturnValueToOnMethodEnd()
  {
    return false;
  }
  
  public static void removeThreadData(Thread thread)
  {
    setHotspotDataForCurrentThread(null);
  }
  
  public static void resetAllThreadData()
  {
    // Drops every thread-local entry, then replaces the array with a new 5000-slot one. The old
    // array is unregistered before the swap and the new one is registered after it, and
    // BootHotspotData is pointed at it so both sides share the same array.
    try
    {
      hotspotThreadLocal.clearAll();
      NativeHotspotRegistry.getInstance().unregister(hotspots);
      hotspots = new BootHotspotData[5000];
      BootHotspotData.setHotspotArray(hotspots);
      NativeHotspotRegistry.getInstance().register(hotspots);
    }
    catch (Exception e) {
      // Failures are logged as a warning and not rethrown.
      logger.warn(strings[9], e);
    }
  }
  
  public static boolean isLastHotspotOnCurrentThreadAnExitPoint()
  {
    BootHotspotData stackRef = getHotspotDataForCurrentThread();
    HotspotDataImpl hotspotData = (HotspotDataImpl)(stackRef != null ? stackRef.getNonBootHotspotData() : null);
    if ((hotspotData != null) && (hotspotData.isInitialized())) {
      return hotspotData.isLastExitPoint();
    }
    // With no initialized data the answer defaults to true.
    return true;
  }
  
  public int getPriority()
  {
    return 2000;
  }
  
  public InlineTransformer getInlineTransformer()
  {
    return InlineTransformerFactory.create(this);
  }
  
  public boolean shouldTransformationOccur(int postTransformerTypeId, int postTransformerClassCount, long loaderId, long classId, String typeName, String id1, String id2)
  {
    boolean shouldInstrument = true;
    
    CallGraphBuilder callGraphBuilder = AgentContext.getInstance().getSnapshotService().getCallGraphBuilder();
    
    // An unknown site is registered under this transformer type and looked up again; if it is
    // still missing, instrumentation is allowed.
    RuleStats rStats = CallGraphBuilder.getCallRegistry(callGraphBuilder).findSite(typeName, id1);
    
    if (rStats == null)
    {
      CallGraphBuilder.getCallRegistry(callGraphBuilder).register(postTransformerTypeId, typeName, id1);
      rStats = CallGraphBuilder.getCallRegistry(callGraphBuilder).findSite(typeName, id1);
    }
    if (rStats != null)
    {
      int type = postTransformerTypeId;
      
      // negative type ids are counted under their positive value
      if (type < 0) {
        // For -3, ~(-3) is 2, and adding 1 gives 3.
        type = 1 + ~type;
      }
      
      rStats.recordType(type);
      
      shouldInstrument = rStats.shouldInstrument(loaderId, classId);
      
      // Even when the site statistics allow instrumentation, a failed limit check on the builder
      // vetoes it; the limit is only checked when the answer would otherwise be yes.
      if ((shouldInstrument) && (!callGraphBuilder.checkLimit()))
      {

        shouldInstrument = false;
        
        logger.info(strings[2] + typeName + strings[0] + id1 + strings[1]);
      }
    }
    

    return shouldInstrument;
  }
  
  public static boolean isGlobalCollectCPU()
  {
    return BootHotspotData.isGlobalCollectCPU();
  }
  
  // XORs each character with a repeating five-value key
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 7;
        break;
      case 1:
        key = 8;
        break;
      case 2:
        key = 12;
        break;
      case 3:
        key = 101;
        break;
      default:
        key = 97;
        break;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    // The result is interned, so equal decoded strings share one instance.
    return new String(chars).intern();
  }


  static
  {
    strings = new String[] {
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode("")
    };
    logger = Logger.getLogger(decode(""));
    // At class initialization the first array is shared with BootHotspotData and the native
    // registry, and the thread-local is passed to BootHotspotData.
    BootHotspotData.setHotspotArray(hotspots);
    NativeHotspotRegistry.getInstance().register(hotspots);
    BootHotspotData.setHotspotThreadLocal(hotspotThreadLocal);
  }
}
