package com.fenvetra.ee.agent.appagent.kernel.spi;

/** The services the configuration defines, from which the kernel starts the enabled ones. */
public interface ServiceBootstrapInfo extends ServiceDefinitionRegistry {
}
