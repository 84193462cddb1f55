package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;

/**
 * The kernel's collection of transaction call stacks: the kernel turns it off while the agent is
 * disabled, and it collects only while the controller channel is initialized with the agent
 * enabled.
 */
public class TransactionService implements LifeCycleComponent {
    private final IConfigurationChannel channel;
    private volatile boolean enabled = true;

    public TransactionService(IConfigurationChannel channel) {
        this.channel = channel;
    }

    @Override
    public void enable() {
        this.enabled = true;
    }

    @Override
    public void disable() {
        this.enabled = false;
    }

    /** True when call stacks are to be collected now. */
    public boolean isCollecting() {
        return this.enabled && this.channel.isInitializedAndAgentEnabled();
    }
}
