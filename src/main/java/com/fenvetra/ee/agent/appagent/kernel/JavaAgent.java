/*
 * Boots the agent inside the host JVM from premain and holds the state that later code reaches
 * through the static instance: the configuration manager, the Dagger module, the kernel and its
 * metrics manager. startAgent builds these in a fixed order in which each step reads what the one
 * before it set: the install directory, then the global configuration and scheduler, the
 * configuration manager, the module, the component and the kernel, and only then the enabled
 * services. The same object serves as kernel, life-cycle manager and configuration source to the
 * parts it builds, so many getters just hand out its fields or system properties.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.apm.appagent.api.AgentDelegate;
import com.fenvetra.ee.agent.Agent;
import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.ConfigSource;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.XmlConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelService;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceDefinitionRegistry;
import com.fenvetra.ee.agent.commonservices.CommonServices;
import com.fenvetra.ee.agent.commonservices.ErrorReporter;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.util.javaspecific.scheduler.AgentSchedulers;
import com.fenvetra.ee.util.spi.AgentSettings;
import com.fenvetra.ee.agent.resolver.ResolverConfig;
import com.fenvetra.ee.util.JarClassLoader;

import java.io.File;
import java.lang.instrument.Instrumentation;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * The agent's start in a host JVM. The JVM calls {@link #premain} before the host application's
 * main method; it works out the install directory and host name ({@link AgentBootstrap}), reads
 * the configuration and connects to the controller ({@link XmlConfigManager}), builds the kernel
 * with its services ({@link DaggerKernelComponent}, {@link AgentKernel}) and starts the services
 * the configuration enables. At JVM shutdown the services are turned off again.
 */
public class JavaAgent extends Agent implements IKernel, LifeCycleManager, ConfigSource, KernelContext {
    /**
     * Name of the configuration directory under the agent's directory, used both for the resolver
     * and by getConfigFile.
     */
    public static final String confDirName = "conf";

    /**
     * System property names, each read through System.getProperty, Boolean.getBoolean or
     * Integer.getInteger, so an unset property yields null, false or the given default.
     */
    static final String HOME_PROPERTY = "agent.home";
    static final String RUNTIME_DIR_PROPERTY = "agent.runtime.dir";
    static final String NODE_NAME_PROPERTY = "agent.node.name";
    static final String HOST_NAME_PROPERTY = "agent.host.name";
    static final String TRANSACTIONS_DISABLED_PROPERTY = "agent.transactions.disabled";
    static final String RESOLVER_PROPERTY = "agent.resolver";
    static final String SERVER_NAME_PROPERTY = "agent.server.name";
    static final String DEFERRED_STARTUP_PROPERTY = "agent.deferred.startup";
    static final String REMOTE_PART_PROPERTY = "agent.scala.include.remote.part";
    static final String APP_NAME_PROPERTY = "agent.application.name";
    static final String SCHEDULER_THREADS_PROPERTY = "agent.scheduler.threads";
    static final String SCHEDULER_THREAD_NAME = "agent-scheduler";
    public static final String CONFIG_FILE_NAME = "agent-config.xml";
    static final String TYPE_DIR_NAME = "javaagent";

    /**
     * Set only by premain; standalone stays true until premain runs.
     */
    private static volatile JavaAgent instance;
    private static volatile boolean standalone = true;

    private final Instrumentation instrumentation;
    private final AgentKernelContext context;
    private volatile String nodeName;
    /**
     * These stay null until startAgent reaches them, so the getters that return them give null
     * before start or after a start that failed early.
     */
    private String runtimeDir;
    private XmlConfigManager configManager;
    private AgentContext6 module;
    private AgentKernel kernel;
    private MetricsManager runtime;
    private final CommonServices commonServices = new CommonServices();

    JavaAgent(Instrumentation instrumentation, String nodeName) {
        this.instrumentation = instrumentation;
        this.nodeName = nodeName;
        this.context = new AgentKernelContext(AgentBootstrap.createLogger(), TYPE_DIR_NAME, nodeName);
    }

    /**
     * Called by the JVM for {@code -javaagent}; the agent argument, when given, names the node. An
     * agent that cannot start says why and leaves the host application to run on.
     */
    public static void premain(String agentArgs, Instrumentation instrumentation) {
        standalone = false;
        // A non-empty agent argument wins, then the node name property, then the literal "node";
        // for example, an argument of orders names the node orders, while an empty argument falls
        // back to the property.
        String node = agentArgs != null && !agentArgs.isEmpty() ? agentArgs : System.getProperty(NODE_NAME_PROPERTY, "node");
        JavaAgent agent = new JavaAgent(instrumentation, node);
        // The agent is published before starting, so code run during start can find it, and it
        // stays reachable even when start fails.
        instance = agent;
        setInstance(agent);
        try {
            agent.startAgent();
        } catch (Throwable t) {
            agent.context.logger.error("agent not started: " + t, t);
        }
    }

    void startAgent() throws Exception {
        // Without the home property, the home is the parent of the location this class was loaded
        // from.
        String home = System.getProperty(HOME_PROPERTY, defaultHome());
        // Boolean.getBoolean is true only when the property equals "true", ignoring case; the host
        // name may be null.
        ResolverConfig resolverConfig = new ResolverConfig(home + File.separator + confDirName, System.getProperty(HOST_NAME_PROPERTY),
                Boolean.getBoolean(TRANSACTIONS_DISABLED_PROPERTY));
        AgentBootstrap.initializeAgent(this.context, home, resolverConfig, getFallbackDir());
        AgentEntryPoint.started(this.instrumentation, true, this.context.installDir);
        // The runtime directory defaults to the install directory that initializeAgent worked out
        // just above.
        this.runtimeDir = System.getProperty(RUNTIME_DIR_PROPERTY, this.context.installDir);
        // Takes a snapshot of all system properties at this moment; later property changes do not
        // reach these settings.
        Map<String, String> settings = new HashMap<String, String>();
        for (String name : System.getProperties().stringPropertyNames()) {
            settings.put(name, System.getProperty(name));
        }
        // The scheduler gets 2 threads unless the property holds an integer; this global
        // configuration must exist before getScheduler is read just below.
        AgentConfiguration.setInstance(new AgentConfiguration2(new AgentSettings(settings),
                AgentSchedulers.newScheduler(SCHEDULER_THREAD_NAME, Integer.getInteger(SCHEDULER_THREADS_PROPERTY, 2), this.context.logger)));
        AgentContext2.getInstance().setDirectories(this.context.installDir, this.runtimeDir);
        AgentContext2.getInstance().setNodeName(this.nodeName);

        AgentKernelRegistry.setKernel(new PojoAgentKernel());
        this.configManager = new XmlConfigManager(new AgentPaths(this.context.installDir, this.runtimeDir), this, this.nodeName,
                AgentBootstrap.getAgentType().name(), AgentConfiguration.getScheduler(), resolverConfig);
        this.commonServices.setInstallDir(this.context.installDir);
        this.commonServices.setErrorReporter(new ErrorReporter(this.context.logger));
        this.commonServices.setConfigManager(this.configManager);
        // The module carries the instrumentation, the configuration manager and this agent into
        // the Dagger factories.
        this.module = new AgentContext6(this.instrumentation, this.configManager, this);
        AgentRegistry.setInstance(new ResponseListenerRegistry());
        KernelComponent2 component = DaggerKernelComponent.builder().setKernelModule(this.module).build();
        ServiceDefinitionRegistry definitions = this.configManager.getServiceBootstapInfo();
        // The kernel gets a JarClassLoader whose parent is the loader of this class.
        this.kernel = new AgentKernel(this.module, new JarClassLoader(JavaAgent.class.getClassLoader()), definitions);
        this.runtime = component.getAgentManager();
        // newComponent needs the kernel already constructed, so the kernel is built before
        // initialize is called.
        this.kernel.initialize(component.getServiceRegistry(), this.runtime, component.getSubsystem(), component.newComponent(this.kernel));
        AgentDelegate.setMetricAndEventPublisher(this.kernel.getMetricReporter());
        AgentDelegate.setEndUserMonitoringDelegate(this.kernel.getEndUserMonitoring());
        // The configuration manager is initialized only after the kernel exists.
        this.configManager.initialize(this);

        // Starts the listed services minus the disabled ones, keeping the listed order; for
        // example, services a, b and c with b disabled start a, then c.
        List<String> enabled = new ArrayList<String>(definitions.getServiceNames());
        enabled.removeAll(definitions.getDisabledServiceNames());
        this.kernel.startServices(enabled);
        this.kernel.notifyAllServicesStarted();
        // Reached only when every step above succeeded; an exception leaves the initialized flag
        // unset and registers no shutdown hook.
        AgentContext2.getInstance().setInitialized(true);
        Runtime.getRuntime().addShutdownHook(new Thread(this::shutdown));
    }

    void shutdown() {
        // The shutting-down flag goes up before any service is disabled; the null checks cover a
        // start that failed partway.
        AgentContext2.getInstance().setShuttingDown(true);
        if (this.kernel != null) {
            for (KernelService service : this.kernel.getServices().values()) {
                service.hotDisable();
            }
        }
        if (this.configManager != null) {
            this.configManager.shutdown();
        }
    }

    private static String defaultHome() {
        File jar;
        try {
            // Converting through a URI decodes escaped characters; when that conversion fails, the
            // raw URL path is used instead.
            jar = new File(JavaAgent.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException | IllegalArgumentException e) {
            jar = new File(JavaAgent.class.getProtectionDomain().getCodeSource().getLocation().getPath());
        }
        return jar.getParent();
    }

    public static JavaAgent getInstance() {
        return instance;
    }

    /** True when no host application runs: the agent's process is its own. */
    public static boolean isStandalone() {
        return standalone;
    }

    /** True when the JVM measures the CPU time of each thread. */
    public static boolean isFeatureEnabled() {
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        // Requires both support and the enabled switch, so a JVM that supports CPU time but has it
        // turned off gives false.
        return threads.isThreadCpuTimeSupported() && threads.isThreadCpuTimeEnabled();
    }

    public IKernel getKernel() {
        // The agent itself is the IKernel that callers see; the inner AgentKernel comes from
        // getAgentKernel.
        return this;
    }

    public IAgentKernel getAgentKernel() {
        return this.kernel;
    }

    public AgentContext getAgentContext() {
        return this.module;
    }

    public AgentRuntime getAgentRuntime() {
        return this.runtime;
    }

    /** The directory the agent is installed in. */
    public String getBaseDir() {
        return this.context.installDir;
    }

    /** Where the agent keeps its files when its install directory is not writable. */
    public String getFallbackDir() {
        // The JVM's temporary directory.
        return System.getProperty("java.io.tmpdir");
    }

    public String getAgentHomeDir() {
        return this.context.installDir;
    }

    public String getNodeDirName() {
        return this.context.instanceDirName;
    }

    @Override
    public String getAppName() {
        return System.getProperty(APP_NAME_PROPERTY);
    }

    @Override
    public String getLogsDir() {
        // For example, a runtime directory rt gives rt/logs with a / separator.
        return this.runtimeDir + File.separator + "logs";
    }

    @Override
    public String getLogPath() {
        return getLogsDir();
    }

    @Override
    public CommonServices commonServices() {
        return this.commonServices;
    }

    public void updateNodeName(String nodeName) {
        // Updates both this field and AgentContext2, but not the context built in the constructor,
        // so getNodeDirName keeps its first value.
        this.nodeName = nodeName;
        AgentContext2.getInstance().setNodeName(nodeName);
    }

    @Override
    public String getNodeName() {
        return this.nodeName;
    }

    public boolean isDeferredStartup() {
        // Read on each call, so a property change takes effect at the next call.
        return Boolean.getBoolean(DEFERRED_STARTUP_PROPERTY);
    }

    public boolean isRemotePartIncluded() {
        return Boolean.getBoolean(REMOTE_PART_PROPERTY);
    }

    @Override
    public String getInstallDir() {
        return this.context.installDir;
    }

    @Override
    public LifeCycleManager getLifeCycleManager() {
        return this;
    }

    @Override
    public IConfigManager getConfigManager() {
        return this.configManager;
    }

    @Override
    public File getConfigFile() {
        // Resolved under the install directory, which can differ from the home given to the
        // resolver.
        return new File(this.context.installDir + File.separator + confDirName, CONFIG_FILE_NAME);
    }

    @Override
    public String getResolverSpec() {
        return System.getProperty(RESOLVER_PROPERTY);
    }

    @Override
    public String getServerName() {
        return System.getProperty(SERVER_NAME_PROPERTY);
    }

    @Override
    public void disableInstrumentation() {
        // This and the next two methods need startAgent to have built the kernel; before that the
        // kernel is null.
        this.kernel.disable();
    }

    @Override
    public void enableInstrumentation() {
        this.kernel.enable();
    }

    @Override
    public void registerObserver(Observer observer) {
        this.kernel.registerObserver(observer);
    }

    @Override
    public Map<String, LifeCycleComponent> getComponentMap() {
        // Builds a new map on each call; the LinkedHashMap keeps the kernel's iteration order, and
        // services that are not LifeCycleComponents are left out.
        Map<String, LifeCycleComponent> components = new LinkedHashMap<String, LifeCycleComponent>();
        for (Map.Entry<String, KernelService> entry : this.kernel.getServices().entrySet()) {
            if (entry.getValue() instanceof LifeCycleComponent) {
                components.put(entry.getKey(), (LifeCycleComponent) entry.getValue());
            }
        }
        return components;
    }
}
