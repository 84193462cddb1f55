/*
 * Checks how DefaultThresholdProvider rates a response time against the slow and very slow
 * thresholds stored for the current minute. The thresholds are kept per business transaction id in
 * the provider's threshold map. A transaction with no entry gets the shared RequestHandler.DEFAULT
 * result.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdCompareResult.Result;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.util.StackDepthLimiter;
import com.fenvetra.ee.util.javaspecific.AtomicIntSetting;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class DefaultThresholdProviderTest {

    /**
     * Builds the current-minute thresholds, with a slow limit and a very slow limit.
     */
    private static BTCurrentMinuteThresholds thresholds(int slow, int verySlow) {
        BTCurrentMinuteThresholds thresholds = new BTCurrentMinuteThresholds();
        thresholds.setSlowThreshold(slow);
        thresholds.setVerySlowThreshold(verySlow);
        return thresholds;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void comparesResponseTimesWithTheTransactionsCurrentThresholds() {
        // The provider starts with an empty threshold map, which the test fills directly.
        DefaultThresholdProvider provider = new DefaultThresholdProvider(new AtomicIntSetting(200), new StackDepthLimiter(35), null);
        BusinessTransaction2 transaction = new BusinessTransaction2(7L, null, null);
        // Thresholds are looked up by the business transaction's id, 7 here.
        provider.getThresholdMap().put(7L, thresholds(100, 500));

        // Worked cases with slow 100 and very slow 500: 600 is past 500 and is EXTREMELY_SLOW, 300
        // falls between the limits and is SLOW, and 50 stays under 100 and is BELOW_THRESHOLD.
        assertEquals(Result.EXTREMELY_SLOW, provider.compare(transaction, 600).getResult());
        assertEquals(Result.SLOW, provider.compare(transaction, 300).getResult());
        assertEquals(Result.BELOW_THRESHOLD, provider.compare(transaction, 50).getResult());
    }

    @Test
    public void aTransactionWithoutThresholdsGetsTheDefaultResult() {
        DefaultThresholdProvider provider = new DefaultThresholdProvider(new AtomicIntSetting(200), new StackDepthLimiter(35), null);

        // Id 8 has no map entry, so even 10000 returns the very same DEFAULT instance instead of a
        // rating.
        assertSame(RequestHandler.DEFAULT, provider.compare(new BusinessTransaction2(8L, null, null), 10000));
    }
}
