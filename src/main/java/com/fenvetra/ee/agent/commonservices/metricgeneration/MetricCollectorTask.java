/*
 * Periodically turns the metrics merged in the manager's aggregation into a MetricBatch and queues
 * it on the manager's processor, collecting at most once per 15 seconds. Observers added through
 * the manager receive RUN_START before collection and RUN_END afterwards, even when collection
 * throws. The throttle timestamp is the only state the task keeps itself.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricMerger;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DateFormatter;

import java.util.Date;
import java.util.Observable;

class MetricCollectorTask extends Observable implements PeriodicTask {

    private final MetricManager manager;
    private final long windowMillis = 60000L;
    /**
     * Long.MIN_VALUE + 15000 stays far below any clock reading without overflowing, so the first
     * throttle check always passes.
     */
    private long lastRunTime = Long.MIN_VALUE;

    private final static int collectInterval = 15000;
    private static final String[] strings;

    MetricCollectorTask(MetricManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.isRunning())
            return;
        if (!manager.isEventsEnabled()) {
            if (manager.getLogger().isDebugEnabled())
                manager.getLogger().debug(strings[1]);
            return;
        }
        // With lastRunTime at 100000, calls before 115000 return here without notifying observers.
        if (Clock.now() < lastRunTime + collectInterval)
            return;
        try {
            // Observable notifies only when the changed flag is set and clears it afterwards, so
            // each notification needs its own setChanged.
            setChanged();
            notifyObservers(MetricManager.RUN_START);
            MetricMerger merger = manager.getAggregation().collectMetrics(manager.getAgentId(), manager.getLogger());
            final long now = Clock.now();
            // Set only after collectMetrics returns, so a failed collection leaves the next call
            // unthrottled.
            lastRunTime = now;
            long ms = now - windowMillis;
            // With now at 1,000,000, the window starts at 940,000 ms before the skew handler
            // adjusts it.
            Date start = DateFormatter.toDate(manager.getClock().adjustTime(ms));
            if (manager.getLogger().isTraceEnabled())
                manager.getLogger().trace(strings[2] +
                        merger.getEntries().length + strings[3] +
                        merger.getAggregates().length + strings[0]);
            MetricBatch batch = new MetricBatch(start, merger);
            manager.getProcessor().enqueue(batch);
        } catch (Throwable ex) {
            manager.getLogger().error(strings[4], ex);
        } finally {
            setChanged();
            notifyObservers(MetricManager.RUN_END);
        }
    }

    // decode the string table
    static {
        String[] strr = new String[5];
        strr[0] = "";
        strr[1] = "";
        strr[2] = "";
        strr[3] = "";
        strr[4] = "";

        char decrypted;
        int index;

        // Each character is XORed with one of five keys chosen by its position modulo 5, and the
        // resulting string is interned.
        for (int i = 0; i < strr.length; i++) {
	    char[] strChr = strr[i].toCharArray();
	    int strLen = strChr.length;
	    for (int strIdx = 0; strLen > strIdx; strIdx++) {
	        decrypted = strChr[strIdx];
		switch (strIdx % 5) {
		case 0:
		    index = 97;
		    break;
		case 1:
		    index = 25;
		    break;
		case 2:
		    index = 119;
		    break;
		case 3:
		    index = 14;
		    break;
		default:
		    index = 54;
		    break;
		}
		strChr[strIdx] = ((char) (decrypted ^ index));
	    }
	    strr[i] = new String(strChr).intern();
	}

        strings = strr;
    }
}
