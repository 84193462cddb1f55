package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

/**
 * What the agent shares with every service: its install directory, its configuration manager and
 * the reporter of the errors the services run into. The agent's start fills them in as it makes
 * them.
 */
public class CommonServices {
    private volatile String installDir;
    private volatile IConfigManager configManager;
    private volatile ErrorReporter errorReporter;

    public ErrorReporter getErrorReporter() {
        return this.errorReporter;
    }

    public void setErrorReporter(ErrorReporter errorReporter) {
        this.errorReporter = errorReporter;
    }

    /** The directory the agent is installed in. */
    public String getInstallDir() {
        return this.installDir;
    }

    public void setInstallDir(String installDir) {
        this.installDir = installDir;
    }

    public IConfigManager getConfigManager() {
        return this.configManager;
    }

    public void setConfigManager(IConfigManager configManager) {
        this.configManager = configManager;
    }
}
