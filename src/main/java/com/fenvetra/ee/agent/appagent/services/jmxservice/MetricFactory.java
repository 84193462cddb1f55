/*
 * Requests metrics from an AgentRuntime using four fixed combinations of aggregator type and time
 * rollup, always with INDIVIDUAL cluster rollup and REGULAR_COUNTER hole handling. Two methods
 * derive the metric path from an MBeanQueryResult built from a criterion set and an MBean name;
 * the other two take the path directly. Lookup, generation and definition exceptions are logged at
 * WARN level with the path, and the method returns null, so callers must check for null. Any other
 * exception propagates. The class holds no per-instance state.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.proto.CriterionSet;
import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricLookupException;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MetricFactory {
	/**
	 * This field holds the logger, created in the static block after messages2 is initialised.
	 */
	private static final Logger messages;
	/**
	 * Message indices are grouped by method: 0 to 2 for the average metric, 3 to 5 for the sum, 6
	 * to 8 for current forever-increasing, and 9 to 11 for current observation.
	 */
	private static final String messages2[] = {
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode("")
	};

	@Inject
	public MetricFactory() {
	}

	public Metric createCurrentObservationMetric(CriterionSet mBeanCriterionSet, String mBeanName, AgentRuntime agentRuntime) {
		// The metric path is derived from the criterion set and MBean name, so the same pair
		// always asks for the same path.
		String requestedMetricPath = (new MBeanQueryResult(mBeanCriterionSet, mBeanName)).getMetricPath();
		try {
			// Uses OBSERVATION with a CURRENT time rollup.
			Metric metric = agentRuntime.getMetric(requestedMetricPath, MetricAggregatorType.OBSERVATION,
					MetricTimeRollupType.CURRENT, MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
			return metric;
		} catch (MetricLookupException mle) {
			messages.log(Level.WARN, messages2[10] + requestedMetricPath + "", mle);
		} catch (MetricGenerationException mge) {
			messages.log(Level.WARN, messages2[9] + requestedMetricPath + "", mge);
		} catch (MetricDefinitionException mde) {
			messages.log(Level.WARN, messages2[11] + requestedMetricPath + "", mde);
		}
		// Returned only after one of the three caught exceptions has been logged.
		return null;
	}

	public Metric createSumForeverIncreasingMetric(CriterionSet mBeanCriterionSet, String mBeanName, AgentRuntime agentRuntime) {
		String requestedMetricPath = (new MBeanQueryResult(mBeanCriterionSet, mBeanName)).getMetricPath();
		try {
			// Uses OBSERVATION_FOREVERINCREASING with a SUM time rollup.
			Metric metric = agentRuntime.getMetric(requestedMetricPath, MetricAggregatorType.OBSERVATION_FOREVERINCREASING,
					MetricTimeRollupType.SUM, MetricClusterRollupType.INDIVIDUAL,
					MetricHoleHandlingType.REGULAR_COUNTER);

			return metric;
		} catch (MetricLookupException mle) {
			messages.log(Level.WARN, messages2[3] + requestedMetricPath + "", mle);
		} catch (MetricGenerationException mge) {
			messages.log(Level.WARN, messages2[4] + requestedMetricPath + "", mge);
		} catch (MetricDefinitionException mde) {
			messages.log(Level.WARN, messages2[5] + requestedMetricPath + "", mde);
		}
		return null;
	}

	public Metric createCurrentForeverIncreasingMetric(String metricPath, AgentRuntime agentRuntime) {
		try {
			// Uses the same aggregator as the sum variant, but with a CURRENT time rollup, and
			// takes the path directly.
			Metric metric = agentRuntime.getMetric(metricPath, MetricAggregatorType.OBSERVATION_FOREVERINCREASING,
					MetricTimeRollupType.CURRENT, MetricClusterRollupType.INDIVIDUAL,
					MetricHoleHandlingType.REGULAR_COUNTER);

			return metric;
		} catch (MetricLookupException mle) {
			// Here index 7 is for lookup and index 6 for generation, the reverse of the order the
			// catches are written in.
			messages.log(Level.WARN, messages2[7] + metricPath + "", mle);
		} catch (MetricGenerationException mge) {
			messages.log(Level.WARN, messages2[6] + metricPath + "", mge);
		} catch (MetricDefinitionException mde) {
			messages.log(Level.WARN, messages2[8] + metricPath + "", mde);
		}
		return null;
	}

	public Metric createAverageObservationMetric(String metricPath, AgentRuntime agentRuntime) {

		try {
			// Uses OBSERVATION with an AVERAGE time rollup.
			Metric metric = agentRuntime.getMetric(metricPath, MetricAggregatorType.OBSERVATION, MetricTimeRollupType.AVERAGE,
					MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);

			return metric;
		} catch (MetricLookupException mle) {
			messages.log(Level.WARN, messages2[0] + metricPath + "", mle);
		} catch (MetricGenerationException mge) {
			messages.log(Level.WARN, messages2[1] + metricPath + "", mge);
		} catch (MetricDefinitionException mde) {
			messages.log(Level.WARN, messages2[2] + metricPath + "", mde);
		}
		return null;
	}

	// Strings are stored XOR-obfuscated and decoded when the class loads.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		// Each character is XORed with one of five keys, picked by its index modulo 5, and the
		// result is interned.
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 85;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 8;
					break;
				case 3:
					key = 55;
					break;
				default:
					key = 99;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	static {
		// Static initialisers run in textual order, so messages2 is filled before the logger is
		// created here.
		messages = Logger.getLogger(decode(""));
	}
}
