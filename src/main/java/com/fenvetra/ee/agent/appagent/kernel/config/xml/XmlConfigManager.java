/*
 * Builds the agent's configuration when constructed and serves it to the rest of the kernel. The
 * constructor first resolves connection settings, which drive the proxy trust store, request setup
 * and the configuration channel. It then starts a file watcher and parses an XML document, taken
 * from an embedded resource or from the config source's file, into per-service entries held in a
 * registry. initialize must follow construction: it initializes the channel, may run one
 * config-file check at once, schedules that check at a fixed rate and then refreshes the channel.
 * Property, XML-element and node-property lookups all go through the watcher, which shutdown stops
 * and clears.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.AgentState;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.AgentPaths;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.KernelServices;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.config.ServiceConfigRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentComponentLifecycle;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigDataChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigElementHandler;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceBootstrapInfo;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigChangeEvent;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfig;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;
import com.fenvetra.ee.agent.configuration.ResolverFactory;
import com.fenvetra.ee.agent.configuration.ResolverHandle;
import com.fenvetra.ee.agent.resolver.HostPort;
import com.fenvetra.ee.agent.resolver.MonitorInfo2;
import com.fenvetra.ee.agent.resolver.ProxyConfig;
import com.fenvetra.ee.agent.resolver.ResolverConfig;
import com.fenvetra.ee.agent.resolver.ResolverSettings;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.rest.controller.request.RequestConfigurator;
import com.fenvetra.ee.util.XmlDocumentHelper;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.keystore.KeyStoreHandle;
import com.fenvetra.ee.util.keystore.KeyStoreReader;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.spi.TokenIterator;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class XmlConfigManager
    extends ConfigManagerBase
    implements IConfigManager {
  static final Logger LOG = Logger
      .getLogger(unscramble(toChars("")));

  public static final String CONFIG_FILE_NAME = unscramble(toChars(
      ""));

  public static final String CONFIG_DIR_NAME = unscramble(toChars(
      ""));

  public static final String ELEMENT_NAME = unscramble(toChars(
      ""));

  public static final String ATTRIBUTE_NAME = unscramble(toChars(
      ""));

  private static final int DEFAULT_TIMEOUT_SECONDS = 60;

  /**
   * Fallback alias for each service name, used by registerServiceConfig when a service element has
   * no alias child; filled once in the static block.
   */
  private static final Map<String, String> defaultValues;
  private final String agentName;
  private final AgentPaths agentHome;
  /**
   * Created in the constructor, registered with the ConfigManager singleton and handed to the file
   * watcher as the target it reports into.
   */
  private final PropertyRegistry fileListener;

  /**
   * Keyed by file name; each list holds lifecycle objects without repeats, and the first
   * registration for a name also records a timestamp in timestamps.
   */
  private final Map<String, List<AgentComponentLifecycle>> fileChangeListeners = new HashMap<String, List<AgentComponentLifecycle>>();

  /**
   * Holds every parsed service, enabled or disabled; getServiceBootstapInfo returns this same
   * object, so callers see all registrations.
   */
  private final ServiceConfigRegistry serviceConfigs = new ServiceConfigRegistry();
  private final TaskScheduler scheduler;
  private final Map<String, Long> timestamps = new HashMap<String, Long>();
  private final ResolverConfig resolverConfig;
  private final JavaAgent javaAgent = JavaAgent.getInstance();

  private final ConfigSource configSource;

  private final String agentType;

  /**
   * Set only when the document contains the element checked in watchAndParseConfig; otherwise it
   * keeps its default false.
   */
  private boolean strictMode;

  /**
   * Created by loadConfiguration; every later step that uses the channel depends on that method
   * having completed.
   */
  AgentConfigurationManager configChannel;

  /**
   * Set by watchAndParseConfig and cleared by shutdown; the methods that delegate to it must not
   * be called after shutdown, or they throw NullPointerException.
   */
  private ConfigFileWatcher fileWatcher;

  private ScheduledTask scheduledTask;

  private LifeCycleManager agentHandle;

  /**
   * Created lazily by scheduleHandler and then reused, so repeated scheduling runs the same task
   * object.
   */
  private ConfigFileCheckTask dataHandler;

  /**
   * Stays null unless the proxy requires authentication and the key store opens without error.
   */
  private KeyStore trustStore;

  /**
   * Same width as the literal 3 that isIncompatibleVersion uses when cutting both version
   * prefixes.
   */
  public static final int VERSION_PREFIX_LENGTH = 3;

  /**
   * Messages, property keys and element names are read from this table by position throughout the
   * class, so changing the order changes what each use refers to.
   */
  private static final String[] STRINGS;

  static {
    STRINGS = new String[] {
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars("")),
      unscramble(toChars(""))
    };

    // Each put maps a service name to its default alias.
    defaultValues = new HashMap<String, String>(11);
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
    defaultValues.put(unscramble(toChars("")), unscramble(toChars("")));
  }

  public XmlConfigManager(AgentPaths agentHome, ConfigSource configSource, String agentName, String agentType, TaskScheduler scheduler, ResolverConfig resolverConfig)
    throws ConfigurationException
  {
    this.agentHome = agentHome;
    this.configSource = configSource;
    this.agentType = agentType;
    this.agentName = agentName;
    this.scheduler = scheduler;
    this.resolverConfig = resolverConfig;

    this.fileListener = new PropertyRegistry();
    // Registration happens before any parsing, so the registry is known to the ConfigManager
    // before the watcher starts filling it.
    ConfigManager.getInstance().registerPropertyRegistry(this.fileListener);

    // Must run before watchAndParseConfig, which registers the watcher on configChannel and calls
    // setTestMode and setForceDisabled on it; reversing the two calls would dereference a null
    // channel.
    loadConfiguration();

    watchAndParseConfig();
  }

  /**
   * Resolves connection settings and turns them into agent state, proxy trust material, request
   * configuration and the configuration channel; any failure to resolve aborts construction with
   * ConfigurationException.
   */
  private void loadConfiguration()
    throws ConfigurationException
  {
    String resolverSpec = this.configSource.getResolverSpec();
    String serverName = this.configSource.getServerName();
    ResolverHandle resolver = ResolverFactory.create(new LoggerAdapter(LOG), resolverSpec, this.resolverConfig, serverName);
    try
    {
      ResolverSettings settings = resolver.getSettings();

      boolean onStratup = false;
      if (resolver.isWaitOnStartup()) {
        // The two branches differ only in the wait arguments passed; a false result from either
        // makes the next check throw.
        onStratup = settings.waitUntilResolved(120000L, 30000L);
      }
      else {
        onStratup = settings.waitUntilResolved(1L, 10L);
      }

      if (!onStratup) {
        throw new ConfigurationException(STRINGS[5]);
      }
      HostPort hostPort = settings.getCredentials();
      AgentState.getInstance().applyConfig(hostPort);

      ProxyConfig config = settings.getConfig();

      String domain = config.getProxyDomain();

      LOG.info(STRINGS[11] + config
        .toString());
      String hostProxy = config.getProxyHostOrEmpty();

      // Reset before the attempt; every failure path below leaves it null and lets construction
      // continue.
      this.trustStore = null;
      if (config.hasProxyAuth())
        try {
          this.trustStore = KeyStoreReader.openKeyStoreInDirectory(hostProxy, domain, resolveConfigFile(this.agentHome.getConfigDir()));
          if (LOG.isDebugEnabled())
            LOG.debug(STRINGS[6] + hostProxy + STRINGS[0]);
        }
        catch (FileNotFoundException e) {
          // A missing key store file is logged at info only; any other Throwable while opening is
          // logged as an error, and in both cases no trust store is used.
          LOG.info(STRINGS[3] + hostProxy + STRINGS[4]);
        } catch (Throwable e) {
          LOG
            .error(STRINGS[2] + e.toString() + STRINGS[1], e);
        }
      // Built only when both NTLM credentials and general credentials are present; unlike the
      // trust store, a failure here is rethrown as IllegalStateException and aborts construction.
      KeyStoreHandle keyStoreHandle = null;
      if (config.hasNtlmCredentials())
        try {
          if (config.hasCredentials())
            keyStoreHandle = new KeyStoreHandle(resolveConfigFile(this.agentHome.getConfigDir()), config.getNtlmDomain(), config.getNtlmUsername(), config.getNtlmPassword(), config.getLabel());
        }
        catch (Exception e) {
          throw new IllegalStateException(STRINGS[7], e);
        }
      // The third argument is true only when the agent state is enabled and the proxy host is a
      // wildcard.
      RequestConfigurator.configure(config, new LoggerAdapter(LOG), AgentState.getInstance().isEnabled() && config.isHostWildcard(), this.trustStore, this.scheduler, keyStoreHandle);

      MonitorInfo2 override = settings.getOverride();

      ChannelConfig config2 = new ChannelConfig(config.getHost(), config.getPort(), settings.getServerName(), this.agentHome.getConfigDir(), this.agentHome.getRuntimeDir(), this.agentType, this.agentName, override, settings.getHosts());

      // The last argument comes from a system property and falls back to false when it is absent.
      this.configChannel = new AgentConfigurationManager(config2, ConfigManager.getInstance(), KernelServices.getInstance(), StringUtils.toBoolean(SystemHelper.getSystemProperty(STRINGS[8]), false));

      new ChannelConfigHandler().apply(config2.getProperties());
    }
    catch (InterruptedException e) {
      LOG.warn(STRINGS[9], e);
      throw new ConfigurationException(STRINGS[10], e);
    }
  }

  /**
   * The order matters: the channel is initialized first, an optional immediate check runs next,
   * periodic checks are scheduled after that and the channel is refreshed last.
   */
  @Override
  public void initialize(LifeCycleManager lifeCycleManager)
  {
    this.configChannel.initializeAgent();

    // This task is separate from the one scheduled later and is run at most once, on the calling
    // thread.
    ConfigFileCheckTask configFileCheck = new ConfigFileCheckTask(this, lifeCycleManager);

    boolean configEnabled = StringUtils.toBoolean(SystemHelper.getSystemProperty(STRINGS[13]), true);

    if (isEnabled(configEnabled, this.javaAgent.isDeferredStartup())) {
      configFileCheck.run();
    }

    registerServiceHandler(lifeCycleManager);

    this.configChannel.refreshConfiguration();
  }

  /**
   * Non-deferred startup always gives true; deferred startup gives the property value. Example:
   * deferred true with property false gives false, so the immediate check is skipped.
   */
  protected boolean isEnabled(boolean propertyEnabled, boolean deferred)
  {
    if (!deferred)
    {
      return true;
    }
    return (deferred) && (propertyEnabled);
  }

  /**
   * agentHandle is stored before scheduleHandler because the task it creates is built with
   * agentHandle.
   */
  private void registerServiceHandler(LifeCycleManager lifeCycleManager)
  {
    int intervalSeconds = getTimeoutSeconds();
    LOG.info(STRINGS[51] + intervalSeconds + STRINGS[49]);

    this.agentHandle = lifeCycleManager;

    ConfigFileCheckTask configFileCheck = scheduleHandler(intervalSeconds);

    LOG.debug(STRINGS[52] + intervalSeconds + STRINGS[48]);

    ConfigManager configManager = ConfigManager.getInstance();
    // The scheduled task is also added as a listener, so it is notified of changes to that setting
    // as well as running on its timer.
    configManager.addListener(STRINGS[50], configFileCheck);
  }

  /**
   * The system property wins over the ConfigManager value and is parsed with Integer.parseInt, so
   * a non-numeric value throws NumberFormatException out of initialize. The fallback default is
   * 60, and zero or negative values are passed to the scheduler unchanged.
   */
  private int getTimeoutSeconds()
  {
    String configTimeoutProp = SystemHelper.getSystemProperty(STRINGS[14]);

    int timeoutSecs = 60;

    if (configTimeoutProp != null) {
      timeoutSecs = Integer.parseInt(configTimeoutProp);
    } else {
      timeoutSecs = ConfigManager.getInstance()
        .getInt(STRINGS[15], 60);
    }

    return timeoutSecs;
  }

  @Override
  public IConfigurationChannel getIConfigChannel()
  {
    return this.configChannel;
  }

  /**
   * Uses the embedded resource when the agent context says so, otherwise the config source's file;
   * parse errors propagate to the caller.
   */
  private Document loadXmlDocument()
    throws IOException, SAXException, ParserConfigurationException
  {
    Document retVal = null;
    if (AgentContext2.getInstance().usesEmbeddedConfig())
    {
      retVal = XmlUtils.parseDocument(ConfigResource.load());
    }
    else
    {
      retVal = XmlUtils.parseDocument(this.configSource.getConfigFile());
    }
    return retVal;
  }

  /**
   * The watcher is started with a 30000 delay and attached to the channel before the document is
   * parsed. Any exception in this method is logged and rethrown as ConfigurationException.
   */
  private void watchAndParseConfig()
    throws ConfigurationException
  {
    if (LOG.isTraceEnabled()) {
      LOG.trace(STRINGS[29]);
    }
    try {
      String additionalConfigFile = this.configSource.getConfigFile()
        .getAbsolutePath();

      this.fileWatcher = new ConfigFileWatcher(additionalConfigFile, this.fileListener);

      this.fileWatcher.setDelay(30000L);
      this.fileWatcher.start();
      registerConfigDataChangeListener(STRINGS[32], this.fileWatcher);

      Document localConfiguration = loadXmlDocument();
      if (LOG.isTraceEnabled()) {
        LOG.trace(STRINGS[27] + XmlDocumentHelper.toXmlStringSafe(localConfiguration.getDocumentElement()));
      }

      Node enabledElement = XmlUtils.getChildElement(localConfiguration.getDocumentElement(), STRINGS[18]);

      // Strict mode and force-disable are applied only when this child element exists; without it
      // the channel keeps its own settings.
      if (enabledElement != null) {
        this.strictMode = ConfigManager.getInstance()
          .getBoolean(STRINGS[19], false);
        if (this.strictMode) {
          LOG.info(STRINGS[20]);
          this.configChannel.setTestMode(true);
        }
        // A system property, when set, overrides the ConfigManager value; an unparseable property
        // value counts as false.
        String javaAgentDisabled = SystemHelper.getSystemProperty(STRINGS[30]);
        boolean disableAll = false;
        if (javaAgentDisabled != null) {
          disableAll = StringUtils.toBoolean(javaAgentDisabled, false);
        }
        else
        {
          disableAll = ConfigManager.getInstance()
            .getBoolean(STRINGS[28], false);
        }

        LOG.info(STRINGS[22] + (disableAll ? "" : STRINGS[21]) + STRINGS[23]);

        this.configChannel.setForceDisabled(disableAll);
      }

      Node servicesElement = XmlUtils.getChildElement(localConfiguration.getDocumentElement(), STRINGS[16]);

      // Each matching child is one service entry; the watcher's current properties for that
      // service name go into the entry.
      List servicesList = XmlUtils.getChildElementsByName(servicesElement, STRINGS[25]);

      for (Iterator iterator = servicesList.iterator(); iterator.hasNext(); ) {
        Element serviceRoot = (Element)iterator.next();

        Map attrMap = XmlUtils.getAttributes(serviceRoot);
        String serviceName = (String)attrMap.get(STRINGS[26]);
        if (LOG.isTraceEnabled()) {
          LOG.trace(STRINGS[31] + XmlDocumentHelper.toXmlString(serviceRoot) + STRINGS[24] + serviceName + "");
        }

        registerServiceConfig(serviceName, readEnabledFlag(serviceRoot), serviceRoot, this.fileWatcher.getProperties(serviceName));
      }
    }
    catch (Exception e)
    {
      LOG.error(STRINGS[17], e);
      throw new ConfigurationException(STRINGS[33], e);
    }
  }

  /**
   * Uses the alias child text when present, falling back to defaultValues, which may also give
   * null for an unknown service.
   */
  private void registerServiceConfig(String serviceName, boolean enabled, Element serviceElement, Map<String, String> properties) {
    String alias = XmlUtils.getChildText(serviceElement, STRINGS[45]);
    if (LOG.isDebugEnabled()) {
      LOG.debug(STRINGS[44] + serviceName + STRINGS[43] + alias); }
    if (alias == null) {
      alias = defaultValues.get(serviceName);
    }

    String startBCIPostProcessing = XmlUtils.getChildText(serviceElement, STRINGS[40]);
    String classNamesToResolve = XmlUtils.getChildText(serviceElement, STRINGS[39]);

    // These two children are only logged as warnings; their values are not stored in the registry.
    if ((startBCIPostProcessing != null) || (classNamesToResolve != null))
    {
      LOG.warn(STRINGS[46] + startBCIPostProcessing);
      LOG.warn(STRINGS[42] + classNamesToResolve);
    }

    // Missing children give empty sets, and repeated tokens collapse into one entry.
    Set excludeList = splitToSet(XmlUtils.getChildText(serviceElement, STRINGS[41]), "");
    Set includeList = splitToSet(
      XmlUtils.getChildText(serviceElement, STRINGS[37]), "");

    // Null when the service element has no data child.
    ConfigChangeEvent serviceData = parseServiceData(serviceElement);

    if (enabled) {
      if (LOG.isDebugEnabled()) {
        LOG.debug(STRINGS[47] + serviceName + "");
      }
      this.serviceConfigs.registerEnabledService(serviceName, alias, excludeList, includeList, properties, serviceData);
    }
    else
    {
      if (LOG.isDebugEnabled()) {
        LOG.debug(STRINGS[38] + serviceName + "");
      }
      this.serviceConfigs.registerDisabledService(serviceName, alias, excludeList, includeList, properties, serviceData);
    }
  }

  /**
   * Boolean.valueOf yields true only for the text "true" in any case, so a missing or other
   * attribute means disabled. The version attribute can only turn an enabled service off, never
   * on.
   */
  private boolean readEnabledFlag(Element element)
  {
    Map attributes = XmlUtils.getAttributes(element);

    boolean enabled = Boolean.valueOf((String)attributes.get(STRINGS[35])).booleanValue();

    String validAfter = element.getAttribute(STRINGS[36]);

    if (StringUtils.isNotEmpty(validAfter)) {
      if (isIncompatibleVersion(validAfter)) {
        enabled = false;
      }

    }

    return enabled;
  }

  /**
   * Compares only the first three characters of each version. Example: agent "4.5.12" gives "4.5";
   * required "4.5.0" gives "4.5", which is found, so the versions are compatible; required "4.4.1"
   * gives "4.4", which is not found, so they are incompatible. A value shorter than three
   * characters makes substring throw StringIndexOutOfBoundsException.
   */
  private static boolean isIncompatibleVersion(String requiredVersion) {
    boolean incompatible = true;

    String agentVersionPrefix = ConfigManager.getAgentVersion().substring(0, 3);
    String requiredVersionPrefix = requiredVersion.substring(0, 3);
    incompatible = StringUtils.indexOfText(agentVersionPrefix, requiredVersionPrefix) < 0;
    return incompatible;
  }

  /**
   * Returns null when the data child is absent; otherwise the XML service data is filled from that
   * child.
   */
  private ConfigChangeEvent parseServiceData(Element entryElement)
  {
    XmlServiceData configChanges = new XmlServiceData();
    Element dataRoot = XmlUtils.getChildElement(entryElement, STRINGS[34]);
    if (dataRoot == null) {
      return null;
    }
    configChanges.parse(dataRoot);
    return configChanges;
  }

  @Override
  public ServiceConfig getServiceConfig(String serviceName)
  {
    return this.serviceConfigs.getServiceConfig(serviceName);
  }

  @Override
  public ServiceBootstrapInfo getServiceBootstapInfo()
  {
    return this.serviceConfigs;
  }

  /**
   * Listeners are held by the channel, not by this class.
   */
  @Override
  public void registerConfigDataChangeListener(String name, ConfigDataChangeListener listener)
  {
    this.configChannel.addListener(name, listener);
  }

  /**
   * Delegates to the watcher, which dispatches changes of that property for that service.
   */
  @Override
  public void registerConfigPropertyChangeListener(String serviceName, String propertyName, ServicePropertyListener listener)
  {
    this.fileWatcher.addListener(serviceName, propertyName, listener);
  }

  /**
   * Registers the same listener once for each name, in array order.
   */
  @Override
  public void registerConfigPropertyChangeListener(String serviceName, String[] propertyNames, ServicePropertyListener listener) {
    for (String propertyName : propertyNames) {
      registerConfigPropertyChangeListener(serviceName, propertyName, listener);
    }
  }

  @Override
  public void registerConfigPropertyChangeListener(String serviceName, Collection<String> propertyNames, ServicePropertyListener listener) {
    for (String propertyName : propertyNames) {
      registerConfigPropertyChangeListener(serviceName, propertyName, listener);
    }
  }

  @Override
  public void registerAgentXMLConfigChangeListener(String xPath, ConfigElementHandler handler) {
    this.fileWatcher.registerHandler(xPath, handler);
  }

  /**
   * The first registration for a file name creates its list and records that file's timestamp.
   * Later calls only append, and a lifecycle already present (by equals) is not added twice.
   */
  @Override
  public void registerConfigFileChange(String fileName, AgentComponentLifecycle agentLifeCycle)
  {
    List list = this.fileChangeListeners.get(fileName);
    if (list == null) {
      list = new ArrayList();
      this.fileChangeListeners.put(fileName, list);

      ConfigFileTimestamps.record(this.timestamps, fileName);
    }

    if (!list.contains(agentLifeCycle))
      list.add(agentLifeCycle);
  }

  @Override
  public void registerConfigPropertyChangeListener(Object listener)
  {
    this.fileWatcher.track(listener);
  }

  /**
   * A null value gives a new empty set; otherwise the tokens from the delimiter split are
   * collected, with duplicates dropped.
   */
  private Set<String> splitToSet(String value, String delimiter) {
    if (value == null) {
      return new HashSet();
    }

    Set resultSet = new HashSet();
    TokenIterator iter = StringUtils.tokenize(value, delimiter);
    while (iter.hasMoreTokens()) {
      resultSet.add(iter.nextToken());
    }
    return resultSet;
  }

  /**
   * The initial delay equals the period, so the first scheduled run comes one interval after
   * scheduling. Each call schedules another fixed-rate run, and scheduledTask keeps only the
   * latest handle.
   */
  private ConfigFileCheckTask scheduleHandler(long intervalSeconds)
  {
    if (this.dataHandler == null) {
      this.dataHandler = new ConfigFileCheckTask(this, this.agentHandle);
    }

    this.scheduledTask = this.scheduler.scheduleAtFixedRate(this.dataHandler, intervalSeconds, intervalSeconds, AgentTimeUnit.SECONDS);

    return this.dataHandler;
  }

  /**
   * A second call does nothing because the watcher reference is cleared.
   */
  @Override
  public void shutdown() {
    if (this.fileWatcher != null) {
      this.fileWatcher.stop();
      this.fileWatcher = null;
    }
  }

  @Override
  public String getNodeProperty(String propertyName)
  {
    // Reads through the watcher, so it throws NullPointerException after shutdown.
    return this.fileWatcher.getValue(propertyName);
  }

  @Override
  public String getAgentRuntimeDir()
  {
    return this.agentHome.getRuntimeDir();
  }

  @Override
  public KeyStore getTrustStore() {
    return this.trustStore;
  }

  /**
   * Joins the directory and a fixed file name with the platform separator; loadConfiguration
   * passes the result to both the trust store and the NTLM key store.
   */
  public static String resolveConfigFile(String agentHomeDir) {
    return 
      agentHomeDir + File.separator + STRINGS[12];
  }

  /**
   * Returns the live map rather than a copy, so changes made by callers are visible to this
   * manager.
   */
  static Map getTimestamps(XmlConfigManager configManager)
  {
    return configManager.timestamps;
  }

  /**
   * Also returns the live map; callers see and affect registrations made through
   * registerConfigFileChange.
   */
  static Map getFileChangeListeners(XmlConfigManager configManager)
  {
    return configManager.fileChangeListeners;
  }

  // Turns an encoded literal into chars; a literal shorter than two chars gets an extra XOR on its first char
  private static char[] toChars(String value) {
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x4b;
    }
    return chars;
  }

  // XORs each char with a repeating five-value key and interns the result
  private static String unscramble(char[] chars) {
    int length = chars.length;
    for (int i = 0; length > i; i++) {
      char c = chars[i];
      int key;
      // The key depends only on the position modulo 5; for example, index 7 gives 7 % 5 = 2 and
      // key 21.
      switch (i % 5) {
        case 0:
          key = 108;
          break;
        case 1:
          key = 66;
          break;
        case 2:
          key = 21;
          break;
        case 3:
          key = 19;
          break;
        default:
          key = 75;
          break;
      }
      // Writes back into the array it was given, so the caller's array is changed in place.
      chars[i] = (char) (c ^ key);
    }
    // Interning means equal results share one String instance.
    return new String(chars).intern();
  }
}
