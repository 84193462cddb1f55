package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

/**
 * A rule that recognises the application server from its MBeans: an MBean matching the
 * object name pattern, optionally with an attribute starting with or containing a value.
 */
public class ServerMatchRule {
	private final String name;
	private final String serverName;
	private final String builderClass;
	private final String objectNamePattern;
	private final String attributeName;
	private final String expectedValue;
	private final boolean prefixMatch;
	private final boolean containsMatch;
	private final boolean enabled;
	private volatile String value;

	public ServerMatchRule(String name, String serverName, String builderClass, String objectNamePattern,
			String attributeName, String expectedValue, boolean prefixMatch, boolean containsMatch,
			boolean enabled) {
		this.name = name;
		this.serverName = serverName;
		this.builderClass = builderClass;
		this.objectNamePattern = objectNamePattern;
		this.attributeName = attributeName;
		this.expectedValue = expectedValue;
		this.prefixMatch = prefixMatch;
		this.containsMatch = containsMatch;
		this.enabled = enabled;
	}

	public String getName() {
		return name;
	}

	/**
	 * The configured server name, or else the value the rule matched.
	 */
	public String getServerName() {
		return serverName != null && serverName.length() > 0 ? serverName : value;
	}

	public String getBuilderClass() {
		return builderClass;
	}

	public String getObjectNamePattern() {
		return objectNamePattern;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public String getExpectedValue() {
		return expectedValue;
	}

	public boolean isPrefixMatch() {
		return prefixMatch;
	}

	public boolean isContainsMatch() {
		return containsMatch;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return name + " " + objectNamePattern;
	}
}
