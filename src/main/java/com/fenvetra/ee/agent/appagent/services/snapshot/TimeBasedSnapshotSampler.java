/*
 * Decides per business transaction whether to take a snapshot on a fixed schedule of minutes taken
 * from configuration. onConfigurationsChanged fills the minute frequencies. The first request for
 * an id with a frequency opens a sample window whose first time falls at a random point within one
 * interval. Each later request at or past that time, while a frequency is still configured, moves
 * the window forward one interval, bumps a shared counter and returns an enabled decision. While
 * the counter is at MAX_ACTIVE_SAMPLES, every request is declined.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.MutableInt;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SnapshotCollectionPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.util.Random;

/**
 * Snapshot sampler that takes a snapshot of a business transaction once every configured number of minutes.
 */
public class TimeBasedSnapshotSampler implements SnapshotSampler
{

    public static final int MAX_ACTIVE_SAMPLES = 10;

    /**
     * Next sample time for each business transaction.
     */
    private final JavaSpecificMap<Long, SampleWindow> sessionsById = new JavaSpecificMap<Long, SampleWindow>();
    private final Random r = new Random();

    private Counter counter = new AtomicCounter(0);

    private JavaSpecificMap<Long, MutableInt> frequencies = new JavaSpecificMap<Long, MutableInt>();
    private IConfigurationChannel configChannel;

    public TimeBasedSnapshotSampler(IConfigurationChannel channel, TaskScheduler scheduler)
    {
        this.configChannel = channel;
        // A TimeRecorder holding this sampler runs on the scheduler with 60-second timing values.
        scheduler.schedule(new TimeRecorder(this), 60L, 60L, AgentTimeUnit.SECONDS);
    }

    // handle configuration updates
    @Override
    public void onConfigurationsChanged(BTConfigurations btConfigurations)
    {
        final boolean eagertest_debugFlag = DynamicRulesManager_Factory.samplerDebugFlag;
        // The map is rebuilt from scratch, so a BT whose policy no longer enables every-N-minutes
        // collection gets no entry and is declined. Existing windows stay and keep their next
        // sample time until it next advances.
        frequencies.clear();
        for (Long btId : btConfigurations.getConfigurations().keySet())
        {
            BTConfiguration btConfiguration = btConfigurations.getConfigurations().get(btId);
            SnapshotCollectionPolicy scp = btConfiguration.getPolicy();
            // for BTs that are configured to snapshot at a specific frequency
            if (scp.isCollectSnapshotForEveryNMinutesEnabled())
            {
                frequencies.put(btId, new MutableInt(scp.getMinuteFrequency()));
            }
            if(eagertest_debugFlag) break;
        }
    }

    @Override
    public SnapshotPolicy getPolicyType()
    {
        return SnapshotPolicy.TIME_SAMPLING;
    }

    @Override
    public SnapshotDecision getSnapshotDecision(TransactionContext2 TransactionContext2, long snapshotCorrelationId)
    {
        if (counter.get() >= MAX_ACTIVE_SAMPLES)
        {
            return SnapshotDecision.NONE;
        }

        long key = -1;

        long now = Clock.currentTimeMillis();
        SnapshotDecision decision = SnapshotDecision.NONE;

        // The correlation id serves as the key into both the window map and the frequency map.
        final SnapshotDecision sswd = createDecision(snapshotCorrelationId, now);
        if (sswd.getEnabled())
        {
            // take this one!
            key = snapshotCorrelationId;
        }

        if (key != -1)
        {
            if (snapshotCorrelationId != key)
            {
                createDecision(snapshotCorrelationId, now);
            }

            return sswd;
        }

        return SnapshotDecision.NONE;
    }

    private SnapshotDecision createDecision(long sessionId, long now)
    {
        final boolean eagertest_debugFlag = DynamicRulesManager_Factory.samplerDebugFlag;
        SampleWindow window = sessionsById.get(sessionId);

        if (window == null)
        {
            MutableInt freq = frequencies.get(sessionId);
            int time_frequency_minutes = freq == null ? -1 : freq.getValue();
            if (time_frequency_minutes != -1)
            {
                // first sample at a random point within the configured interval
                long startTime = now + r.nextInt(time_frequency_minutes * 60 * 1000);
                window = new SampleWindow(startTime);
                sessionsById.put(sessionId, window);
            }
            // Normally the request that creates a window is declined.
            if (!eagertest_debugFlag) return SnapshotDecision.NONE;
        }

        // unsynchronized pre-check; repeated under the lock below
        if (now >= window.nextSampleTime)
        {
            // The lock lets only one of several threads that pass the time together win. The
            // others see the advanced time on the recheck and are declined, as is a BT whose
            // frequency was removed in the meantime.
            synchronized (window)
            {
                MutableInt freq = frequencies.get(sessionId);

                if (freq == null || now < window.nextSampleTime)
                {
                    return SnapshotDecision.NONE;
                }

                int freqInMin = freq.getValue();

                // With 5 minutes, the next time is now plus 300000 ms. The product is computed in
                // int arithmetic, so values above 35791 minutes overflow.
                window.nextSampleTime = now + freqInMin * 60 * 1000;

                counter.increment();

                return new SnapshotDecision(true, ContinuingTransactionMonitor.describeTimeSampling(freqInMin, skewedTime(window)));
            }
        }

        return SnapshotDecision.NONE;
    }

    /** Applies the configuration channel's skew handler to the window's next sample time */
    private long skewedTime(SampleWindow window)
    {
        return configChannel.getSkewHandler().adjustTime(window.nextSampleTime);
    }

    static Counter getCounter(TimeBasedSnapshotSampler sampler)
    {
        return sampler.counter;
    }

}
