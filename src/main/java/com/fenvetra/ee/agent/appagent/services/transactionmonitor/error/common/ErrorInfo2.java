/*
 * Holds one error's name, property map and transaction id set, plus a list of stack traces that is
 * created only when the first trace is added. The constructor and setters store the collections as
 * passed, and the getters return those same references.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.util.BoundedStackTraceList;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.StackTrace;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *	Error information: name, properties, transaction ids and stack traces.
 */
public class ErrorInfo2 {

	private String					name;
	private Map<String, String>		properties;
	private Set<Long>				transactionIds;
	/**
	 * Stays null until addStackTrace runs, so getStackTraces returns null for an error that never
	 * had a trace added.
	 */
	private List<StackTrace>		stackTraces;

	// Texts for the stack trace list, stored encoded
	private static final String[]	messages = { decode(""), decode("") };

	public static ErrorInfo2 EMPTY = new ErrorInfo2("", CollectionUtils.newMap(), CollectionUtils.newSet());

	/**
	 * XORs each char with one of five keys, picked by its position modulo 5, and interns the
	 * result; an empty input gives an empty string.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 116;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 44;
					break;
				default:
					key = 32;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public ErrorInfo2(String name, Map<String, String> properties, Set<Long> transactionIds) {
		this.name = name;
		this.properties = properties;
		this.transactionIds = transactionIds;
	}

	/**
	 * Leaves every field null, so hasNoTransactionIds throws NullPointerException until
	 * setTransactionIds supplies a set.
	 */
	public ErrorInfo2() {
		super();
	}

	public String getName() {
		return name;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public Set<Long> getTransactionIds() {
		return transactionIds;
	}

	public boolean hasNoTransactionIds() {
		return transactionIds.isEmpty();
	}

	/**
	 * Adds a stack trace for a transaction.
	 * 
	 * @param txId  transaction id
	 * @param parentStackTrace  stack trace
	 */
	public void addStackTrace(long txId, String parentStackTrace) {
		if (stackTraces == null) {
			// Created with the bound 40 and the two message texts, passed second one first.
			stackTraces = new BoundedStackTraceList(
					40,
					messages[1], messages[0]);
		}
		
		stackTraces.add(new StackTrace(txId, parentStackTrace));
	}

	public List<StackTrace> getStackTraces() {
		return stackTraces;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}

	public void setTransactionIds(Set<Long> transactionIds) {
		this.transactionIds = transactionIds;
	}
}
