package com.fenvetra.ee.agent.appagent.kernel;

/**
 * The running agent's state as the services see it: where it is installed and where it keeps
 * its runtime files, and whether it is initialized, active, suspended, disabled or shutting down.
 */
public class AgentContext2 {
    private static final AgentContext2 INSTANCE = new AgentContext2();

    private volatile String agentInstallDir;
    private volatile String agentRuntimeDir;
    private volatile boolean initialized;
    private volatile boolean suspended;
    private volatile boolean disabled;
    private volatile boolean shuttingDown;
    private volatile boolean instrumentationEnabled = true;
    private volatile boolean debugMode;
    private volatile boolean hotspotMergeDisabled;
    private volatile boolean embeddedConfig;
    private volatile boolean bundledConfig;
    private volatile String nodeName;

    public static AgentContext2 getInstance() {
        return INSTANCE;
    }

    public String getAgentInstallDir() {
        return agentInstallDir;
    }

    public String getAgentRuntimeDir() {
        return agentRuntimeDir;
    }

    /** The directory the agent writes to at run time; the same as {@link #getAgentRuntimeDir()}. */
    public String getRuntimeDirectory() {
        return agentRuntimeDir;
    }

    /** The node the agent runs as. */
    public NodeInfo getNodeInfo() {
        return new NodeInfo(nodeName);
    }

    void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    void setDirectories(String installDir, String runtimeDir) {
        this.agentInstallDir = installDir;
        this.agentRuntimeDir = runtimeDir;
    }

    public boolean isInitialized() {
        return initialized;
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /** Active: initialized, and neither disabled, suspended nor shutting down. */
    public boolean isActive() {
        return initialized && !disabled && !suspended && !shuttingDown;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isShuttingDown() {
        return shuttingDown;
    }

    void setShuttingDown(boolean shuttingDown) {
        this.shuttingDown = shuttingDown;
    }

    public boolean isInstrumentationEnabled() {
        return instrumentationEnabled;
    }

    public void setInstrumentationEnabled(boolean enabled) {
        this.instrumentationEnabled = enabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isHotspotMergeDisabled() {
        return hotspotMergeDisabled;
    }

    public void setHotspotMergeDisabled(boolean disabled) {
        this.hotspotMergeDisabled = disabled;
    }

    /** True when the agent configuration comes from inside the agent jar rather than a file. */
    public boolean usesEmbeddedConfig() {
        return embeddedConfig;
    }

    public boolean usesBundledConfig() {
        return bundledConfig;
    }

    void setConfigOrigin(boolean embedded, boolean bundled) {
        this.embeddedConfig = embedded;
        this.bundledConfig = bundled;
    }

    /** The running agent's state, under the name the configuration writers use. */
    public static AgentContext2 kernelContext() {
        return getInstance();
    }

    /** True when the configuration is held in memory rather than written to files: {@link #usesEmbeddedConfig()}. */
    public boolean isInMemoryConfig() {
        return usesEmbeddedConfig();
    }

    /** The account profile the controller last sent, or null. */
    public com.fenvetra.ee.controller.api.dto.AccountProfile getAccountProfile() {
        return AccountProfileHolder.getInstance().getProfile();
    }

    /** True while the agent starts, before it is initialized. */
    public boolean isInitializing() {
        return !initialized;
    }
}
