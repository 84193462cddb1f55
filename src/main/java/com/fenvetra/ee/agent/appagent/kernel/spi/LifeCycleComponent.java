package com.fenvetra.ee.agent.appagent.kernel.spi;

/** A part of the agent that can be turned off and on again while the agent runs. */
public interface LifeCycleComponent {
    void enable();

    void disable();
}
