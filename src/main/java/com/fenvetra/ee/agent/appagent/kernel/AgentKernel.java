/*
 * Starts, stops and toggles the agent's kernel services and exposes the shared service objects to
 * the rest of the agent. initialize wires the registry, runtime hooks, configuration and error
 * detection from the objects it is handed, publishes the service factory in a static field and
 * starts it. startServices then starts named services in dependency order and records each in an
 * insertion-ordered map. disable and enable switch the services and hooks in mirrored order and
 * tell observers the new state. Static fields and accessors serve callers without a kernel
 * reference, so they hold values only once a kernel is constructed and initialized.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.apm.appagent.api.IEndUserMonitoringDelegate;
import com.appdynamics.apm.appagent.api.IMetricAndEventReporter;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigFactory;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelService;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelStateHolder;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceDefinitionRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceException;
import com.fenvetra.ee.agent.appagent.kernel.spi.WebSocketService;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceDescriptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.StartupTask;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorDetectionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EndUserMonitoringDelegate;
import com.fenvetra.ee.agent.util.MonitoringSettings;
import com.fenvetra.ee.agent.util.reflect.ReflectUtil;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.util.JarClassLoader;
import com.fenvetra.ee.util.ThrowableUtil;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.reflect.ClassUtil;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import dagger.Module;
import dagger.Provides;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.inject.Singleton;

@Module
public class AgentKernel extends Observable implements IAgentKernel {
    /**
     * Assigned in the static initializer at the end of the class, so it is set before any
     * constructor or static method of the class runs.
     */
    private static Logger logger;
    /**
     * Used by startService to load each service's implementation class by the class name in its
     * descriptor.
     */
    private final JarClassLoader classLoader;
    /**
     * Supplies the descriptors, the known service names and the disabled service names that the
     * start loop and the dependency checks consult.
     */
    private final ServiceDefinitionRegistry serviceDefinitions;
    private final AgentContext6 context;
    /**
     * Insertion order is start order, which notifyAllServicesStarted follows. A service is put
     * here only after its start() returns, and the same map backs the locator built in initialize
     * and what getServices returns.
     */
    private final Map<String, KernelService> services;
    private ServiceRegistry serviceRegistry;
    /**
     * The runtime passed to initialize; disable pauses its scheduler and stops it, enable resumes
     * and starts it.
     */
    private AgentRuntime hooks;
    private KernelStateHolder stateHolder;
    private IMetricAndEventReporter metricReporter;
    private MonitoringSettings monitoringSettings;
    private IEndUserMonitoringDelegate endUserMonitoring;
    private AgentServices serviceFactory;
    /**
     * Static copy of the factory's instrumentation engine, set by initialize; null before that.
     */
    private static AgentContext4 instrumentationEngine;
    /**
     * Replaced with a fresh list by every constructor call, so tasks added before a later
     * construction are dropped.
     */
    private static List<StartupTask> startupTasks;
    /**
     * Static so callers without a kernel reference can reach the services; each initialize
     * overwrites it.
     */
    private static AgentServices agentServices;
    /**
     * Filled once by the static initializer; entries are used by position as log text,
     * configuration keys and service names.
     */
    private static String[] strings;

    /**
     * Null until initialize has run on some kernel.
     */
    public static AgentServices getAgentServices() {
        return agentServices;
    }

    private static void setAgentServices(AgentServices instance) {
        agentServices = instance;
    }

    /**
     * Only stores its collaborators; the registry, hooks, state holder and error detection stay
     * null until initialize, so disable, enable, startService and the error getters need
     * initialize first.
     */
    public AgentKernel(AgentContext6 context, JarClassLoader classLoader, ServiceDefinitionRegistry serviceDefinitions) {
        this.context = context;
        this.serviceDefinitions = serviceDefinitions;
        this.classLoader = classLoader;
        this.services = new LinkedHashMap<>();
        // Resets the shared static task list; addStartupTask needs a kernel constructed first
        // because the list is null before that.
        startupTasks = CollectionUtil.newList();
    }

    /**
     * Wires the kernel in a fixed order: registry, static factory, state and runtime, monitoring
     * settings and configuration, instrumentation engine, error detection, and finally the
     * factory's start.
     */
    public void initialize(ConfigSource stateHolder, MetricsManager metricSink, KernelMetricAndEventReporter metricReporter, AgentServices serviceFactory) {
        // The locator wraps the live services map, so services started later are visible through
        // the registry without re-creating it.
        NamedServiceLocator serviceLocator = new NamedServiceLocator(this.services);
        this.serviceRegistry = new ServiceRegistry(serviceLocator, this.context.getInstrumentation(), this.context, serviceFactory);
        this.serviceFactory = serviceFactory;
        // Must precede the read of agentServices below; moving it later would leave that read
        // without a value.
        setAgentServices(serviceFactory);
        this.stateHolder = stateHolder;
        this.hooks = metricSink;
        // The runtime and state holder go to the registry as well as to fields, since the registry
        // is what each started service receives.
        this.serviceRegistry.setRuntime(metricSink);
        this.metricReporter = metricReporter;
        this.endUserMonitoring = new EndUserMonitoringDelegate();
        this.serviceRegistry.setStateHolder(stateHolder);
        ConfigManager configManager = ConfigManager.getInstance();
        ConfigFactory configFactory = ConfigFactory.getInstance();
        // The factory is registered before the settings are built, so any lookup it serves is in
        // place when they read configuration.
        ConfigManager.getInstance().register(strings[31], configFactory);
        // The boolean setting falls back to false when the configuration has no value for its key.
        this.monitoringSettings = new MonitoringSettings(this.context.getConfiguration().getSettings(), configManager.getBoolean(strings[29], false));
        configManager.register(strings[30], this.monitoringSettings);
        // Reads the static field set a few lines above, not a parameter.
        instrumentationEngine = agentServices.getInstrumentationEngine();
        // Built before the factory is started, from the factory's engine, stack trace collector
        // and error factory plus the runtime's scheduler and the event buffer.
        this.errorDetection = new ErrorDetectionService(serviceFactory.getBciEngine(), this.context.getConfigManager(),
                EventPublisher.getEventBuffer(), com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getRuntime(),
                metricSink.getScheduler(), serviceFactory.getStackTraceCollector(), serviceFactory.getErrorFactory());
        // Started last, so everything the factory's services may look up is already wired.
        startAgentServices();
    }

    private void startAgentServices() {
        this.serviceFactory.start();
    }

    public static AgentContext4 getInstrumentationEngine() {
        return instrumentationEngine;
    }

    /** The services of the running kernel, under the name the snapshot manager uses. */
    public static AgentServices instance() {
        return getAgentServices();
    }

    /** The kernel's transient-session context, under the name the interceptors use. */
    public static AgentContext4 getInstance() {
        return getInstrumentationEngine();
    }

    @Override
    public void disable() {
        // Turns the factory services off first, then the optional JMX service, the call stack
        // collector, the runtime and the event service, and tells observers last.
        agentServices.getBciEngine().hotDisable();
        agentServices.getCoreService().hotDisable();
        agentServices.getSnapshotService().hotDisable();
        JmxService jmxService = (JmxService) this.services.get(strings[21]);
        // The JMX service is present only if startServices started it under that name.
        if (jmxService != null) {
            jmxService.hotDisable();
        }
        this.stateHolder.getCallStackCollector().disable();
        // The scheduler is paused before the runtime is stopped; enable resumes it before starting
        // the runtime.
        this.hooks.getScheduler().pause();
        this.hooks.stop();
        agentServices.getEventService().hotDisable();
        KernelService websocketService = this.serviceRegistry.getService(WebSocketService.class);
        // The WebSocket service exists only if it was registered, hence the null check.
        if (null != websocketService) {
            websocketService.hotDisable();
        }
        // Observers hear false only after every component has been switched off.
        notifyStateChange(false);
    }

    @Override
    public void enable() {
        // Roughly the reverse of disable: the runtime and collector come back first, then JMX, the
        // snapshot, core and engine services, the event service and WebSocket, and observers hear
        // true last.
        this.hooks.getScheduler().resume();
        this.hooks.start();
        this.stateHolder.getCallStackCollector().enable();
        JmxService jmxService = (JmxService) this.services.get(strings[20]);
        if (jmxService != null) {
            jmxService.hotEnable();
        }
        agentServices.getSnapshotService().hotEnable();
        agentServices.getCoreService().hotEnable();
        agentServices.getBciEngine().hotEnable();
        agentServices.getEventService().hotEnable();
        KernelService websocketService = this.serviceRegistry.getService(WebSocketService.class);
        if (null != websocketService) {
            websocketService.hotEnable();
        }
        notifyStateChange(true);
    }

    @Override // com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel
    public Map<String, KernelService> getServices() {
        return this.services;
    }

    /**
     * Starts services in passes. For example, with {A, B} where B requires A: if A is visited
     * first in a pass, B starts in that same pass because the map is updated at once; otherwise B
     * waits for the next pass. A pass that starts nothing ends the loop with an exception.
     */
    public void startServices(Collection<String> enableRequestedServices) throws ServiceException {
        // A copy, so the caller's collection is never changed and duplicate names collapse to one.
        Set<String> servicesToStart = new HashSet<>();
        servicesToStart.addAll(enableRequestedServices);
        Set<String> servicesStarted = new HashSet<>();
        // Repeats until every requested service has been started or skipped; a pass that starts none stops the start
        while (!servicesToStart.isEmpty()) {
            // Nothing is removed from the set during iteration; removal waits until after the
            // pass, which keeps the iteration valid.
            for (String serviceName : servicesToStart) {
                ServiceDescriptor serviceDescription = this.serviceDefinitions.getServiceDefinition(serviceName);
                // A service with no class name is logged, counted as handled and never added to
                // the map.
                if (serviceDescription.getConfig().getClassName() == null) {
                    logger.warn(strings[25] + serviceName + strings[26]);
                    servicesStarted.add(serviceName);
                } else {
                    Set<String> requiredDependencies = serviceDescription.getRequiredDependencies();
                    Set<String> optionalDependencies = serviceDescription.getOptionalDependencies();
                    // A service with no dependencies of either kind starts at once.
                    if (requiredDependencies.isEmpty() && optionalDependencies.isEmpty()) {
                        logger.info(strings[22] + serviceName + "");
                        startService(serviceName, serviceDescription);
                        logger.info(strings[23] + serviceName + "");
                        servicesStarted.add(serviceName);
                    } else {
                        // Unknown, disabled or directly mutual required dependencies fail here at
                        // once instead of waiting forever.
                        validateDependencies(serviceName, serviceDescription);
                        // Otherwise the service waits, untouched, until a later pass finds its
                        // dependencies met.
                        if (dependenciesSatisfied(requiredDependencies, optionalDependencies)) {
                            logger.info(strings[27] + serviceName + "");
                            startService(serviceName, serviceDescription);
                            logger.info(strings[24] + serviceName + "");
                            servicesStarted.add(serviceName);
                        }
                    }
                }
            }
            // No progress in a full pass means the remaining services can never start, for
            // instance through a cycle of three services or an optional dependency that is neither
            // started nor disabled.
            if (servicesStarted.isEmpty()) {
                throw new ServiceException("no service can start, each waits for a service that does not start: " + servicesToStart);
            }
            // Removal after the pass shrinks the set, so each pass that makes progress brings the
            // loop closer to its end.
            for (String startedName : servicesStarted) {
                servicesToStart.remove(startedName);
            }
            // Cleared so the next pass detects its own progress.
            servicesStarted.clear();
        }
    }

    /**
     * Loads the class, makes the instance, hands it the registry and its configuration, starts it,
     * and only then records it. Any failure on the way is logged and rethrown as a
     * ServiceException.
     */
    public void startService(String serviceName, ServiceDescriptor serviceDescription) throws ServiceException {
        KernelService service;
        try {
            String className = serviceDescription.getConfig().getClassName();
            Class serviceClass = this.classLoader.loadClass(className);
            // The class loader's result is checked for null rather than assumed present.
            if (serviceClass == null) {
                throw new ServiceException(strings[9] + serviceName + strings[10] + className);
            }
            service = createService(serviceName, serviceClass);
            service.setServiceContext(this.serviceRegistry);
            service.configure(serviceDescription.getConfig());
            service.start();
            // Recorded only after start() returns, so a failed service never appears in the map
            // and its dependents are never started.
            this.services.put(serviceName, service);
        } catch (Throwable t) {
            logger.warn(strings[7] + serviceName + "", t);
            throw new ServiceException(strings[8] + serviceName + "" + ThrowableUtil.format(t));
        }
    }

    /**
     * Five names return the factory's own service objects and ignore the loaded class; other names
     * are looked up in the factory by name, and only when that finds nothing is the loaded class
     * instantiated by reflection.
     */
    protected KernelService createService(String name, Class implementationClass) throws IllegalAccessException, InstantiationException {
        KernelService service;
        if (StringUtil.isEqual(strings[1], name)) {
            return (KernelService) this.serviceFactory.getCoreService();
        }
        if (StringUtil.isEqual(strings[4], name)) {
            return (KernelService) this.serviceFactory.getEventService();
        }
        if (StringUtil.isEqual(strings[6], name)) {
            return (KernelService) this.serviceFactory.getSnapshotService();
        }
        if (StringUtil.isEqual(strings[3], name)) {
            return this.serviceFactory.getConfigService();
        }
        if (StringUtil.isEqual(strings[5], name)) {
            return this.serviceFactory.getBciEngine();
        }
        // A non-null object found here is cast to KernelService, so it must implement that type.
        Object located = ServiceLocator.findService(this.serviceFactory, name);
        if (located != null) {
            service = (KernelService) located;
        } else {
            logger.info(strings[0] + name + strings[2] + ClassUtil.describe(implementationClass));
            // Reflective creation, for names the factory does not supply.
            service = (KernelService) ReflectUtil.newInstance(implementationClass);
        }
        return service;
    }

    /**
     * Checks each required dependency in turn: disabled, then unknown, then a dependency that in
     * turn requires this service. The first match throws. Optional dependencies are not checked
     * here.
     */
    private void validateDependencies(String serviceName, ServiceDescriptor serviceDescription) throws ServiceException {
        for (String dependendcyServiceName : (Set<String>) serviceDescription.getRequiredDependencies()) {
            if (this.serviceDefinitions.getDisabledServiceNames().contains(dependendcyServiceName)) {
                throw new ServiceException(strings[16] + serviceName + strings[17] + dependendcyServiceName + strings[18]);
            } else if (!this.serviceDefinitions.getServiceNames().contains(dependendcyServiceName)) {
                throw new ServiceException(strings[13] + serviceName + strings[14] + dependendcyServiceName + strings[15]);
            } else if (this.serviceDefinitions.getServiceDefinition(dependendcyServiceName).getRequiredDependencies().contains(serviceName)) {
                throw new ServiceException(strings[19] + serviceName + strings[11] + dependendcyServiceName + strings[12]);
            }
        }
    }

    /**
     * True when every required dependency is already in the services map and every optional one is
     * either in the map or disabled.
     */
    private boolean dependenciesSatisfied(Set<String> requiredDependencies, Set<String> optionalDependencies) {
        Set<String> registeredServices = CollectionUtil.keySet(this.services);
        if (!registeredServices.containsAll(requiredDependencies)) {
            return false;
        }
        if (optionalDependencies != null) {
            for (String serviceName : optionalDependencies) {
                // For example, with optional {X}: X disabled gives true; X neither started nor
                // disabled gives false, and the service waits.
                if (!registeredServices.contains(serviceName) && !this.serviceDefinitions.getDisabledServiceNames().contains(serviceName)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Called once the start passes are done; each recorded service is told in start order, and
     * services without a class name are skipped because they are not in the map.
     */
    public void notifyAllServicesStarted() {
        for (KernelService service : this.services.values()) {
            if (logger.isDebugEnabled()) {
                logger.debug(strings[28] + service + "");
            }
            service.allServicesStarted();
        }
    }

    @Provides
    @Singleton
    public BciEngineService provideBciEngine() {
        return agentServices.getBciEngine();
    }

    @Provides
    @Singleton
    public SnapshotService provideSnapshotService() {
        return agentServices.getSnapshotService();
    }

    @Override // com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel
    public KernelStateHolder getStateHolder() {
        return this.stateHolder;
    }

    public AgentRuntime getHooks() {
        return this.hooks;
    }

    @Override // com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel
    public IMetricAndEventReporter getMetricReporter() {
        return this.metricReporter;
    }

    @Override // com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel
    public IEndUserMonitoringDelegate getEndUserMonitoring() {
        return this.endUserMonitoring;
    }

    @Override // com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel
    public void registerObserver(Observer observer) {
        addObserver(observer);
    }

    public void unregisterObserver(Observer observer) {
        deleteObserver(observer);
    }

    public static void addStartupTask(StartupTask task) {
        // Goes into the static list, so tasks from any caller run together in runStartupTasks.
        startupTasks.add(task);
    }

    public static void runStartupTasks() {
        // The size is read on every step, so a task added by a running task also runs in the same
        // call.
        for (int loaded = 0; loaded < startupTasks.size(); loaded++) {
            startupTasks.get(loaded).run();
        }
    }

    private void notifyStateChange(boolean isEnabled) {
        // Observable only notifies after setChanged, and notifyObservers clears the flag again, so
        // each state change needs this pair.
        setChanged();
        notifyObservers(Boolean.valueOf(isEnabled));
    }

    // Decodes the string table and the logger name with a repeating five-character XOR key
    static {
        char key;
        String[] decoded = new String[32];
        String encoded = "";
        int index = 0;
        // Starting at -1 sends the first pass to the default branch, which fills index 0 and moves
        // to state 0.
        int state = -1;
        while (true) {
            char[] chars = encoded.toCharArray();
            int pos = 0;
            int length = chars.length;
            while (length > pos) {
                char ch = chars[pos];
                // The key position is the character index modulo 5, so the key restarts for every
                // string.
                switch (pos % 5) {
                    case 0:
                        key = '~';
                        break;
                    case 1:
                        key = 29;
                        break;
                    case 2:
                        key = 'e';
                        break;
                    case 3:
                        key = 'v';
                        break;
                    default:
                        key = 'y';
                        break;
                }
                chars[pos] = (char) (ch ^ key);
                pos++;
            }
            String value = new String(chars).intern();
            // Each state stores the value just decoded at the current index, then sets the next
            // index and state; states 0 to 29 fill indexes 1 to 30.
            switch (state) {
                case 0:
                    decoded[index] = value;
                    encoded = "";
                    index = 2;
                    state = 1;
                    continue;
                case 1:
                    decoded[index] = value;
                    encoded = "";
                    index = 3;
                    state = 2;
                    continue;
                case 2:
                    decoded[index] = value;
                    encoded = "";
                    index = 4;
                    state = 3;
                    continue;
                case 3:
                    decoded[index] = value;
                    encoded = "";
                    index = 5;
                    state = 4;
                    continue;
                case 4:
                    decoded[index] = value;
                    encoded = "";
                    index = 6;
                    state = 5;
                    continue;
                case 5:
                    decoded[index] = value;
                    encoded = "";
                    index = 7;
                    state = 6;
                    continue;
                case 6:
                    decoded[index] = value;
                    encoded = "";
                    index = 8;
                    state = 7;
                    continue;
                case 7:
                    decoded[index] = value;
                    encoded = "";
                    index = 9;
                    state = 8;
                    continue;
                case 8:
                    decoded[index] = value;
                    encoded = "";
                    index = 10;
                    state = 9;
                    continue;
                case 9:
                    decoded[index] = value;
                    encoded = "";
                    index = 11;
                    state = 10;
                    continue;
                case 10:
                    decoded[index] = value;
                    encoded = "";
                    index = 12;
                    state = 11;
                    continue;
                case 11:
                    decoded[index] = value;
                    encoded = "";
                    index = 13;
                    state = 12;
                    continue;
                case 12:
                    decoded[index] = value;
                    encoded = "";
                    index = 14;
                    state = 13;
                    continue;
                case 13:
                    decoded[index] = value;
                    encoded = "";
                    index = 15;
                    state = 14;
                    continue;
                case 14:
                    decoded[index] = value;
                    encoded = "";
                    index = 16;
                    state = 15;
                    continue;
                case 15:
                    decoded[index] = value;
                    encoded = "";
                    index = 17;
                    state = 16;
                    continue;
                case 16:
                    decoded[index] = value;
                    encoded = "";
                    index = 18;
                    state = 17;
                    continue;
                case 17:
                    decoded[index] = value;
                    encoded = "";
                    index = 19;
                    state = 18;
                    continue;
                case 18:
                    decoded[index] = value;
                    encoded = "";
                    index = 20;
                    state = 19;
                    continue;
                case 19:
                    decoded[index] = value;
                    encoded = "";
                    index = 21;
                    state = 20;
                    continue;
                case 20:
                    decoded[index] = value;
                    encoded = "";
                    index = 22;
                    state = 21;
                    continue;
                case 21:
                    decoded[index] = value;
                    encoded = "";
                    index = 23;
                    state = 22;
                    continue;
                case 22:
                    decoded[index] = value;
                    encoded = "";
                    index = 24;
                    state = 23;
                    continue;
                case 23:
                    decoded[index] = value;
                    encoded = "";
                    index = 25;
                    state = 24;
                    continue;
                case 24:
                    decoded[index] = value;
                    encoded = "";
                    index = 26;
                    state = 25;
                    continue;
                case 25:
                    decoded[index] = value;
                    encoded = "";
                    index = 27;
                    state = 26;
                    continue;
                case 26:
                    decoded[index] = value;
                    encoded = "";
                    index = 28;
                    state = 27;
                    continue;
                case 27:
                    decoded[index] = value;
                    encoded = "";
                    index = 29;
                    state = 28;
                    continue;
                case 28:
                    decoded[index] = value;
                    encoded = "";
                    index = 30;
                    state = 29;
                    continue;
                case 29:
                    decoded[index] = value;
                    encoded = "";
                    index = 31;
                    state = 30;
                    continue;
                // The final state fills index 31, publishes the full table and then decodes the
                // logger name with the same key cycle.
                case 30: {
                    decoded[index] = value;
                    // The table is published before the logger is made, so both are set once the
                    // static initializer ends.
                    strings = decoded;
                    char[] nameChars = "".toCharArray();
                    int namePos = 0;
                    int nameLength = nameChars.length;
                    while (nameLength > namePos) {
                        char ch = nameChars[namePos];
                        switch (namePos % 5) {
                            case 0:
                                key = '~';
                                break;
                            case 1:
                                key = 29;
                                break;
                            case 2:
                                key = 'e';
                                break;
                            case 3:
                                key = 'v';
                                break;
                            default:
                                key = 'y';
                                break;
                        }
                        nameChars[namePos] = (char) (ch ^ key);
                        namePos++;
                    }
                    String loggerName = new String(nameChars).intern();
                    logger = Logger.getLogger(loggerName);
                    break;
                }
                default:
                    decoded[index] = value;
                    encoded = "";
                    index = 1;
                    state = 0;
                    continue;
            }
            // Reached only after the final state breaks out of the switch; every other state
            // continues the outer loop.
            break;
        }
    }

    /** The registry the kernel hands each service it starts. */
    public ServiceRegistry getServiceRegistry() {
        return this.serviceRegistry;
    }

    /**
     * The id, as the safety handlers report it, of the business transaction the calling thread runs in;
     * 0 outside a transaction.
     */
    public static int currentMethodId() {
        return (int) com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.currentBtId();
    }

    /** The kernel's error detection, made when the kernel is initialized. */
    private ErrorDetectionService errorDetection;

    /** The kernel's error detection; null before the kernel is initialized. */
    public ErrorDetectionService getErrorDetection() {
        return this.errorDetection;
    }

    /** Where the errors that the transaction monitors detect are queued and dispatched from. */
    public ErrorReporter getErrorSink() {
        // errorDetection is null until initialize runs, so this and getErrorConfig need an
        // initialized kernel.
        return this.errorDetection.getErrorRegistry();
    }

    /** The error configuration last applied to the kernel's error detection; null before the first. */
    public ErrorConfiguration getErrorConfig() {
        return this.errorDetection.getErrorConfig();
    }
}
