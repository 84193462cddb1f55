package com.fenvetra.ee.agent.resolver;

/**
 * The identity a monitored JVM reports under (application, tier and node names), and, when the
 * resolver found them, the install directory and host name to use.
 */
public class MonitorInfo2 {
    private final String appName;
    private final String tierName;
    private final String nodeName;
    private final boolean override;
    private final String installDir;
    private final String hostName;

    public MonitorInfo2(String appName, String tierName, String nodeName, boolean override) {
        this(appName, tierName, nodeName, override, null, null);
    }

    public MonitorInfo2(String appName, String tierName, String nodeName, boolean override, String installDir, String hostName) {
        this.appName = appName;
        this.tierName = tierName;
        this.nodeName = nodeName;
        this.override = override;
        this.installDir = installDir;
        this.hostName = hostName;
    }

    public String getAppName() {
        return appName;
    }

    public String getTierName() {
        return tierName;
    }

    public String getNodeName() {
        return nodeName;
    }

    /** True when these names replace the ones configured for the agent. */
    public boolean isOverride() {
        return override;
    }

    public String getInstallDir() {
        return installDir;
    }

    public String getHostName() {
        return hostName;
    }
}
