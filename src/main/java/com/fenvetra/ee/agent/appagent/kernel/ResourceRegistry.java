package com.fenvetra.ee.agent.appagent.kernel;

/**
 * The kernel's context as the JMX metric services hold it; the kernel hands them its
 * {@link KernelContext}.
 */
public interface ResourceRegistry {
}
