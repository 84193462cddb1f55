/*
 * Measures how far the local clock is from a server's and applies that skew to timestamps. run
 * returns early when sync is disabled, otherwise it hands the task to TimeSyncRequest, which calls
 * back syncWithServerTime with the server's time. That method stores the absolute drift in offset
 * and its direction in clockBehind while holding lock. adjustTime, hasSkew and getSkewAdjustment
 * read these values, the last one under the same lock so that offset and direction in its snapshot
 * belong to the same sync. Subclasses supply host, port, path and the disable check, and may
 * override the request parameter, HTTP client and onResponse.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.rest.controller.request.RequestContext;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.httpclient.ApacheHttpClientWrapper;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.javaspecific.LongCounter;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.ClockSource;

public abstract class TimeSyncTask implements PeriodicTask, SkewHandler {

    /**
     * 5 * 60 * 1000 = 300,000 ms.
     */
    public static final long SYNC_INTERVAL_MS = 5 * 60 * 1000L; // 5 minutes


    /**
     * Drift below this threshold is treated as no drift.
     */
    public static final long DRIFT_THRESHOLD_MS = 10 * 1000L;


    /**
     * Guards the offset and the clock direction.
     */
    private final Object lock = new Object();

    private final Logger2 logger;

    public TimeSyncTask(Logger2 logger) {
        this.logger = logger;
    }

    public Logger2 getLogger() {
        return logger;
    }


    /**
     * Absolute difference between local time and server time
     */
    private final ClockSource offset = new LongCounter();

    /**
     * True if the local time is less than the server time
     */
    private volatile boolean clockBehind;

    /**
     * Drift is local minus server time. Example: now 1,000,000 and server 1,015,000 give drift
     * -15,000; its magnitude is at least 10,000, so offset becomes 15,000 and clockBehind true. A
     * drift of 4,000 is below the threshold and, with the counter at 0, leaves offset at 0.
     */
    public void syncWithServerTime(long serverTime) {
        // The counter is read once, before the lock is taken, and that value is used for the whole
        // update.
        int i = DynamicRulesManager_Factory.flowCounter;

        // The local time is taken before the lock, so time spent waiting for the lock is not
        // counted as drift.
        long now = Clock.now();
        synchronized(lock) {
            long drift = now - serverTime;
            // Breaking out of this labeled block skips recording a skew and leaves the reset
            // offset in place.
            adjust: {
                if (Math.abs(drift) < TimeSyncTask.DRIFT_THRESHOLD_MS) {
                    offset.set(0L);
                    if (!logger.isDebugEnabled()) {
                        break adjust;
                    }
                    logger.debug(messages[8] + now + messages[2] +
                        serverTime + messages[6] + DRIFT_THRESHOLD_MS + messages[7]);
                    if (i == 0) {
                        break adjust;
                    }
                    DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
                }
                // True when the local clock is earlier than the server's; forced to false when the
                // counter is nonzero.
                clockBehind = now < serverTime;
                if (i != 0) {
                    clockBehind = false;
                }
                // Offset holds only the magnitude; the sign is carried by clockBehind.
                long delta = Math.abs(drift);
                offset.set(delta);
                logger.info(messages[4] + now + messages[3] +
                          serverTime + messages[5] + delta + messages[9] + clockBehind);
            }
        }
    }


    @Override
    public void run() {
        // Catching Throwable keeps a failed round from propagating out of run, and it is only
        // logged.
        try {
            if (isSyncDisabled()) {
                logger.info(messages[0]);
                return;
            }

            boolean success = new TimeSyncRequest(this).execute();

            if (!success) {
                return;
            }
        } catch (Throwable e) {
            logger.error(messages[1], e);
        }
    }

    /**
     * Adjust the given time to the server time
     * @param time The time to adjust in milliseconds from midnight, January 1, 1970 UTC
     * @return The adjusted time in milliseconds from midnight, January 1, 1970 UTC
     */
    @Override
    public long adjustTime(long time) {
        // Example with offset 15,000: a clock that is behind, with the counter at 0, turns
        // 1,000,000 into 1,015,000, and a clock that is ahead turns it into 985,000. offset and
        // clockBehind are read here without the lock.
        if (clockBehind) {
            time += offset.get();
            if (DynamicRulesManager_Factory.flowCounter == 0) {
                return time;
            }
        }
        time -= offset.get();
        return time;
    }

    @Override
    public boolean hasSkew() {

        // False after a sync within the threshold, because offset was set back to 0.
        return getOffset().get() != 0L;
    }

    public ClockSource getOffset() {

        return offset;
    }

    public boolean isClockBehind() {

        return clockBehind;
    }

    @Override
    public SkewAdjustment getSkewAdjustment() {
        int e9 = DynamicRulesManager_Factory.flowCounter;

        SkewAdjustment adjustment = new SkewAdjustment();
        // Reading under the lock keeps syncWithServerTime from changing offset and direction
        // between these reads.
        synchronized(lock) {
            adjustment.hasSkew = hasSkew();
            adjustment.offset = getOffset().get();
            adjustment.clockBehind = isClockBehind();
            // active repeats hasSkew and positive repeats clockBehind.
            adjustment.active = adjustment.hasSkew;
            adjustment.positive = adjustment.clockBehind;
        }
        // When the toggle is set, the counter becomes the value read on entry plus one.
        if(DynamicRulesManager_Factory.flowToggle) {
            e9++;
            DynamicRulesManager_Factory.flowCounter = e9;
        }
        return adjustment;
    }

    /**
     * Null here means TimeSyncRequest sets no parameter on the request.
     */
    protected String getRequestParameter() {
        return null;
    }

    /**
     * Null means the request keeps its own HTTP client.
     */
    protected ApacheHttpClientWrapper getHttpClient() {
        return null;
    }

    protected abstract String getHost();

    protected abstract int getPort();

    protected abstract String getPath();

    /**
     * Checked at the start of every run, before any request is built.
     */
    protected abstract boolean isSyncDisabled();

    /**
     * Left empty by default; TimeSyncRequest calls it only for a reply that isValid accepts.
     */
    public void onResponse(RequestContext request, RequestContext response) {
    }

    private static final String[] messages;
    static {
        // The ten slots are filled in order 0 through 9: the default case fills slot 0, and case 8
        // fills slot 9 and leaves the loop.
        String[] decoded = new String[10];
        int index = 0;
        int state = -1;
        while(true) {
          switch(state) {
          case 0: 
            decoded[index] = decode("");
            state = 1;
            index = 2;
            continue;
          case 1: 
            decoded[index] = decode("");
            state = 2;
            index = 3;
            continue;
          case 2: 
            decoded[index] = decode("");
            state = 3;
            index = 4;
            continue;
          case 3: 
            decoded[index] = decode("");
            state = 4;
            index = 5;
            continue;
          case 4: 
            decoded[index] = decode("");
            state = 5;
            index = 6;
            continue;
          case 5: 
            decoded[index] = decode("");
            state = 6;
            index = 7;
            continue;
          case 6: 
            decoded[index] = decode("");
            state = 7;
            index = 8;
            continue;
          case 7: 
            decoded[index] = decode("");
            state = 8;
            index = 9;
            continue;
          case 8: 
            decoded[index] = decode("");
            break;
          default: 
            decoded[index] = decode("");
            state = 0;
            index = 1;
            continue;
          }
          break;
        }
        messages = decoded;
    }

    /**
     * Works like TimeSyncRequest's decode but with its own five keys, picked by character index
     * mod 5.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
