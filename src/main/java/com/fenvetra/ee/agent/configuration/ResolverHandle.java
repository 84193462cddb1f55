package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.agent.resolver.ResolverSettings;

/**
 * The rules the configuration manager resolves its start settings with (controller address, server
 * name, names to report under), and whether the agent's start waits for them.
 */
public class ResolverHandle {
    private final ResolverSettings settings;
    private final boolean waitOnStartup;

    ResolverHandle(ResolverSettings settings, boolean waitOnStartup) {
        this.settings = settings;
        this.waitOnStartup = waitOnStartup;
    }

    public ResolverSettings getSettings() {
        return settings;
    }

    /** True when a rule runs in its own thread, so its result may come some time after the start. */
    public boolean isWaitOnStartup() {
        return waitOnStartup;
    }
}
