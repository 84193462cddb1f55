/*
 * Starts one more agent inside this JVM. launch prepares the agent's own runtime directory, builds
 * a URLClassLoader over the agent class path plus any application driver class path, and calls the
 * static agentmain(String, Instrumentation) of the entry class with properties rendered by the
 * manager. The identity is fixed at construction from the appName, tierName and nodeName
 * properties. The driver class path and class name only take effect if set before launch. The
 * loader is kept only after a successful call, and shutdown clears the field before closing it, so
 * a later call finds nothing to close.
 */
package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.jar.JarFile;

/**
 * One more agent started in this JVM by the multi-agent manager: the agent classes loaded in a
 * class loader of their own, with a runtime directory of their own under the manager's.
 */
public class ChildAgent {
    /**
     * These property keys are read for the identity; nodeName is also checked at launch before a
     * derived name is set.
     */
    static final String APP_NAME = "appName";
    static final String TIER_NAME = "tierName";
    static final String NODE_NAME = "nodeName";

    private final int agentNum;
    private final String runtimeDir;
    private final MultiAgentManagerService manager;
    private final Properties properties;
    private final boolean copyRuntimeDir;
    private final ProcessIdentity identity;
    private URL[] appDriverClassPath;
    private String driverClassName;
    private volatile URLClassLoader classLoader;

    public ChildAgent(int agentNum, String runtimeDir, MultiAgentManagerService manager, Properties properties,
                      boolean copyRuntimeDir) {
        this.agentNum = agentNum;
        this.runtimeDir = runtimeDir;
        this.manager = manager;
        // A null properties object becomes an empty one, so the identity lookups and args.putAll
        // in launch need no null checks.
        this.properties = properties == null ? new Properties() : properties;
        this.copyRuntimeDir = copyRuntimeDir;
        this.identity = new ProcessIdentity(this.properties.getProperty(APP_NAME), this.properties.getProperty(TIER_NAME),
                this.properties.getProperty(NODE_NAME), null, agentNum);
    }

    public ProcessIdentity getIdentity() {
        return identity;
    }

    public void setAppDriverClassPath(URL[] appDriverClassPath) {
        this.appDriverClassPath = appDriverClassPath;
    }

    public void setDriverClassName(String driverClassName) {
        this.driverClassName = driverClassName;
    }

    /** The runtime directory of this agent, under the manager's runtime directory. */
    File getAgentRuntimeDir() {
        // Example: runtimeDir /rt and agentNum 3 give /rt/3.
        return new File(runtimeDir, Integer.toString(agentNum));
    }

    /**
     * Copies the base runtime directory for this agent, loads the agent classes (and the application's
     * driver classes, if given) in a new class loader and calls the agent's entry class with the
     * instrumentation the manager hands out.
     */
    public void launch(Instrumentation instrumentation, URL[] classPath, String originalAgentRuntimeDir, String baseNodeName)
            throws Exception {
        File ownDir = getAgentRuntimeDir();
        if (copyRuntimeDir) {
            // The copy source is the base node's directory under runtimeDir, if a base node name
            // is given and that directory exists; otherwise the original agent runtime directory
            // is copied.
            File base = baseNodeName == null ? null : new File(runtimeDir, baseNodeName);
            FileUtils.copyDirectory(base != null && base.isDirectory() ? base : new File(originalAgentRuntimeDir), ownDir);
        } else {
            // Without copying, only an empty directory is made; mkdirs leaves an existing
            // directory as it is.
            ownDir.mkdirs();
        }
        // A modifiable copy is needed because Arrays.asList is fixed-size. The driver path goes
        // after the agent class path, so the loader searches the agent's own URLs first.
        List<URL> urls = new ArrayList<URL>(Arrays.asList(classPath));
        if (appDriverClassPath != null) {
            urls.addAll(Arrays.asList(appDriverClassPath));
        }
        // Sharing makes this class's own loader the parent, so classes it can see are shared with
        // the child; otherwise the parent of the system loader is used, which keeps the
        // application class path out.
        ClassLoader parent = manager.isShouldShareClassesWithHostAgent()
                ? getClass().getClassLoader() : ClassLoader.getSystemClassLoader().getParent();
        URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[urls.size()]), parent);
        // Tracks success, so the finally block closes the loader on any failure, including one
        // thrown from agentmain.
        boolean launched = false;
        try {
            // A set driver class name wins. Otherwise the Agent-Class manifest attribute of the
            // first class path entry names the entry class, so classPath must then have at least
            // one entry.
            String entryClass = driverClassName != null ? driverClassName : agentClassOf(classPath[0]);
            Properties args = new Properties();
            args.putAll(properties);
            // A nodeName already in the properties is kept; otherwise, with a base node name, it
            // is derived, e.g. base node1 and agentNum 2 give node1-2.
            if (!args.containsKey(NODE_NAME) && baseNodeName != null) {
                args.setProperty(NODE_NAME, baseNodeName + "-" + agentNum);
            }
            // runtimeDir is always overwritten with the absolute path of this agent's own
            // directory.
            args.setProperty("runtimeDir", ownDir.getAbsolutePath());
            loader.loadClass(entryClass).getMethod("agentmain", String.class, Instrumentation.class)
                    .invoke(null, manager.createString(args), instrumentation);
            classLoader = loader;
            launched = true;
        } finally {
            if (!launched) {
                try {
                    loader.close();
                } catch (IOException e) {
                    MultiAgentManagerService.logger.warn(e.toString(), e);
                }
            }
        }
    }

    private static String agentClassOf(URL jar) throws Exception {
        // The URL must point to a local file, since it is turned into a File through toURI.
        JarFile jarFile = new JarFile(new File(jar.toURI()));
        try {
            return jarFile.getManifest().getMainAttributes().getValue("Agent-Class");
        } finally {
            jarFile.close();
        }
    }

    public void shutdown() {
        URLClassLoader loader = classLoader;
        classLoader = null;
        if (loader != null) {
            try {
                loader.close();
            } catch (IOException e) {
                MultiAgentManagerService.logger.warn(e.toString(), e);
            }
        }
    }
}
