package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.util.logging.Logger2;

/**
 * What {@link AgentBootstrap} works out before the kernel starts: the agent's install directory,
 * the directory names of its type and instance below it, and the host name it reports.
 */
public class AgentKernelContext {
    final Logger2 logger;
    final String typeDirName;
    final String instanceDirName;
    String installDir;
    String hostName;
    boolean hostNameProvided;

    public AgentKernelContext(Logger2 logger, String typeDirName, String instanceDirName) {
        this.logger = logger;
        this.typeDirName = typeDirName;
        this.instanceDirName = instanceDirName;
    }

    public String getInstallDir() {
        return installDir;
    }

    public String getHostName() {
        return hostName;
    }

    public boolean isHostNameProvided() {
        return hostNameProvided;
    }

    public String getInstanceDirName() {
        return instanceDirName;
    }

    /** The running agent as the kernel's context (its application and node names, its directories). */
    public static KernelContext getInstance() {
        return JavaAgent.getInstance();
    }
}
