package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionSampler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThresholdProvider;
import com.fenvetra.ee.agent.commonservices.CommonServices;
import com.fenvetra.ee.util.spi.Scheduler;

/**
 * Makes the transaction monitor's sampler of requests: a sampler that keeps at most the given number of
 * sampled requests.
 */
public final class SamplerFactory {
    private static final SamplerFactory INSTANCE = new SamplerFactory();

    private SamplerFactory() {
    }

    public static SamplerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A new sampler limited to {@code sampleLimit} requests. The sampler takes no part of the scheduler,
     * thresholds, configuration, snapshot service or common services: it only records what the monitor
     * hands it.
     */
    public TransactionSampler createSampler(Scheduler scheduler, int sampleLimit, ThresholdProvider thresholdProvider,
            IConfigManager configManager, SnapshotService snapshotService, CommonServices commonServices) {
        TransactionSampler sampler = new TransactionSampler();
        sampler.setLimit(sampleLimit);
        return sampler;
    }
}
