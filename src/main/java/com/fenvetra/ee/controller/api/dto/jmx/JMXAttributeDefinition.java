/*
 * Maps one MBean attribute to a metric name, with four type strings (time rollup, cluster rollup,
 * aggregator and hole handling), a getter chain and a field name, each set by a plain setter.
 * equals and hashCode both cover the attribute name, the metric name and the four type strings,
 * but not the getter chain or the field name. toString builds labeled text from a table decoded at
 * class load. When the shared guardFlag is set, toString also raises the static loopGuard counter,
 * which the loops in JMXMetricRule and Domains read.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.HashUtil;

public class JMXAttributeDefinition extends APersistentObject {
	private static final long serialVersionUID = 1L;

	/**
	 * These length limits are only declared here; no setter in this class checks them.
	 */
	public static final int MAX_METRIC_NAME_LENGTH = 250;
	public static final int MAX_ATTR_NAME_LENGTH = 250;
	public static final int MAX_GETTER_CHAIN_LENGTH = 500;

	/**
	 * Decoded during static initialization, like the table below, so the defaults exist before any
	 * instance is built.
	 */
	public static final String METRIC_TIME_ROLLUP_TYPE_DEFAULT = decode("");
	public static final String METRIC_CLUSTER_ROLLUP_TYPE_DEFAULT = decode("");
	public static final String METRIC_AGGREGATOR_TYPE_DEFAULT = decode("");
	public static final String METRIC_HOLE_HANDLING_TYPE_DEFAULT = decode("");

	// String table, stored XOR-masked and unmasked when the class loads.
	private static final String[] STRINGS = { decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode("") };

	
	private String mbeanAttributeName;

	private String metricName;
	
	private String getterChain;
	
	private String fieldName;

	private String metricTimeRollupType;

	private String metricClusterRollupType;

	private String metricAggregatorType;
	
	private String metricHoleHandlingType;
	
	/**
	 * Uses the same position-keyed XOR as the other DTOs, but with keys 109, 45, 122, 41 and 29.
	 * For example, index 7 gives 7 % 5 = 2, so key 122. Applying the same XOR a second time
	 * restores the input.
	 */
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 109;
				break;
			case 1:
				key = 45;
				break;
			case 2:
				key = 122;
				break;
			case 3:
				key = 41;
				break;
			default:
				key = 29;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public String getMbeanAttributeName() {
		return mbeanAttributeName;
	}

	public void setMbeanAttributeName(String attrName) {
		this.mbeanAttributeName = attrName;
	}
	
	public String getMetricName() {
		return metricName;
	}

	public String getGetterChain() {
		return getterChain;
	}

	public void setGetterChain(String getterMethodName) {
		this.getterChain = getterMethodName;
	}

	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}

	public String getMetricTimeRollupType() {
		return metricTimeRollupType;
	}

	public void setMetricTimeRollupType(String metricTimeRollupType) {
		this.metricTimeRollupType = metricTimeRollupType;
	}

	public String getMetricClusterRollupType() {
		return metricClusterRollupType;
	}

	public void setMetricClusterRollupType(String metricClusterRollupType) {
		this.metricClusterRollupType = metricClusterRollupType;
	}

	public String getMetricAggregatorType() {
		return metricAggregatorType;
	}

	public void setMetricAggregatorType(String metricAggregatorType) {
		this.metricAggregatorType = metricAggregatorType;
	}

	public String getMetricHoleHandlingType() {
		return this.metricHoleHandlingType;
	}

	public void setMetricHoleHandlingType(String s) {
		this.metricHoleHandlingType = s;
	}
	
	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public int hashCode() {
		// Hashes exactly the six fields that equals compares, so definitions that are equal also
		// produce the same hash.
		return HashUtil.hash(new Object[] { mbeanAttributeName, metricName,
				metricTimeRollupType, metricClusterRollupType,
				metricAggregatorType, metricHoleHandlingType });

	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// A null argument fails this instanceof test and returns false. Instances of subclasses
		// can still match.
		if (!(obj instanceof JMXAttributeDefinition)) {
			return false;
		}

		JMXAttributeDefinition rhs = (JMXAttributeDefinition) obj;

		return (CollectionUtil2.areEqual(mbeanAttributeName, rhs.mbeanAttributeName) && CollectionUtil2
				.areEqual(metricName, rhs.metricName)
				&& CollectionUtil2.areEqual(metricTimeRollupType, rhs.metricTimeRollupType)
				&& CollectionUtil2.areEqual(metricClusterRollupType,
						rhs.metricClusterRollupType)
				&& CollectionUtil2.areEqual(metricAggregatorType,
						rhs.metricAggregatorType)
				&& CollectionUtil2.areEqual(metricHoleHandlingType, 
						rhs.metricHoleHandlingType)
				);

	}

	@Override
	public String toString() {
		int guard = DynamicRulesManager_Factory.loopGuard;
		StringBuilder stringBuilder = new StringBuilder();
		// Table labels and field values are appended in a fixed index order (6, 0, 8, 2, 1, 4, 5,
		// 3, 7). StringBuilder writes any null field as "null".
		stringBuilder.append(STRINGS[6]);
		stringBuilder.append(STRINGS[0]);
		stringBuilder.append(mbeanAttributeName);
		stringBuilder.append(STRINGS[8]);
		stringBuilder.append(metricName);
		stringBuilder.append(STRINGS[2]);
		stringBuilder.append(metricTimeRollupType);
		stringBuilder.append(STRINGS[1]);
		stringBuilder.append(metricClusterRollupType);
		stringBuilder.append(STRINGS[4]);
		stringBuilder.append(metricAggregatorType);
		stringBuilder.append(STRINGS[5]);
		stringBuilder.append(metricHoleHandlingType);
		stringBuilder.append(STRINGS[3]);
		stringBuilder.append(getterChain);
		stringBuilder.append(STRINGS[7]);

		String result = stringBuilder.toString();
		// With guardFlag set, loopGuard becomes the value read at entry plus one (0 becomes 1).
		// That nonzero value makes the Domains loop stop after its first element in later calls.
		// In JMXMetricRule, a toString or compareAttributeDefinitions call that starts after the
		// change also stops after its first element.
		if (DynamicRulesManager_Factory.guardFlag) {
			guard++;
			DynamicRulesManager_Factory.loopGuard = guard;
		}
		return result;		
	}
	
}
