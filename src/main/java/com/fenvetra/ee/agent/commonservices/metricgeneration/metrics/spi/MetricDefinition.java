/*
 * Describes one metric: a name with the characters XmlUtils rejects removed, an aggregator type,
 * time and cluster rollup types, hole handling, and a numeric id held in a Timer. The constructor
 * requires a name and an aggregator type, and setId is the only method that changes the id. Two
 * definitions are equal when they share the same nonzero id; otherwise the cleaned names are
 * compared. toRawMetricIdentifier copies all of these fields into the DTO that goes out with each
 * value.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.javaspecific.NanoClock;
import com.fenvetra.ee.util.spi.Timer;

/**
 * The definition defines how a raw metric is rolled up across time and
 * agents.
 */
public class MetricDefinition
{

	// holds the metric id
	private Timer identifier;
	private final String name;
	private final MetricTimeRollupType timeRollupType;
	private final MetricClusterRollupType clusterRollupType;
	private final MetricHoleHandlingType holeHandlingType;
	/**
	 * Cached from the name argument as passed to the constructor, so hashCode never changes for
	 * this object.
	 */
	private final int hash;
	/**
	 * The deprecated setter can replace this after construction; MetricMerger copies the other
	 * entry's type into it when one side has none.
	 */
	private MetricAggregatorType aggregatorType;

	public MetricDefinition(String name, MetricAggregatorType typeName,
			MetricTimeRollupType timeRollupType, MetricClusterRollupType clusterRollupType,
			MetricHoleHandlingType holeHandlingType)
	{
		// Both checks run before any field is set; the other three rollup settings are not checked
		// and may be null.
		if (name == null)
		{
			throw new IllegalArgumentException(strings[1]);
		}

		if (typeName == null)
		{
			throw new IllegalArgumentException(strings[0]);
		}

		this.name = stripInvalidChars(name);
		aggregatorType = typeName;
		this.timeRollupType = timeRollupType;
		this.clusterRollupType = clusterRollupType;
		this.holeHandlingType = holeHandlingType;
		// The id Timer starts from 0L, and equals treats an id of 0 as unset and compares names
		// instead.
		identifier = new NanoClock(0L);
		hash = name.hashCode();
	}

	/**
	 * Remove any characters that is not supported by XML spec.
	 * 
	 * @param metricName
	 * @return
	 */
	private String stripInvalidChars(String metricName)
	{
		// Keeps, in their original order, the characters that XmlUtils.isValidChar accepts; if
		// none pass, the name becomes empty rather than null.
		StringBuffer xmlSupportedChars = new StringBuffer();

		for(int i = 0; i < metricName.length(); i++)
		{
			char nextCharToTest = metricName.charAt(i);

			if(XmlUtils.isValidChar(nextCharToTest))
			{
				xmlSupportedChars.append(nextCharToTest);
			}
		}
		return xmlSupportedChars.toString();
	}

	public MetricHoleHandlingType getHoleHandlingType()
	{
		return holeHandlingType;
	}

	public long getId()
	{
		return identifier.getValue();
	}

	public void setId(long id)
	{
		identifier.setValue(id);
	}

	public MetricTimeRollupType getTimeRollupType()
	{
		return timeRollupType;
	}

	public MetricClusterRollupType getClusterRollupType()
	{
		return clusterRollupType;
	}

	public MetricAggregatorType getAggregatorType()
	{
		return aggregatorType;
	}

	/**
	 * @param aggregatorType
	 * @deprecated do not use this.
	 */
	@Deprecated
	public void setAggregatorType(MetricAggregatorType aggregatorType)
	{
		this.aggregatorType = aggregatorType;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode()
	{
		return hash;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof MetricDefinition))
		{
			return false;
		}
		MetricDefinition otherDef = (MetricDefinition) o;
		// Ids decide only when this id is nonzero and matches the other: ids 7 and 7 give true
		// even with different names, while 0 and 0, or 7 and 8, fall through to the name
		// comparison.
		if (identifier.getValue() == 0 || otherDef.identifier.getValue() != identifier.getValue())
		{
			return otherDef.name.equals(name);
		}
		return true;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return strings[2] + name + strings[3] + identifier + "";
	}

	public RawMetricIdentifier toRawMetricIdentifier()
	{
		// This local variable hides the field of the same name, so the id is read through
		// this.identifier.
		RawMetricIdentifier identifier = new RawMetricIdentifier();
		identifier.setName(name);
		identifier.setClusterRollupType(clusterRollupType);
		identifier.setHoleType(holeHandlingType);
		identifier.setId(this.identifier.getValue());
		identifier.setTimeRollupType(timeRollupType);
		identifier.setLiteAlertConfigId(null);
		return identifier;
	}
	
	/**
	 * Message fragments used in the constructor exceptions and in toString, filled once by the
	 * static block below.
	 */
	private static final String[] strings;
	
	// decodes the obfuscated message strings
	static {
		String[] encoded = new String[] { "", "", "", "" };
		String[] decoded = new String[4];
		for (int index = 0; index < encoded.length; index++)
		{
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++)
			{
				int key;
				switch (pos % 5)
				{
					case 0:
						key = 77;
						break;
					case 1:
						key = 32;
						break;
					case 2:
						key = 81;
						break;
					case 3:
						key = 62;
						break;
					default:
						key = 24;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	}
}
