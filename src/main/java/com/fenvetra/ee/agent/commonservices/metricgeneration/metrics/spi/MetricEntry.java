/*
 * Pairs a MetricDefinition with its RawMetricValue in mutable fields and turns the pair into a
 * RawMetricData. MetricMerger groups entries by their definition's id and changes the kept entry's
 * value and definition in place, so the setters store references, not copies.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

import com.fenvetra.ee.controller.api.dto.RawMetricData;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

public class MetricEntry
{
	/**
	 * Shared zero-length array for callers that have no entries; with no elements, it has nothing
	 * that can be changed.
	 */
	public static final MetricEntry[] EMPTY = new MetricEntry[0];

	private MetricDefinition definition;
	private RawMetricValue value;

	public MetricDefinition getDefinition()
	{
		return definition;
	}

	public RawMetricValue getValue()
	{
		return value;
	}

	public void setDefinition(MetricDefinition definition)
	{
		this.definition = definition;
	}

	public void setValue(RawMetricValue value)
	{
		this.value = value;
	}

	public RawMetricData toRawMetricData()
	{
		RawMetricData data = new RawMetricData();
		// A definition must be set first, or this call throws NullPointerException; the value may
		// be null and is passed on as the same object.
		data.setMetricIdentifier(definition.toRawMetricIdentifier());
		data.setMetricValue(value);
		return data;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return strings[1] + definition + strings[0]
				+ value + '}';
	}
	
	private static final String[] strings;

	// decodes the obfuscated message strings
	static {
		String[] encoded = new String[] { "", "" };
		String[] decoded = new String[2];
		for (int index = 0; index < encoded.length; index++)
		{
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++)
			{
				int key;
				switch (pos % 5)
				{
					case 0:
						key = 10;
						break;
					case 1:
						key = 91;
						break;
					case 2:
						key = 58;
						break;
					case 3:
						key = 41;
						break;
					default:
						key = 30;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	}
}
