/*
 * Subclasses supply the estimator through addValue, computePercentile and initialize, and this
 * class handles the rest. Samples enter through addSample, which flags the aggregator active and
 * then feeds the estimator. Readers call getValue, which serves cached results and rebuilds them
 * through computeValues. Each rebuild reads sampleCount, minimum, maximum and the estimates under
 * the object's lock and then resets the estimator, so each result covers only the samples since
 * the previous rebuild.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.logging.Logger2;

public abstract class PercentileAggregator
{
	protected final double[] percentiles;

	protected final Logger2 logger;

	/*
	 *  lock mode : locks itself
	 */
	protected int sampleCount;

	/*
	 *  lock mode : locks itself
	 */
	protected long minimum;

	/*
	 *  lock mode : locks itself
	 */
	protected long maximum;

	private boolean active;

	/*
	 *  lock mode : locks itself
	 */
	private RawMetricValue[] cachedValues;

	/*
	 *  lock mode : locks itself
	 */
	private long cacheTime;

	private final PercentileMetricHandle[] buckets;

	public PercentileAggregator(double[] percentiles, Logger2 logger)
	{
		this.percentiles = percentiles;
		this.logger = logger;

		// One handle per percentile; handle i reads entry i of the cached results.
		buckets = new PercentileMetricHandle[this.percentiles.length];
		for (int i = 0; i < percentiles.length; i++)
		{
			double percentile = percentiles[i];
			buckets[i] = new PercentileMetricHandle(percentile, i, this);
		}
	}

	/**
	 * Returns the cached value. The values are recomputed when they are older than 10 seconds
	 * or when the requested entry is missing.
	 */
	synchronized public RawMetricValue getValue(int index)
	{
		long now = Clock.currentTimeMillis();
		// An entry cleared by invalidate forces a rebuild even inside the ten-second window.
		if (((now - cacheTime) > 10000) || (cachedValues == null) || cachedValues[index] == null)
		{
			cacheTime = Clock.currentTimeMillis();
			cachedValues = computeValues();
		}
		return cachedValues[index];
	}

	public MetricAggregator getBucket(int index)
	{
		return buckets[index];
	}

	/*
	 * Compute percentile
	 */
	public final RawMetricValue[] computeValues()
	{
		long[] values;
		long count;
		long min;
		long max;

		synchronized (this)
		{

			count = sampleCount;
			min = minimum;
			max = maximum;
			values = new long[percentiles.length];
			for (int i = 0; i < percentiles.length; i++)
			{
				values[i] = computePercentile(percentiles[i]);
			}

			// reset the estimator once the values have been read
			initialize(percentiles);

		}
		// The result objects are built after the lock is released, from the copied snapshot.
		RawMetricValue[] result = new RawMetricValue[percentiles.length];
		for (int i = 0; i < percentiles.length; i++)
		{
			result[i] = new RawMetricValue();
			result[i].setCurrent(values[i]);
			result[i].setMax(max);
			result[i].setMin(min);
			result[i].setCount(count);
			// The sum is derived, not accumulated: percentile 120 with count 5 gives 600.
			result[i].setSum(values[i] * count);
		}
		// Clearing the flag lets the next addSample mark the buckets dirty again.
		deactivate();
		return result;
	}

	public void addSample(long value)
	{
		activate();
		addValue(value);
	}

	public void activate()
	{

		// Only the inactive-to-active change marks buckets, so later samples skip the loop.
		if (!active)
		{
			active = true;

			for (int i = 0; i < buckets.length; i++)
			{
				buckets[i].markDirty();
			}
		}

	}

	public void deactivate()
	{
		if (active)
		{
			active = false;
		}
	}

	abstract protected void addValue(long value);

	abstract protected long computePercentile(double percentile);

	abstract protected void initialize(double[] percentiles);

	public long getCurrentValue(int index)
	{
		if (cachedValues == null || cachedValues[index] == null)
		{
			// -1 means no cached value exists yet for this index.
			return -1;
		}
		else
		{
			return cachedValues[index].getCurrent();
		}
	}

	public void invalidate(int index)
	{
		// The next getValue for this index rebuilds every value and resets the estimator.
		cachedValues[index] = null;

	}
}
