package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.AtomicFlag;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

class HitRatioTracker extends ConfigurationHolder
{
    private static final Logger logger;
    public final static short SMOOTHING = 50;
    public final AtomicFlag[] flags = new AtomicFlag[5001];
    public final AtomicCounter[] hits = new AtomicCounter[5001];
    public final AtomicCounter[] misses = new AtomicCounter[5001];
    public static final int MISSING = -1;
    public static final double MISSING_RATIO = -0.1d;
    private static final double THRESHOLD = 0.5d;
    private static final String tracePrefix;

    public short getCapacity() {
        return 5000;
    }

    public boolean shouldSample(final int n) {
        final double computeRatio = this.computeRatio(n);
        if (Level.TRACE.isGreaterOrEqual(HitRatioTracker.logger.getEffectiveLevel())) {
            HitRatioTracker.logger.trace(HitRatioTracker.tracePrefix + n + "" + computeRatio + "");
        }
        return computeRatio >= 0.5d;
    }

    private double computeRatio(final int n) {
        if (!this.isValidIndex(n)) {
            return -0.1;
        }
        final int hitCount = this.hitsAt(n).get();
        return (double) this.missesAt(n).get() / (hitCount + 50);
    }

    public int getHits(final int n) {
        if (!this.isValidIndex(n)) {
            return -1;
        }
        return this.hitsAt(n).get();
    }

    public int getMisses(final int n) {
        if (!this.isValidIndex(n)) {
            return -1;
        }
        return this.missesAt(n).get();
    }

    public boolean isFlagged(final int n) {
        return this.isValidIndex(n) && this.flagAt(n).get();
    }

    public void setFlag(final int n) {
        if (!this.isValidIndex(n)) {
            return;
        }
        this.flagAt(n).set(true);
    }

    public void resetHits(final int n) {
        if (!this.isValidIndex(n)) {
            return;
        }
        this.hitsAt(n).increment();
    }

    public void resetMisses(final int n) {
        if (!this.isValidIndex(n)) {
            return;
        }
        this.missesAt(n).increment();
    }

    private AtomicFlag flagAt(final int n) {
        if (this.flags[n] == null) {
            synchronized (this.flags) {
                if (this.flags[n] == null) {
                    this.flags[n] = new AtomicFlag();
                }
            }
        }
        return this.flags[n];
    }

    private AtomicCounter hitsAt(final int n) {
        if (this.hits[n] == null) {
            synchronized (this.hits) {
                if (this.hits[n] == null) {
                    this.hits[n] = new AtomicCounter(0);
                }
            }
        }
        return this.hits[n];
    }

    private AtomicCounter missesAt(final int n) {
        if (this.misses[n] == null) {
            synchronized (this.misses) {
                if (this.misses[n] == null) {
                    this.misses[n] = new AtomicCounter(0);
                }
            }
        }
        return this.misses[n];
    }

    @Override
    public void reset() {
        this.clearAll();
    }

    private void clearAll() {
        final boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
        for (int i = 0; i < 5000; ++i) {
            this.flags[i] = null;
            this.hits[i] = null;
            this.misses[i] = null;
            if (flag) {
                break;
            }
        }
    }

    @Override
    public void shutdown() {
    }

    // Decodes the XOR-encoded string constants.
    static {
        final String[] encoded = { "", "" };
        final String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; ++n) {
            final char[] charArray = encoded[n].toCharArray();
            for (int length = charArray.length, i = 0; i < length; ++i) {
                final char c = charArray[i];
                char c2 = '\0';
                switch (i % 5) {
                    case 0: {
                        c2 = '\"';
                        break;
                    }
                    case 1: {
                        c2 = 'h';
                        break;
                    }
                    case 2: {
                        c2 = 'x';
                        break;
                    }
                    case 3: {
                        c2 = '(';
                        break;
                    }
                    default: {
                        c2 = '\u0006';
                        break;
                    }
                }
                charArray[i] = (char)(c ^ c2);
            }
            decoded[n] = new String(charArray).intern();
        }
        tracePrefix = decoded[0];
        logger = Logger.getLogger(decoded[1]);
    }
}
