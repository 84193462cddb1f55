/*
 * Manages per-request call-stack snapshots for the agent. It decides whether a transaction gets a
 * snapshot, opens and closes the snapshot entry on the transaction context, and passes finished
 * snapshots and stall segments to a queued sender. Decisions come from an ordered list of snapshot
 * handlers built in the constructor, and the first handler whose decision is enabled supplies the
 * policy, context and tag of the entry. A shared call-stack state object gates collection through
 * canCollect, tracks the contexts being snapshotted, and is started, swapped and stopped by the
 * manager. finishSnapshot acts only on an entry that one of the start or collect methods put on
 * the context.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.ConfigListener;
import com.fenvetra.ee.agent.appagent.kernel.KernelServices;
import com.fenvetra.ee.agent.appagent.kernel.spi.EventPublisher;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStack;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackFilter;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.FullCallStack;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.LightCallStack;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.AHotspotInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.DiagSessions;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotDataImpl;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.HttpRequestSegmentGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.WebServiceDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentServiceLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestSummary;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DataGathererConfigList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DataGathererConfigRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceConfig;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugSnapshotEvent;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements ConfigListener so the config manager can hand node configuration to onConfigChanged
 * and onEmptyConfigData.
 */
public final class SnapshotManager implements ConfigListener {
   /**
    * Read side of the handler list. It is a copy that is replaced whole on each add or remove, so
    * iterating threads never see a list being modified. Being volatile makes each new copy visible
    * without locking.
    */
   private volatile List<SnapshotHandler> handlers;
   /**
    * Master handler list. It changes only while its own monitor is held, and handlers is rebuilt
    * from it after each change.
    */
   private final List<SnapshotHandler> handlerList;
   private final CallStackFilter callStack;
   private final CallStackConfig callStackConfig;
   private final SnapshotPolicyHandler policyHandler;
   private final SnapshotContext snapshotSender;
   private final SnapshotPopulator dataWriter;
   private final SnapshotService snapshotStore;
   private final AgentRuntime requestSource;
   /**
    * Call-stack state that gates and tracks collection. It is volatile because switchCallStackMode
    * replaces it while requests may be reading it.
    */
   private volatile CallStack callStackState;
   /**
    * When set, entry collection uses the diagnostic call-stack threshold and passes
    * ignoreThreshold as true.
    */
   private volatile boolean diagnosticMode;
   /**
    * Fallback description and summary in request summaries when no thread is found for a
    * transaction.
    */
   private final String nodeId;


   /**
    * Builds all collaborators and registers the listeners, then creates and starts the call-stack
    * state. AgentContext only learns of the manager at the end, when it is fully wired. Config
    * values are looked up by keys from the static string table, and a missing value reaches the
    * helpers as null.
    */
   public SnapshotManager(final IConfigurationChannel controller, EventPublisher eventPublisher, final Map<String, String> config, final CallGraphBuilder builder, String callStackType, final Instrumentation instrumentation, final TaskScheduler scheduler, final IConfigManager configManager, AgentRuntime requestSource, boolean isCallStackLight, boolean diagnosticMode) {
      boolean opaque = DynamicRulesManager_Factory.opaqueFlag;
      this.nodeId = AgentContext.getInstance().getNodeId();
      // Call-stack dump level from config, with 0 passed to toIntOrDefault as the default.
      int dumpLevel = StringUtils.toIntOrDefault(config.get(hsPerfMelder[30]), 0);
      String callSwpkgsStr = config.get(hsPerfMelder[26]);
      String callExcludesStr = config.get(hsPerfMelder[38]);
      String callPkgsStr = config.get(hsPerfMelder[27]);
      String callClsStr = config.get(hsPerfMelder[22]);
      InstrumentationHolder instHolder = new InstrumentationHolder(instrumentation);
      this.requestSource = requestSource;
      this.dataWriter = AgentKernel.instance().getSnapshotPopulator();
      TransactionMonitorService2 persistence = AgentKernel.instance().getTransactionMonitorService();
      // The populator is passed in twice: once directly and once wrapped in a DataWriterAdapter.
      this.snapshotStore = new SnapshotService(controller, instHolder, KernelServices.getInstance(), this.dataWriter, new DataWriterAdapter(this.dataWriter), requestSource, persistence);
      // attach hands this manager to the service before the constructor has finished, so the
      // service holds a manager whose remaining fields are not yet set.
      this.snapshotStore.attach(this, builder, instrumentation);
      this.diagnosticMode = diagnosticMode;

      this.callStack = new CallStackFilter(callStackType, dumpLevel);
      this.callStackConfig = new CallStackConfig(this.callStack, callSwpkgsStr, callExcludesStr, callPkgsStr, callClsStr);
      AgentKernel.instance().getTransactionMonitorService();
      // The sender is a queue sized by the configured snapshot queue capacity.
      // ProcessSnapshotSender delivers to the controller using the builder's snapshot settings.
      this.snapshotSender = new SnapshotContext(AgentConfiguration.getSnapshotQueueCapacity(), this.snapshotStore, new ProcessSnapshotSender(controller, this.snapshotStore, builder.getSnapshotSettings()));
      String defaultPolicyName = config.get(hsPerfMelder[31]);

      PolicyNameResolver nameResolver = new PolicyNameResolver(defaultPolicyName, requestSource);
      // The name resolver listens to a property change and to a data change, so its starting
      // default policy name can be replaced at run time.
      configManager.registerConfigPropertyChangeListener(hsPerfMelder[39], hsPerfMelder[21], nameResolver);
      configManager.registerConfigDataChangeListener(hsPerfMelder[33], nameResolver);

      // Boolean.parseBoolean gives false for a missing value or for anything other than "true" in
      // any letter case.
      boolean autoCapture = Boolean.parseBoolean(config.get(hsPerfMelder[44]));
      SnapshotEnablementHandler enablementHandler = new SnapshotEnablementHandler(autoCapture);
      configManager.registerConfigPropertyChangeListener(hsPerfMelder[24], hsPerfMelder[23], enablementHandler);

      // The policy handler is kept in a field as well as in the handler list, so onConfigChanged
      // and startHotspotSnapshot can reach it directly.
      this.policyHandler = new SnapshotPolicyHandler(this.callStack, eventPublisher, AgentConfiguration.getPolicySettings());
      configManager.registerConfigDataChangeListener(hsPerfMelder[28], this.callStackConfig);
      String[] serviceKeys = new String[]{hsPerfMelder[25], hsPerfMelder[40], hsPerfMelder[35], hsPerfMelder[41], hsPerfMelder[42]};
      // One listener covers five property keys, so a change to any of them reconfigures the
      // call-stack filter through callStackConfig.
      configManager.registerConfigPropertyChangeListener(hsPerfMelder[36], serviceKeys, this.callStackConfig);
      // Registers this manager for node configuration data; see onConfigChanged.
      configManager.registerConfigDataChangeListener(hsPerfMelder[34], this);
      configManager.registerConfigPropertyChangeListener(hsPerfMelder[37], hsPerfMelder[45], this.snapshotSender);

      // List order is the decision priority. resolveSnapshot and findSnapshotHandler take the
      // first handler whose decision is enabled, so DefaultSnapshotHandler is asked first and
      // ExitCallHandler last. findPolicyName relies on the policy handler coming before the name
      // resolver.
      List<SnapshotHandler> handlerList = new ArrayList<>();
      handlerList.add(new DefaultSnapshotHandler());
      handlerList.add(this.policyHandler);
      handlerList.add(enablementHandler);
      handlerList.add(nameResolver);
      handlerList.add(new TaskSchedulerHandler(scheduler));
      handlerList.add(new TimeBasedSnapshotSampler(controller, scheduler));
      handlerList.add(new CollectorHandler());
      handlerList.add(new ExitCallHandler());

      this.handlers = handlerList;
      // The master list starts as a separate copy, so later add or remove calls never alter the
      // list that readers iterate.
      this.handlerList = new ArrayList<>(this.handlers);

      // Light or full call-stack state, chosen by isCallStackLight. It shares the scheduler and
      // the sender with the rest of the manager.
      this.callStackState = AgentContext.getInstance().createCallStack(scheduler, this.snapshotSender, eventPublisher.getDispatcher(), isCallStackLight);
      if(LOGGER.isDebugEnabled()) {
         LOGGER.debug(hsPerfMelder[32] + (isCallStackLight?hsPerfMelder[46]:hsPerfMelder[29]) + hsPerfMelder[43]);
      }

      // Started before registration, so the state is running by the time AgentContext can hand
      // this manager out.
      this.callStackState.start();
      AgentContext.getInstance().registerSnapshotManager(this);
      // When opaqueFlag was set on entry, construction flips the shared opaqueToggle, which
      // sendSnapshotData reads later.
      if(opaque) {
         DynamicRulesManager_Factory.opaqueToggle = !DynamicRulesManager_Factory.opaqueToggle;
      }

   }

   public CallStackFilter getCallStack() {
      return this.callStack;
   }

   /** The snapshot service this manager built: the kernel's snapshot service. */
   public SnapshotService getSnapshotService() {
      return this.snapshotStore;
   }

   @Override
   public void onConfigChanged(NodeConfiguration config) {
      // Any failure while applying is logged and swallowed, so a bad configuration does not
      // propagate to the caller.
      try {
         BTConfigurations configurations = config.getBTConfigurations();
         if(configurations != null) {
            this.applyConfigurations(configurations);
         }

         Map policyMap = config.getPolicyMap();
         // A missing or empty policy map leaves the current policies as they are.
         if(policyMap != null && policyMap.size() > 0) {
            this.policyHandler.applyPolicies(policyMap);
         }
      } catch (Throwable t) {
         LOGGER.warn(hsPerfMelder[53], t);
      }

   }

   /**
    * Passes business-transaction configurations to the handlers in list order. With opaqueFlag
    * false every handler receives them; with it set, the loop returns after the first handler.
    */
   private void applyConfigurations(BTConfigurations config) {
      boolean opaque = DynamicRulesManager_Factory.opaqueFlag;
      // Iterates the current read copy, so a handler added during this loop is not visited until
      // the next call.
      Iterator handlerIter = this.handlers.iterator();

      while(true) {
         if(handlerIter.hasNext()) {
            SnapshotHandler handler = (SnapshotHandler)handlerIter.next();
            handler.onConfigurationsChanged(config);
            if(!opaque) {
               continue;
            }
         }

         return;
      }
   }

   /**
    * Only asks the call-stack state whether this context may be collected; nothing is tracked or
    * changed.
    */
   public boolean shouldSnapshot(TransactionContext2 ctx) {
      return this.callStackState.canCollect(ctx);
   }

   /**
    * When collection is allowed, the context is tracked before being marked enabled. When it is
    * refused, the flag is cleared so later steps skip this request.
    */
   public void startSnapshot(TransactionContext2 ctx) {
      if(!this.callStackState.canCollect(ctx)) {
         ctx.setSnapshotEnabled(false);
      } else {
         this.callStackState.track(ctx);
         ctx.setSnapshotEnabled(true);
      }

   }

   /**
    * Asks each handler in order for a decision on this business transaction. The first enabled
    * decision wins: a missing policy is filled with that handler's policy type, the context is
    * tracked, and the decision is returned. With opaqueFlag set, only the first handler is asked.
    * If none enables, SnapshotDecision.NONE comes back and nothing is tracked.
    */
   public SnapshotDecision resolveSnapshot(TransactionContext2 ctx) {
      boolean opaque = DynamicRulesManager_Factory.opaqueFlag;


      // Checked only when assertions are enabled; callers must pass a context whose business
      // transaction is active.
      assert ctx.getBusinessTransaction().isActive() : hsPerfMelder[49];
      long btId = ctx.getBusinessTransaction().getId();
      Iterator handlerIter = this.handlers.iterator();

      while(handlerIter.hasNext()) {
         SnapshotHandler handler = (SnapshotHandler)handlerIter.next();
         SnapshotDecision decision = handler.getSnapshotDecision(ctx, btId);
         if(decision.getEnabled()) {
            if(decision.getPolicy() == null) {
               decision.setPolicy(handler.getPolicyType());
            }

            this.callStackState.track(ctx);
            return decision;
         }

         if(opaque) {
            break;
         }
      }

      if(LOGGER.isDebugEnabled()) {
         LOGGER.debug(hsPerfMelder[48]);
      }

      return SnapshotDecision.NONE;
   }

   /**
    * Only tracks the context again with the call-stack state; the entry itself is closed by
    * finishSnapshot.
    */
   public void stopSnapshot(TransactionContext2 ctx) {
      this.callStackState.track(ctx);
   }

   /**
    * Chooses the snapshot entry for a request in three tiers: diagnostic requests, then an active
    * diagnostic session on its business transaction, then the handler chain. With opaqueFlag
    * false, a tier that applies leaves the labelled block and the later tiers are skipped. The
    * context is tracked only when an entry became active, and snapshotEnabled ends equal to that
    * result.
    */
   public void collectCallStack(TransactionContext2 ctx, CallStackOptions options) {
      boolean opaque = DynamicRulesManager_Factory.opaqueFlag;
      if(!this.callStackState.canCollect(ctx)) {
         ctx.setSnapshotEnabled(false);
      } else {
         boolean active = false;
         collect: {
            // Diagnostic requests go through collectDiagnostic. If it finds neither a continuing
            // nor a slow-session case, active stays false, and with opaqueFlag false the handler
            // chain is not tried.
            if(ctx.isDiagnosticRequest()) {
               active = this.collectDiagnostic(ctx, options);
               if(!opaque) {
                  break collect;
               }
            }

            // A diagnostic session marks the context and copies the policy name and the global CPU
            // setting onto it, but creates no entry. active therefore stays false, and
            // snapshotEnabled ends false on this path.
            if(DiagSessions.enabled && AHotspotInterceptor.isDiagSessionActiveForBT(ctx.getBusinessTransaction().getId())) {
               ctx.setDiagSessionActive(true);
               ctx.setDiagPolicyName(this.findPolicyName(ctx.getBusinessTransaction().getId()));
               if(LOGGER.isDebugEnabled()) {
                  LOGGER.debug(hsPerfMelder[4] + ctx.toString());
               }

               ctx.setCollectCpu(AHotspotInterceptor.isGlobalCollectCPU());
               if(!opaque) {
                  break collect;
               }
            }

            // The entry is created for the first enabled handler decision; null means no handler
            // wants a snapshot, and active stays false.
            CallGraphEntry handler = this.findSnapshotHandler(ctx);
            if(handler != null) {
               // Diagnostic mode swaps in the diagnostic call-stack threshold and lets the entry
               // ignore the threshold; otherwise the normal threshold applies. The maximum stack
               // size is the same in both modes.
               boolean ignoreThreshold = this.diagnosticMode;
               active = handler.collect(ctx, options, ignoreThreshold?AgentConfiguration.getDiagnosticCallStackThreshold():AgentConfiguration.getCallStackThreshold(), AgentConfiguration.getMaxCallStackSize(), this.callStackState, this.callStack, ignoreThreshold);
               if(active) {
                  // The entry is attached only when collection actually started, so an entry that
                  // refused collection never reaches finishSnapshot.
                  ctx.setSnapshotEntry(handler);
               }
            }
         }

         if(active) {
            this.callStackState.track(ctx);
         }

         ctx.setSnapshotEnabled(active);
      }
   }

   /**
    * Like collectCallStack, but for a request continued from another context: the entry is
    * collected with the parent snapshot and parent GUID taken from originalCtx, and there is no
    * diagnostic-request tier. originalCtx must be non-null once a handler enables a snapshot.
    */
   public void collectSampled(TransactionContext2 ctx, ConfigSource originalCtx, CallStackOptions options) {
      if(!this.callStackState.canCollect(ctx)) {
         ctx.setSnapshotEnabled(false);
      } else {
         if(DiagSessions.enabled && AHotspotInterceptor.isDiagSessionActiveForBT(ctx.getBusinessTransaction().getId())) {
            ctx.setDiagSessionActive(true);
            ctx.setDiagPolicyName(this.findPolicyName(ctx.getBusinessTransaction().getId()));
            if(LOGGER.isDebugEnabled()) {
               LOGGER.debug(hsPerfMelder[47] + ctx.toString());
            }

            ctx.setCollectCpu(AHotspotInterceptor.isGlobalCollectCPU());
            // With opaqueFlag false the method returns here, leaving snapshotEnabled as it was
            // before the call.
            if(!DynamicRulesManager_Factory.opaqueFlag) {
               return;
            }
         }

         CallGraphEntry handler = this.findSnapshotHandler(ctx);
         boolean active = false;
         if(handler != null) {
            boolean ignoreThreshold = this.diagnosticMode;
            active = handler.collectWithContext(ctx, options, ignoreThreshold?AgentConfiguration.getDiagnosticCallStackThreshold():AgentConfiguration.getCallStackThreshold(), AgentConfiguration.getMaxCallStackSize(), this.callStackState, this.callStack, originalCtx.getParentSnapshot(), originalCtx.getParentGuid(), ignoreThreshold);
            if(active) {
               ctx.setSnapshotEntry(handler);
               // Tracking happens inside this branch rather than after it, with the same effect,
               // since it needs an active entry either way.
               this.callStackState.track(ctx);
            }
         }

         ctx.setSnapshotEnabled(active);
      }
   }

   /**
    * Builds an entry for a diagnostic request without asking the handlers. A continuing request is
    * checked first, so a context that is both continuing and an in-flight slow session gets the
    * CONTINUING policy with no context. A slow session gets its slow-session id as context.
    * Returns false when neither case applies or when the entry refuses collection.
    */
   private boolean collectDiagnostic(TransactionContext2 ctx, CallStackOptions options) {
      CallGraphEntry handler = null;
      boolean active = false;
      if(ctx.isContinuing()) {
         handler = ctx.createSnapshotEntry(EnumUtil.policyName(SnapshotPolicy.CONTINUING, SnapshotPolicy.CONTINUING), null, this);
      } else if(ctx.isInflightSlowSession()) {
         handler = ctx.createSnapshotEntry(EnumUtil.policyName(SnapshotPolicy.INFLIGHT_SLOW_SESSION, SnapshotPolicy.INFLIGHT_SLOW_SESSION), ctx.getSlowSessionId(), this);
      }

      if(handler != null) {
         if(LOGGER.isDebugEnabled()) {
            LOGGER.debug(hsPerfMelder[50] + (ctx.isInflightSlowSession()?hsPerfMelder[51]:"") + hsPerfMelder[52] + ctx + "");
         }

         boolean ignoreThreshold = this.diagnosticMode;
         active = handler.collect(ctx, options, ignoreThreshold?AgentConfiguration.getDiagnosticCallStackThreshold():AgentConfiguration.getCallStackThreshold(), AgentConfiguration.getMaxCallStackSize(), this.callStackState, this.callStack, ignoreThreshold);
         if(active) {
            ctx.setSnapshotEntry(handler);
         }
      }

      return active;
   }

   /**
    * Returns a new entry for the first handler whose decision is enabled, or null. The requester
    * name comes from the decision's policy if it has one, otherwise from the handler's policy
    * type. The decision's context, tag and detail go onto the entry. With opaqueFlag set, only the
    * first handler is asked.
    */
   private CallGraphEntry findSnapshotHandler(TransactionContext2 ctx) {
      boolean opaque = DynamicRulesManager_Factory.opaqueFlag;
      long btId = ctx.getBusinessTransaction().getId();
      Iterator handlerIter = this.handlers.iterator();

      while(handlerIter.hasNext()) {
         SnapshotHandler handler = (SnapshotHandler)handlerIter.next();
         SnapshotDecision decision = handler.getSnapshotDecision(ctx, btId);
         if(decision.getEnabled()) {
            String requesters = EnumUtil.enumName(handler.getPolicyType(), handler.getPolicyType());
            if(decision.getPolicy() != null) {
               requesters = EnumUtil.enumName(decision.getPolicy(), decision.getPolicy());
            }

            if(LOGGER.isDebugEnabled()) {
               LOGGER.debug(hsPerfMelder[6] + ctx + hsPerfMelder[5] + handler.getPolicyType() + "");
            }

            // The entry is created here but attached to the context only by the caller, after
            // collect succeeds.
            CallGraphEntry entry = ctx.createSnapshotEntry(requesters, decision.getContext(), this);
            entry.setPolicyName(decision.getTag());
            entry.setDecisionDetails(decision.getDetail());
            return entry;
         }

         if(opaque) {
            break;
         }
      }

      return null;
   }

   /**
    * Opens an error-sampling entry only when the request has no entry yet and the sampler allows
    * one at currentTime, so an existing snapshot entry is never replaced. Unlike the other start
    * paths, it does not consult the call-stack state.
    */
   public void startErrorSnapshot(TransactionContext2 ctx, long currentTime) {
      if(ctx.getSnapshotEntry() == null) {
         if(AgentServiceLocator.getInstance().shouldSampleError(currentTime)) {
            CallGraphEntry entry = ctx.createSnapshotEntry(EnumUtil.policyName(SnapshotPolicy.ERROR_SAMPLING, SnapshotPolicy.ERROR_SAMPLING), null, this);
            ctx.setSnapshotEntry(entry);
            // The start time comes from the request's own clock, not from currentTime.
            entry.setStartTime(ctx.getRequestClock().getCurrentTime());
            ctx.setSnapshotEnabled(true);
         }

      }
   }

   /**
    * Opens a hotspot entry when the call-stack state is enabled and the request has no entry yet.
    * The request's exit-call tracker and the hotspot data are put on the entry, and the request is
    * marked snapshot-enabled.
    */
   public void startHotspotSnapshot(TransactionContext2 ctx, HotspotDataImpl data) {
      if(this.callStackState.isEnabled() && ctx.getSnapshotEntry() == null) {
         long btId = ctx.getBusinessTransaction().getId();
         CallGraphEntry entry = ctx.createSnapshotEntry(EnumUtil.policyName(SnapshotPolicy.HOTSPOT, SnapshotPolicy.HOTSPOT), null, this);
         ctx.setSnapshotEntry(entry);
         // A policy name already on the context is kept. Otherwise the entry is marked
         // auto-triggered and named by the policy handler for this business transaction.
         if(ctx.hasPolicyName()) {
            entry.setPolicyName(ctx.getPolicyName());
            if(LOGGER.isDebugEnabled()) {
               LOGGER.debug(hsPerfMelder[17] + ctx.getPolicyName() + hsPerfMelder[20]);
               // Reached only with debug logging on. When opaqueFlag is also set, the policy
               // handler's name overwrites the context's name and the entry is marked
               // auto-triggered.
               if(DynamicRulesManager_Factory.opaqueFlag) {
                  entry.setAutoTriggered(true);
                  entry.setPolicyName(this.policyHandler.getPolicyName(btId));
               }
            }
         } else {
            entry.setAutoTriggered(true);
            entry.setPolicyName(this.policyHandler.getPolicyName(btId));
         }

         entry.setStartTime(ctx.getRequestClock().getCurrentTime());
         entry.setExitCallTracker(ctx.getExitCallTracker());
         entry.attachExitCallTracker(ctx.getExitCallTracker());
         entry.setHotspotData(data);
         ctx.setSnapshotEnabled(true);
         if(LOGGER.isDebugEnabled()) {
            LOGGER.debug(hsPerfMelder[19] + entry.getStats().getSampleCount() + hsPerfMelder[18]);
         }

      }
   }

   /**
    * Does nothing when the request has no entry or the entry is already finished, so a second call
    * for the same request has no effect.
    */
   public void finishSnapshot(TransactionContext2 ctx) {
      CallGraphEntry entry = ctx.getSnapshotEntry();
      if(entry != null && !entry.isFinished()) {
         if(LOGGER.isDebugEnabled()) {
            LOGGER.debug(hsPerfMelder[2] + ctx + "");
         }

         // Recording errors and the end time is best effort: a failure is logged, and the finally
         // block still hands the call stack back to AgentContext and finishes the entry, so the
         // entry never stays open.
         try {
            if(ctx.hasErrors()) {
               entry.setErrorOccurred(true);
               entry.setErrors(ctx.getErrors());
            }

            entry.setEndTime(ctx.getRequestClock().getCurrentTime());
         } catch (Throwable t) {
            LOGGER.error(hsPerfMelder[1], t);
         } finally {
            AgentContext.getInstance().finishCallStack(this.callStackState, ctx);
            entry.finish();
         }

      }
   }

   /**
    * Builds a stall segment for a request that is still running and queues it on the sender. The
    * server start time is currentTime corrected by the controller's skew handler, while the local
    * start time comes from the request clock. The exit calls start as an empty array and are
    * replaced with the tracker's calls after populateBusinessData runs.
    */
   public void sendSnapshotData(TransactionContext2 ctx, ConfigSource originalCtx, IConfigurationChannel controller, Thread thread, String description, int delayedDeepDiveOffset, boolean includeThreadStack, long currentTime, int duration) {
      boolean opaque = DynamicRulesManager_Factory.opaqueFlag;
      BusinessTransaction2 bt = ctx.getBusinessTransaction();
      RequestSegmentData segmentData = new RequestSegmentData();
      segmentData.setServerStartTime(controller.getSkewHandler().adjustTime(currentTime));
      segmentData.setTimeTakenInMilliSecs(duration);
      segmentData.setUserExperience(EnumUtil.enumName(RequestUserExperience.STALL, RequestUserExperience.STALL));
      segmentData.setLocalStartTime(ctx.getRequestClock().getStartTime());
      segmentData.setRequestGUID(ctx.getRequestGUID());
      segmentData.setDelayedDeepDiveOffSet(delayedDeepDiveOffset);
      segmentData.setBusinessTransactionId(bt.getId());
      // The monitored thread's stack is captured only when includeThreadStack is true; otherwise
      // the segment carries no stall dump.
      if(includeThreadStack) {
         segmentData.setStallDump(ThreadDumps.dumpStack(thread));
      }

      segmentData.setThreadID(Long.toString(ThreadDumps.getThreadId(thread)));
      segmentData.setThreadName(ThreadDumps.getThreadName(thread));
      segmentData.setSummary(description);
      segmentData.setSnapshotExitCalls(new SnapshotExitCall[0]);
      segmentData.setApplicationComponentId(controller.getComponentID());
      segmentData.setApplicationComponentNodeId(controller.getNodeID());
      List callChain = ctx.getCallChain();
      // An empty call chain marks this node as first in the chain and, with opaqueFlag false,
      // leaves the call chain unset. A non-empty chain is converted with ExitPointRules.
      if(callChain.isEmpty()) {
         segmentData.setFirstInChain(true);
         if(opaque) {
            segmentData.setCallChain(ExitPointRules.toCallChain(callChain));
         }
      } else {
         segmentData.setCallChain(ExitPointRules.toCallChain(callChain));
      }

      // The summary is written into the segment while the exit-call array is still empty.
      RequestSummary info = this.createRequestInfo(ctx, bt, originalCtx);
      info.setUserExperience(RequestUserExperience.STALL);
      this.dataWriter.populateBusinessData(segmentData, info);
      segmentData.setSnapshotExitCalls((SnapshotExitCall[])CollectionUtils.toArray(ctx.getExitCallTracker().getExitCalls(), new SnapshotExitCall[0]));
      Map properties = ctx.getBusinessData();
      // An empty business-data map is sent as the shared empty pair array instead of a converted
      // map.
      if(properties.size() == 0) {
         segmentData.setBusinessData(NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY);
         if(opaque) {
            segmentData.setBusinessData(NameValuePair.convertMap(properties));
         }
      } else {
         segmentData.setBusinessData(NameValuePair.convertMap(properties));
      }

      this.snapshotSender.submitSegment(segmentData);
      // When opaqueToggle is set, the shared opaqueFlag becomes the opposite of the value read at
      // the start of this call.
      if(DynamicRulesManager_Factory.opaqueToggle) {
         DynamicRulesManager_Factory.opaqueFlag = !opaque;
      }

   }

   /**
    * Fills a RequestSummary for a stall segment. For example, with no thread found for the
    * transaction, description and summary are both the node id; with a thread whose id is 42 and
    * name worker-1, they become "42" and "worker-1". The experience is set to STALL here only when
    * the context has stall info.
    */
   private RequestSummary createRequestInfo(TransactionContext2 txCtx, BusinessTransaction2 bt, ConfigSource originalCtx) {
      RequestSummary ms = new RequestSummary(bt, txCtx.getRequestGUID(), txCtx.getExecutionContext());
      this.addRequestDetails(txCtx, originalCtx, bt, ms);
      ms.setSegmentInfo(txCtx.getSegmentInfo());
      ms.setStartTime(txCtx.getRequestClock().getStartTime());
      Thread threadToMonitor = AgentContext.getInstance().getThreadFor(txCtx);
      String description = this.nodeId;
      String summary = this.nodeId;
      if(threadToMonitor != null) {
         description = Long.toString(ThreadDumps.getThreadId(threadToMonitor));
         summary = ThreadDumps.getThreadName(threadToMonitor);
      }

      ms.setDescription(description);
      ms.setSummary(summary);
      ms.setRequestAttributes(txCtx.getRequestAttributes());
      ms.setActive(txCtx.isContinuing());
      ms.setErrorInfo(txCtx.getErrorInfo());
      if(txCtx.getStallInfo() != null) {
         ms.setUserExperience(RequestUserExperience.STALL);
      }

      return ms;
   }

   /**
    * Collects data gatherers for the summary when the gatherer registry exists. The HTTP gatherer
    * is the default instance unless originalCtx is present, in which case one is built from its
    * HTTP request and parameters. A web-service gatherer is added when the transaction's service
    * config is a WebServiceConfig. Any failure is logged and swallowed, and a failure before the
    * last step leaves the properties unset.
    */
   private void addRequestDetails(TransactionContext2 txCtx, ConfigSource originalCtx, BusinessTransaction2 bt, RequestSummary ms) {
      List extraInfoGatherers = new ArrayList<>();

      try {
         DataGathererConfigRegistry registry = TransactionMonitorConfig.getInstance().getDataGathererRegistry();
         if(registry != null) {
            // the registry keeps the data gatherer configs by id; the transaction names the ones it uses
            DataGathererConfigList config = registry.collectConfigs(bt.getDataGathererConfigIds());
            HttpRequestSegmentGatherer httpReqGatherer = HttpRequestSegmentGatherer.DEFAULT_INSTANCE;
            if(originalCtx != null) {
               HttpRequestContext httpCtx = originalCtx.getHttpRequest();
               httpReqGatherer = new HttpRequestSegmentGatherer(this.requestSource, txCtx, config.getHttpConfigs(), httpCtx, originalCtx.getRequestParameters());
            }

            extraInfoGatherers.add(httpReqGatherer);
            if(txCtx != null) {
               Switchable wsConfig = txCtx.getServiceConfig();
               if(wsConfig != null && wsConfig instanceof WebServiceConfig) {
                  extraInfoGatherers.add(new WebServiceDataGatherer((WebServiceConfig)wsConfig));
               }
            }

            ms.setItems(extraInfoGatherers);
         }

         ms.setProperties(txCtx.getBusinessData());
      } catch (Throwable t) {
         LOGGER.warn(hsPerfMelder[0], t);
      }

   }

   @Override
   public void onEmptyConfigData(NodeConfiguration config) {}

   /**
    * Only forwards to the call-stack state; the handlers and the sender are not affected.
    */
   public void setEnabled(boolean enabled) {
      this.callStackState.setEnabled(enabled);
   }

   public void shutdown() {
      this.snapshotSender.shutdown();
      this.callStackState.stop();
   }

   public void flush() {
      this.snapshotSender.flush();
   }

   /**
    * Sends debug events only when snapshot listeners exist. If the request has an entry, the event
    * carries its policy names and snapshot info, and with opaqueFlag false the method returns
    * there. The second event, without entry data, therefore goes out only when there is no entry.
    * Errors are logged and never reach the caller.
    */
   public void reportDebugEvent() {
      if(AgentDebugEventSender.hasSnapshotListeners) {
         try {
            TransactionContext2 ctx = this.requestSource.getCurrentTransaction();
            if(ctx != null) {
               CallGraphEntry entry = ctx.getSnapshotEntry();
               if(entry != null) {
                  AgentDebugEventSender.getInstance().onEvent(new AgentDebugSnapshotEvent(hsPerfMelder[7], this.callStackState.toString(), ctx.isDiagnosticRequest()?hsPerfMelder[10]:hsPerfMelder[8], ctx.getRequestGUID(), entry.getPolicyNames(), ctx.getBusinessTransaction().getName(), entry.getSnapshotInfo()));
                  if(!DynamicRulesManager_Factory.opaqueFlag) {
                     return;
                  }
               }

               AgentDebugEventSender.getInstance().onEvent(new AgentDebugSnapshotEvent(hsPerfMelder[12], this.callStackState.toString(), ctx.isDiagnosticRequest()?hsPerfMelder[11]:hsPerfMelder[9], ctx.getRequestGUID(), null, ctx.getBusinessTransaction().getName(), null));
            }
         } catch (Throwable t) {
            LOGGER.error(t.toString(), t);
         }

      }
   }

   public void submitSnapshot(CallGraphEntry snapshot) {
      this.snapshotSender.submitSnapshot(snapshot);
   }

   public void submitProcessSnapshot(ProcessSnapshotData snapshot) {
      this.snapshotSender.submitProcessSnapshot(snapshot);
   }

   public void setDepth(int newDepth) {
      this.callStackState.setDepth(newDepth);
   }

   public void setCallStackCollection(boolean enabled) {
      this.callStackState.setCollectionEnabled(enabled);
   }

   /**
    * Switches only when lightMode is true and the current state is a LightCallStack, or when
    * lightMode is false and it is a FullCallStack. switchMode returns the new state, which
    * replaces the volatile field and is then started. In every other case nothing changes and
    * nothing is logged.
    */
   public void switchCallStackMode(boolean lightMode) {
      if(lightMode && this.callStackState instanceof LightCallStack || !lightMode && this.callStackState instanceof FullCallStack) {
         this.callStackState = this.callStackState.switchMode();
         this.callStackState.start();
         LOGGER.info(hsPerfMelder[14] + (lightMode?hsPerfMelder[13]:hsPerfMelder[16]) + hsPerfMelder[15]);
      }
   }

   /**
    * Logs only on an actual change. The new value affects the thresholds of collections that start
    * after it.
    */
   public void setDiagnosticMode(boolean diagnosticMode) {
      if(diagnosticMode != this.diagnosticMode) {
         this.diagnosticMode = diagnosticMode;
         LOGGER.info(hsPerfMelder[3] + diagnosticMode);
      }

   }

   /**
    * Copy-on-write: the master list is changed under its lock and a fresh copy is published to
    * handlers, so loops already running keep their old copy.
    */
   public void addHandler(SnapshotHandler handler) {
      synchronized(this.handlerList) {
         this.handlerList.add(handler);
         this.handlers = new ArrayList<>(this.handlerList);
      }
   }

   /**
    * List.remove drops only the first equal handler. Removing a handler that is not present still
    * publishes an unchanged copy.
    */
   public void removeHandler(SnapshotHandler handler) {
      synchronized(this.handlerList) {
         this.handlerList.remove(handler);
         this.handlers = new ArrayList<>(this.handlerList);
      }
   }

   /**
    * True when some handler gives a policy name for this business transaction, as found by
    * findPolicyName.
    */
   public boolean hasSnapshotFor(long btId) {
      return this.findPolicyName(btId) != null;
   }

   /**
    * Walks the handlers looking for a policy name. A SnapshotPolicyHandler is asked first, a
    * PolicyNameResolver otherwise, and other handlers leave result unchanged. With opaqueFlag
    * false the loop stops at the first non-null result, and because the policy handler comes
    * before the resolver in the initial list, its name wins. Example: the policy handler returns
    * null and the resolver returns P, so the result is P. With opaqueFlag set, the loop stops
    * after the first handler.
    */
   public String findPolicyName(long btId) {
      boolean opaque = DynamicRulesManager_Factory.opaqueFlag;
      String result = null;
      Iterator handlerIter = this.handlers.iterator();

      while(handlerIter.hasNext()) {
         SnapshotHandler handler = (SnapshotHandler)handlerIter.next();
         check: {
            if(handler instanceof SnapshotPolicyHandler) {
               result = ((SnapshotPolicyHandler)handler).getPolicyName(btId);
               if(!opaque) {
                  break check;
               }
            }

            if(handler instanceof PolicyNameResolver) {
               result = ((PolicyNameResolver)handler).getPolicyName(btId);
            }
         }

         // With opaqueFlag false this condition reduces to result != null.
         if(result != null && !opaque || opaque) {
            break;
         }
      }

      return result;
   }

   /**
    * Waits for the call-stack state's pending count to reach zero, polling every 500 ms for at
    * most 10000 ms, then drains the sender. Example: if two items stay pending the whole time, the
    * loop sleeps about 20 times, logs 2 as remaining, and drains anyway.
    */
   public void awaitDrain() {
      boolean opaque = DynamicRulesManager_Factory.opaqueFlag;
      long tick = Clock.currentTimeMillis();

      while(this.callStackState.getPendingCount() > 0 && tick + 10000L > Clock.currentTimeMillis()) {
         try {
            Thread.sleep(500L);
            continue;
         } catch (Exception e) {
            if(!opaque) {
               continue;
            }
         }

         break;
      }

      int remaining = this.callStackState.getPendingCount();
      if(remaining > 0) {
         LOGGER.info(remaining + hsPerfMelder[54]);
      }

      this.snapshotSender.drain();
   }

   /**
    * Returns the snapshot service's answer on whether it took the entry.
    */
   public boolean acceptSnapshot(CallGraphEntry entry) {
      return this.snapshotStore.submitTransaction(entry);
   }

   /** Counts the snapshots taken from the queue that were not accepted as dropped. */
   public void onEmptyConfigData(int notAccepted) {
      // A null stats object means nothing is counted, and a count of zero or less increments
      // nothing. Example: notAccepted 3 gives three increments.
      SnapshotStats stats = SnapshotSettings2.getSnapshotStats();
      if(stats != null) {
         for(int i = 0; i < notAccepted; ++i) {
            stats.incrementDroppedCallstackSamples();
         }
      }
   }

   // Decodes the string table and the logger name.
   static {
      // Each pass decodes encoded, stores the result at index, and moves state and index on by
      // one. state starts at -1, so the default case fills slot 0 and cases 0 to 52 fill slots 1
      // to 53. Case 53 fills slot 54, publishes the 55-entry table, builds the logger and leaves
      // the loop.
      String[] table = new String[55];
      int index = 0;
      String encoded = "";
      int state = -1;

      decode:
      while(true) {
         char[] chars = encoded.toCharArray();
         int length = chars.length;

         // Each character is XORed with a key that repeats every five positions; applying the same
         // XOR again restores the input.
         for(int pos = 0; length > pos; ++pos) {
            char ch = chars[pos];
            char key;
            switch(pos % 5) {
            case 0:
               key = 127;
               break;
            case 1:
               key = 53;
               break;
            case 2:
               key = 116;
               break;
            case 3:
               key = 105;
               break;
            default:
               key = 21;
            }

            chars[pos] = (char)(ch ^ key);
         }

         String decoded = (new String(chars)).intern();
         switch(state) {
         case 0:
            table[index] = decoded;
            index = 2;
            state = 1;
            encoded = "";
            break;
         case 1:
            table[index] = decoded;
            index = 3;
            state = 2;
            encoded = "";
            break;
         case 2:
            table[index] = decoded;
            index = 4;
            state = 3;
            encoded = "";
            break;
         case 3:
            table[index] = decoded;
            index = 5;
            state = 4;
            encoded = "";
            break;
         case 4:
            table[index] = decoded;
            index = 6;
            state = 5;
            encoded = "";
            break;
         case 5:
            table[index] = decoded;
            index = 7;
            state = 6;
            encoded = "";
            break;
         case 6:
            table[index] = decoded;
            index = 8;
            state = 7;
            encoded = "";
            break;
         case 7:
            table[index] = decoded;
            index = 9;
            state = 8;
            encoded = "";
            break;
         case 8:
            table[index] = decoded;
            index = 10;
            state = 9;
            encoded = "";
            break;
         case 9:
            table[index] = decoded;
            index = 11;
            state = 10;
            encoded = "";
            break;
         case 10:
            table[index] = decoded;
            index = 12;
            state = 11;
            encoded = "";
            break;
         case 11:
            table[index] = decoded;
            index = 13;
            state = 12;
            encoded = "";
            break;
         case 12:
            table[index] = decoded;
            index = 14;
            state = 13;
            encoded = "";
            break;
         case 13:
            table[index] = decoded;
            index = 15;
            state = 14;
            encoded = "";
            break;
         case 14:
            table[index] = decoded;
            index = 16;
            state = 15;
            encoded = "";
            break;
         case 15:
            table[index] = decoded;
            index = 17;
            state = 16;
            encoded = "";
            break;
         case 16:
            table[index] = decoded;
            index = 18;
            state = 17;
            encoded = "";
            break;
         case 17:
            table[index] = decoded;
            index = 19;
            state = 18;
            encoded = "";
            break;
         case 18:
            table[index] = decoded;
            index = 20;
            state = 19;
            encoded = "";
            break;
         case 19:
            table[index] = decoded;
            index = 21;
            state = 20;
            encoded = "";
            break;
         case 20:
            table[index] = decoded;
            index = 22;
            state = 21;
            encoded = "";
            break;
         case 21:
            table[index] = decoded;
            index = 23;
            state = 22;
            encoded = "";
            break;
         case 22:
            table[index] = decoded;
            index = 24;
            state = 23;
            encoded = "";
            break;
         case 23:
            table[index] = decoded;
            index = 25;
            state = 24;
            encoded = "";
            break;
         case 24:
            table[index] = decoded;
            index = 26;
            state = 25;
            encoded = "";
            break;
         case 25:
            table[index] = decoded;
            index = 27;
            state = 26;
            encoded = "";
            break;
         case 26:
            table[index] = decoded;
            index = 28;
            state = 27;
            encoded = "";
            break;
         case 27:
            table[index] = decoded;
            index = 29;
            state = 28;
            encoded = "";
            break;
         case 28:
            table[index] = decoded;
            index = 30;
            state = 29;
            encoded = "";
            break;
         case 29:
            table[index] = decoded;
            index = 31;
            state = 30;
            encoded = "";
            break;
         case 30:
            table[index] = decoded;
            index = 32;
            state = 31;
            encoded = "";
            break;
         case 31:
            table[index] = decoded;
            index = 33;
            state = 32;
            encoded = "";
            break;
         case 32:
            table[index] = decoded;
            index = 34;
            state = 33;
            encoded = "";
            break;
         case 33:
            table[index] = decoded;
            index = 35;
            state = 34;
            encoded = "";
            break;
         case 34:
            table[index] = decoded;
            index = 36;
            state = 35;
            encoded = "";
            break;
         case 35:
            table[index] = decoded;
            index = 37;
            state = 36;
            encoded = "";
            break;
         case 36:
            table[index] = decoded;
            index = 38;
            state = 37;
            encoded = "";
            break;
         case 37:
            table[index] = decoded;
            index = 39;
            state = 38;
            encoded = "";
            break;
         case 38:
            table[index] = decoded;
            index = 40;
            state = 39;
            encoded = "";
            break;
         case 39:
            table[index] = decoded;
            index = 41;
            state = 40;
            encoded = "";
            break;
         case 40:
            table[index] = decoded;
            index = 42;
            state = 41;
            encoded = "";
            break;
         case 41:
            table[index] = decoded;
            index = 43;
            state = 42;
            encoded = "";
            break;
         case 42:
            table[index] = decoded;
            index = 44;
            state = 43;
            encoded = "";
            break;
         case 43:
            table[index] = decoded;
            index = 45;
            state = 44;
            encoded = "";
            break;
         case 44:
            table[index] = decoded;
            index = 46;
            state = 45;
            encoded = "";
            break;
         case 45:
            table[index] = decoded;
            index = 47;
            state = 46;
            encoded = "";
            break;
         case 46:
            table[index] = decoded;
            index = 48;
            state = 47;
            encoded = "";
            break;
         case 47:
            table[index] = decoded;
            index = 49;
            state = 48;
            encoded = "";
            break;
         case 48:
            table[index] = decoded;
            index = 50;
            state = 49;
            encoded = "";
            break;
         case 49:
            table[index] = decoded;
            index = 51;
            state = 50;
            encoded = "";
            break;
         case 50:
            table[index] = decoded;
            index = 52;
            state = 51;
            encoded = "";
            break;
         case 51:
            table[index] = decoded;
            index = 53;
            state = 52;
            encoded = "";
            break;
         case 52:
            table[index] = decoded;
            index = 54;
            state = 53;
            encoded = "";
            break;
         case 53: {
            table[index] = decoded;
            hsPerfMelder = table;
            // The logger name goes through the same five-position XOR as the table entries.
            char[] nameChars = "".toCharArray();
            int nameLength = nameChars.length;

            for(int pos = 0; nameLength > pos; ++pos) {
               char ch = nameChars[pos];
               char key;
               switch(pos % 5) {
               case 0:
                  key = 127;
                  break;
               case 1:
                  key = 53;
                  break;
               case 2:
                  key = 116;
                  break;
               case 3:
                  key = 105;
                  break;
               default:
                  key = 21;
               }

               nameChars[pos] = (char)(ch ^ key);
            }

            LOGGER = Logger.getLogger((new String(nameChars)).intern());
            break decode;
         }
         default:
            table[index] = decoded;
            index = 1;
            state = 0;
            encoded = "";
         }
      }
   }


   private static final Logger LOGGER;
   private static final long DRAIN_TIMEOUT_MS = 10000L;
   private static final int POLL_INTERVAL_MS = 500;
   /**
    * Set once by the static initializer and then only read, by the constructor's config lookups
    * and by the log messages.
    */
   private static final String[] hsPerfMelder;

   /** Finishes the snapshot of the transaction running on the current thread, if there is one. */
   public void finish() {
      // Uses the transaction-monitor AgentContext's runtime, not the kernel AgentContext imported
      // above, to find the current thread's transaction. When there is none, nothing happens.
      TransactionContext2 ctx = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getRuntime().getCurrentTransaction();
      if (ctx != null) {
         finishSnapshot(ctx);
      }
   }

   /** The call graph builder of the snapshot service the manager works with. */
   public CallGraphBuilder getCallGraphBuilder() {
      return this.snapshotStore.getCallGraphBuilder();
   }

   /** How many requests are being snapshotted now (registered with the snapshot service). */
   public int getActiveCount() {
      // Read from the snapshot service's registered entries at the time of the call.
      return this.snapshotStore.getRegisteredCount();
   }
}
