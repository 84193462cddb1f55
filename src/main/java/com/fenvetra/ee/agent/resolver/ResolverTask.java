package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.File;

/**
 * Decides where the agent keeps its files. The agent's directory under the primary install
 * directory is used when it is writable or can be made; otherwise the one under the writable
 * stand-in install directory is. The result is a {@link MonitorInfo2} that names the install
 * directory to use (null for the primary one) and the configured host name.
 */
public class ResolverTask implements Runnable {
    private final Logger2 logger;
    private final ResolverConfig config;
    private final String primaryAgentDir;
    private final String writableAgentDir;
    private MonitorInfo2 monitorInfo;

    public ResolverTask(Logger2 logger, ResolverConfig config, String primaryAgentDir, String writableAgentDir) {
        this.logger = logger;
        this.config = config;
        this.primaryAgentDir = primaryAgentDir;
        this.writableAgentDir = writableAgentDir;
    }

    @Override
    public void run() {
        String installDir = null;
        if (!isWritable(new File(primaryAgentDir))) {
            File writable = new File(writableAgentDir);
            logger.warn("agent directory not writable: " + primaryAgentDir + ", using " + writable.getPath());
            // the agent directory is <install dir>/<type dir>/<instance dir>
            installDir = writable.getParentFile().getParent();
        }
        this.monitorInfo = new MonitorInfo2(null, null, null, false, installDir, config.getHostName());
    }

    private static boolean isWritable(File dir) {
        return (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public MonitorInfo2 getMonitorInfo() {
        return monitorInfo;
    }

    public boolean disableTransactions() {
        return config.isTransactionsDisabled();
    }
}
