package com.fenvetra.ee.agent.appagent.kernel;

import java.io.File;

/**
 * The directories of an installed agent: its home, the configuration directory in it, and the
 * runtime directory where it writes logs and state.
 */
public class AgentPaths {
    private final String homeDir;
    private final String runtimeDir;

    public AgentPaths(String homeDir, String runtimeDir) {
        this.homeDir = homeDir;
        this.runtimeDir = runtimeDir;
    }

    public String getHomeDir() {
        return homeDir;
    }

    public String getConfigDir() {
        return homeDir + File.separator + JavaAgent.confDirName;
    }

    public String getRuntimeDir() {
        return runtimeDir;
    }
}
