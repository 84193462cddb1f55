/*
 * Provides a MetricQuery that keeps nothing. Registration and identifier calls are ignored,
 * isEnabled is false, and the count and timestamp are zero. Each call to createServiceResult,
 * getNames or getProperties builds a new object, so a caller can change what it gets back without
 * affecting later calls. getProperties is the only method that returns data, namely one entry made
 * from the two decoded labels.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.rest.controller.request.MetricQuery;
import com.fenvetra.ee.util.spi.ServiceResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class NullMetricsConfig implements MetricQuery
{
	private static final String[] LABELS;

	static
	{
		LABELS = new String[] { decode(""), decode("") };
	}

	// Reverses the XOR masking applied to the embedded strings.
	private static String decode(String encoded)
	{
		// This uses the same position-modulo-5 XOR scheme as the other decode methods, but with
		// masks specific to this class.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 121;
					break;
				case 1:
					mask = 54;
					break;
				case 2:
					mask = 119;
					break;
				case 3:
					mask = 102;
					break;
				default:
					mask = 100;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	@Override
	public void registerMetrics(List<RawMetricIdentifier> metricsHostIdList, AgentType requester)
	{
	}

	@Override
	public ServiceResult createServiceResult()
	{
		return new NullMetricsResult();
	}

	@Override
	public boolean isEnabled()
	{
		return false;
	}

	@Override
	public Set<String> getNames()
	{
		// A new empty set is made on each call rather than shared.
		return new HashSet<String>();
	}

	@Override
	public int getCount()
	{
		return 0;
	}

	@Override
	public String getDescription()
	{
		// This returns null rather than an empty string, so callers must check for null before
		// using it.
		return null;
	}

	@Override
	public Map<String, String> getProperties()
	{
		Map<String, String> map = new HashMap<String, String>();
		// The single entry has LABELS[0] as its key and LABELS[1] as its value.
		map.put(LABELS[0], LABELS[1]);
		return map;
	}

	@Override
	public void setIdentifier(String metricName)
	{
	}

	@Override
	public long getTimestamp()
	{
		return 0L;
	}
}
