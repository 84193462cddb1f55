/*
 * Pairs an EventCorrelationType with a string value as a value object for hashed collections, and
 * groups an array of such keys into a map from type to the set of its values. equals and hashCode
 * read the same two fields and treat null as a distinct value, so keys behave consistently inside
 * HashMap and HashSet.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.EventCorrelationType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Both fields are mutable; changing one after the key sits in a hashed collection changes its hash
 * and hides it from lookup.
 */
public class EventCorrelationKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private EventCorrelationType correlationType;
	private String correlationValue;
	
	public EventCorrelationType getCorrelationType() {
		return correlationType;
	}

	public void setCorrelationType(EventCorrelationType correlationType) {
		this.correlationType = correlationType;
	}

	public String getCorrelationValue() {
		return correlationValue;
	}

	public void setCorrelationValue(String correlationValue) {
		this.correlationValue = correlationValue;
	}



	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (o instanceof EventCorrelationKey) {
			EventCorrelationKey key = ((EventCorrelationKey) o);
			// Types are compared by reference, so two null types match here.
			if (getCorrelationType() == key.getCorrelationType()) {
				// A null value equals only another null value.
				if (getCorrelationValue() == null) {
					return key.getCorrelationValue() == null;
				} else {
					return getCorrelationValue().equals(key.getCorrelationValue());
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// With both fields null this yields 37 * 17 = 629, then 37 * 629 = 23273.
		int hash = 17;
		hash = 37 * hash + (getCorrelationType() == null ? 0 : getCorrelationType().hashCode());
		hash = 37 * hash + (getCorrelationValue() == null ? 0 : getCorrelationValue().hashCode());
		return hash;
	}

	@Override
	public String toString() {
       return toStringLabels[1] + 
    	          getCorrelationType() + 
    	          toStringLabels[0] + 
    	          getCorrelationValue() + 
    	          "";
    }
	
	public static Map<EventCorrelationType, Set<String>> convertCorrelationKeysToMap(
			EventCorrelationKey[] correlationKeys) {
		boolean traceFlag = DynamicRulesManager_Factory.traceFlag;
		Map<EventCorrelationType, Set<String>> eventCorrelationInfo = new HashMap<EventCorrelationType, Set<String>>();
		// A null array gives an empty map; the elements themselves must not be null, since the
		// loop dereferences them.
		if (correlationKeys != null) {
			for (EventCorrelationKey correlationKey : correlationKeys) {
				// The type may be null, which HashMap accepts as a key; a set is created the first
				// time its type is seen.
				Set<String> values = eventCorrelationInfo.get(correlationKey.getCorrelationType());
				if (values == null) {
					values = new HashSet<String>();
					eventCorrelationInfo.put(correlationKey.getCorrelationType(), values);
				}
				// Duplicate values of one type collapse into a single set entry.
				values.add(correlationKey.getCorrelationValue());
				if (traceFlag)
					break;
			}
		}
		return eventCorrelationInfo;
	}

	private static final String[] toStringLabels;

	// Labels are kept XOR-encoded and decoded once when the class is loaded.
	static {
		String[] encoded = {"", ""};
		String[] labels = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			char[] chars = encoded[i].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 5) {
					case 0:
						mask = 21;
						break;
					case 1:
						mask = 124;
						break;
					case 2:
						mask = 27;
						break;
					case 3:
						mask = 5;
						break;
					default:
						mask = 60;
						break;
				}
				chars[j] = (char) (chars[j] ^ mask);
			}
			labels[i] = new String(chars).intern();
		}
		toStringLabels = labels;
	}
}
