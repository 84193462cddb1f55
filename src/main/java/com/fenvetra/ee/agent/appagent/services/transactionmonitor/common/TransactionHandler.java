/*
 * Starts, resumes, continues and ends monitored transactions, keeping each live
 * TransactionContext2 in a shared CorrelationStore under its correlation key and remembering
 * skipped keys in pendingCorrelations. Every start path builds a context, binds and times it
 * through the AgentRuntime, registers it, attaches a call stack and hands it to the
 * AsyncTransactionTracker delegate. End and complete paths look the context up, lock on it, close
 * its tracker, finish its snapshot, detach it, remove it from the store and untrack it. Starting a
 * key that is still registered ends the old transaction first. Several branches behave differently
 * when DynamicRulesManager_Factory.controlFlag is nonzero.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.AHotspotInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.DiagSessions;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationLookupService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.DefaultExitCallNamer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallNamer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcExitCallTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.RequestInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi.RmiCallTracker;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.BoundedStackTraceList;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;
import java.util.Map;

public class TransactionHandler
  implements  ITransactionHandler
{
  /**
   * Assigned only at the end of the static initializer, after every entry of strings is filled,
   * because its name is derived the same way.
   */
  private static final Logger logger;
  /**
   * One RequestInfo from RequestInfoFactory.create(), shared by this class and set on the tracker
   * of every context the start, resume and continue paths create.
   */
  private static final RequestInfo requestInfo;
  /**
   * Keys whose start was skipped, such as the EMPTY key, an unnamed exit call or an unresolved
   * business transaction. A non-null value lets end and continue calls tell an ignored key from an
   * unknown one; the remove in the end paths drops the entry once it is used. Built with the
   * arguments 4 and 2000.
   */
  private final JavaSpecificMap<CorrelationKey, String> pendingCorrelations;
  /**
   * Set to true when a continuation arrives for a pending key and to false after a successful
   * continuation. While it reads true, applyDetailString, addCallGraphEntry and
   * addCallGraphEntries return false without touching the transaction.
   */
  private final ThreadLocalHolder<Boolean> reentryGuard = new ReentryGuardFlag();
  /**
   * Receives every track, untrack and complete call and answers the active and pending counts, so
   * it and transactionRegistry must change together.
   */
  private final AsyncTransactionTracker delegate;
  /**
   * Static per-class holder read by applyDetailString, emptied by reportError and cleaned up on
   * shutdown; it is created last in the static initializer.
   */
  private static final ThreadLocalHolder<SnapshotExitCall> exitCallHolder;
  /**
   * Lookup table for live contexts, read by key in the start and end paths and by parent id in
   * completeTransaction.
   */
  private final CorrelationStore transactionRegistry;
  private final AgentRuntime runtime;
  private final ExitCallNamer exitCallNamer;
  private final CorrelationLookupService correlationLookup;
  /**
   * Message and configuration-key texts filled by the static initializer; code elsewhere reads
   * them only by fixed index, so the order of entries must not change.
   */
  private static final String[] strings;

  /**
   * Reads two integer settings from the map under the keys strings[2] and strings[3], passing 30
   * and 300 as defaults to StringUtils.toIntOrDefault, then delegates to the integer constructor.
   */
  public TransactionHandler(IConfigManager paramIConfigManager, TaskScheduler paramTaskScheduler, Map<String, String> paramMap, CorrelationStore paramCorrelationStore, TransactionManager paramTransactionMonitor3)
  {
    this(paramIConfigManager, paramTaskScheduler, StringUtils.toIntOrDefault((String)paramMap.get(strings[2]), 30), StringUtils.toIntOrDefault((String)paramMap.get(strings[3]), 300), paramCorrelationStore, paramTransactionMonitor3);
  }

  /**
   * Takes the runtime from AgentContext and uses a DefaultExitCallNamer. The runtime field must be
   * assigned before correlationLookup, which is fetched from it.
   */
  public TransactionHandler(IConfigManager paramIConfigManager, TaskScheduler paramTaskScheduler, int paramInt1, int paramInt2, CorrelationStore paramCorrelationStore, TransactionManager paramTransactionMonitor3)
  {
    // The delegate receives this handler before the other fields are set, so it must not call back
    // into the handler from its own constructor.
    this.delegate = new AsyncTransactionTracker(this, paramIConfigManager, paramTaskScheduler, paramInt1, paramInt2);
    this.pendingCorrelations = new BoundedCache(4, 2000, strings[51], strings[52]);
    this.transactionRegistry = paramCorrelationStore;
    this.runtime = AgentContext.getRuntime();
    this.exitCallNamer = new DefaultExitCallNamer();
    this.correlationLookup = this.runtime.getCorrelationService();
  }

  /**
   * Takes every collaborator from its caller and also passes the given runtime to the delegate and
   * the pending cache, so nothing is read from AgentContext here.
   */
  public TransactionHandler(IConfigManager paramIConfigManager, TaskScheduler paramTaskScheduler, int paramInt1, int paramInt2, AgentRuntime paramAgentRuntime, CorrelationStore paramCorrelationStore, ExitCallNamer paramExitCallNamer, CorrelationLookupService paramCorrelationLookupService)
  {
    this.delegate = new AsyncTransactionTracker(this, paramIConfigManager, paramTaskScheduler, paramInt1, paramInt2, paramAgentRuntime);
    this.pendingCorrelations = new BoundedCache(4, 2000, strings[0], strings[1], paramAgentRuntime);
    this.transactionRegistry = paramCorrelationStore;
    this.runtime = paramAgentRuntime;
    this.exitCallNamer = paramExitCallNamer;
    this.correlationLookup = paramCorrelationLookupService;
  }

  public void updateConfig(String paramString1, String paramString2)
  {
    // Configuration changes go only to the delegate; the handler itself keeps no settings that
    // change at run time.
    this.delegate.updateConfig(paramString1, paramString2);
  }

  @Override
  public boolean endTransaction(CorrelationKey paramCorrelationKey, boolean paramBoolean)
  {
    // The context current on this thread is captured before ending so finishTransaction can
    // restore it when the end is not asynchronous.
    TransactionContext localTransactionContext = this.runtime.getCurrentContext();
    return finishTransaction(paramCorrelationKey, paramBoolean, localTransactionContext);
  }

  /**
   * Returns false when no live context exists for the key, and true when the context was found,
   * even if it had already ended. For an unknown key it first resets per-thread JDBC, request and
   * RMI state, then drops a pending entry; it logs only when the key was never pending.
   */
  public boolean finishTransaction(CorrelationKey paramCorrelationKey, boolean paramBoolean, TransactionContext paramTransactionContext)
  {
    TransactionContext2 localTransactionContext2 = this.transactionRegistry.get(paramCorrelationKey);
    if (localTransactionContext2 == null)
    {
      clearThreadState();
      if (this.pendingCorrelations.remove(paramCorrelationKey) != null)
      {
    	return false;
      }
      logger.info(strings[34] + paramCorrelationKey + strings[37]);
      return false;
    }
    // Locking on the context serialises this with completeTransaction and the other end path; the
    // isActive check inside the lock makes a second caller return true without ending the
    // transaction twice.
    synchronized (localTransactionContext2)
    {
      try
      {
    	  if(!localTransactionContext2.isActive()){
    		  logger.info(strings[40]);
    		  return true;
    	  }
    	  if (paramBoolean) {
    		  // Asynchronous ends close the async part before the tracker is ended below.
    		  this.runtime.endAsync(localTransactionContext2);
    	  }
    	  ConfigSource localConfigSource = this.runtime.getConfigSource();
    	  
    	  // The tracker's return value is used only in the debug message below.
    	  int j = localTransactionContext2.getTransactionTracker().endTransaction(localTransactionContext2, null);
    	  RequestDataHandler.handleRequest(localTransactionContext2);
    	  // Errors go to the runtime only once: a context whose errors were already reported is
    	  // skipped.
    	  if ((localTransactionContext2.getErrors() != null) && (!localTransactionContext2.isErrorsReported())) {
    		  this.runtime.reportErrors(localTransactionContext2, localTransactionContext2.getBusinessTransaction().getId());
    	  }
    	  // Snapshot and detach run before the context leaves the store, so they still see a
    	  // registered, active context.
    	  this.runtime.finishSnapshot(localTransactionContext2);
    	  this.runtime.detach(localTransactionContext2);
    	  List localList = localTransactionContext2.getCallerChain();
    	  if ((localList != null) && (localList.size() != 0)) {
    		  CallerChainEntry localCallerChainEntry = (CallerChainEntry)localList.get(localList.size() - 1);
    		  String str = localCallerChainEntry.getDestination();
    		  TransactionExitPointType localTransactionExitPointType = localCallerChainEntry.getExitPointType();
    		  // The last caller-chain entry is registered for correlation only when its exit type
    		  // is JMS and its destination contains strings[36]; other chains are left alone.
    		  if ((str.contains(strings[36])) && (localTransactionExitPointType == TransactionExitPointType.JMS)) {
    			  this.runtime.getCorrelationRegistry().register(str, localList, localTransactionExitPointType);
    		  }
    	  }
    	  // Removing, deactivating and untracking here pairs with the put and track done by every
    	  // start path.
    	  this.transactionRegistry.remove(localTransactionContext2);
    	  localTransactionContext2.setActive(false);
    	  this.delegate.untrack(paramCorrelationKey);
    	  if (logger.isDebugEnabled()) {
    		  logger.debug(strings[39] + localTransactionContext2 + strings[38] + j);
    	  }
    	  if (localTransactionContext2.hasAsyncInfo()) {
    		  TransactionInfo localTransactionInfo = localTransactionContext2.getTransactionInfo();
    		  // The async branch only produces a debug message, and only when async work for this
    		  // info is still pending and debug logging is on.
    		  if ((localTransactionInfo != null) && (localTransactionInfo.isAsync()) && 0 < this.runtime.getAsyncRegistry().countPending(localTransactionInfo) && logger.isDebugEnabled())
    		  {
    			  AsyncTransactionConfig localAsyncTransactionConfig = localTransactionInfo.getLastThreadConfig();
    			  if (null != localAsyncTransactionConfig) {
    				  if(logger.isDebugEnabled()) logger.debug(String.format(strings[35], new Object[] { localTransactionContext2.getBusinessTransaction().getName(), localAsyncTransactionConfig }));
    			  }
        		}
    	  }
    	  if (DynamicRulesManager_Factory.controlFlag != 0){
    		  logger.info(strings[40]);
    	  }
      } finally {
  		// Runs on every path out of the lock, including the early return for an inactive context,
  		// so a synchronous caller always gets its earlier context back.
  		if (!paramBoolean) {
  			this.runtime.restoreContext(paramTransactionContext, true);
  		}
      }
    }
    return true;
  }

  @Override
  public int getActiveCount() {
    // Counts come entirely from the delegate; transactionRegistry is not consulted.
    return this.delegate.getActiveCount();
  }

  @Override
  public int getPendingCount() {
    return this.delegate.getPendingCount();
  }

  @Override
  public void shutdown() {
    // Order of teardown: the delegate, the pending keys, the exit-call holder,
    // TransactionMonitorSupport, then the reentry flag.
    this.delegate.shutdown();
    this.pendingCorrelations.clear();
    try {
      exitCallHolder.cleanup();
    } catch (ReflectionException2 localReflectionException) {
      // A ReflectionException2 marked as expected is swallowed silently; any other is logged, and
      // shutdown continues in both cases.
      if (!localReflectionException.isExpected()) {
        logger.warn(strings[33], localReflectionException);
      }
    }
    TransactionMonitorSupport.reset();
    try {
      this.reentryGuard.cleanup();
    } catch (ReflectionException2 localReflectionException) {
      if (!localReflectionException.isExpected()) {
        logger.warn(strings[32], localReflectionException);
      }
    }
  }

  /**
   * Nothing is buffered here, so this does nothing.
   */
  @Override
  public void flush()
  {
  }

  /**
   * Returns the given info when a transaction was started and null when the key is EMPTY or the
   * caller chain is to be ignored. A live transaction already registered under the same info is
   * ended first.
   */
  @Override
  public TransactionInfo startTransaction(TransactionInfo paramTransactionInfo, boolean paramBoolean) {
    TransactionContext2 localTransactionContext2 = this.transactionRegistry.get(paramTransactionInfo);
    if (localTransactionContext2 != null) {
      if(logger.isDebugEnabled()) logger.debug(strings[14]);
      endTransaction(paramTransactionInfo, paramBoolean);
    }
    // EMPTY is matched by identity. Its pending entry has a non-null value, so a later end or
    // continue for it returns false quietly instead of logging an unknown key.
    if (paramTransactionInfo == TransactionInfo.EMPTY) {
      this.runtime.markIgnored();
      this.pendingCorrelations.put(paramTransactionInfo, "");
      if(logger.isDebugEnabled()) logger.debug(strings[13]);
      return null;
    }
    // An ignored caller chain returns null without a pending entry, so a later end for this key is
    // logged as unknown.
    if (this.exitCallNamer.shouldIgnore(paramTransactionInfo.getCallerChain())) {
      if(logger.isDebugEnabled()) logger.debug(strings[16] + CollectionUtils.describe(paramTransactionInfo.getCallerChain()));
      return null;
    }
    if(logger.isDebugEnabled()) logger.debug(strings[15] + paramTransactionInfo.getBusinessTransactionId() + strings[12] + paramTransactionInfo.getRequestGuid() + strings[11] + CollectionUtils.describe(paramTransactionInfo.getCallerChain()));

    // The definition is resolved from both the business transaction id and the caller chain, so
    // the same id can yield different definitions for different chains.
    TransactionContext2 localTransactionContext21 = TransactionMonitorSupport.createTransactionFromDefinition(paramTransactionInfo, this.runtime.getDefinitionStore().resolveByIdAndCallerChain(paramTransactionInfo.getBusinessTransactionId(), paramTransactionInfo.getCallerChain()));
    localTransactionContext21.setActivityOrigin(paramTransactionInfo.getActivityOrigin());
    // An asynchronous start gets its own TransactionTracker and the async flag; it is bound and
    // timed only when controlFlag is nonzero. A synchronous start is always bound and timed.
    if (paramBoolean) {
      localTransactionContext21.setTracker(new TransactionTracker(localTransactionContext21));
      localTransactionContext21.setAsync(true);
      if (DynamicRulesManager_Factory.controlFlag != 0){
          this.runtime.bind(localTransactionContext21);
          this.runtime.startTiming(localTransactionContext21);
      }
    }else{
        this.runtime.bind(localTransactionContext21);
        this.runtime.startTiming(localTransactionContext21);
    }
    localTransactionContext21.getTransactionTracker().setRequestInfo(requestInfo);
    // Registered under the incoming info, which is the key the matching end call must pass.
    this.transactionRegistry.put(paramTransactionInfo, localTransactionContext21);
    this.runtime.attachCallStack(localTransactionContext21, CallStackOptions.DEFAULT);
    // beginAsync runs only after the context is registered and has its call stack.
    if(paramBoolean)this.runtime.beginAsync(localTransactionContext21);

    if (DiagSessions.enabled) {
      AHotspotInterceptor.startTransaction(localTransactionContext21);
    }

    // The third argument is true for new starts and false for resumeTransaction.
    this.delegate.track(paramTransactionInfo, paramBoolean, true);
    return paramTransactionInfo;
  }

  /**
   * The second string is not used; the key is built from the first string with the flag true, the
   * same form endTransactionByName builds.
   */
  @Override
  public String startTransaction(String paramString1, String paramString2, boolean paramBoolean) {
    return startTransactionWithKey(paramString1, paramBoolean, new TransactionExitConfig(paramString1, true));
  }

  /**
   * Returns the name when a transaction was started and null otherwise. A context already
   * registered under the key is ended first, and the exit-call namer then builds the new context
   * from the name.
   */
  public String startTransactionWithKey(String paramString, boolean paramBoolean, CorrelationKey paramCorrelationKey) {
    TransactionContext2 localTransactionContext2 = this.transactionRegistry.get(paramCorrelationKey);
    if (localTransactionContext2 != null) {
      logger.info(strings[44]);
      endTransaction(paramCorrelationKey, paramBoolean);
    }
    
    localTransactionContext2 = this.exitCallNamer.createTransaction(paramString);
    if (localTransactionContext2 == null) {
      // An unnamed exit call whose name starts with strings[41] is recorded as pending with the
      // name as value and marked ignored; any other unnamed call is only warned about. Both return
      // null.
      if (paramString.startsWith(strings[41])) {
        this.pendingCorrelations.put(paramCorrelationKey, paramString);
        this.runtime.markIgnored();
        logger.info(strings[42]);
        return null;
      }
      logger.warn(strings[43] + paramString + "");
      return null;
    }
    if (paramBoolean) {
      localTransactionContext2.setTracker(new TransactionTracker(localTransactionContext2));
     localTransactionContext2.setAsync(true);
      if (DynamicRulesManager_Factory.controlFlag != 0){
          this.runtime.bind(localTransactionContext2);
          this.runtime.startTiming(localTransactionContext2);
      }
    }else{
        this.runtime.bind(localTransactionContext2);
        this.runtime.startTiming(localTransactionContext2);
    }
    localTransactionContext2.getTransactionTracker().setRequestInfo(requestInfo);
    // The context is registered under its own TransactionInfo, not under the key passed in, so
    // later lookups must use a key that matches that info.
    this.transactionRegistry.put(localTransactionContext2.getTransactionInfo(), localTransactionContext2);
    this.runtime.attachCallStack(localTransactionContext2, CallStackOptions.DEFAULT);
    if (paramBoolean) {
      this.runtime.beginAsync(localTransactionContext2);
    }
    if (DiagSessions.enabled) {
      AHotspotInterceptor.startTransaction(localTransactionContext2);
    }
    List localList = localTransactionContext2.getCallerChain();
    if ((localList != null) && (localList.size() != 0)) {
      CallerChainEntry localCallerChainEntry = (CallerChainEntry)localList.get(localList.size() - 1);
      String str1 = localCallerChainEntry.getDestination();
      TransactionExitPointType localTransactionExitPointType = localCallerChainEntry.getExitPointType();
      String str2 = localCallerChainEntry.getSubType();
      // The last caller-chain entry, with its sub type, is registered for correlation when the
      // context is correlated or that entry's exit type is JMS.
      if ((localTransactionContext2.isCorrelated()) || (localTransactionExitPointType.equals(TransactionExitPointType.JMS))) {
        this.runtime.getCorrelationRegistry().register(str1, localList, localTransactionExitPointType, str2);
      }
    }
    this.delegate.track(localTransactionContext2.getTransactionInfo(), paramBoolean, true);

    return paramString;
  }

  /**
   * Resumes a business transaction named by the first string under a key built from the second
   * with the flag false, and returns the second string, or null when the business transaction
   * cannot be found or created.
   */
  @Override
  public String resumeTransaction(String paramString1, String paramString2, boolean paramBoolean)
  {
    TransactionExitConfig localTransactionExitConfig = new TransactionExitConfig(paramString2, false);
    if (this.transactionRegistry.get(localTransactionExitConfig) != null) {
      logger.info(strings[6]);
      // The String overload builds the same kind of key with the flag false, so it ends exactly
      // the transaction found just above.
      endTransaction(paramString2, paramBoolean);
    }

    BusinessTransaction2 localBusinessTransaction2 = TransactionMonitorSupport.getOrCreateTransaction(paramString1);

    if (localBusinessTransaction2 == null) {
      // The key is recorded as pending with the transaction name as value so a later end for it
      // returns false quietly.
      this.pendingCorrelations.put(localTransactionExitConfig, paramString1);
      logger.warn(strings[10] + paramString1 + strings[9] + localTransactionExitConfig + strings[8]);

      return null;
    }

    if(logger.isDebugEnabled()) logger.debug(strings[7] + localBusinessTransaction2 + "");

    this.runtime.startBusinessTransaction(localBusinessTransaction2);

    // startBusinessTransaction must have made the new transaction current on this thread, because
    // its context is read back from the runtime here.
    TransactionContext2 localTransactionContext2 = this.runtime.getCurrentTransaction();

    localTransactionContext2.getTransactionTracker().setRequestInfo(requestInfo);

    // A fresh TransactionInfo named after the key replaces the context's own, and the context is
    // registered under it.
    TransactionInfo localTransactionInfo = new TransactionInfo(localTransactionContext2, false, false, localTransactionExitConfig.getName());
    localTransactionContext2.setTransactionInfo(localTransactionInfo);
    this.transactionRegistry.put(localTransactionContext2.getTransactionInfo(), localTransactionContext2);
    this.runtime.attachCallStack(localTransactionContext2, CallStackOptions.DEFAULT);
    // An asynchronous resume begins async work and then clears the current transaction, so this
    // thread no longer carries it; timing then starts only when controlFlag is nonzero. A
    // synchronous resume is always timed.
    if (paramBoolean) {
      localTransactionContext2.setAsync(true);
      this.runtime.beginAsync(localTransactionContext2);
      this.runtime.clearCurrentTransaction();
      if (DynamicRulesManager_Factory.controlFlag != 0){
          this.runtime.startTiming(localTransactionContext2);
      }
    }else{
        this.runtime.startTiming(localTransactionContext2);
    }
    if (DiagSessions.enabled) {
      AHotspotInterceptor.startTransaction(localTransactionContext2);
    }
    this.delegate.track(localTransactionInfo, paramBoolean, false);

    return paramString2;
  }

  /**
   * Continues a registered transaction on this thread when the correlation string resolves to an
   * id. Returns false for a pending key, for an unknown key, or when the parent's business
   * transaction id is 0 or the lookup gives null.
   */
  public boolean continueWithCorrelation(CorrelationKey paramCorrelationKey, String paramString, Map<String, String> paramMap)
  {
    TransactionContext2 localTransactionContext2 = this.transactionRegistry.get(paramCorrelationKey);
    if (localTransactionContext2 == null)
    {
      if (this.pendingCorrelations.get(paramCorrelationKey) != null)
      {
        logger.info(strings[28]);
        // A continuation for a skipped key turns the flag on, so detail and call-graph calls are
        // ignored until a later successful continuation turns it off.
        this.reentryGuard.set(true);
        return false;
      }

      logger.warn(strings[29] + paramCorrelationKey + strings[30]);
      return false;
    }

    if (this.runtime.getCurrentTransaction() != null)
    {
      logger.warn(strings[27]);
      // A transaction already current here is closed through reportError with no error, which also
      // clears the thread's current transaction and exit call before the continuation binds a new
      // one.
      reportError((String)null, null);
    }

    long l = localTransactionContext2.getBusinessTransaction().getId();
    Long localLong = this.correlationLookup.lookup(paramString);

    if ((l != 0L) && (localLong != null)) {
      // The true flag makes createTransactionInfo copy the exit calls into a new list, so
      // appendCorrelation below changes the copy and not the parent's chain, except when
      // controlFlag is nonzero.
      TransactionInfo localTransactionInfo = createTransactionInfo(localTransactionContext2, true);
      appendCorrelation(localTransactionContext2, localLong, localTransactionInfo);

      BusinessTransaction2 localBusinessTransaction2 = this.runtime.getDefinitionStore().resolveByIdAndCallerChain(l, localTransactionInfo.getCallerChain());
      // The continuation resolves its definition from the parent's business transaction id and the
      // new caller chain, and is marked as a continuation.
      TransactionContext2 localContinuedContext = new RequestTransaction(localBusinessTransaction2);

      localContinuedContext.setTransactionInfo(localTransactionInfo);

      localContinuedContext.setContinuation(true);

      localContinuedContext.setDetailString(localTransactionInfo.getDetailString());
      localContinuedContext.setName(localTransactionInfo.getName());

      localContinuedContext.setCallerChain(localTransactionInfo.getCallerChain());
      localContinuedContext.setSnapshotEntry(localTransactionInfo.getSnapshotInfo());

      this.runtime.bind(localContinuedContext);
      this.transactionRegistry.put(localTransactionInfo, localContinuedContext);

      localContinuedContext.getTransactionTracker().setRequestInfo(requestInfo);
      this.runtime.attachCallStack(localContinuedContext, CallStackOptions.DEFAULT);

      // The flag is cleared only after this call, so the map's entries are added only when the
      // flag was already false.
      addCallGraphEntries(paramMap);

      this.reentryGuard.set(false);

      this.delegate.track(localContinuedContext);
      
      if(logger.isDebugEnabled()) logger.debug(strings[31] + paramString + strings[26] + paramMap + strings[25] + localTransactionContext2.getTransactionInfo().getRequestGuid() + "");
      
      return true;
    }

    this.runtime.markIgnored();
    logger.warn(strings[24]);
    return false;
  }

  @Override
  public boolean continueWithCorrelation(String paramString1, String paramString2, Map<String, String> paramMap)
  {
    // Builds the key with the flag false, matching resumeTransaction and endTransaction(String,
    // boolean).
    return continueWithCorrelation(new TransactionExitConfig(paramString1, false), paramString2, paramMap);
  }

  /**
   * Copies ids, error state, correlation path, snapshot entry and request data from the context.
   * With the copy flag, each exit call becomes a new entry in a list created from the caller-chain
   * size and 500; with controlFlag nonzero only the first is copied and the chain is then replaced
   * by the context's own list.
   */
  private TransactionInfo createTransactionInfo(TransactionContext2 paramTransactionContext2, boolean paramBoolean){
	  
	 final int controlFlag = DynamicRulesManager_Factory.controlFlag;
    TransactionInfo localTransactionInfo = new TransactionInfo();
    localTransactionInfo.setParentId(paramTransactionContext2.getParentId());
    localTransactionInfo.setBusinessTransactionId(paramTransactionContext2.getBusinessTransaction().getId());
    if (paramBoolean)
    {
      BoundedStackTraceList localBoundedStackTraceList = new BoundedStackTraceList(paramTransactionContext2.getCallerChain().size(), 500, strings[4], strings[5]);

      for (CallerChainEntry localCallerChainEntry : paramTransactionContext2.getExitCalls2()) {
        localBoundedStackTraceList.add(new CallerChainEntry(localCallerChainEntry.getDestination(), localCallerChainEntry.getComponentId(), localCallerChainEntry.getDisplayName(), localCallerChainEntry.getExitPointType(), localCallerChainEntry.getSubType()));
        if (controlFlag != 0) break;
      }
      localTransactionInfo.setCallerChain(localBoundedStackTraceList);
      if (controlFlag != 0) localTransactionInfo.setCallerChain(paramTransactionContext2.getCallerChain());
    } else {
      localTransactionInfo.setCallerChain(paramTransactionContext2.getCallerChain());
    }
    localTransactionInfo.setErrorsReported(paramTransactionContext2.isErrorsReported());
    localTransactionInfo.setCorrelationPath(paramTransactionContext2.getCorrelationPath());
    localTransactionInfo.setSnapshotInfo(paramTransactionContext2.getSnapshotEntry());
    localTransactionInfo.setRequestData(paramTransactionContext2.getRequestData());
    return localTransactionInfo;
  }

  /**
   * Records the correlation id on the info's caller chain, then extends the correlation path with
   * the context's guid.
   */
  private void appendCorrelation(TransactionContext2 paramTransactionContext2, Long paramLong, TransactionInfo paramTransactionInfo)
  {
	  final int controlFlag = DynamicRulesManager_Factory.controlFlag;
	  List localList = paramTransactionInfo.getCallerChain();
    chain: {
      // With controlFlag 0 exactly one step applies: an empty chain gets a new entry with the
      // local component id, a last entry that needs an id gets it, otherwise a new entry is added.
      // Example: a chain [A] where A needs an id, with id 42, sets A's id to "42" and adds
      // nothing. With controlFlag nonzero each step falls through to the next, so an empty chain
      // gets two entries.
      if (localList.isEmpty()) {
        localList.add(new CallerChainEntry(AgentContext.getLocalComponentId(), String.valueOf(paramLong)));
        if (controlFlag == 0) break chain;
      }
      CallerChainEntry localCallerChainEntry = (CallerChainEntry)localList.get(localList.size() - 1);
      if (localCallerChainEntry.needsId()) {
        localCallerChainEntry.setId(String.valueOf(paramLong));
        if (controlFlag == 0) break chain;
      }
      localList.add(new CallerChainEntry(AgentContext.getLocalComponentId(), String.valueOf(paramLong)));
    }

    StringBuilder localStringBuilder = new StringBuilder();

    String str = paramTransactionInfo.getCorrelationPath();
    if (str != null) {
      localStringBuilder.append(str);
    }

    // The separator goes in only when a previous path exists, so the first guid becomes the whole
    // path.
    if (localStringBuilder.length() > 0) {
      localStringBuilder.append("");
    }

    localStringBuilder.append(paramTransactionContext2.getGuid());

    paramTransactionInfo.setCorrelationPath(localStringBuilder.toString());
  }

  private boolean isReentryGuarded()
  {
    // Unboxes the flag directly, so the holder must always yield a non-null value.
    return ((Boolean)this.reentryGuard.get()).booleanValue();
  }

  /**
   * Returns true only when the flag is off, the text is non-null and a transaction is current; the
   * text is then set on the transaction and on the exit call held for this class, if any.
   */
  @Override
  public boolean applyDetailString(String paramString)
  {
    if (isReentryGuarded()) {
      return false;
    }

    if (paramString == null) {
      return false;
    }

    TransactionContext2 localTransactionContext2 = this.runtime.getCurrentTransaction();

    if (localTransactionContext2 == null) {
      return false;
    }

    localTransactionContext2.setDetailString(paramString);

    // The exit call is optional; when none is held only the transaction gets the detail.
    SnapshotExitCall localSnapshotExitCall = (SnapshotExitCall)exitCallHolder.get();

    if (localSnapshotExitCall != null) {
      localSnapshotExitCall.setDetailString(paramString);
    }
    return true;
  }

  /**
   * Returns true whenever a transaction is current, even if it has no call graph entry and the
   * pair is dropped.
   */
  @Override
  public boolean addCallGraphEntry(String paramString1, String paramString2)
  {
    if ((paramString1 == null) || (isReentryGuarded())) {
      return false;
    }

    TransactionContext2 localTransactionContext2 = this.runtime.getCurrentTransaction();

    if (localTransactionContext2 == null) {
      return false;
    }

    CallGraphEntry localCallGraphEntry = currentCallGraphEntry();

    if (localCallGraphEntry != null) {
      localCallGraphEntry.addData(paramString1, paramString2);
    }
    return true;
  }

  /**
   * Returns false for a null or empty map, an active flag or no current transaction. With
   * controlFlag nonzero only the first entry in the map's iteration order is added before
   * returning.
   */
  @Override
  public boolean addCallGraphEntries(Map<String, String> paramMap)
  {
	  final int controlFlag = DynamicRulesManager_Factory.controlFlag;
	  if ((paramMap == null) || (paramMap.isEmpty()) || (isReentryGuarded())) {
	      return false;
	    }

	    TransactionContext2 localTransactionContext2 = this.runtime.getCurrentTransaction();

	    if (localTransactionContext2 == null) {
	      return false;
	    }

	    CallGraphEntry localCallGraphEntry = currentCallGraphEntry();

	    if (localCallGraphEntry != null) {
	      for (String str : paramMap.keySet()) {
	        localCallGraphEntry.addData(str, (String)paramMap.get(str));
	        if (controlFlag == 0) continue;
	        return true;
	      }
	    }
	    return true;
  }

  /**
   * Returns null when no transaction is current; callers then skip the call-graph data.
   */
  private CallGraphEntry currentCallGraphEntry() {
    TransactionContext2 localTransactionContext2 = this.runtime.getCurrentTransaction();

    if (localTransactionContext2 == null) {
      return null;
    }
    return callGraphOf(localTransactionContext2);
  }

  private CallGraphEntry callGraphOf(TransactionContext2 paramTransactionContext2) {
    return paramTransactionContext2.getCallGraphEntry();
  }

  /**
   * Returns false when no transaction is current. A message without a throwable records no error
   * but still completes the transaction.
   */
  @Override
  public boolean reportError(String paramString, Throwable paramThrowable) {
    TransactionContext2 localTransactionContext2 = this.runtime.getCurrentTransaction();
    if (localTransactionContext2 == null) {
      logger.info(strings[17]);
      return false;
    }
    if (paramThrowable != null) {
      // The classified error is recorded on the runtime's error recorder and on the context,
      // before completion can propagate it to a parent.
      TransactionError localTransactionError = ErrorClassifier.classify(paramThrowable, paramString);

      this.runtime.getErrorRecorder().record(localTransactionError);

      localTransactionContext2.addError(localTransactionError);
    }
    try {
      completeTransaction(localTransactionContext2);
      return true;
    } finally {
      this.runtime.clearCurrentTransaction();
      exitCallHolder.remove();
    }
  }

  /**
   * Ends an active context under its lock; an inactive one is only logged. Unlike the end paths it
   * does not handle request data or report errors, and it calls delegate.complete instead of
   * untrack.
   */
  @Override
  public void completeTransaction(TransactionContext2 paramTransactionContext2)
  {
	  final int controlFlag = DynamicRulesManager_Factory.controlFlag;
	  
	  synchronized (paramTransactionContext2) {
      
      if (paramTransactionContext2.isActive())
      {
        // When the tracker asks for it and the parent is still registered, each error is recorded
        // again and added to the parent's rule evaluator labelled by describeContext; with
        // controlFlag nonzero only the first error is passed on.
        if (paramTransactionContext2.getTransactionTracker().shouldPropagateErrors()) {
          TransactionContext2 localTransactionContext2 = this.transactionRegistry.findById(paramTransactionContext2.getParentId());

          if (localTransactionContext2 != null) {
            for (TransactionError localTransactionError : paramTransactionContext2.getErrors()) {
              this.runtime.getErrorRecorder().record(localTransactionError);

              String str = describeContext(paramTransactionContext2);

              localTransactionContext2.getTransactionTracker().getRuleEvaluator().add(localTransactionError, str); if (controlFlag != 0)
                break;
            }
          }
        }

        ConfigSource localConfigSource = this.runtime.getConfigSource();
        int i = paramTransactionContext2.getTransactionTracker().endTransaction(paramTransactionContext2, null);

        this.runtime.finishSnapshot(paramTransactionContext2);

        this.runtime.detach(paramTransactionContext2);

        this.transactionRegistry.remove(paramTransactionContext2);

        paramTransactionContext2.setActive(false);

        this.delegate.complete(paramTransactionContext2);

        if (logger.isDebugEnabled()) {
          logger.debug(strings[20] + paramTransactionContext2.getName() + strings[19] + Thread.currentThread() + strings[21] + i);
        }

        // With controlFlag 0 a successful completion returns here; otherwise execution falls
        // through to the info message that an inactive context also gets.
        if (controlFlag == 0)
          return;
      }
      logger.info(strings[22] + paramTransactionContext2.getName() + strings[23]);
    }
  }

  /**
   * Builds the label as strings[18] followed by the name, or strings[18] alone when the name is
   * null.
   */
  private String describeContext(TransactionContext2 paramTransactionContext2) {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(strings[18]);
    if (paramTransactionContext2.getName() != null) {
      localStringBuilder.append(paramTransactionContext2.getName());
    }
    return localStringBuilder.toString();
  }

  @Override
  public boolean endTransactionByName(String paramString, boolean paramBoolean)
  {
    // Uses the flag true, matching the key built by startTransaction(String, String, boolean);
    // ends with the other String methods build keys with the flag false.
    return endTransaction(new TransactionExitConfig(paramString, true), paramBoolean);
  }

  @Override
  public boolean endTransaction(String paramString, boolean paramBoolean) {
    return endTransactionWithError(paramString, paramBoolean, null, null);
  }

  public boolean endTransactionWithError(String paramString1, boolean paramBoolean, String paramString2, Throwable paramThrowable) {
	// Captures the context current on this thread so the final step can restore it for a
	// synchronous end.
	final TransactionContext localTransactionContext = runtime.getCurrentContext();
    return endTransactionWithError(new TransactionExitConfig(paramString1, false), paramBoolean, paramString2, paramThrowable, localTransactionContext);
  }

  /**
   * Same end sequence as finishTransaction, except that an optional throwable is classified and
   * recorded first, and request data and errors are handled before the tracker ends. Returns false
   * for a missing context and true once one is found.
   */
  public boolean endTransactionWithError(CorrelationKey paramCorrelationKey, boolean paramBoolean, String paramString, Throwable paramThrowable, TransactionContext paramTransactionContext) {
    TransactionContext2 localTransactionContext2 = this.transactionRegistry.get(paramCorrelationKey);

    if (localTransactionContext2 == null) {
      clearThreadState();

      // A pending key is removed once it ends, so a second end for the same key is logged as
      // unknown.
      if (this.pendingCorrelations.get(paramCorrelationKey) != null) {
        logger.info(strings[46]);
        this.pendingCorrelations.remove(paramCorrelationKey);
        return false;
      }

      logger.info(strings[48] + paramCorrelationKey + strings[47]);
      
      return false;
    }
    
    TransactionError localTransactionError;
    // The error is recorded and added before the lock and the isActive check, so it is kept even
    // when the context turns out to have ended already.
    if (paramThrowable != null){
        localTransactionError = ErrorClassifier.classify(paramThrowable, paramString);
        this.runtime.getErrorRecorder().record(localTransactionError);
        localTransactionContext2.addError(localTransactionError);
    }
    synchronized (localTransactionContext2) {
      try {
        if (!localTransactionContext2.isActive()) {
          logger.info(strings[49]);
          return true;
        }

        if (paramBoolean) {
          this.runtime.endAsync(localTransactionContext2);
        }

        RequestDataHandler.handleRequest(localTransactionContext2);

        if ((localTransactionContext2.getErrors() != null) && (!localTransactionContext2.isErrorsReported()))
        {
          this.runtime.reportErrors(localTransactionContext2, localTransactionContext2.getBusinessTransaction().getId());
        }

        ConfigSource localConfigSource = this.runtime.getConfigSource();
        int i = localTransactionContext2.getTransactionTracker().endTransaction(localTransactionContext2, null);

        this.runtime.finishSnapshot(localTransactionContext2);

        this.runtime.detach(localTransactionContext2);

        this.transactionRegistry.remove(localTransactionContext2);

        localTransactionContext2.setActive(false);

        this.delegate.untrack(paramCorrelationKey);

        if (logger.isDebugEnabled()) {
          logger.debug(strings[45] + localTransactionContext2 + strings[50] + i);
        }

        if (DynamicRulesManager_Factory.controlFlag != 0)
          logger.info(strings[49]);
      }
      finally
      {
        // As in finishTransaction, a synchronous end restores the caller's context on every path
        // out of the lock.
        if (!paramBoolean)
          this.runtime.restoreContext(paramTransactionContext, true); 
      } 
    }
    
    return true;
  }
  
  /**
   * Only removes the context's TransactionInfo from the delegate's tracking; the store and the
   * context are left unchanged.
   */
  public void bindTransactionInfo(TransactionContext2 paramTransactionContext2)
  {
	  
	  this.delegate.untrack(paramTransactionContext2.getTransactionInfo());
  }

  /**
   * Resets JDBC exit-call tracking, the request context manager and the RMI tracker, so an end for
   * an unknown key leaves none of that state behind.
   */
  private void clearThreadState()
  {
	JdbcExitCallTracker.clearThreadTracker();
	AgentKernel.getAgentServices().getRequestContextManager().reset();
    RmiCallTracker rmiTracker=RmiCallTracker.getInstance();
    rmiTracker.reset();
  }
  
  static
  {
    // Fills all 53 entries in one loop: each pass transforms a source text and stores it at index
    // i, then the switch on j sets the next index and source.
    String[] arrayOfString = new String[53];
    int i = 0;
    String str1 = "";
    int j = -1;
    while (true) {
      String str2 = str1;
      String str3 = str2.intern();

      String str4 = str3;

      char[] arrayOfChar = str4.toCharArray();
      // Each character is XORed with one of five fixed keys chosen by its position modulo 5, so
      // the same transform must be used anywhere these texts are produced.
      int k = arrayOfChar.length;for (int i1 = 0; k > i1; i1++) {
        switch (i1 % 5) {
        case 0:
          arrayOfChar[i1] = (char)(arrayOfChar[i1] ^ 0x67);
          break;
        case 1:
          arrayOfChar[i1] = (char)(arrayOfChar[i1] ^ 0x6E);
          break;
        case 2:
          arrayOfChar[i1] = (char)(arrayOfChar[i1] ^ 0x2A);
          break;
        case 3:
          arrayOfChar[i1] = (char)(arrayOfChar[i1] ^ 0x2E);
          break;
        default:
          arrayOfChar[i1] = (char)(arrayOfChar[i1] ^ 0x9); break;
        }

      }

      String str5 = new String(arrayOfChar).intern();

      // j starts at -1, so the default case stores index 0; case k then stores index k plus 1, and
      // case 51 stores the last index, 52.
      switch (j) {
      default:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 1;
        str1 = "";
        j = 0;
        continue;

      case 0:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 2;
        str1 = "";
        j = 1;
        continue;

      case 1:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 3;
        str1 = "";
        j = 2;
        continue;

      case 2:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 4;
        str1 = "";
        j = 3;
        continue;

      case 3:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 5;
        str1 = "";
        j = 4;
        continue;

      case 4:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 6;
        str1 = "";
        j = 5;
        continue;

      case 5:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 7;
        str1 = "";
        j = 6;
        continue;

      case 6:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 8;
        str1 = "";
        j = 7;
        continue;

      case 7:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 9;
        str1 = "";
        j = 8;
        continue;

      case 8:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 10;
        str1 = "";
        j = 9;
        continue;

      case 9:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 11;
        str1 = "";
        j = 10;
        continue;

      case 10:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 12;
        str1 = "";
        j = 11;
        continue;

      case 11:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 13;
        str1 = "";
        j = 12;
        continue;

      case 12:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 14;
        str1 = "";
        j = 13;
        continue;

      case 13:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 15;
        str1 = "";
        j = 14;
        continue;

      case 14:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 16;
        str1 = "";
        j = 15;
        continue;

      case 15:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 17;
        str1 = "";
        j = 16;
        continue;

      case 16:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 18;
        str1 = "";
        j = 17;
        continue;

      case 17:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 19;
        str1 = "";
        j = 18;
        continue;

      case 18:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 20;
        str1 = "";
        j = 19;
        continue;

      case 19:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 21;
        str1 = "";
        j = 20;
        continue;

      case 20:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 22;
        str1 = "";
        j = 21;
        continue;

      case 21:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 23;
        str1 = "";
        j = 22;
        continue;

      case 22:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 24;
        str1 = "";
        j = 23;
        continue;

      case 23:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 25;
        str1 = "";
        j = 24;
        continue;

      case 24:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 26;
        str1 = "";
        j = 25;
        continue;

      case 25:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 27;
        str1 = "";
        j = 26;
        continue;

      case 26:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 28;
        str1 = "";
        j = 27;
        continue;

      case 27:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 29;
        str1 = "";
        j = 28;
        continue;

      case 28:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 30;
        str1 = "";
        j = 29;
        continue;

      case 29:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 31;
        str1 = "";
        j = 30;
        continue;

      case 30:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 32;
        str1 = "";
        j = 31;
        continue;

      case 31:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 33;
        str1 = "";
        j = 32;
        continue;

      case 32:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 34;
        str1 = "";
        j = 33;
        continue;

      case 33:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 35;
        str1 = "";
        j = 34;
        continue;

      case 34:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 36;
        str1 = "";
        j = 35;
        continue;

      case 35:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 37;
        str1 = "";
        j = 36;
        continue;

      case 36:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 38;
        str1 = "";
        j = 37;
        continue;

      case 37:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 39;
        str1 = "";
        j = 38;
        continue;

      case 38:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 40;
        str1 = "";
        j = 39;
        continue;

      case 39:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 41;
        str1 = "";
        j = 40;
        continue;

      case 40:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 42;
        str1 = "";
        j = 41;
        continue;

      case 41:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 43;
        str1 = "";
        j = 42;
        continue;

      case 42:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 44;
        str1 = "";
        j = 43;
        continue;

      case 43:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 45;
        str1 = "";
        j = 44;
        continue;

      case 44:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 46;
        str1 = "";
        j = 45;
        continue;

      case 45:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 47;
        str1 = "";
        j = 46;
        continue;

      case 46:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 48;
        str1 = "";
        j = 47;
        continue;

      case 47:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 49;
        str1 = "";
        j = 48;
        continue;

      case 48:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 50;
        str1 = "";
        j = 49;
        continue;

      case 49:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 51;
        str1 = "";
        j = 50;
        continue;

      case 50:
        arrayOfString[i] = str5;

        arrayOfString = arrayOfString;
        i = 52;
        str1 = "";
        j = 51;
        continue;

      case 51:
        arrayOfString[i] = str5;

        // The array is published only after its last entry is set, so every index is filled before
        // any method can read it.
        strings = arrayOfString;

        String str6 = "";
        // The logger name goes through the same five-key transform before the logger is created.
        int m = str6.length();
        char[] arrayOfChar2 = str6.toCharArray();
        for (int n = 0; n < m; n++) {
          switch (n % 5) {
          case 0:
            arrayOfChar2[n] = (char)(arrayOfChar2[n] ^ 0x67);
            break;
          case 1:
            arrayOfChar2[n] = (char)(arrayOfChar2[n] ^ 0x6E);
            break;
          case 2:
            arrayOfChar2[n] = (char)(arrayOfChar2[n] ^ 0x2A);
            break;
          case 3:
            arrayOfChar2[n] = (char)(arrayOfChar2[n] ^ 0x2E);
            break;
          default:
            arrayOfChar2[n] = (char)(arrayOfChar2[n] ^ 0x9); break;
          }
        }
        String str7 = new String(arrayOfChar2);
        str7 = str7.intern();
        logger = Logger.getLogger(str7);
        requestInfo = RequestInfoFactory.create();

        // The exit-call holder is created last, after the logger and requestInfo; the loop then
        // ends at the break below.
        exitCallHolder = new ThreadLocalHolder();
      }
      break;
    }
  }
}
