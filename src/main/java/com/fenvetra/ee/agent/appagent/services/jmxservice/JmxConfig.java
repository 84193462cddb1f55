/*
 * Holds JMX settings with fixed defaults: two static volatile switches that this class never
 * writes, and instance values of which only maxEntries and retryCount have setters. Some getters
 * are aliases: getRefreshInterval returns the same field as getIntervalSeconds, widened to long,
 * and both registration delay getters read one field.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JmxConfig {
	private static volatile boolean enabled = true;
	private static volatile boolean statsEnabled = false;

	private int intervalSeconds = 60;
	private int pollInterval = 60;
	private int registrationDelaySeconds = 0;
	private int maxEntries = 120;
	private int retryCount = 2;

	@Inject
	public JmxConfig() {
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean isStatsEnabled() {
		return statsEnabled;
	}

	public int getIntervalSeconds() {
		return intervalSeconds;
	}

	public long getRefreshInterval() {
		return intervalSeconds;
	}

	public int getPollInterval() {
		return pollInterval;
	}

	public int getRegistrationDelaySeconds() {
		return registrationDelaySeconds;
	}

	public int getMBeanRegistrationDelayInSeconds() {
		return registrationDelaySeconds;
	}

	public int getLimit() {
		return maxEntries;
	}

	public void setMaxEntries(int maxEntries) {
		this.maxEntries = maxEntries;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
}
