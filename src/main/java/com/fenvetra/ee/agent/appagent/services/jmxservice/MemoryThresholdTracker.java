/*
 * Holds one process-wide tracker, reached through getInstance(). Callers feed it the pool's
 * maximum and its current use, and it derives the baseline, the level and the growth needed to
 * pass the threshold.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

/**
 * Follows the used memory of the watched pool against a baseline: the pool is over its
 * threshold when usage grew past the baseline by the threshold percentage of the pool's maximum.
 */
public class MemoryThresholdTracker {
	private static final MemoryThresholdTracker instance = new MemoryThresholdTracker();

	private volatile MemoryPoolMonitor monitor;
	private volatile boolean enabled;
	private volatile int threshold = 10;
	private volatile long maxMemory;
	private volatile long usedMemory;
	private volatile long baseline = -1;

	public static MemoryThresholdTracker getInstance() {
		return instance;
	}

	public void register(MemoryPoolMonitor monitor) {
		this.monitor = monitor;
	}

	public boolean isActive() {
		return enabled && monitor != null;
	}

	public void setMaxMemory(long maxMemory) {
		this.maxMemory = maxMemory;
	}

	public synchronized void setUsedMemory(long usedMemory) {
		this.usedMemory = usedMemory;
		// The baseline starts at -1, takes the first reported use and afterwards only moves down,
		// so it is the lowest use seen; for example 400, 350, 500 leave it at 350.
		if (baseline < 0 || usedMemory < baseline) {
			baseline = usedMemory;
		}
	}

	public long getCurrentSize() {
		return usedMemory;
	}

	public long getBaseline() {
		return baseline;
	}

	public long getMinimumDelta() {
		// A whole percent of the maximum, truncated: a maximum of 2000 with threshold 10 gives
		// 200.
		return maxMemory * threshold / 100;
	}

	public String getProperty(String name) {
		if ("threshold".equals(name)) {
			return String.valueOf(threshold);
		}
		if ("baseline".equals(name)) {
			return String.valueOf(baseline);
		}
		if ("level".equals(name)) {
			return String.valueOf(getLevel());
		}
		return null;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public int getLevel() {
		// Used memory as a whole percent of the maximum, truncated: 750 of 1000 gives 75; it stays
		// zero until a positive maximum is set.
		return maxMemory > 0 ? (int) (usedMemory * 100 / maxMemory) : 0;
	}
}
