package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Takes the samples of the timing interceptor: when a method the hotspot manager put the interceptor on runs long
 * inside a transaction, the transaction is marked sampled, so that the monitor registers its request with the
 * transaction sampler.
 */
public class SlowCallSampler {

    private static final Logger logger = Logger.getLogger(SlowCallSampler.class);
    private static final SlowCallSampler INSTANCE = new SlowCallSampler();

    public static SlowCallSampler getInstance() {
        return INSTANCE;
    }

    /** Records that a long call which began at {@code startTime} ran inside the given transaction. */
    public void recordSample(TransactionContext2 context, long startTime) {
        if (context == null) {
            return;
        }
        if (!context.isSampled()) {
            context.setSampled(true);
            if (logger.isDebugEnabled()) {
                logger.debug("transaction sampled for a long call started at " + startTime);
            }
        }
    }
}
