/*
 * Watches a plugin directory and turns the SDK plugin jars in it into running interceptor
 * sessions, reloading a jar when it changes and removing it when it disappears. configure fixes
 * the directory once, from a configuration property or a fallback under the kernel install
 * directory. The constructor schedules run() to repeat, and start() also polls once right away.
 * Each poll compares jar timestamps against jarLastModifiedTimes and keeps one InterceptorSession
 * per loaded jar in jarCurrentRuleSet. Every failure is logged rather than rethrown, so one bad
 * poll or jar never stops later polls.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.instrumentation.sdk.template.ADataCollector;
import com.appdynamics.instrumentation.sdk.template.AEntry;
import com.appdynamics.instrumentation.sdk.template.AExit;
import com.appdynamics.instrumentation.sdk.template.AGenericInterceptor;
import com.appdynamics.instrumentation.sdk.template.AInfoPoint;
import com.appdynamics.instrumentation.sdk.template.AMidDataCollector;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.DoNotObfuscate;
import com.fenvetra.ee.agent.appagent.kernel.spi.IKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.PluginLifecycle;
import com.fenvetra.ee.agent.appagent.kernel.spi.StartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.StopException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorSession;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BaseInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CpmLimitController;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.HttpInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MidDataCollectorInterceptor;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InstrumentationSdkPluginManager implements PluginLifecycle, PeriodicTask, DoNotObfuscate
{
    private static Logger logger;
    public static final String SDK_PLUGIN_DIRECTORY_PROP_NAME;
    private static final String SDK_PLUGIN_DIRECTORY_DEFAULT;

    /**
     * Directory scanned on each poll; null until configure runs, and while null a poll does
     * nothing.
     */
    private File sdkPluginDir;
    /**
     * Makes the poll log the directory in use only once after each configure, which resets it to
     * false.
     */
    private boolean usingMessageWritten;
    /**
     * Both delays come from system properties read once at class load and fall back to 30 seconds.
     */
    public static final int INITIAL_DELAY_IN_SECONDS;
    public static final int POLL_INTERVAL_IN_SECONDS;
    /**
     * Handle of the repeating poll; it is cancelled only when init or configure fails.
     */
    private ScheduledTask future = null;
    private final PluginJarLoader jarProcessor;
    private InstrumentationSdkRuleApplier pluginRuleApplier;
    /**
     * Absolute jar path mapped to the lastModified value seen when it was last loaded; it holds
     * entries for jars whose load failed too, so those are not retried until the file changes.
     */
    private final Map<String,Long> jarLastModifiedTimes;
    /**
     * Only jars that loaded successfully get a session here, so a tracked jar may have a timestamp
     * but no session.
     */
    private final Map<String, InterceptorSession> jarCurrentRuleSet;
    private static final String[] decodedStrings;

    static
    {
        SDK_PLUGIN_DIRECTORY_PROP_NAME = decode("");
        SDK_PLUGIN_DIRECTORY_DEFAULT = decode("");
        decodedStrings = new String[]
        {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")
        };
        logger = Logger.getLogger(decode(""));
        INITIAL_DELAY_IN_SECONDS = StringUtils.toIntOrDefault(SystemHelper.getSystemProperty(decode("")), 30);
        POLL_INTERVAL_IN_SECONDS = StringUtils.toIntOrDefault(SystemHelper.getSystemProperty(decode("")), 30);
    }

    /**
     * Reverses the XOR masking applied to the class's string constants.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            // The key cycles over five positions, so characters 0 and 5 are XORed with the same
            // value.
            switch (i % 5)
            {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning means each decoded constant shares one String instance with any equal literal.
        return new String(chars).intern();
    }

    @Inject
    public InstrumentationSdkPluginManager(InstrumentationSdkRuleApplier pluginRuleApplier)
    {
        // Scheduling starts before the loader and maps below are assigned; run() first executes
        // only after INITIAL_DELAY_IN_SECONDS.
        this.init();
        this.jarProcessor = new PluginJarLoader();
        this.jarLastModifiedTimes = new HashMap<>();
        this.jarCurrentRuleSet = new HashMap<>();
        this.pluginRuleApplier = pluginRuleApplier;
        ReflectorChain.registerFactoryProperty();
    }

    public void init()
    {
                try
        {
            this.future = AgentConfiguration.getScheduler().scheduleRepeating(this, InstrumentationSdkPluginManager.INITIAL_DELAY_IN_SECONDS, InstrumentationSdkPluginManager.POLL_INTERVAL_IN_SECONDS, AgentTimeUnit.SECONDS);
            logger.info(decodedStrings[0] + InstrumentationSdkPluginManager.POLL_INTERVAL_IN_SECONDS + decodedStrings[2]);
        }
        catch (Throwable t)
        {
            logger.error(decodedStrings[1] + t.toString() + decodedStrings[3], t);
            // If scheduleRepeating itself threw, future is still null and nothing is cancelled.
            if(this.future!=null)
            cancelFuture();
        }
    }

    @Override
    public void run()
    {
                // Exceptions are caught here so a failing poll doesn't end the repeating schedule.
                try
        {
            pollForNewPlugins();
        }
        catch (Throwable t)
        {
            logger.error(decodedStrings[12], t);
        }
    }

    /**
     * Check the configured plugin directory for new directories and add them.
     */
    private void pollForNewPlugins() throws IOException, ClassNotFoundException,
            InstantiationException, IllegalAccessException, ConfigurationException, StartException
    {
        if (this.usingMessageWritten == false)
        {
            StringBuilder sb = new StringBuilder();

            if (this.sdkPluginDir != null)
            {
                sb.append(this.sdkPluginDir.getAbsolutePath());
            }

            logger.info(decodedStrings[13] + sb.toString() + "");

            usingMessageWritten = true;
        }


		// A null directory means configure has not run yet or failed, so the poll is skipped.
		if (sdkPluginDir != null)
        {
            logger.debug(decodedStrings[14] + sdkPluginDir);
            pollDirectoryForNewSdkPlugins(sdkPluginDir);
        }
    }

    /**
     * Poll the given directory for new SDK plugin directories and load them as rule sets
     *
     * @param sdkPluginDir directory to scan for plugin directories and jars
     */
    private void pollDirectoryForNewSdkPlugins(File sdkPluginDir) throws IOException
    {
        // Starts as a copy of every tracked jar path; each jar still found is taken out, and
        // whatever is left names jars that have vanished.
        Set<String> jarPaths = new HashSet<String>(jarLastModifiedTimes.keySet());
        if (sdkPluginDir.isDirectory())
        {
            File[] pluginDirs = sdkPluginDir.listFiles();
            // If the directory can't be listed, the removal step is skipped too, so a temporary
            // listing failure does not unload any jars.
            if (pluginDirs != null)
            {
                for (File dir : pluginDirs)
                {
                    if (dir.isDirectory())
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug(decodedStrings[5] + dir.getAbsolutePath());
                        }
                        // A subdirectory contributes at most one jar; if it holds none, null is
                        // passed and ignored.
                        File pluginJar = locateSdkPluginJarFile(dir.getAbsolutePath());
                        processJarFileAndApplyRules(pluginJar, jarPaths);
                    }
                    else if (dir.getName().endsWith(decodedStrings[4]))
                    {
                        processJarFileAndApplyRules(dir, jarPaths);
                    }
                }
                // Check if any jars are no longer needed
                for (String dir : jarPaths)
                {
                    removeJarInstrumentation(dir);
                }
            }
        }
    }

    private File locateSdkPluginJarFile(String pluginDir)
    {
        File pluginDirFile = new File(pluginDir);
        // Returns the first matching file in listFiles order, which is not sorted, so a folder
        // holding several jars may yield any one of them.
        for (File file : pluginDirFile.listFiles())
        {
            if (file.isDirectory() == false && file.getName().endsWith(decodedStrings[16]))
            {
                return file;
            }
        }
        return null;
    }

    /**
     * If the jar has been modified since the last check or you have never seen this jar, update the rule set. Ignore otherwise.
     *
     * @param pluginJar    Jar file to process
     * @param jarPaths     Paths of previously seen jars not yet found in this poll
     */
    public void processJarFileAndApplyRules(File pluginJar, Set<String> jarPaths)
            throws IOException
    {
        if (pluginJar != null)
        {
            String jarPath = pluginJar.getAbsolutePath();
            Long cachedTime = this.jarLastModifiedTimes.get(jarPath);
            // Example: cached 1000 and file at 2000 means reload; a file still at 1000, or at an
            // older 900, is skipped, yet it is still taken out of jarPaths so it is not unloaded.
            Long fileLastModifiedTime = pluginJar.lastModified();
            jarPaths.remove(jarPath);
            if (cachedTime == null || fileLastModifiedTime > cachedTime)
            {
                // If this is a previously seen jar, even then we need to remove the previous ruleset
                if (cachedTime != null)
                {
                    // The old session has to be stopped before the new rules start, or both
                    // versions would be active at once; removal also drops the cached time, which
                    // is put back just below.
                    removeJarInstrumentation(jarPath);
                }

                // If opening the jar throws, no timestamp is stored and the exception ends this
                // poll, so the next poll treats the jar as new and tries again.
                JarFile jarFile = new JarFile(pluginJar, true);
                // Store the last-modified data regardless of whether it loaded correctly.
                jarLastModifiedTimes.put(jarPath, fileLastModifiedTime);
                SdkPluginCollector pluginCollector = new SdkPluginCollector();
                // On failure no session is created, but the timestamp stays, so the jar is not
                // retried until its file changes.
                boolean loadedSuccess = this.jarProcessor.loadPluginsFromJar(jarFile, pluginCollector);

                // Raw set that collects the interceptors built for every plugin kind in this jar;
                // the whole set goes into one session.
                Set ruleSet = new HashSet<>();

                if (loadedSuccess)
                {
                    // Each plugin kind is passed with its own provider class, and its results are
                    // merged into the single rule set.
                    for (AEntry entry : pluginCollector.getEntries())
                    {
                        ruleSet.addAll(pluginRuleApplier.createInterceptors(entry,HttpInterceptorProvider.class));
                    }

                    for (AExit exit : pluginCollector.getExits())
                    {
                        ruleSet.addAll(pluginRuleApplier.createInterceptors(exit, BaseInterceptorProvider.class));
                    }

                    for (ADataCollector dataCollector : pluginCollector.getDataCollectors())
                    {
                        ruleSet.addAll(pluginRuleApplier.createInterceptors(dataCollector, CpmLimitController.class));
                    }

                    for (AInfoPoint infoPoint : pluginCollector.getInfoPoints())
                    {
                        ruleSet.addAll(pluginRuleApplier.createInterceptors(infoPoint, EntryInterceptorProvider.class));
                    }

                    for (AGenericInterceptor genericInterceptor : pluginCollector.getGenericInterceptors())
                    {
                        ruleSet.addAll(pluginRuleApplier.createInterceptors(genericInterceptor, ExitInterceptorProvider.class));
                    }

                    for(AMidDataCollector midDataCollector : pluginCollector.getMidDataCollectors())
                    {
                        ruleSet.addAll(pluginRuleApplier.createInterceptors(midDataCollector, MidDataCollectorInterceptor.class));
                    }

                    // The session is keyed by the jar's absolute path, the same key
                    // removeJarInstrumentation uses to stop it.
                    InterceptorSession session = pluginRuleApplier.startSession(jarPath, ruleSet);
                    this.jarCurrentRuleSet.put(jarPath, session);
                }
            }
        }
    }

    public String getName()
    {
        return InstrumentationSdkPluginManager.class.getSimpleName();
    }

    @Override
    public void setServiceContext(KernelHost serviceContext)
    {
        // Gives the jar loader the kernel's config manager; this must be set before a poll loads
        // jars.
        this.jarProcessor.setConfigManager(serviceContext.commonServices().getConfigManager());
    }

    @Override
    public void configure(ConfigData configData) throws ConfigurationException
    {
                try
        {
            // The directory is resolved only once; later configure calls keep it and only reset
            // the logging flag.
            if (this.sdkPluginDir == null)
            {
                String sdkPluginDirStr = (String) configData.getProperties().get(decodedStrings[10]);

                if (sdkPluginDirStr != null)
                {
                    this.sdkPluginDir = new File(sdkPluginDirStr);
                    // A configured path that doesn't exist or isn't a directory is dropped in
                    // favor of the install-directory fallback.
                    if (!this.sdkPluginDir.exists() || !this.sdkPluginDir.isDirectory())
                    {
                        this.sdkPluginDir = null;
                    }
                }

                if (sdkPluginDir == null)
                {
                    IKernel kernel = JavaAgent.getInstance().getKernel();
                    // The fallback is not checked for existence here; if it is absent, polling's
                    // isDirectory check makes each poll do nothing.
                    sdkPluginDirStr = (kernel.getInstallDir() + File.separator + decodedStrings[8]);
                }
                // Either branch ends with sdkPluginDirStr holding the path to use, so the
                // directory is rebuilt from it here.
                this.sdkPluginDir = new File(sdkPluginDirStr);
            }
            this.usingMessageWritten = false;
        }
        catch (Throwable t)
        {
            logger.error(decodedStrings[9] + t.toString() + decodedStrings[11], t);
            // A failure while configuring also stops future polling, when a schedule exists.
            if(this.future!=null)
            cancelFuture();
        }
    }

    /**
     * Given a jar path, remove its instrumentation ,if present
     */
    private void removeJarInstrumentation(String jarPath)
    {
        // Also called for jars that never got a session; then only the timestamp is forgotten.
        logger.info(decodedStrings[15] + jarPath);
        // Remove any instrumented classes
        InterceptorSession session = this.jarCurrentRuleSet.get(jarPath);
        if (session != null)
        {
            this.pluginRuleApplier.stopSession(session);
            this.jarCurrentRuleSet.remove(jarPath);
        }
        // Forget the jar's last-modified time so it is treated as new if it reappears
        this.jarLastModifiedTimes.remove(jarPath);
    }
 
    /**
     * Polls once right away instead of waiting for the first scheduled run; errors are logged and
     * start still completes.
     */
    @Override
    public void start() throws StartException
    {
        logger.info(decodedStrings[6]);

                try
        {
            pollForNewPlugins();
        }
        catch (Throwable t)
        {
            logger.error(decodedStrings[7], t);
        }
    }

    /**
     * These lifecycle callbacks do nothing; polling goes on at its schedule regardless.
     */
    @Override
    public void allServicesStarted()
    {
    }

    public void stop() throws StopException
    {
    }

    @Override
    public void hotDisable()
    {
    }

    @Override
    public void hotEnable()
    {
    }

    private void cancelFuture()
    {
                try
        {
            // Passing false lets a poll already in progress finish instead of interrupting it.
            this.future.cancel(false);
        }
        catch (Throwable t)
        {
            logger.error(decodedStrings[17] + t.toString() + decodedStrings[18], t);
        }
    }
}
