/*
 * Holds one backend discovery rule taken from a BackendDiscoveryConfig. The constructor copies the
 * config's name, flags, priority, exit point type, conditions and identity options. initialize or
 * resolveIdentities then fills three parallel arrays, indexed like the options passed in: a
 * handler from ExitCallPropertyFactory, an identity name, and the StringMatch of the discovery
 * condition that names that identity. conditionMatched records whether any option found such a
 * condition, and toString joins the name, priority, options and conditions into one text.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Backend discovery rule built from a BackendDiscoveryConfig.
 */
public class BackendDiscoveryRule {

	/**
	 * Assigned last in the static block at the end of the class, after the message texts are
	 * built.
	 */
	private static Logger LOG;

	/*
	 * Values copied from the configuration
	 */
	private final BackendDiscoveryConfig config;

	private final String name;
	/**
	 * Not final, unlike the other copied values, so setPriority can change it after construction;
	 * hasPositivePriority and toString read the current value.
	 */
	private int priority;
	private final boolean discoveryEnabled;
	private final BackendDiscoveryCondition[] discoveryConditions;
	private final boolean correlationEnabled;
	private final boolean supportsCorrelation;
	private final BackendIdentityOption[] identityOptions;

	/**
	 * These arrays stay null until initialize or resolveIdentities runs, and each call replaces
	 * them. A slot stays null when its option is null, when no configured option shares its name,
	 * or, for identityMatches, when no condition names it.
	 */
	private String[] identityNames;
	private StringMatch[] identityMatches;
	private ExitCallProperty[] identityHandlers;

	private final String exitPointType;

	/**
	 * Set to true by resolveIdentities and never set back to false, so once true it stays true
	 * across later calls.
	 */
	private boolean conditionMatched = false;

	public BackendDiscoveryRule(final BackendDiscoveryConfig config) {
		super();
		this.config = config;

		this.name = config.getName();
		this.discoveryEnabled = config.isDiscoveryEnabled();
		this.correlationEnabled = config.isCorrelationEnabled();
		this.supportsCorrelation = config.isSupportsCorrelation();
		this.priority = config.getPriority();
		this.exitPointType = config.getExitPointType();

		// Stored as the config returns them; this class does not copy them.
		this.discoveryConditions = config.getDiscoveryConditions();
		this.identityOptions = config.getIdentityOptions();
	}

	/**
	 * Resolves the configured options against themselves with no value map, so each resolved name
	 * is the option's own name. The config must return a non-null option array, because
	 * resolveIdentities reads its length.
	 */
	public void initialize() {
		resolveIdentities(config.getIdentityOptions(), null);
	}

	/**
	 * Example: with options [A, B] and map {A -> "db1"}, slot 0 gets A's handler and the name
	 * "db1". Slot 1 gets B's handler but a null name, because the map has no B.
	 */
	public void resolveIdentities(BackendIdentityOption[] identityOptionsToResolve, Map<String, String> checkStringValues) {

		this.identityHandlers = new ExitCallProperty[identityOptionsToResolve.length];
		this.identityNames = new String[identityOptionsToResolve.length];
		this.identityMatches = new StringMatch[identityOptionsToResolve.length];

		for (int i = 0; i < identityOptionsToResolve.length; i++) {
			BackendIdentityOption backendIdentityOption = identityOptionsToResolve[i];
			if (backendIdentityOption == null) {
				LOG.warn(messages[6]);
				continue;
			}

			boolean foundMatchingExitcallProperty = false;
			BackendIdentityOption[] allBackendIdentityOptions = config.getIdentityOptions();

			// If the config has no identity options, no handler or name is set and nothing is
			// logged, but conditions are still matched below.
			if (allBackendIdentityOptions != null && allBackendIdentityOptions.length > 0) {
				// find the configured option with the same name
				for (BackendIdentityOption identityOptionFromConfig : allBackendIdentityOptions) {

					if (!backendIdentityOption.getName().equals(identityOptionFromConfig.getName())) {
						continue;
					}

					foundMatchingExitcallProperty = true;

					// The handler is built from the config's option of that name, not from the
					// option passed in, so settings from the config win.
					final ExitCallProperty exitCallProperty = ExitCallPropertyFactory.create(identityOptionFromConfig);
					identityHandlers[i] = exitCallProperty;

					String keyVal = null;
					// A non-empty map supplies the resolved name. A null or empty map falls back
					// to the option's own name, which is what initialize relies on.
					if (checkStringValues != null && !checkStringValues.isEmpty()) {
						keyVal = checkStringValues.get(identityOptionFromConfig.getName());
					} else {
						keyVal = identityOptionFromConfig.getName();
					}
					if (keyVal != null) {
						identityNames[i] = keyVal;
					}
					break;
				}

				// Logs at info with the option name when no configured option has that name; the
				// handler and name slots for it stay null.
				if (!foundMatchingExitcallProperty) {
					String msg = messages[7];
					LOG.info(String.format(msg, backendIdentityOption.getName()));
				}
			}

			if (config.getDiscoveryConditions() != null) {
				// The first condition whose identity name equals the option's name supplies the
				// match, and later conditions for the same name are ignored.
				for (BackendDiscoveryCondition discoveryRule : config.getDiscoveryConditions()) {
					if (backendIdentityOption.getName().equals(discoveryRule.getIdentityName())) {
						StringMatch stringMatch = discoveryRule.getMatch();

						if (backendIdentityOption.getName().equals(discoveryRule.getIdentityName())) {
							identityMatches[i] = stringMatch;
							this.conditionMatched = true;
							break;
						}
					}
				}
			}
		}
	}

	public boolean hasPositivePriority() {
		// Both zero and negative priorities count as not positive.
		return priority > 0;
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append(
				messages[3] + getName() + messages[4] + getPriority() + messages[2]);
		// Each option and each condition is followed by a separator text. getIdentityOptions must
		// be non-null here, while null conditions are skipped.
		for (BackendIdentityOption cps : getIdentityOptions()) {

			buff.append(cps.toString() + messages[5]);

		}
		buff.append(messages[0]);
		if (getDiscoveryConditions() != null) {
			for (BackendDiscoveryCondition condition : getDiscoveryConditions()) {
				buff.append(condition.toString() + messages[1]);

			}
		}
		return buff.toString();
	}

	public boolean isConditionMatched() {
		return conditionMatched;
	}

	// ACCESSORS

	public String getName() {
		return name;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isDiscoveryEnabled() {
		return discoveryEnabled;
	}

	public BackendDiscoveryCondition[] getDiscoveryConditions() {
		return discoveryConditions;
	}

	public boolean isCorrelationEnabled() {
		return correlationEnabled;
	}

	public BackendIdentityOption[] getIdentityOptions() {
		return identityOptions;
	}

	public String[] getIdentityNames() {
		return identityNames;
	}

	public StringMatch[] getIdentityMatches() {
		return identityMatches;
	}

	public ExitCallProperty[] getIdentityHandlers() {
		return identityHandlers;
	}

	public BackendDiscoveryConfig getConfig() {
		return config;
	}
	
	/**
	 * Built once in the static block below. Index 6 is the null-option warning, index 7 is a
	 * format taking the missing option's name, and indexes 0 to 5 are pieces of toString.
	 */
	private static final String[] messages = new String[8];
		static {
			String[] s = messages;
			String s1 = ""; char[] ac = s1.toCharArray();
			for (int i = 0; i < ac.length; i++) ac[i] = (char)(ac[i] ^ (i % 5 == 3 ? 'S' : i % 5 == 1 ? 'O' : i % 5 == 4 ? '\005' : i % 5 == 0 ? 'm' : 'n'));
			s[6] = (new String(ac)).intern();
			s1 = ""; char[] ac1 = s1.toCharArray();
			for (int i = 0; i < ac1.length; i++) ac1[i] = (char)(ac1[i] ^ (i % 5 == 3 ? 'S' : i % 5 == 1 ? 'O' : i % 5 == 4 ? '\005' : i % 5 == 0 ? 'm' : 'n'));
			s[7] = (new String(ac1)).intern();
			String s2 = ""; char[] ac2 = s2.toCharArray();
			for (int i = 0; i < ac2.length; i++) ac2[i] = (char)(ac2[i] ^ (i % 5 == 3 ? 'S' : i % 5 == 1 ? 'O' : i % 5 == 4 ? '\005' : i % 5 == 0 ? 'm' : 'n'));
			s[5] = (new String(ac2)).intern();
			String s3 = ""; char[] ac3 = s3.toCharArray();
			for (int i = 0; i < ac3.length; i++) ac3[i] = (char)(ac3[i] ^ (i % 5 == 3 ? 'S' : i % 5 == 1 ? 'O' : i % 5 == 4 ? '\005' : i % 5 == 0 ? 'm' : 'n'));
			s[4] = (new String(ac3)).intern();
			String s4 = ""; char[] ac4 = s4.toCharArray();
			for (int i = 0; i < ac4.length; i++) ac4[i] = (char)(ac4[i] ^ (i % 5 == 3 ? 'S' : i % 5 == 1 ? 'O' : i % 5 == 4 ? '\005' : i % 5 == 0 ? 'm' : 'n'));
			s[3] = (new String(ac4)).intern();
			String s5 = ""; char[] ac5 = s5.toCharArray();
			for (int i = 0; i < ac5.length; i++) ac5[i] = (char)(ac5[i] ^ (i % 5 == 3 ? 'S' : i % 5 == 1 ? 'O' : i % 5 == 4 ? '\005' : i % 5 == 0 ? 'm' : 'n'));
			s[2] = (new String(ac5)).intern();
			String s6 = ""; char[] ac6 = s6.toCharArray();
			for (int i = 0; i < ac6.length; i++) ac6[i] = (char)(ac6[i] ^ (i % 5 == 3 ? 'S' : i % 5 == 1 ? 'O' : i % 5 == 4 ? '\005' : i % 5 == 0 ? 'm' : 'n'));
			s[1] = (new String(ac6)).intern();
			String s7 = ""; char[] ac7 = s7.toCharArray();
			for (int i = 0; i < ac7.length; i++) ac7[i] = (char)(ac7[i] ^ (i % 5 == 3 ? 'S' : i % 5 == 1 ? 'O' : i % 5 == 4 ? '\005' : i % 5 == 0 ? 'm' : 'n'));
			s[0] = (new String(ac7)).intern();
			String s8 = ""; char[] ac8 = s8.toCharArray();
			for (int i = 0; i < ac8.length; i++) ac8[i] = (char)(ac8[i] ^ (i % 5 == 3 ? 'S' : i % 5 == 1 ? 'O' : i % 5 == 4 ? '\005' : i % 5 == 0 ? 'm' : 'n'));
			LOG = Logger.getLogger((new String(ac8)).intern());
		}

	/** The rule described with its identity options and discovery conditions, as exit calls under it show it. */
	public String getDetailString() {
		// Delegates to toString, so any change to toString changes this text too.
		return toString();
	}
}
