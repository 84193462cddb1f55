package com.fenvetra.ee.agent.appagent.kernel.spi.data;

import java.util.Set;

/** A service the kernel knows of: its configuration and the services it needs started first. */
public interface ServiceDescriptor {
    ServiceConfig getConfig();

    Set<String> getRequiredDependencies();

    /** Services started first when they are enabled. */
    Set<String> getOptionalDependencies();
}
