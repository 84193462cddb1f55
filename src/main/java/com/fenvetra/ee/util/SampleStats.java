package com.fenvetra.ee.util;

import java.util.ArrayDeque;

/** The latest (time, value) samples of something that grows, up to a number of them;
 * with no number, the first sample and the latest. */
public class SampleStats {

    private final String name;
    private final int maxSamples;
    private final ArrayDeque<long[]> samples = new ArrayDeque<long[]>();

    public SampleStats(String name, int maxSamples) {
        this.name = name;
        this.maxSamples = maxSamples;
    }

    public String getName() {
        return name;
    }

    public synchronized void addSample(long time, long value) {
        if (maxSamples > 0 && samples.size() == maxSamples) {
            samples.removeFirst();
        } else if (maxSamples <= 0 && samples.size() == 2) {
            samples.removeLast();
        }
        samples.addLast(new long[] { time, value });
    }

    /** Value gained per minute from the oldest sample to the latest (the metric's unit); 0 with fewer than two. */
    public synchronized long getGrowthRate() {
        if (samples.size() < 2) {
            return 0L;
        }
        long[] first = samples.getFirst();
        long[] last = samples.getLast();
        long span = last[0] - first[0];
        return span <= 0 ? 0L : (last[1] - first[1]) * 60000L / span;
    }

    /** The latest value; 0 before any sample. */
    public synchronized long getValue() {
        return samples.isEmpty() ? 0L : samples.getLast()[1];
    }
}
