/*
 * Keeps the agent's link to the controller: its host and port, the ids the controller gives at
 * registration, and whether the agent is disabled. The constructor reads settings and
 * configuration properties, then creates a ConfigurationState and an AccountKeyStore, passing each
 * this manager. reregister builds a NodeConfiguration request from a ComponentResolver, sends it
 * through the connector, and on a successful answer copies the node, component, machine,
 * application and server ids into volatile fields before notifying registration listeners. The
 * disabled state is derived in updateDisabledState from three flags and pushed to
 * BaseMethodInterceptorDelegatorBoot and AgentActivation. The package-private static methods at
 * the end give other classes of this package read and write access to the private state.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentActivation;
import com.fenvetra.ee.agent.appagent.kernel.AgentConfig;
import com.fenvetra.ee.agent.appagent.kernel.AgentMode;
import com.fenvetra.ee.agent.appagent.kernel.BootstrapTask;
import com.fenvetra.ee.agent.appagent.kernel.ConfigCallback;
import com.fenvetra.ee.agent.appagent.kernel.ConfigListener;
import com.fenvetra.ee.agent.appagent.kernel.ControllerSettingsProvider;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigLogger;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.RegistrationCompleteListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitor;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.commonservices.IAgentRuntimeInfo;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.commonservices.config.ConnectivityEvent;
import com.fenvetra.ee.agent.commonservices.config.ConnectivityListener;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugAgentEvent;
import com.fenvetra.ee.agent.debug.events.ConfigurationNotificationPayload;
import com.fenvetra.ee.agent.debug.nonboot.events.AgentDebugConfigEvent;
import com.fenvetra.ee.agent.resolver.ComponentResolver;
import com.fenvetra.ee.agent.resolver.ResolutionState;
import com.fenvetra.ee.agent.util.EventProperties;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.SystemInfo;
import com.fenvetra.ee.agent.util.scrub.SensitiveDataConfig;
import com.fenvetra.ee.agent.util.scrub.SensitiveDataScrubber;
import com.fenvetra.ee.controller.api.NameValueCodec;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.AccountProfile;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.MachinesIPPortConfig;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.ReregisterNodeTicketConverter;
import com.fenvetra.ee.util.RuntimeUtils;
import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.BooleanFlag;
import com.fenvetra.ee.util.javaspecific.NanoClock;
import com.fenvetra.ee.util.logging.DiagnosticLogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.AtomicFlag;
import com.fenvetra.ee.util.spi.ServiceResult;
import com.fenvetra.ee.util.spi.Timer;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.ee.util.version.ControllerVersion;
import com.fenvetra.ee.util.version.Version;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AgentConfigurationManager
        implements IAgentRuntimeInfo, IConfigurationChannel, ServicePropertyListener {
   /**
    * Assigned in the static initializer rather than here; diagnosticLog wraps it for calls that
    * take a DiagnosticLogger.
    */
   static final Logger logger;
   private final String controllerHost;
   private final int controllerPort;
   private final String uniqueHostInformation;
   private final ComponentResolver resolver;
   private final AgentConfig connector;
   /**
    * Keyed by name, so adding a second listener under the same name replaces the first; a plain
    * HashMap with no locking, also handed out live by getListenersOf.
    */
   private final Map<String, ConfigListener> listeners = new HashMap<String, ConfigListener>();
   /**
    * Starts at 3, is overridden from a configuration property in the constructor, and changes
    * again when onConfigPropertyChanged sees the interval property.
    */
   private int configInterval = 3;
   /**
    * Reset to 0 by any non-null registration answer and bumped by each null answer, so only the
    * first five nulls in a row log a warning: the test sees 0 through 4, then 5 and up fail.
    */
   private int failureCount = 0;
   private static final DiagnosticLogger diagnosticLog;
   /**
    * Also handed out by getMaxErrorCount as the error limit for the configuration requests.
    */
   private static final int maxWarnings = 5;
   /**
    * The registration ids are volatile so a thread reading them through the getters sees the
    * latest values written by reregister or cleared by resetNodeState.
    */
   volatile String machineId;
   volatile String nodeId;
   private volatile String componentId;
   volatile String applicationId;
   private volatile String serverId;
   private volatile String vendorId;
   /**
    * Numeric forms of the component and node ids, set in reregister together with their String
    * forms and put back to 0 by resetNodeState.
    */
   final Timer componentIdCounter = new NanoClock();
   private final Timer nodeIdCounter = new NanoClock();
   /**
    * Sent as the node local id in every registration, and used as the host id when neither the
    * ticket nor the resolver gives one.
    */
   String nodeLocalId;
   String auxiliaryKey;
   private volatile String accountName;
   /**
    * Given this manager and scheduled every five minutes by initializeAgent; also returned as the
    * SkewHandler.
    */
   private final ControllerSettingsProvider skewHandler;
   /**
    * Changed only through setTestMode; the constructor's testMode argument goes to
    * ConfigurationState instead.
    */
   private boolean testMode;
   private boolean forceDisabled;
   /**
    * Starts from a configuration property, then is changed only by updateDisabledState, which
    * makes it the OR of stopReportingData, serverDisabled and suspended.
    */
   private volatile boolean agentDisabled;
   private volatile boolean serverDisabled;
   private volatile boolean stopReportingData;
   private volatile boolean suspended;
   private volatile String serverVersion;
   private final ConfigurationState configurationContext;
   /**
    * Read and written only through the static accessors below.
    */
   private int requestCounter = 0;
   private final AccountKeyStore accountKeyStore;
   private ControllerVersion controllerVersion;
   private final String[] extraConfig;
   private volatile String accountKeyJava;
   /**
    * Static, so one account profile is shared by every instance of this class.
    */
   private static volatile AccountProfile accountProfile;
   private volatile String accountGUID;
   private volatile String controllerGUID;
   /**
    * Read once when the class loads; when it is non-null, reregister stores it as the controller
    * GUID instead of the one in the answer.
    */
   private static String defaultNodeName;
   /**
    * Every access locks on the set itself; a listener must not add or remove registration
    * listeners from inside onRegistrationComplete, because the set is being iterated at that
    * moment.
    */
   private final Set<RegistrationCompleteListener> registrationListeners = new HashSet();

   /**
    * Makes the component rename in receivedContinuingTranFromSameComponent happen at most once,
    * even with threads racing, through compareAndSet.
    */
   private final AtomicFlag continuingTranFlag = new BooleanFlag(false);
   /**
    * Assumed true until a successful registration answer reports otherwise.
    */
   private volatile boolean crossAppCorrelationSupported = true;

   public AgentConfigurationManager(AgentSettings settings, ConfigManager configManager, AgentConfig connector, boolean testMode) {
      this.controllerHost = settings.getControllerHost();
      this.controllerPort = settings.getControllerPort();
      this.uniqueHostInformation = settings.getUniqueHostInformation();
      this.extraConfig = settings.getExtraConfig();
      this.nodeLocalId = settings.getNodeLocalId();
      this.auxiliaryKey = settings.getAuxiliaryKey();
      this.accountName = settings.getAccountName();
      this.resolver = settings.getResolver();
      // Read from the ConfigManager singleton, not from the configManager argument, and mirrored
      // at once to the interceptor boot class so both begin in agreement.
      this.agentDisabled = ConfigManager.getInstance().getBoolean(lookupStrings[3], false);

      BaseMethodInterceptorDelegatorBoot.setAgentDisabled(this.agentDisabled);
      this.skewHandler = new ControllerSettingsProvider();
      this.configInterval = configManager.getInt(lookupStrings[2], this.configInterval);
      // Subscribes to two properties so that their changes reach onConfigPropertyChanged.
      configManager.addListener(lookupStrings[5], this);
      configManager.addListener(lookupStrings[4], this);

      this.connector = connector;
      // Must follow the connector assignment, because ConfigurationState gets this.connector; this
      // manager is handed out while still being built, and accountKeyStore is not yet set.
      this.configurationContext = new ConfigurationState(this, this.connector, testMode);

      this.accountKeyStore = new AccountKeyStore(this);
   }

   @Override
   public ConfigurationContext getConfigurationContext() {
      return this.configurationContext;
   }

   @Override
   public String getControllerHost() {
      return this.controllerHost;
   }

   @Override
   public int getControllerPort() {
      return this.controllerPort;
   }

   @Override
   public String getComponentName() {
      return this.resolver.getComponentName();
   }

   @Override
   public String getComponentNodeName() {
      return this.resolver.getNodeName();
   }

   @Override
   public String getMachineID() {
      return this.machineId;
   }

   @Override
   public String getNodeIDString() {
      return this.nodeId;
   }

   @Override
   public String getComponentIDString() {
      return this.componentId;
   }

   @Override
   public long getComponentID() {
      // The value last set from a registration answer, or 0 after resetNodeState.
      return this.componentIdCounter.get();
   }

   @Override
   public long getNodeID() {
      return this.nodeIdCounter.get();
   }

   /** The id of the node, as the node's identity gives it. */
   public long getId() {
      return getNodeID();
   }

   @Override
   public String getApplicationID() {
      return this.applicationId;
   }

   @Override
   public String getVendorID() {
      return this.vendorId;
   }

   @Override
   public String getServerID() {
      return this.serverId;
   }

   @Override
   public ControllerVersion getControllerVersion() {
      return this.controllerVersion;
   }

   @Override
   public String getAccountKeyJava() {
      return this.accountKeyJava;
   }

   @Override
   public String getAccountGUID() {
      return this.accountGUID;
   }

   @Override
   public String getControllerGUID() {
      return this.controllerGUID;
   }

   @Override
   public void setServerVersion(String version) {
      this.serverVersion = version;
   }

   public void addListener(String name, ConfigChangeListener listener) {
      // The listener must really be a ConfigListener, or the cast throws ClassCastException.
      this.listeners.put(name, (ConfigListener)listener);
   }

   @Override
   public boolean isTestMode() {
      return this.testMode;
   }

   public void setTestMode(boolean testMode) {
      this.testMode = testMode;
   }

   public void setForceDisabled(boolean forceDisabled) {
      this.forceDisabled = forceDisabled;
   }

   public boolean isForceDisabled() {
      return this.forceDisabled;
   }

   @Override
   public boolean isAgentEnabled() {
      return !this.agentDisabled;
   }

   /** Whether the agent is disabled: the opposite of {@link #isAgentEnabled()}. */
   public boolean isDisabled() {
      return this.agentDisabled;
   }

   @Override
   public boolean isRegistered() {
      // Answered by ConfigurationState, which resetNodeState clears.
      return this.configurationContext.isRegistered();
   }

   @Override
   public String getApplicationName() {
      return this.resolver.getApplicationName();
   }

   public void setAccountKey(String accountKey) {
      this.accountKeyStore.setAccountKey(accountKey);
   }

   public String getAccountKey() {
      return this.accountKeyStore.getAccountKey();
   }

   @Override
   public boolean isStopReportingData() {
      return this.stopReportingData;
   }

   @Override
   public boolean isInitializedAndAgentEnabled() {
      // Both must hold: not disabled, and a lifecycle manager of type InitializedState attached.
      return (!this.agentDisabled) && isInitialized();
   }

   @Override
   public boolean isInitialized() {
      // Initialization is judged only by the type of the lifecycle manager that
      // attachConfigurationContext last set.
      return this.configurationContext.getLifeCycleManager() instanceof InitializedState;
   }

   @Override
   public SkewHandler getSkewHandler() {
      return this.skewHandler;
   }

   private int fullConfigRequestsCount = 0;

   /**
    * Saturates instead of wrapping: once at Integer.MAX_VALUE the count stays there rather than
    * turning negative. There is no lock, so concurrent callers can lose an increment.
    */
   public void incrementFullConfigRequestsCount() {
      if (this.fullConfigRequestsCount < Integer.MAX_VALUE) {
         this.fullConfigRequestsCount += 1;
      }
   }

   @Override
   public int getFullConfigRequestsCount() {
      return this.fullConfigRequestsCount;
   }

   /**
    * Unsynchronized; adding the same listener twice keeps one entry, so it is notified once per
    * event.
    */
   private final Set<ConnectivityListener> eventListeners = new HashSet();

   @Override
   public void addEventListener(ConnectivityListener listener) {
      this.eventListeners.add(listener);
   }

   /**
    * Call once: every call schedules another periodic skew-handler task.
    */
   public void initializeAgent() {
      this.skewHandler.setControllerConfig(this);

      // Initial delay and period are both 300000 ms, so the first run is five minutes after this
      // call.
      AgentConfiguration.getInstance().scheduleAtFixedRate(this.skewHandler, 300000L, 300000L, AgentTimeUnit.MILLISECONDS);

      logger.debug(lookupStrings[64]);

      boolean isControllerCertificateScheduled = StringUtils.isFlagSet(lookupStrings[63]);
      boolean isControllerTrustStoreScheduled = StringUtils.isFlagSet(lookupStrings[66]);
      // The shutdown-hook BootstrapTask is added when either the certificate flag or the
      // trust-store flag is set, and it gets both flags.
      if ((isControllerCertificateScheduled) || (isControllerTrustStoreScheduled)) {
         RuntimeUtils.addShutdownHook2(new BootstrapTask(this, isControllerCertificateScheduled, isControllerTrustStoreScheduled));

         logger.info(lookupStrings[65]);
      }
   }

   public void verifyController() {
      // Runs the verification task at once on the calling thread, using the current machine and
      // node ids, which are null before registration.
      ServiceResult serviceResult = this.connector.createVerificationTask(this.controllerHost, this.controllerPort, this.machineId, this.nodeId, new LoggerAdapter(logger)).execute();

      // Failure or rejection only logs an error; this method changes no state either way.
      if ((serviceResult.isFailure()) || (serviceResult.isRejected())) {
         logger.error(lookupStrings[77] + serviceResult.getMessage());
         return;
      }
      logger.info(lookupStrings[78] + serviceResult.getMessage());
   }

   public void refreshConfiguration()
   {
      this.configurationContext.refresh();
   }

   /**
    * Sets the manager first so that getLifeCycleManager returns the new one, then lets it attach
    * to the context.
    */
   public void attachConfigurationContext(LifeCycleManager lifeCycleManager)
   {
      this.configurationContext.setLifeCycleManager(lifeCycleManager);
      this.configurationContext.getLifeCycleManager().attach(this.configurationContext);
   }

   /**
    * Builds the payload only when config-channel debug listeners exist, so there is no allocation
    * otherwise.
    */
   private static void fireConfigDebugEvent(String debugMessage) { if (AgentDebugEventSender.hasConfigChannelListeners) {
         ConfigurationNotificationPayload payload = new ConfigurationNotificationPayload(debugMessage);
         AgentDebugEventSender.getInstance().onEvent(new AgentDebugConfigEvent(lookupStrings[17], payload));
      } }

   private static void postAgentEvent(String name, String value)
   {
      if (AgentDebugEventSender.hasAgentListeners) {
         AgentDebugEventSender.getInstance().onEvent(new AgentDebugAgentEvent(name, value));
      }
   }

   /**
    * Returns true only when the controller answers and the answer is successful. It returns false
    * with nothing sent while a resolution is still active but incomplete, and false on transport
    * failure, a null answer or any exception. Ids come from the parameter's reregister ticket and
    * full-registration flag, while external node naming is read from this.configurationContext.
    */
   private boolean reregister(ConfigurationState configurationContext)
   {
      NodeConfiguration req = this.connector.createRegistrationRequest(this.controllerHost, this.controllerPort, "", diagnosticLog);
      boolean success = false;
      try
      {
         // The converted ticket can be null, and then the current resolver is used unchanged.
         ReregisterNodeTicket ticket = ReregisterNodeTicketConverter.fromBootTicket(configurationContext.getReregisterTicket());

         ComponentResolver r = null;
         String localID = null;
         if (ticket != null) {
            ComponentResolver tmpR = new ComponentResolver(ticket.getNewApplicationName(), ticket.getNewComponentName(), ticket.getNewNodeName(), false);

            // The ticket's names replace the current resolver only for a node move, or when the
            // current resolver is not an APP_AGENT and the ticket's is; otherwise the ticket is
            // dropped and never put on the request.
            if ((ticket.isMoveNode()) || ((!this.resolver.isAgentType(AgentType.APP_AGENT)) && (tmpR.isAgentType(AgentType.APP_AGENT)))) {
               r = tmpR;
               localID = ticket.getNodeUniqueLocalId();

               req.setReregisterTicket(ticket);
            }

         }

         if (r == null) {
            r = this.resolver;
         }

         ResolutionState state = r.getResolutionState();
         // An active, complete resolution pushes its node name to JavaAgent and clears the state
         // so the next call skips this step; an active, incomplete one stops registration and
         // returns false.
         if ((state != null) && (state.isActive())) {
            if (state.isComplete()) {
               JavaAgent.getInstance().updateNodeName(r.getNodeName());

               r.setResolutionState(null);
            } else {
               return false;
            }
         }

         String app = r.getApplicationName();
         String comp = r.getComponentName();
         String node = r.getNodeName();
         String thisHost = getUniqueHostInformation();
         String hostID = null;

         // Host id precedence is ticket local id, then node name, then nodeLocalId: with no usable
         // ticket and node "n1" it is "n1"; with no node name either it is nodeLocalId.
         if (localID != null)
           hostID = localID;
         else if (node != null) {
            hostID = node;
         }

         if (hostID == null) {
            hostID = this.nodeLocalId;
         }

         if (this.configurationContext.isExternalNodeNaming())
         {
            // The system property wins; when it is empty the channel's component name is used as
            // the reregister node name.
            String reregisterNodeName = SystemHelper.getSystemProperty(lookupStrings[59]);
            if (StringUtils.isEmpty(reregisterNodeName))
               reregisterNodeName = this.configurationContext.getConfigurationChannel().getComponentName();
            logger.info(new StringBuilder().append(lookupStrings[48]).append(reregisterNodeName).append("").toString());
            req.setReregisterNodeName(reregisterNodeName);
         }

         req.setHostIds(thisHost, hostID);

         req.setNodeLocalId(this.nodeLocalId);

         req.setRegistrationOptions(r.getRegistrationOptions());

         if (r.isForcedRegistration()) {
            req.setForcedRegistration(true);
         }

         if (app != null) {
            req.setApplicationName(app);
         }

         if (comp != null) {
            req.setTierName(comp);
         }

         if (node != null) {
            req.setNodeName(node);
         }

         if (this.accountName != null) {
            req.setAccountName(this.accountName);
         }
         String controllerKey;
         // Only full registrations carry the scrubbed system data and controller-key attributes.
         // The key string starts from a system property and then gains, each only when it applies,
         // the process id, extra config, mode and certificate parts.
         if (configurationContext.isFullRegistration()) {
            req.includeSystemInfo();
            addScrubbedSystemInfo(req);

            controllerKey = SystemHelper.getSystemProperty(lookupStrings[57]);
            controllerKey = appendProcessIdAttribute(controllerKey);

            if ((this.extraConfig != null) && (this.extraConfig.length > 0)) {
               controllerKey = appendIfNotEmpty(controllerKey, new StringBuilder().append(lookupStrings[33]).append(StringUtils.join(this.extraConfig)).toString());
            }

            controllerKey = appendModeAttribute(controllerKey);
            controllerKey = appendCertificateAttribute(controllerKey);
            NameValuePair[] controllerKeyPairs = NameValueCodec.INSTANCE.parsePairs(controllerKey);

            // The attributes are set only when parsing yields at least one pair, so an empty or
            // null key string sends none.
            if ((controllerKeyPairs != null) && (controllerKeyPairs.length > 0)) {
               logger.info(new StringBuilder().append(lookupStrings[56]).append(CollectionUtils.toDisplayString(controllerKeyPairs)).toString());
               req.setControllerKeyAttributes(controllerKeyPairs);
            }
         }
         logger.info(new StringBuilder().append(lookupStrings[34]).append(app).append(lookupStrings[50]).append(comp).append(lookupStrings[53]).append(node).append(lookupStrings[23]).append(thisHost).append(lookupStrings[62]).append(hostID).append(lookupStrings[36]).append(this.accountName).append("").toString());

         if (AgentDebugEventSender.hasConfigChannelListeners) {
            DebugEventHelper.publish(req, lookupStrings[41]);
         }
         ServiceResult result = req.send();

         // A null result is reported as a null response code and a null cause; failureCount is not
         // touched on this path, only on a null parsed answer.
         if ((result == null) || (result.isFailure()) || (result.isRejected())) {
            logger.warn(new StringBuilder().append(lookupStrings[40]).append(this.controllerHost).append(lookupStrings[43]).append(this.controllerPort).append(lookupStrings[28]).append(result == null ? null : result.getResponseCode()).append("").toString());

            Throwable cause = result == null ? null : result.getException();
            logger.error(new StringBuilder().append(lookupStrings[24]).append(cause == null ? lookupStrings[45] : cause.getMessage()).toString(), cause);
            return success;
         }

         try {
            NodeConfiguration response = this.connector.parseRegistrationResponse(result, diagnosticLog);

            if (AgentDebugEventSender.hasConfigChannelListeners) {
               DebugEventHelper.publish(response, lookupStrings[29]);
            }

            // Any non-null answer, successful or not, resets failureCount and clears the
            // reregister-required flag.
            if (response != null) {
               this.failureCount = 0;

               if (response.hasMismatch()) {
                  ConfigLogger.logMismatch(lookupStrings[37], req, response);

               }

               configurationContext.setReregisterRequired(false);

               if (r.isAgentType(AgentType.APP_AGENT)) {
                  logger.info(new StringBuilder().append(lookupStrings[32]).append(app).append(lookupStrings[42]).append(comp).append(lookupStrings[49]).append(node).append("").toString());

                  if (response.isSuccessful()) {
                     logger.info(lookupStrings[61]);
                  }
                  else
                  {
                     logger.warn(lookupStrings[27]);
                  }
               }
               else {
                  logger.info(new StringBuilder().append(lookupStrings[25]).append(app).append(lookupStrings[54]).append(comp).append(lookupStrings[46]).append(node).append("").toString());
               }

               // Ids are copied only for a successful answer; a component id that is not a decimal
               // long throws NumberFormatException from parseLong, which the outer catch logs, and
               // the method returns false.
               if (response.isSuccessful()) {
                  this.nodeIdCounter.set(response.getNodeId());
                  this.nodeId = String.valueOf(response.getNodeId());
                  this.componentId = response.getComponentId();
                  this.componentIdCounter.set(Long.parseLong(this.componentId));

                  this.machineId = response.getMachineId();
                  this.applicationId = response.getApplicationId();
                  this.serverId = response.getServerId();
                  this.accountKeyJava = response.getAccountKeyJava();
                  this.accountGUID = response.getAccountGuid();
                  // A defaultNodeName system property overrides the controller GUID from the
                  // answer.
                  this.controllerGUID = (defaultNodeName == null ? response.getControllerGuid() : defaultNodeName);
                  this.crossAppCorrelationSupported = response.isCrossAppCorrelationSupported();

                  if (!StringUtils.isEmpty(this.serverId)) {
                     logger.info(new StringBuilder().append(lookupStrings[60]).append(this.serverId).append("").toString());
                  }

                  this.vendorId = response.getVendorId();

                  if (!StringUtils.isEmpty(this.vendorId)) {
                     logger.info(new StringBuilder().append(lookupStrings[22]).append(this.vendorId).append("").toString());
                  }

                  logger.info(new StringBuilder().append(lookupStrings[39]).append(this.nodeId).append(lookupStrings[55]).append(this.componentId).append(lookupStrings[31]).append(this.applicationId).append("").toString());

                  // Also written to standard output so that the ids show in the process's console.
                  System.out.println(new StringBuilder().append(lookupStrings[20]).append(this.nodeId).append(lookupStrings[47]).append(this.componentId).append(lookupStrings[51]).append(this.applicationId).append("").toString());

                  logger.info(String.format(lookupStrings[52], new Object[] { this.controllerGUID != null ? this.controllerGUID : lookupStrings[30], this.accountGUID != null ? this.accountGUID : lookupStrings[38] }));

                  // When the resolver had no node name, one is chosen after registration: under
                  // external naming from the answer's port config, if present; otherwise the local
                  // host name. It is set on this.resolver even when the ticket's resolver was used
                  // for the request.
                  if (node == null) {
                     String thisNode = null;

                     if (this.configurationContext.isExternalNodeNaming()) {
                        MachinesIPPortConfig portConfig = response.getMachinesIPPortConfig();

                        if (portConfig != null) {
                           thisNode = portConfig.getNodeName();
                           logger.info(new StringBuilder().append(lookupStrings[26]).append(thisNode).toString());
                        }
                        else {
                           logger.warn(lookupStrings[44]);
                        }

                     }
                     else {
                        thisNode = SystemHelper.getHostName();
                     }

                     if (thisNode != null) {
                        this.resolver.setNodeName(thisNode);
                        AccountKeyStore.updateNodeName(thisNode);
                     }

                  }

                  success = true;
               }

               // Registration listeners run for every non-null answer, including unsuccessful
               // ones; they can tell the two apart through isRegistered and the ids.
               notifyRegistrationComplete();

               return success;
            }

            // Reached only for a null parsed answer; it then falls through to return false.
            if (this.failureCount++ < 5)
               logger.warn(lookupStrings[58]);
         }
         catch (ControllerException e)
         {
            logger.error(new StringBuilder().append(lookupStrings[21]).append(e).toString());
         }
      } catch (Exception e) {
         logger.error(lookupStrings[35], e);
      }

      return success;
   }

   private void notifyConnectivityListeners(ConnectivityEvent evt)
   {
      for (ConnectivityListener listener : this.eventListeners)
         listener.onConnectivityEvent(evt);
   }

   private void addScrubbedSystemInfo(NodeConfiguration req)
   {
      // Uses the sensitive patterns from the ConfigManager singleton, so scrubbing follows the
      // current configuration.
      Set sensitivePatternSet = ConfigManager.getInstance().getSensitivePatterns();

      SensitiveDataScrubber sensitiveDataScrubber = new SensitiveDataScrubber(sensitivePatternSet, diagnosticLog);

      String[] startupArgs = SystemInfo.getStartupArguments();
      // Startup arguments and system properties are scrubbed in place on whatever SystemInfo
      // returns, before being put on the request.
      sensitiveDataScrubber.scrub(startupArgs, SensitiveDataConfig.Type.SYSTEM_PROPERTIES, lookupStrings[1]);
      req.setStartupArguments(startupArgs);

      Map systemProperties = SystemInfo.getSystemProperties();
      sensitiveDataScrubber.scrub(systemProperties, SensitiveDataConfig.Type.SYSTEM_PROPERTIES);
      req.setSystemProperties(NameValuePair.convertMap(systemProperties));

      // Environment variables are copied into a new HashMap so that scrubbing writes to this copy
      // and not to the map SystemInfo returns.
      Map envVariables = new HashMap();
      envVariables.putAll(SystemInfo.getEnvironmentVariables());
      sensitiveDataScrubber.scrub(envVariables, SensitiveDataConfig.Type.ENVIRONMENT_VARIABLES);
      req.setEnvironmentVariables(NameValuePair.convertMap(envVariables));
   }

   /**
    * When existingString is empty, returns stringToAppend alone; otherwise returns the two joined.
    */
   private static String appendIfNotEmpty(String existingString, String stringToAppend) {
      if (StringUtils.isEmpty(existingString)) {
         return stringToAppend;
      }

      return existingString + "" + stringToAppend;
   }

   private String appendModeAttribute(String appendedAttributes) {
      // The mode attribute is added when tracing is enabled or the agent runs isolated.
      if ((!AgentMode.getInstance().isTracingEnabled()) && (!AgentMode.getInstance().isIsolated())) {
         return appendedAttributes;
      }

      return appendIfNotEmpty(appendedAttributes, lookupStrings[18]);
   }

   private String appendCertificateAttribute(String appendedAttributes)
   {
      boolean isControllerCertificateScheduled = StringUtils.isFlagSet(lookupStrings[7]);

      boolean isControllerTrustStoreScheduled = StringUtils.isFlagSet(lookupStrings[8]);

      // Needs both flags, unlike initializeAgent, which acts on either flag and reads different
      // keys.
      if ((isControllerCertificateScheduled) && (isControllerTrustStoreScheduled)) {
         return appendIfNotEmpty(appendedAttributes, lookupStrings[9]);
      }
      return appendedAttributes;
   }

   private String appendProcessIdAttribute(String appendedAttributes) {
      // In isolated mode, or when no process id can be found, the key string comes back unchanged.
      if (AgentMode.getInstance().isIsolated()) {
         return appendedAttributes;
      }
      String processId = SystemHelper.getProcessId(diagnosticLog);

      if (StringUtils.isEmpty(processId)) {
         return appendedAttributes;
      }

      return appendIfNotEmpty(appendedAttributes, lookupStrings[0] + processId);
   }

   @Override
   public String getUniqueHostInformation()
   {
      return this.uniqueHostInformation;
   }

   @Override
   public boolean isSelfService()
   {
      return this.resolver.isSelfService();
   }

   @Override
   public void onConfigPropertyChanged(String prop, String value)
   {
      // prop must not be null, since equals is called on it. The server-disabled flag is
      // recomputed only when the parsed value differs from the current one.
      if (prop.equals(lookupStrings[72])) {
         boolean disabled = Boolean.parseBoolean(value);
         if (disabled != this.serverDisabled) {
            logger.info(lookupStrings[71] + disabled);
            this.serverDisabled = disabled;
            updateDisabledState(lookupStrings[69]);
         }
         return;
      }

      if (prop.equals(lookupStrings[68])) {
         // A value that is not an integer throws NumberFormatException out to the caller, and the
         // old interval stays.
         this.configInterval = Integer.parseInt(value);
         logger.info(lookupStrings[70] + this.configInterval);
      }
   }

   @Override
   public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue) {
      // The service name is ignored, so a property of any service is treated like a configuration
      // property.
      onConfigPropertyChanged(propertyName, propertyValue);
   }

   public void setSuspended(boolean suspend) {
      // Recomputes every time; updateDisabledState acts only when the combined result changes.
      this.suspended = suspend;
      updateDisabledState(lookupStrings[67]);
   }

   private void updateDisabledState(String eventMessage) {
      // Example: stopReportingData false, serverDisabled true, suspended false gives true. With
      // all three false it gives false, which also overrides a disabled value read from
      // configuration in the constructor.
      boolean isDisabled = (this.stopReportingData) || (this.serverDisabled) || (this.suspended);
      if (logger.isDebugEnabled()) {
         logger.debug(new StringBuilder().append(lookupStrings[11]).append(this.stopReportingData).append(lookupStrings[13]).append(this.serverDisabled).append(lookupStrings[14]).append(eventMessage).toString());
      }

      // Nothing happens when the state is unchanged, so repeated calls publish no duplicate
      // events.
      if (this.agentDisabled != isDisabled) {
         this.agentDisabled = isDisabled;
         // The interceptor boot class is updated before the event and the activation change, so
         // instrumented code follows the new state first.
         BaseMethodInterceptorDelegatorBoot.setAgentDisabled(this.agentDisabled);

         String message = this.agentDisabled ? lookupStrings[15] : lookupStrings[10];
         AgentEventData event = new AgentEventData(Clock.now(), NotificationSeverity.INFO, EventType.AGENT_STATUS, EventProperties.create(), new StringBuilder().append(lookupStrings[16]).append(message).toString());

         AgentContext agentContext = TransactionMonitor.getInstance().getAgentContext();

         // Before the transaction monitor has an agent context, the status event is dropped, but
         // the state change still happens.
         if (agentContext != null) {
            agentContext.publishEvent(event);
         }

         logger.info(new StringBuilder().append(lookupStrings[12]).append(this.agentDisabled).toString());

         if (this.agentDisabled)
         {
            AgentActivation.getInstance().deactivate();
            return;
         }

         // Re-enabling activates with the current lifecycle manager, so it should be attached
         // first.
         AgentActivation.getInstance().activate(this.configurationContext.getLifeCycleManager(), logger);
      }
   }

   @Override
   public void registerRegistrationCompleteListener(RegistrationCompleteListener list)
   {
      synchronized (this.registrationListeners) {
         this.registrationListeners.add(list);
      }
   }

   public void deregisterRegistrationCompleteListener(RegistrationCompleteListener list) {
      synchronized (this.registrationListeners) {
         this.registrationListeners.remove(list);
      }
   }

   private void notifyRegistrationComplete() {
      synchronized (this.registrationListeners) {
         for (RegistrationCompleteListener list : this.registrationListeners)
            list.onRegistrationComplete(this);
      }
   }

   @Override
   public void receivedContinuingTranFromSameComponent(String componentId)
   {
      // After a successful rename the flag stays true, so later calls return here. A thread that
      // loses the compareAndSet race does nothing.
      boolean currentFlagValue = this.continuingTranFlag.get();
      if (!currentFlagValue)
      {
         String newComponentName = buildNodeLabel(this.resolver);
         if ((newComponentName != null) && 
           (this.continuingTranFlag.compareAndSet(currentFlagValue, true)))
         {
           String prevName = this.resolver.getComponentName();

           // Renames the component to a label built from the node name and marks the context as
           // changed.
           this.resolver.setComponentName(newComponentName);

           this.configurationContext.setComponentNameChanged(true);

            logger.info(String.format(lookupStrings[19], newComponentName));

            sendDiagnosticsEvent(prevName, newComponentName, this.resolver.getNodeName());
         }
      }
   }

   private void sendDiagnosticsEvent(String prevName, String componentName, String nodeName)
   {
      // One diagnostics event carrying the node name, the previous component name and the new one.
      Map info = new HashMap();
      info.put(lookupStrings[75], nodeName);
      info.put(lookupStrings[74], prevName);
      info.put(lookupStrings[73], componentName);

      AgentEventData eventData = new AgentEventData(Clock.now(), NotificationSeverity.INFO, EventType.APPDYNAMICS_INTERNAL_DIAGNOSTICS, info, lookupStrings[76]);

      this.configurationContext.sendEvent(eventData);
   }

   private String buildNodeLabel(ComponentResolver info) {
      StringBuilder nodeLabel = new StringBuilder();

      // A null node name is appended as the text "null", so the label is never null.
      nodeLabel.append(lookupStrings[6]).append(info.getNodeName());

      return nodeLabel.toString();
   }

   @Override
   public boolean isComponentNameGenerated()
   {
	   // With no resolver there is nothing generated, so the answer is false.
	   return resolver == null?false:resolver.isComponentNameGenerated();
   }

   @Override
   public boolean isSupportCrossAppCorrelation()
   {
      return this.crossAppCorrelationSupported;
   }

    private static final String encodedValueA;
    private static final String encodedValueB;
    /**
     * Indexed by position throughout this class; the index each caller uses depends on the order
     * of the entries below.
     */
    private static final String[] lookupStrings;

   /**
    * lookupStrings is filled before logger because both come from decode, and diagnosticLog must
    * follow logger since it wraps it.
    */
   static
   {
      encodedValueA = decode("");
      encodedValueB = decode("");
      lookupStrings = new String[] {
         decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
         decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
         decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
         decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
         decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
         decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
         decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
         decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
      };
      logger = Logger.getLogger(decode(""));
      diagnosticLog = new LoggerAdapter(logger);
      accountProfile = null;

      // Read once at class load; later changes to the system property are not seen.
      defaultNodeName = SystemHelper.getSystemProperty(decode(""));
   }

   // XORs each character with a repeating five-value key and interns the result.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 5) {
            case 0:
               key = 97;
               break;
            case 1:
               key = 11;
               break;
            case 2:
               key = 60;
               break;
            case 3:
               key = 73;
               break;
            default:
               key = 100;
               break;
         }
         // XOR with the same key is its own inverse, so running decode on its own output gives
         // back the input.
         chars[index] = (char) (chars[index] ^ key);
      }
      // Interned, so equal decoded strings share one instance.
      return new String(chars).intern();
   }

   /**
    * Package-private static access to private state follows; the setters return the value written
    * so that callers can use them inside expressions.
    */
   static boolean setStopReportingDataOf(AgentConfigurationManager manager, boolean value) {
      manager.stopReportingData = value;
      return value;
   }

   static void updateAgentState(AgentConfigurationManager manager, String eventMessage) {
      manager.updateDisabledState(eventMessage);
   }

   static AccountProfile setAccountProfileOf(AccountProfile accountProfile) {
      return AgentConfigurationManager.accountProfile = accountProfile;
   }

   static void forwardConfigDebugEvent(String debugMessage) {
      fireConfigDebugEvent(debugMessage);
   }

   static void forwardAgentEvent(String name, String value) {
      postAgentEvent(name, value);
   }

   static int setRequestCounterOf(AgentConfigurationManager manager, int count) {
      return manager.requestCounter = count;
   }

   static int getRequestCounterOf(AgentConfigurationManager manager) {
      return manager.requestCounter;
   }

   static int incrementRequestCounterOf(AgentConfigurationManager agentConfigurationManager) {
      // Post-increment: a counter of 3 returns 3 and is left at 4.
      return agentConfigurationManager.requestCounter++;
   }

   static Map getListenersOf(AgentConfigurationManager manager) {
      // The live map, not a copy, so callers change this manager's listeners directly and without
      // locking.
      return manager.listeners;
   }

   static String setControllerGUIDOf(AgentConfigurationManager manager, String guid) {
      manager.controllerGUID = guid;
      return guid;
   }

   static String setAccountGUIDOf(AgentConfigurationManager manager, String guid) {
      manager.accountGUID = guid;
      return guid;
   }

   static String setServerIdOf(AgentConfigurationManager manager, String id) {
      manager.serverId = id;
      return id;
   }

   static String setVendorIdOf(AgentConfigurationManager manager, String id) {
      manager.vendorId = id;
      return id;
   }

   static boolean setCrossAppCorrelationOf(AgentConfigurationManager manager, boolean supported) {
      manager.crossAppCorrelationSupported = supported;
      return supported;
   }

   static Timer getNodeIdCounter(AgentConfigurationManager manager) {
      // The live Timer; setting it changes what getNodeID returns.
      return manager.nodeIdCounter;
   }

   static ControllerVersion getControllerVersionOf(AgentConfigurationManager manager) {
      return manager.controllerVersion;
   }

   static ControllerVersion setControllerVersionOf(AgentConfigurationManager manager, ControllerVersion version) {
      manager.controllerVersion = version;
      return version;
   }

   static DiagnosticLogger getAgentLogger() {
      return diagnosticLog;
   }

   static boolean isStopReportingDataOf(AgentConfigurationManager manager) {
      return manager.stopReportingData;
   }

   static ControllerSettingsProvider getSkewHandlerOf(AgentConfigurationManager agentConfigurationManager) {
      return agentConfigurationManager.skewHandler;
   }

   static String getServerIdOf(AgentConfigurationManager agentConfigurationManager) {
      return agentConfigurationManager.serverId;
   }

   static String getVendorIdOf(AgentConfigurationManager agentConfigurationManager) {
      return agentConfigurationManager.vendorId;
   }

   static String getServerVersionOf(AgentConfigurationManager agentConfigurationManager) {
      return agentConfigurationManager.serverVersion;
   }

   static int getConfigIntervalOf(AgentConfigurationManager agentConfigurationManager) {
      return agentConfigurationManager.configInterval;
   }

   static String getAccountNameOf(AgentConfigurationManager agentConfigurationManager) {
      return agentConfigurationManager.accountName;
   }

   static ConfigurationState getConfigurationContextOf(AgentConfigurationManager agentConfigurationManager) {
      return agentConfigurationManager.configurationContext;
   }

   static boolean doRegister(AgentConfigurationManager agentConfigurationManager, ConfigurationState configurationContext) {
      // The ConfigurationState passed in supplies the ticket and the full-registration flag;
      // external naming is still read from this manager's own context.
      return agentConfigurationManager.reregister(configurationContext);
   }

   static void notifyConnectivity(AgentConfigurationManager agentConfigurationManager, ConnectivityEvent event) {
      agentConfigurationManager.notifyConnectivityListeners(event);
   }

   static String getControllerHostOf(AgentConfigurationManager agentConfigurationManager) {
      return agentConfigurationManager.controllerHost;
   }

   static int getControllerPortOf(AgentConfigurationManager agentConfigurationManager) {
      return agentConfigurationManager.controllerPort;
   }

   static String getAccountGUIDOf(AgentConfigurationManager agentConfigurationManager) {
      return agentConfigurationManager.accountGUID;
   }

   static String getControllerGUIDOf(AgentConfigurationManager agentConfigurationManager) {
      return agentConfigurationManager.controllerGUID;
   }

   static String getDefaultNodeName() {
      return defaultNodeName;
   }

   // What the configuration requests (ConfigRequestHandler) read and change of the channel.

   private int configErrorCount;
   /**
    * ConcurrentHashMap can be read while callbacks are being added, but it rejects null names and
    * null callbacks with NullPointerException.
    */
   private final Map<String, ConfigCallback> callbacks = new java.util.concurrent.ConcurrentHashMap<String, ConfigCallback>();

   /** A callback adds to each configuration request and reads each answer. */
   public void addCallback(String name, ConfigCallback callback) {
      this.callbacks.put(name, callback);
   }

   static Map<String, ConfigCallback> getCallbacks(AgentConfigurationManager manager) {
      // The live map, so the callbacks seen are whatever has been added up to now.
      return manager.callbacks;
   }
   private volatile Version highestAgentVersion;
   private volatile String primaryNotice;
   private volatile String secondaryNotice;

   /** The version of the configuration exchange this agent speaks. */
   private static final int PROTOCOL_VERSION = 1;

   static String getApplicationName(AgentConfigurationManager manager) {
      return manager.getApplicationName();
   }

   static String getTierName(AgentConfigurationManager manager) {
      return manager.getComponentName();
   }

   static String getHostName(AgentConfigurationManager manager) {
      return manager.getUniqueHostInformation();
   }

   static int getProtocolVersion() {
      return PROTOCOL_VERSION;
   }

   /** Tells the configuration channel's debug listeners how the last exchange with the controller went. */
   static void recordConnectionState(String state) {
      fireConfigDebugEvent(state);
   }

   static int incrementErrorCount(AgentConfigurationManager manager) {
      // Pre-increment: a count of 0 becomes 1 and returns 1, unlike incrementRequestCounterOf.
      return ++manager.configErrorCount;
   }

   static int getErrorCount(AgentConfigurationManager manager) {
      return manager.configErrorCount;
   }

   static void setErrorCount(AgentConfigurationManager manager, int count) {
      manager.configErrorCount = count;
   }

   /** Failed configuration requests in a row after which the channel gives up on the connection. */
   static int getMaxErrorCount(AgentConfigurationManager manager) {
      // The manager is ignored; the limit is the class constant 5 for every instance.
      return maxWarnings;
   }

   static AccountProfile applyAccountProfile(AccountProfile profile) {
      return setAccountProfileOf(profile);
   }

   /** The controller enables and disables the agent's reporting. */
   static boolean isEnabled(AgentConfigurationManager manager) {
      // The inverse of stopReportingData, not of agentDisabled, which also depends on
      // serverDisabled and suspended.
      return !manager.stopReportingData;
   }

   static void setEnabled(AgentConfigurationManager manager, boolean enabled) {
      // Only writes the flag; agentDisabled and the interceptors change once recordStateChange
      // runs updateDisabledState.
      setStopReportingDataOf(manager, !enabled);
   }

   static void recordStateChange(AgentConfigurationManager manager, String eventMessage) {
      updateAgentState(manager, eventMessage);
   }

   static Version getHighestAgentVersion(AgentConfigurationManager manager) {
      return manager.highestAgentVersion;
   }

   static void setHighestAgentVersion(AgentConfigurationManager manager, Version version) {
      manager.highestAgentVersion = version;
   }

   static Version getAgentVersion(AgentConfigurationManager manager) {
      // Built anew on each call from ConfigManager's agent version string.
      return new Version(ConfigManager.getAgentVersion());
   }

   static String getPrimaryNotice(AgentConfigurationManager manager) {
      return manager.primaryNotice;
   }

   static void setPrimaryNotice(AgentConfigurationManager manager, String notice) {
      manager.primaryNotice = notice;
   }

   static String getSecondaryNotice(AgentConfigurationManager manager) {
      return manager.secondaryNotice;
   }

   static void setSecondaryNotice(AgentConfigurationManager manager, String notice) {
      manager.secondaryNotice = notice;
   }

   static void setAccountName(AgentConfigurationManager manager, String accountName) {
      manager.accountName = accountName;
   }

   /** Settings the controller sends for the agent's run are configuration properties like the file's. */
   static void applyRuntimeSettings(AgentConfigurationManager manager, Map<String, String> settings) {
      // A null or empty map changes nothing, and the properties keep their values.
      if (settings != null && !settings.isEmpty()) {
         ConfigManager.getInstance().updateProperties(settings);
      }
   }

   /** Forgets the ids the registration gave, before the node's registration is reset. */
   void resetNodeState() {
      // The account key, account GUID and controller GUID stay as they are; only the node ids and
      // the registered flag are cleared.
      this.machineId = null;
      this.nodeId = null;
      this.componentId = null;
      this.applicationId = null;
      this.serverId = null;
      this.vendorId = null;
      this.nodeIdCounter.set(0L);
      this.componentIdCounter.set(0L);
      this.configurationContext.setRegistered(false);
   }
}
