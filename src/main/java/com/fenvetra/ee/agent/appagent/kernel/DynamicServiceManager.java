/*
 * Finds pluggable services laid out as subdirectories of an install directory and a runtime
 * directory, and loads each from a jar whose manifest names an entry class. It starts,
 * reconfigures or stops each service as its directory appears, changes or disappears. The
 * constructor schedules run() on the agent scheduler, and each tick goes through
 * pollForNewServices. That method first makes sure this manager's own MBean is registered, then
 * scans the directories, stops services whose directory vanished, and retries MBean registrations
 * that failed earlier. configure() or setExternalServiceDirectory must set the directories; until
 * then both are null and a poll scans nothing. Running services get this manager through
 * setDynamicServiceManager and register their MBeans through it, while hotDisable, hotEnable,
 * deactivateService and activateService pass on to those services.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.config.ServiceInfoImpl;
import com.fenvetra.ee.agent.appagent.kernel.spi.DoNotObfuscate;
import com.fenvetra.ee.agent.appagent.kernel.spi.IDynamicMBeanBase;
import com.fenvetra.ee.agent.appagent.kernel.spi.IDynamicServiceManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.StartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.StopException;
import com.fenvetra.ee.agent.appagent.kernel.spi.PluginLifecycle;
import com.fenvetra.ee.agent.appagent.kernel.spi.RegistrationListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceInfo;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.agent.util.LimitedLongSet;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.JarClassLoader;
import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.javaspecific.MutableDouble;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.EventContext;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

@Singleton
public class DynamicServiceManager implements
        PluginLifecycle,
        PeriodicTask,
        IDynamicServiceManager, DynamicServiceManagerMBean,
        DoNotObfuscate {
    private static Logger logger;
    private static final MutableDouble dummyReference;
    public static final String EXTERNAL_SERVICE_DIRECTORY_PROP_NAME;
    public static final String SERVICE_COMMANDS_FILE_PROP_NAME;
    public static final String SERVICE_COMMANDS_RESULTS_FILE_PROP_NAME;
    public static final String EXTERNAL_SERVICE_DIRECTORY_DEFAULT;
    public static final String SERVICE_COMMANDS_FILE_DEFAULT;
    public static final String SERVICE_COMMANDS_RESULTS_FILE_DEFAULT;
    /**
     * Starts as the simple class name and can be replaced by a system property in the static
     * block; it becomes the only key property value in getMBeanObjectName.
     */
    public static String MBEAN_TYPE_VALUE;
    /**
     * The warning is logged only when the count equals this value exactly, so it appears once, on
     * the fifth poll that could not register, and never again.
     */
    private static final int NUM_REGISTRATION_ATTEMPTS_WARN_THRESHOLD = 5;

    private static final String LOGGER_PREFIX;
    /**
     * Set in the static block from a system property, with 30 as the fallback passed to
     * StringUtils.toIntOrDefault; the constructor uses it as the scheduler's initial delay.
     */
    public static final int INITIAL_DELAY_IN_SECONDS;
    public static final int POLL_INTERVAL_IN_SECONDS;
    /**
     * When true, registerMBean() skips the wait of the JMX config's registration delay measured
     * from construction.
     */
    public static final boolean REGISTER_MBEAN_IMMEDIATELY;
    public static final String SERVICE_PROPERTIES;
    private static final Collection<File> EMPTY_FILE_COLLECTION;
    private static final String SERVICE_PROPERTIES_LAST_MODIFIED_TIME;

    /**
     * Static initializers run before any instance is built, so STRINGS is already filled here even
     * though it is declared further down; configure() overwrites both names.
     */
    private String serviceCommandsFileName = STRINGS[42];
    private String serviceCommandsResultsFileName = STRINGS[44];

    // directory path -> last modified time of the command file processed there
    private final Map<String, Long> serviceCommandFileLastModifiedTimeMap = new HashMap<String, Long>();

    // service directory name -> running service
    private final Map<String, RegistrationListener> dynamicServiceMap = new ConcurrentHashMap<String, RegistrationListener>();

    // service directory name -> absolute path of the service directory
    private final Map<String, String> dynamicServiceHomeDirectoryMap = new ConcurrentHashMap<String, String>();

    /**
     * Service directory name -> properties of that service as loaded by parseServiceInfo,
     * including the path and modification time it adds; the reconfigure branch of the poll
     * compares against these.
     */
    private final Map<String, Map<String, String>> servicePropertiesMap = new ConcurrentHashMap<String, Map<String, String>>();

    /**
     * Every access in this class synchronizes on the set itself, including the hot enable and
     * disable loops. The 500 and the two strings are passed to LimitedLongSet unchanged.
     */
    private final Set<String> deactivatedServices = new LimitedLongSet(500, STRINGS[41], STRINGS[45]);

    private final JmxService jmxService;

    /**
     * Supplies the MBean registration delay in seconds that registerMBean() waits out after
     * construction.
     */
    private final JmxConfig jmxServiceConfig;

    /**
     * Supplies the agent install directory for configure() and the config manager behind
     * getNodeProperty.
     */
    private final AgentContext kernel;

    // registrations that failed and are retried on the next poll
    private final List<PendingMBeanRegistration> pendingMBeanRegistrations = new ArrayList<PendingMBeanRegistration>();

    /**
     * Handed to each new service before its configure() and start() calls.
     */
    private KernelHost serviceContext;

    /**
     * Scanned for services when non-null; configure() sets it to null when it resolves to the same
     * path as runtimeServicesDir.
     */
    private File installServicesDir;

    private File runtimeServicesDir;

    /**
     * Subdirectory of runtimeServicesDir that is skipped in the runtime root scan and scanned on
     * its own, so its children count as services.
     */
    private String nodeName;

    /**
     * Written through setEnabled and read by the polling thread; while false, each poll returns
     * before doing anything.
     */
    private volatile boolean isMBeanEnabled = true;

    private volatile boolean mbeanRegistered;

    /**
     * Only changed through setObjectName and returned by getObjectName; registerMBean() builds its
     * own name and does not touch it.
     */
    private ObjectName objectName;

    private MBeanRegistry mbeanManager;

    /**
     * Makes the info message listing the scanned directories print once per configuration;
     * configure() and setExternalServiceDirectory reset it.
     */
    private boolean usingMessageWritten;

    /**
     * Injected, and recreated from mbeanManager on first use if it is null when a command file has
     * to be run.
     */
    private JmxCommandRunner commandFileProcessor;

    /**
     * Handle of the periodic poll; configure() cancels it when configuration throws, which ends
     * all polling.
     */
    private ScheduledTask future = null;

    /**
     * Construction time in milliseconds, the base from which the MBean registration delay is
     * measured.
     */
    private long serviceStartTime;

    /**
     * Counts polls on which this manager's MBean was not yet registered; used only to choose when
     * to log.
     */
    private int numRegistrationAttempts;

    // decoded string table used throughout this class
    private static final String[] STRINGS;

    @Inject
    public DynamicServiceManager(JmxCommandRunner commandFileProcessor,
            MBeanRegistry mbeanManager,
            AgentConfiguration2 configuration,
            JmxService jmxService, JmxConfig jmxServiceConfig, AgentContext kernel) {

        this.commandFileProcessor = commandFileProcessor;
        // Recorded before scheduling, so the registration delay counts from construction and not
        // from the first poll.
        this.serviceStartTime = System.currentTimeMillis();
        this.mbeanManager = mbeanManager;
        this.jmxService = jmxService;
        this.jmxServiceConfig = jmxServiceConfig;
        this.kernel = kernel;
        logger.info(STRINGS[43] + POLL_INTERVAL_IN_SECONDS + STRINGS[40]);
        // Polling is scheduled here, before configure() runs; with the defaults of 30 and 30 the
        // first tick comes 30 seconds later, and by then configure() is normally done.
        this.future = configuration.getScheduler().scheduleWithFixedDelay(
                this,
                INITIAL_DELAY_IN_SECONDS,
                POLL_INTERVAL_IN_SECONDS,
                AgentTimeUnit.SECONDS);
    }

    private void cancelFuture() {
        // Errors are logged and swallowed so configure()'s error path still finishes.
        try {
            this.future.cancel(false);
        } catch (Throwable t) {
            logger.error(STRINGS[32] + t.toString() + STRINGS[33], t);
        }
    }

    /**
     * Registers this manager's own MBean once the configured delay after startup has passed.
     * Returns true when the MBean is (or is treated as) registered.
     */
    private boolean registerMBean() {
        // Starts true so that, once the flag is set, each later poll returns at once without any
        // work.
        boolean registered = true;

        if (!mbeanRegistered) {
            try {
                registered = false;
                long now = System.currentTimeMillis();
                // Example: a delay of 60 seconds and a start time of 1,000,000 ms make this true
                // only once now is above 1,060,000.
                boolean registrationThresholdReached =
                        serviceStartTime + jmxServiceConfig.getMBeanRegistrationDelayInSeconds() * 1000L < now;
                if (REGISTER_MBEAN_IMMEDIATELY || registrationThresholdReached) {
                    // The public registerMBean queues a failed registration and still returns the
                    // requested name, so a failure there also counts as registered here; the
                    // actual retry happens in registerPendingMBeans.
                    this.mbeanRegistered = registerMBean(this, getMBeanObjectName(), null) != null;
                    registered = this.mbeanRegistered;
                }
            } catch (Throwable t) {
                logger.error(STRINGS[46], t);
                // Setting the flag stops any further attempts, but this call still returns false,
                // so this tick counts as a failed attempt and the next tick goes straight to
                // scanning.
                this.mbeanRegistered = true;
            }
        }

        return registered;
    }

    private ObjectName getMBeanObjectName() throws MalformedObjectNameException {
        ObjectName objectName = null;

        // A single key property whose value is MBEAN_TYPE_VALUE; if the resulting name is invalid,
        // the exception lands in registerMBean()'s catch.
        Hashtable<String, String> tk = new Hashtable<String, String>();
        tk.put(STRINGS[1], MBEAN_TYPE_VALUE);

        objectName = new ObjectName(STRINGS[0], tk);

        return objectName;
    }

    @Override
    public void run() {
        // Catching Throwable here means an error in one poll is logged and does not escape to the
        // scheduler that repeats this task.
        try {
            pollForNewServices();
        }
        catch (Throwable t) {
            logger.error(STRINGS[39], t);
        }
    }

    private void pollForNewServices()
            throws
            IOException,
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException,
            ConfigurationException,
            StartException {

        if (!isMBeanEnabled) {
            if (logger.isDebugEnabled()) {
                logger.debug(STRINGS[21]);
            }
            return;
        }

        // Builds the info message from the install path, the runtime path and, when a node name is
        // set, the node subdirectory of the runtime path.
        if (!this.usingMessageWritten) {
            StringBuilder externalDirValue = new StringBuilder();
            if (this.installServicesDir != null) {
                externalDirValue.append(installServicesDir.getAbsolutePath());
            }
            if (runtimeServicesDir != null) {
                if (externalDirValue.length() > 0) {
                    externalDirValue.append(STRINGS[25]);
                }
                externalDirValue.append(runtimeServicesDir.getAbsolutePath());
                if (nodeName != null) {
                    externalDirValue.append(STRINGS[23]).append(runtimeServicesDir.getAbsolutePath())
                            .append(File.separator).append(nodeName);
                }
            }
            logger.info(STRINGS[22] + externalDirValue.toString() + "");
            this.usingMessageWritten = true;
        }

        // Services are scanned only after this manager's own MBean counts as registered; until
        // then each tick only counts the attempt.
        if (this.registerMBean()) {
            List<File> curDirs = new ArrayList<File>();

            if (this.installServicesDir != null) {
                Collection<File> dirs = this.pollDirectoryForNewServices(this.installServicesDir, null);
                curDirs.addAll(dirs);
            }

            if (this.runtimeServicesDir != null) {
                // The node's own subdirectory is skipped here because the next scan treats its
                // children as services; without the skip it would be loaded as a service itself.
                Collection<File> runtimeRootDirs = this.pollDirectoryForNewServices(this.runtimeServicesDir, this.nodeName);
                curDirs.addAll(runtimeRootDirs);
                if (nodeName != null) {
                    Collection<File> runtimeNodeDirs =
                        this.pollDirectoryForNewServices(new File(this.runtimeServicesDir, nodeName), null);
                    curDirs.addAll(runtimeNodeDirs);
                }
            }

            // curDirs must hold the results of all three scans before this call, or services found
            // under another root would be stopped as removed.
            deleteRemovedServices(curDirs);

            // Queued registrations are retried on each tick, besides being retried whenever a new
            // MBean is registered.
            registerPendingMBeans();
        }
        else {
            numRegistrationAttempts++;
            if (numRegistrationAttempts == 1) {
                logger.info(STRINGS[20]);
            }
            if (numRegistrationAttempts == NUM_REGISTRATION_ATTEMPTS_WARN_THRESHOLD) {
                logger.warn(String.format(STRINGS[24], NUM_REGISTRATION_ATTEMPTS_WARN_THRESHOLD));
            }
        }

    }

    /**
     * Starts services found in new subdirectories of {@code dir}, reconfigures running ones whose
     * properties file changed, and processes the service command file when it was modified.
     * Subdirectories named {@code skipNode} are ignored. Returns the service directories found.
     */
    private Collection<File> pollDirectoryForNewServices(
            File dir,
            String skipNode)
            throws
            IOException,
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException,
            ConfigurationException,
            StartException {

        // Stays this shared empty list when the directory is missing or cannot be listed, so every
        // service from that root is later stopped as removed.
        Collection<File> curDirs = EMPTY_FILE_COLLECTION;

        // Keyed by absolute path, so each scanned root keeps its own command-file time; 0 below
        // means the root has never been scanned.
        Long lastTime = this.serviceCommandFileLastModifiedTimeMap.get(dir.getAbsolutePath());
        long startTime = lastTime != null ? lastTime : 0;
        long recordedTime = startTime;

        if (dir.isDirectory()) {
            File[] newDirs = dir.listFiles();
            if (newDirs != null) {

                curDirs = new ArrayList<File>();

                for (File newDir : newDirs) {

                    if (newDir.isDirectory()) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(STRINGS[52] + newDir.getAbsolutePath());
                        }

                        if (skipNode == null || !skipNode.equals(newDir.getName())) {

                            // Added before any start attempt, so directories that are deactivated,
                            // hold no jar, or failed to start still count as present and are not
                            // treated as removed.
                            curDirs.add(newDir);

                            // Running services are keyed by directory name only, so a directory
                            // with the same name under another root goes to the reconfigure branch
                            // and is not started a second time.
                            if (!dynamicServiceMap.containsKey(newDir.getName())) {
                                if (logger.isDebugEnabled()) {
                                    logger.debug(STRINGS[49] + newDir.getName());
                                }

                                boolean serviceDeactivated;
                                synchronized (this.deactivatedServices) {
                                    serviceDeactivated = this.deactivatedServices.contains(newDir.getName());
                                }

                                // A deactivated service is not started, but its directory stays in
                                // curDirs; once it is activated, the next poll starts it.
                                if (!serviceDeactivated) {
                                    if (logger.isDebugEnabled()) {
                                        logger.debug(newDir.getName() + STRINGS[54]);
                                    }

                                    ServiceInfo serviceInfo =
                                            parseServiceInfo(newDir.getAbsolutePath(), newDir.getName());
                                    if (serviceInfo == null) {
                                        if (logger.isDebugEnabled()) {
                                            logger.debug(STRINGS[50] + newDir.getName());
                                        }
                                        // Nothing is recorded for this directory, so every later
                                        // poll looks for a jar in it again.
                                        continue;
                                    }
                                    String className = serviceInfo.getConfigData().getClassName();
                                    logger.info(STRINGS[48] + className);

                                    try {
                                        // Each service gets its own class loader whose parent is
                                        // this class's loader, so its jar and libraries are kept
                                        // apart from other services.
                                        JarClassLoader jarClassLoader = new JarClassLoader(this.getClass().getClassLoader(), new LoggerAdapter(logger));
                                        jarClassLoader.addJar(serviceInfo.getJarPath());

                                        // The library path is added only when the checked file
                                        // exists in the service directory.
                                        File libFile = new File(newDir + File.separator + STRINGS[47]);
                                        if (libFile.exists()) {
                                            jarClassLoader.addLibraryPath(newDir + File.separator + STRINGS[51]);
                                        }

                                        Class<?> clazz = jarClassLoader.loadClass(className);
                                        if (logger.isDebugEnabled()) {
                                            logger.debug(STRINGS[55] + clazz);
                                        }
                                        // If the class does not implement RegistrationListener,
                                        // the cast throws ClassCastException, which the catch
                                        // below logs like any other start failure.
                                        RegistrationListener newService = (RegistrationListener) ReflectionUtils.newInstance(clazz);
                                        // Order matters: the service gets its context, then its
                                        // configuration, then this manager, and only then is it
                                        // started.
                                        newService.setServiceContext(this.serviceContext);
                                        newService.configure(serviceInfo.getConfigData());

                                        newService.setDynamicServiceManager(this);

                                        newService.start();
                                        notifyControllerNewServiceStarted(newDir.getName(), className);
                                        // The maps are filled only after start() returns, so a
                                        // service that throws is not recorded and is tried again
                                        // on the next poll.
                                        this.dynamicServiceMap.put(newDir.getName(), newService);
                                        this.dynamicServiceHomeDirectoryMap.put(newDir.getName(), newDir.getAbsolutePath());
                                        this.servicePropertiesMap.put(newDir.getName(), serviceInfo.getConfigData().getProperties());
                                    } catch (Exception e) {
                                        // the other service directories are still started and removed
                                        logger.error("service " + newDir.getName() + " did not start", e);
                                    }
                                }
                            }
                            else {
                                // reconfigure a running service when its properties file has changed
                                String propsPath =
                                        this.servicePropertiesMap.get(newDir.getName()).get(STRINGS[53]);
                                // A service started without a properties file has no recorded path
                                // and is never reconfigured.
                                if (propsPath == null) {
                                    continue;
                                }
                                // The recorded modification time is kept as a string among the
                                // service properties and is read back as a long here.
                                long lastModifiedRecorded =
                                        StringUtils.toLong(this.servicePropertiesMap.get(newDir.getName()).get(STRINGS[56]));
                                File propFile = new File(propsPath);
                                // Example: recorded 1000 and file now 2000, so configure() runs
                                // again with freshly parsed data, and the stored properties now
                                // hold 2000, which stops a repeat on later polls; the service is
                                // not restarted.
                                if (propFile.lastModified() > lastModifiedRecorded) {
                                    RegistrationListener service = this.dynamicServiceMap.get(newDir.getName());
                                    ServiceInfo serviceInfo =
                                            parseServiceInfo(newDir.getAbsolutePath(), newDir.getName());
                                    service.configure(serviceInfo.getConfigData());
                                    this.servicePropertiesMap.put(newDir.getName(), serviceInfo.getConfigData().getProperties());
                                }
                            }
                        }
                        // Only plain files reach the command-file check below.
                        continue;
                    }
                    if (newDir.getName().equals(this.serviceCommandsFileName)) {

                        // Example: stored time 4000 and the command file modified at 5000 means it
                        // runs once, and 5000 becomes the stored time, so it runs again only after
                        // the next change.
                        if (newDir.lastModified() > startTime) {

                            // a command file already present at the first scan is not executed
                            if (startTime > 0) {

                                if (this.commandFileProcessor == null) {
                                    this.commandFileProcessor = new JmxCommandRunner(this.mbeanManager);
                                }
                                // Results are written next to the command file, in the same
                                // scanned root.
                                File propsResultsFile = new File(dir, serviceCommandsResultsFileName);
                                final int[] commandProcessedCounts = this.commandFileProcessor.processCommandFile(newDir, propsResultsFile);
                                notifyControllerCommandFileProcessed(newDir, propsResultsFile, commandProcessedCounts);
                            }

                            // The time is recorded even when the file was not run because this was
                            // the first scan, which is why a file present at the first scan is
                            // never run.
                            startTime = newDir.lastModified();
                            continue;
                        }

                    }
                }
            }
        }

        // a non-zero time marks the directory as scanned, so command files created later get processed
        if (startTime == 0) {
            startTime = 1;
        }
        // The map is written only when the value changed, so unchanged roots are not written again
        // on each tick.
        if (startTime != recordedTime) {
            this.serviceCommandFileLastModifiedTimeMap.put(dir.getAbsolutePath(), startTime);
        }

        return curDirs;
    }

    /**
     * Stops and forgets services whose home directory is no longer among {@code curDirs}.
     */
    private void deleteRemovedServices(List<File> curDirs) {
        // The iterator of a ConcurrentHashMap supports remove and tolerates concurrent updates
        // while this loop runs.
        Iterator<Map.Entry<String, String>> itr = this.dynamicServiceHomeDirectoryMap.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, String> entry = itr.next();
            String serviceName = entry.getKey();
            String serviceHomePath = entry.getValue();

            boolean removed = true;
            for (File curDir : curDirs) {
                // Matching is by absolute path, so a directory with the same name under a
                // different root does not keep the service alive.
                if (curDir.getAbsolutePath().equals(serviceHomePath)) {
                    removed = false;
                    break;
                }
            }
            if (removed) {
                // The service leaves the running map before stop() is called, so it is dropped
                // even if stop() throws.
                RegistrationListener oldService = this.dynamicServiceMap.remove(serviceName);
                if (oldService != null) {
                    try {
                        oldService.stop();
                        logger.info(STRINGS[31] + serviceName + STRINGS[29]);
                        notifyControllerNewServiceStopped(serviceName);
                    } catch (Throwable t) {
                        logger.error(STRINGS[30] + serviceName, t);
                    }
                }
                // The home-directory entry goes whether or not stop succeeded, so a failing
                // service is stopped only once.
                itr.remove();
            }
        }
    }

    private void notifyControllerNewServiceStarted(final String newDirName, final String className) {

        // Each event is posted at INFO severity as an agent event through the static event context
        // from AgentConfiguration.
        AgentEventData aed = new AgentEventData(
                Clock.currentTimeMillis(),
                NotificationSeverity.INFO,
                EventType.AGENT_EVENT,
                null,
                STRINGS[34]
                        + newDirName + STRINGS[35] + className);

        EventContext kernelContext = AgentConfiguration.getEventContext();
        new EventPublisher(aed, kernelContext).publish();
    }

    private void notifyControllerNewServiceStopped(final String serviceName) {

        AgentEventData aed = new AgentEventData(
                Clock.currentTimeMillis(),
                NotificationSeverity.INFO,
                EventType.AGENT_EVENT,
                null,
                STRINGS[38] + serviceName
                        + STRINGS[37]);

        EventContext kernelContext = AgentConfiguration.getEventContext();
        new EventPublisher(aed, kernelContext).publish();
    }

    private void notifyControllerCommandFileProcessed(final File newDir, final File propsResultsFile, final int[] commandProcessedCounts) {

        // The message carries the command file path, the first two entries of the counts returned
        // by processCommandFile, and the results file path.
        AgentEventData aed = new AgentEventData(
                Clock.currentTimeMillis(),
                NotificationSeverity.INFO,
                EventType.AGENT_EVENT,
                null,
                STRINGS[9]
                        + newDir.toString() + STRINGS[7] + Integer.toString(commandProcessedCounts[0]) + STRINGS[8] + Integer.toString(commandProcessedCounts[1]) + STRINGS[10]
                        + propsResultsFile.toString());

        EventContext kernelContext = AgentConfiguration.getEventContext();
        new EventPublisher(aed, kernelContext).publish();
    }

    /**
     * Builds the service description from the service jar in {@code newDirName} and its properties
     * file, or returns null when the directory holds no service jar.
     */
    private ServiceInfo parseServiceInfo(String newDirName, String serviceName)
            throws IOException {

        if (logger.isDebugEnabled()) {
            logger.debug(STRINGS[27] + newDirName);
        }

        String jarFileName;

        // The array holds the jar path, the entry class and the properties file name, in that
        // order.
        String[] files = locateServiceJarFile(newDirName);
        if (files == null) {
            return null;
        }

        jarFileName = files[0];
        String entryClass = files[1];
        String jarBasedServicePropFileName = files[2];
        // The properties file name from the manifest is resolved relative to the service
        // directory.
        String servicePropFileName = newDirName + File.separator + jarBasedServicePropFileName;

        Properties serviceProperties = new Properties();
        File servicePropertiesFile = new File(servicePropFileName);
        // Without the file, the properties stay empty and no path or time is added, so the service
        // later skips the reconfigure check.
        if (servicePropertiesFile.exists()) {
            try (FileInputStream in = new FileInputStream(servicePropFileName)) {
                serviceProperties.load(in);
            }
            // The file path and its modification time are stored as extra properties next to the
            // loaded ones.
            serviceProperties.setProperty(STRINGS[28], servicePropFileName);
            serviceProperties.setProperty(STRINGS[26], Long.toString(servicePropertiesFile.lastModified()));
        }

        ServiceInfo serviceInfo =
                new ServiceInfoImpl(serviceName, entryClass, null, null,
                        convertNameValuePairsToMap(serviceProperties), null, jarFileName);

        return serviceInfo;
    }

    /**
     * Returns the jar path, entry class and properties file name of the first jar in
     * {@code newDirName} whose manifest names an entry class, or null if there is none.
     */
    private String[] locateServiceJarFile(String newDirName) {
        String[] files = null;
        // File.listFiles gives no order, so if several jars name an entry class, which one wins
        // depends on the platform.
        for (File file : new File(newDirName).listFiles()) {
            if (file.isDirectory()) {
                continue;
            }
            if (file.getName().endsWith(STRINGS[6])) {
                // try-with-resources closes the jar on the continue and break paths as well.
                try (JarFile jarFile = new JarFile(file)) {
                    Manifest manifest = jarFile.getManifest();
                    if (manifest == null) {
                        continue;
                    }
                    String entryClass = manifest.getMainAttributes().getValue(STRINGS[3]);
                    if (entryClass == null) {
                        continue;
                    }
                    String propertiesFilePath = manifest.getMainAttributes().getValue(STRINGS[4]);
                    if (propertiesFilePath == null) {
                        // A fixed default name is used when the manifest names no properties file.
                        propertiesFilePath = STRINGS[2];
                    }
                    files = new String[]{file.getAbsolutePath(), entryClass, propertiesFilePath};
                    break;
                } catch (IOException e) {
                    // An unreadable jar is logged and the search moves on to the next file.
                    logger.warn(e.toString() + STRINGS[5] + file.getAbsolutePath(), e);
                }
            }
        }

        return files;
    }

    private Map<String, String> convertNameValuePairsToMap(Properties config) {
        Map<String, String> map = new HashMap<String, String>();
        if (config != null) {
            Enumeration<?> e = config.propertyNames();
            while (e.hasMoreElements()) {
                final Object oname = e.nextElement();
                // Properties.load only produces String keys, so the cast holds for the properties
                // built by parseServiceInfo.
                final String name = (String) oname;
                final String value = config.getProperty(name);
                map.put(name, value);
            }
        }
        return map;
    }

    public String getName() {
        return DynamicServiceManager.class.getSimpleName();
    }

    @Override
    public void setServiceContext(KernelHost kernelContext) {
        this.serviceContext = kernelContext;
    }

    @Override
    public void configure(final ConfigData kernelConfig)
            throws ConfigurationException {

        try {
            // The configured value is first tried as a path as it stands.
            String serviceDir = (String) kernelConfig.getProperties().get(STRINGS[11]);
            if (serviceDir != null) {
                installServicesDir = new File(serviceDir);
                // If that path is not an existing directory, it is dropped and rebuilt below under
                // the agent install directory; for example "svc" becomes installDir/svc.
                if (!installServicesDir.exists() || !installServicesDir.isDirectory()) {
                    installServicesDir = null;
                }
            }

            if (this.installServicesDir == null) {
                String installServicesDirStr = kernel.getInstallDir() + File.separator
                        + (serviceDir != null ? serviceDir : STRINGS[13]);
                this.installServicesDir = new File(installServicesDirStr);
            }

            this.serviceCommandsFileName =
                    (String) kernelConfig.getProperties().get(STRINGS[16]);
            if (this.serviceCommandsFileName == null) {
                this.serviceCommandsFileName = STRINGS[18];
            }
            this.serviceCommandsResultsFileName =
                    (String) kernelConfig.getProperties().get(STRINGS[19]);
            if (this.serviceCommandsResultsFileName == null) {
                this.serviceCommandsResultsFileName = STRINGS[12];
            }
            AgentContext2 agentContext = AgentContext2.getInstance();

            String runtimeDirectory = agentContext.getRuntimeDirectory();

            // the runtime directory replaces the install directory when both are the same
            if (runtimeDirectory != null) {
                // The runtime services directory uses the same configured name under the runtime
                // directory, or its own default.
                runtimeServicesDir = new File(runtimeDirectory, serviceDir != null ? serviceDir : STRINGS[15]);
                // When both paths are the same, the install directory is dropped so the same
                // directory is not scanned twice in one poll.
                if (runtimeServicesDir.getAbsolutePath().equals(installServicesDir.getAbsolutePath())) {
                    installServicesDir = null;
                }
            }

            nodeName = agentContext.getNodeInfo().hasNodeName() ? agentContext.getNodeInfo().getNodeName() : null;

            // Reset so the next poll logs the newly configured directories.
            usingMessageWritten = false;
        }
        catch (Throwable t) {
            // Any failure while configuring cancels the periodic poll, so no services are
            // discovered after that.
            logger.error(STRINGS[14] + t.toString() + STRINGS[17], t);
            if (this.future != null) {
                cancelFuture();
            }
        }
    }

    /**
     * Polling is driven by the task scheduled in the constructor, so there is nothing to do at
     * start.
     */
    @Override
    public void start() throws StartException {
    }

    @Override
    public void allServicesStarted() {
    }

    public void stop() throws StopException {
    }

    @Override
    public void hotDisable() {
        // The lock on the set is held while calling into the services, so deactivateService and
        // activateService cannot change the set during the loop.
        synchronized (this.deactivatedServices) {
            for (RegistrationListener reg : this.dynamicServiceMap.values()) {
                if (!this.deactivatedServices.contains(reg.getName())) {
                    reg.hotDisable();
                }
            }
        }
    }

    @Override
    public void hotEnable()  {
        synchronized (this.deactivatedServices) {
            for (RegistrationListener reg : this.dynamicServiceMap.values()) {
                if (!this.deactivatedServices.contains(reg.getName())) {
                    reg.hotEnable();
                }
            }
        }
    }

    /**
     * Registers an MBean; a failed registration is queued and retried later, in which case the
     * requested name is returned.
     */
    public synchronized ObjectName registerMBean(IDynamicMBeanBase mbean, ObjectName objectName, RegistrationListener listener) {
        // Older queued registrations are retried before this one; the method is synchronized
        // together with registerPendingMBeans, so the queue is never changed by two threads at
        // once.
        registerPendingMBeans();

        ObjectName therealONMBeanTemp = _registerMBean(mbean, objectName, listener);

        // A null result from the registry means the registration failed; it is queued for retry.
        if (therealONMBeanTemp == null) {
            this.pendingMBeanRegistrations.add(new PendingMBeanRegistration(this, mbean, objectName, listener));
            // Callers get back the requested name even on failure, which is why registerMBean()
            // always treats its own registration as done.
            return objectName;
        }
        return therealONMBeanTemp;
    }

    /**
     * Entries that still fail stay in the queue for the next call or poll.
     */
    private synchronized void registerPendingMBeans() {
        Iterator<PendingMBeanRegistration> itr = this.pendingMBeanRegistrations.iterator();
        while (itr.hasNext()) {
            PendingMBeanRegistration pendingMbeanReg = itr.next();
            ObjectName objectNameTemp = _registerMBean(PendingMBeanRegistration.getMBean(pendingMbeanReg), PendingMBeanRegistration.getObjectName(pendingMbeanReg), PendingMBeanRegistration.getListener(pendingMbeanReg));
            if (objectNameTemp != null) {
                itr.remove();
            }
        }

    }

    private ObjectName _registerMBean(IDynamicMBeanBase mbean, ObjectName objectName, RegistrationListener listener) {
        return mbeanManager.registerBean(mbean, objectName, listener);
    }

    public void deregisterMBean(ObjectName mbeanObjectName) {
        mbeanManager.unregisterBean(mbeanObjectName);
    }

    public String[] getMBeanServerDomainNames() {
        return mbeanManager.getDefaultDomains();
    }

    public ObjectName getObjectName() {
        return this.objectName;
    }

    public String getNodeProperty(String key) {
        return kernel.getConfigManager().getNodeProperty(key);
    }

    /**
     * Reports the flag that lets each poll run or makes it return early.
     */
    public boolean isEnabled() {
        return isMBeanEnabled;
    }

    public void setEnabled(boolean flag) {
        isMBeanEnabled = flag;
    }

    @Override
    public String getDynamicServiceMBeanObjectNames() {
        return mbeanManager.listRegisteredNames();
    }

    @Override
    public String getRegisteredDynamicServices() {
        StringBuilder sb = new StringBuilder();
        // Names come from servicePropertiesMap, which gains an entry each time a service starts.
        for (String dirName : servicePropertiesMap.keySet()) {
            if (sb.length() > 0) {
                sb.append("");
            }
            sb.append(dirName);
        }
        return sb.toString();
    }

    @Override
    public void deactivateService(String serviceName) {
        synchronized (this.deactivatedServices) {
            // Adding the name also stops a service that is not running yet from being started on
            // later polls.
            this.deactivatedServices.add(serviceName);
        }

        final RegistrationListener service = this.dynamicServiceMap.get(serviceName);
        if (service != null) {
            // A running service is only hot-disabled; it stays in the running map and is not
            // stopped.
            service.hotDisable();
        }
    }

    @Override
    public void activateService(String serviceName) {
        boolean removed;
        synchronized (this.deactivatedServices) {
            removed = this.deactivatedServices.remove(serviceName);
        }
        // hotEnable is called only when the name was actually in the set, so repeated activate
        // calls do not enable the service again.
        if (removed) {
            final RegistrationListener service = this.dynamicServiceMap.get(serviceName);
            if (service != null) {
                service.hotEnable();
            }
        }
    }

    @Override
    public void setObjectName(final ObjectName name) {
        this.objectName = name;
    }

    public Logger createLogger(final String subName) {
        // Each service logger is named by this fixed prefix followed by the caller's sub-name.
        return Logger.getLogger(STRINGS[36] + subName);
    }

    @Override
    public String getExternalServiceDirectory() {
        String externalServicesDir = null;
        // The install directory is reported when set; otherwise the runtime directory is returned.
        if (this.installServicesDir != null) {
            externalServicesDir = this.installServicesDir.toString();
        } else {
            externalServicesDir = this.runtimeServicesDir.toString();
        }
        return externalServicesDir;
    }

    @Override
    public void setExternalServiceDirectory(String externalServicesDir) {
        // Services from the old directory that are not under the new one are stopped on the next
        // poll, because their directories no longer appear in curDirs.
        this.installServicesDir = new File(externalServicesDir);
        this.usingMessageWritten = false;
    }

    /**
     * XORs each character with a repeating five-value key and interns the result.
     */
    private static String decode(String encoded) {
        char[] value = encoded.toCharArray();
        for (int j = 0; j < value.length; j++) {
            // The key value depends only on the position modulo 5; for example, index 7 uses the
            // third value because 7 % 5 is 2.
            int keyIndex = j % 5;
            value[j] ^= keyIndex == 0 ? 9
                    : keyIndex == 1 ? 27
                            : keyIndex == 2 ? 39
                            : keyIndex == 3 ? 114
                            : 22;
        }
        // Interning makes equal decoded strings share one instance.
        return new String(value).intern();
    }

    static {
        SERVICE_COMMANDS_RESULTS_FILE_DEFAULT = decode("");
        SERVICE_COMMANDS_RESULTS_FILE_PROP_NAME = decode("");
        SERVICE_PROPERTIES_LAST_MODIFIED_TIME = decode("");
        SERVICE_COMMANDS_FILE_PROP_NAME = decode("");
        EXTERNAL_SERVICE_DIRECTORY_DEFAULT = decode("");
        LOGGER_PREFIX = decode("");
        EXTERNAL_SERVICE_DIRECTORY_PROP_NAME = decode("");
        SERVICE_COMMANDS_FILE_DEFAULT = decode("");
        SERVICE_PROPERTIES = decode("");

        // Code throughout the class refers to entries by their index, so the order of this table
        // matters.
        STRINGS = new String[]{
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode("")
        };

        // The logger is created in the same static block, so it exists before any constructor
        // logs.
        logger = Logger.getLogger(decode(""));
        dummyReference = null;
        MBEAN_TYPE_VALUE = DynamicServiceManager.class.getSimpleName();
        // A system property, if set, replaces the default MBean type value.
        MBEAN_TYPE_VALUE = SystemHelper.getSystemPropertyOrDefault(decode(""), MBEAN_TYPE_VALUE);

        INITIAL_DELAY_IN_SECONDS = StringUtils.toIntOrDefault(SystemHelper.getSystemProperty(decode("")), 30);
        POLL_INTERVAL_IN_SECONDS = StringUtils.toIntOrDefault(SystemHelper.getSystemProperty(decode("")), 30);

        // Falls back to false through StringUtils.toBoolean when the property gives no value.
        REGISTER_MBEAN_IMMEDIATELY =
                StringUtils.toBoolean(SystemHelper.getSystemProperty(decode("")), false);

        // A shared empty list; callers only read from it or addAll it into their own lists and
        // never add to it.
        EMPTY_FILE_COLLECTION = Collections.emptyList();
    }
}
