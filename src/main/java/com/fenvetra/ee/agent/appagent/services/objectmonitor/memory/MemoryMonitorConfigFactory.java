package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the memory monitor configuration. Its settings come through
 * {@link MemoryMonitorConfig#applyProperty}, so the configuration manager the kernel hands in is
 * not needed to make it.
 */
public final class MemoryMonitorConfigFactory
        implements Factory<MemoryMonitorConfig>
{
    public MemoryMonitorConfigFactory(Provider<IConfigManager> configManagerProvider)
    {
        assert (configManagerProvider != null);
    }

    @Override
    public MemoryMonitorConfig get()
    {
        return new MemoryMonitorConfig();
    }

    public static Factory<MemoryMonitorConfig> create(Provider<IConfigManager> configManagerProvider)
    {
        return new MemoryMonitorConfigFactory(configManagerProvider);
    }
}
