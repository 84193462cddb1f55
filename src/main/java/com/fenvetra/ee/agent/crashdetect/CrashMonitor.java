/*
 * Records a monitored JVM process: its pid, directories, Java options, environment, reporting
 * names, creation time and logger. All of these are fixed at construction and read directly as
 * package-private fields. The persistence file is the only mutable field, and it is attached
 * afterwards through its setter.
 */
package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.agent.resolver.MonitorInfo2;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.Map;

/**
 * A monitored JVM process, as saved in its {@link JVMProcessPersistenceFile}: how it was started
 * and under which names it reports.
 */
public class CrashMonitor {
    final long pid;
    final String nodeDirectory;
    final String homeDirectory;
    final String[] javaCommandLineOptions;
    final Map<String, String> environmentVars;
    final MonitorInfo2 appInfo;
    final long timeCreated;
    final Logger2 logger;
    /**
     * Not set by the constructor, so this stays null until setPersistenceFile is called.
     */
    private JVMProcessPersistenceFile persistenceFile;

    public CrashMonitor(long pid, String nodeDirectory, String homeDirectory, String[] javaCommandLineOptions,
                        Map<String, String> environmentVars, MonitorInfo2 appInfo, long timeCreated, Logger2 logger) {
        this.pid = pid;
        this.nodeDirectory = nodeDirectory;
        this.homeDirectory = homeDirectory;
        this.javaCommandLineOptions = javaCommandLineOptions;
        this.environmentVars = environmentVars;
        this.appInfo = appInfo;
        this.timeCreated = timeCreated;
        this.logger = logger;
    }

    public void setPersistenceFile(JVMProcessPersistenceFile persistenceFile) {
        this.persistenceFile = persistenceFile;
    }

    /**
     * Returns null if no file has been attached yet, so callers must check before using it.
     */
    public JVMProcessPersistenceFile getPersistenceFile() {
        return persistenceFile;
    }
}
