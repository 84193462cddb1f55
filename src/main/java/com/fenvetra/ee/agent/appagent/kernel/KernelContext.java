package com.fenvetra.ee.agent.appagent.kernel;

/** The kernel as the services see it, with the names and directories of the node. */
public interface KernelContext extends com.fenvetra.ee.agent.appagent.kernel.spi.KernelContext, ResourceRegistry {
    String getNodeName();

    /** The directory the agent writes its logs to. */
    String getLogsDir();
}
