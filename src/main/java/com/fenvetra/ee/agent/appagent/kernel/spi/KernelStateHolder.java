package com.fenvetra.ee.agent.appagent.kernel.spi;

/** Holds the kernel parts that follow the agent's enabled state. */
public interface KernelStateHolder {
    /** The collector of call stacks, stopped while the agent is disabled. */
    LifeCycleComponent getCallStackCollector();
}
