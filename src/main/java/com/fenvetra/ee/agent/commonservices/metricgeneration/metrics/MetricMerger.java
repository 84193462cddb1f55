package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a set of raw metric entries and a set of aggregate metrics, and merges
 * raw entries that share the same id.
 */
public class MetricMerger
{

	private MetricEntry[] entries;
	private MetricEntry[] aggregates;

	public MetricMerger(MetricEntry[] rawMetrics, MetricEntry[] aggregateMetrics)
	{
		entries = rawMetrics;
		aggregates = aggregateMetrics;
	}
	
	public MetricEntry[] getEntries()
	{
		return entries;
	}

	public void setEntries(MetricEntry[] rawMetrics)
	{
		this.entries = rawMetrics;
	}

	public MetricEntry[] getAggregates()
	{
		return aggregates;
	}

	public void setAggregates(MetricEntry[] aggregates)
	{
		this.aggregates = aggregates;
	}

	/**
	 * Merges the entries that share the same metric id.
	 * 
	 * @param logger
	 */
	public synchronized void mergeEntries(Logger2 logger)
	{
		boolean dirty = false;
		
		// first rebuild a common set of entries by id.
		// entries sharing an id are merged, using the
		// aggregator type to decide how to roll them up
		entriesById.clear();
		for (MetricEntry entry : entries)
		{
			boolean merged = false;
			// look for a pre-existing
			MetricEntry existing = entriesById.get(entry.getDefinition().getId());
			if (existing == null)
			{
				entriesById.put(entry.getDefinition().getId(), entry);
			}
			else
			{
				// need to merge
				mergeSafely(existing, entry, logger);
				// no need to add to the map, since existing is in it
				merged = true;
			}
			
			// dirty if at least one merge was needed
			dirty = dirty || merged;
		}
		if (dirty)
		{
			entries = (MetricEntry[]) CollectionUtils.toArray(entriesById.values(), new MetricEntry[entriesById.size()]);
		}
	}

	/**
	 * Merges the two entries, logging a warning instead of failing.
	 */
	private void mergeSafely(MetricEntry existing, MetricEntry entry, Logger2 logger)
	{
		try
		{
			mergeValues(existing, entry, logger);
		}
		catch (Throwable throwable)
		{
			StringBuilder doh = new StringBuilder();
			doh.append(strings[14]);
			if (existing != null)
			{
				doh.append(strings[13] + existing.getDefinition());
			}
			if (entry != null)
			{
				doh.append(strings[15] + entry.getDefinition());
			}
			logger.warn(doh.toString(), throwable);
		}
	}

	/**
	 * The {@link com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition}
	 * stores the directives for how to merge things.
	 * Where the aggregator types don't agree, this logs some warnings & does the best it can do.
	 * 
	 * @param existing
	 * @param mergeMe
	 * @param logger
	 */
	private void mergeValues(MetricEntry existing, MetricEntry mergeMe, Logger2 logger)
	{
		// get agg types
		RawMetricValue existingRaw = existing.getValue();
		RawMetricValue mergeMeRaw = mergeMe.getValue();
		MetricAggregatorType existingType = existing.getDefinition().getAggregatorType();
		MetricAggregatorType mergeMeType = mergeMe.getDefinition().getAggregatorType();
		
		// if no agg on either this cant be merged
		if (existingType == null && mergeMeType == null)
		{
			logger.warn(strings[12] + existing.getDefinition().getName() + strings[8]);
			// do nothing & just lose the second one
			return;
		}
		else if (existingType == null)
		{
			existing.getDefinition().setAggregatorType(mergeMeType);
			existingType = mergeMeType;
			logger.warn(strings[7] + existing.getDefinition().getName() + strings[10]);
		}
		else if (mergeMeType == null)
		{
			mergeMe.getDefinition().setAggregatorType(existingType);
			logger.warn(strings[4] + existing.getDefinition().getName() + strings[2]);
		}
		
		switch (existingType)
		{
			case AVERAGE:
			case OBSERVATION:
			{
				existingRaw.setSum(existingRaw.getSum() + mergeMeRaw.getSum());
				existingRaw.setCount(existingRaw.getCount() + mergeMeRaw.getCount());

				existingRaw.setMin(Math.min(existingRaw.getMin(), mergeMeRaw.getMin()));
				existingRaw.setMax(Math.max(existingRaw.getMax(), mergeMeRaw.getMax()));
				return;
			}
			case SUM:
			{
				long sum = existingRaw.getSum() + mergeMeRaw.getSum();
				existingRaw.setSum(sum);
				existingRaw.setMax(sum);
				existingRaw.setMin(sum);
				existingRaw.setCurrent(sum);
				existingRaw.setCount(1L);
				return;
			}
			default:
				break;
		}
		// unknown aggregator type: log it and leave the values as they are
		logger.warn(strings[9] + existingRaw.getCurrent() + strings[3]
				+ existing.getDefinition().getName() + strings[6] + existing.getDefinition().getId()
				+ strings[5] + existing.getDefinition().getAggregatorType()
				+ strings[11]);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return strings[0] + CollectionUtil.asString((Object) entries) + strings[1]
				+ CollectionUtil.asString((Object) aggregates) + '}';
	}

	// an index for correlation
	private Map<Long, MetricEntry> entriesById = new HashMap<Long, MetricEntry>();
	private static final String[] strings;
	
	// decodes the obfuscated message strings
	static {
		String[] encoded = new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[16];
		for (int index = 0; index < encoded.length; index++)
		{
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++)
			{
				int key;
				switch (pos % 5)
				{
					case 0:
						key = 27;
						break;
					case 1:
						key = 38;
						break;
					case 2:
						key = 65;
						break;
					case 3:
						key = 122;
						break;
					default:
						key = 53;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	}
}
