/*
 * Builds a map from each JMX domain name to the MBean servers that expose it, and records the
 * server name of an app-server rule that matches. findServers loads match rules from the rules
 * file in the agent's config directory, tries to create a server for each enabled rule, then adds
 * every server already registered with MBeanServerFactory. registerServerDomains indexes each
 * server by its domains, and matchesRule tests a rule's object-name pattern and optional attribute
 * against a server, storing the found value on the rule. serverName is written only by
 * findServers, so getServerName returns null until that call finds a match.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.util.reflect.ReflectionTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.loading.ClassLoaderRepository;

public class JmxServerLocator {

	private Logger logger;
	private static final String FOURTH_CONSTANT;
	private static final String THIRD_CONSTANT;
	private static final String SECOND_CONSTANT;
	private static final String FIRST_CONSTANT;
	private static final String FIFTH_CONSTANT;
	/**
	 * Holds the server name of the last rule that matched during findServers, since each later
	 * match overwrites it.
	 */
	private String serverName;
	/**
	 * Computed once in the constructor, so the rules file is always read from the same path.
	 */
	private String configPath;

	/**
	 * Filled once in the static block and read by fixed index for the logger name, log text,
	 * class, method and object names, so the array length must exceed the highest index used, 38.
	 */
	private static final String[] lookupStrings;

	static {
		String[] s = new String[39];

		FIRST_CONSTANT = decode("");
		SECOND_CONSTANT = decode("");
		THIRD_CONSTANT = decode("");
		FOURTH_CONSTANT = decode("");
		FIFTH_CONSTANT = decode("");

		s[0] = decode("");
		s[1] = decode("");
		s[2] = decode("");
		s[3] = decode("");
		s[4] = decode("");
		s[5] = decode("");
		s[6] = decode("");
		s[7] = decode("");
		s[8] = decode("");
		s[9] = decode("");
		s[10] = decode("");
		s[11] = decode("");
		s[12] = decode("");
		s[13] = decode("");
		s[14] = decode("");
		s[15] = decode("");
		s[16] = decode("");
		s[17] = decode("");
		s[18] = decode("");
		s[19] = decode("");
		s[20] = decode("");
		s[21] = decode("");
		s[22] = decode("");
		s[23] = decode("");
		s[24] = decode("");
		s[25] = decode("");
		s[26] = decode("");
		s[27] = decode("");
		s[28] = decode("");
		s[29] = decode("");
		s[30] = decode("");
		s[31] = decode("");
		s[32] = decode("");
		s[33] = decode("");
		s[34] = decode("");
		s[35] = decode("");
		s[36] = decode("");
		s[37] = decode("");
		s[38] = decode("");

		lookupStrings = s;
	}

	// Decodes a string constant with a repeating five-value XOR key.
	private static String decode(String cipherText) {
		// The key depends only on the position modulo 5, so positions 2 and 7 share one key;
		// interning makes equal results the same instance.
		char[] plainText = cipherText.toCharArray();
		for (int i = 0; i < plainText.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 64;
					break;
				case 1:
					key = 54;
					break;
				case 2:
					key = 115;
					break;
				case 3:
					key = 44;
					break;
				default:
					key = 121;
					break;
			}
			plainText[i] = (char) (plainText[i] ^ key);
		}
		return new String(plainText).intern();
	}

	@Inject
	public JmxServerLocator(AgentRuntime runtime) {
		// The injected constructor takes its logger name from a fixed table entry.
		this(Logger.getLogger(lookupStrings[3]), runtime);
	}

	public JmxServerLocator(Logger logger, AgentRuntime runtime) {
		this.logger = logger;
		// Joins the config directory and the rules file name with the platform separator.
		this.configPath = runtime.getConfigDirectory() + File.separator
				+ JmxService.APP_SERVER_RULES_FILE;
	}

	public String getServerName() {
		return serverName;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Set<MBeanServer>> findServers() {
		Map<String, Set<MBeanServer>> domainKeyedServers = new HashMap<String, Set<MBeanServer>>();
		// Starting with an empty list lets the second loop below still run when loading the rules
		// throws IOException.
		List<ServerMatchRule> rules = Collections.emptyList();
		try {
			rules = AppServerAccess.loadRules(configPath);
			for (ServerMatchRule rule : rules) {
				if (rule.isEnabled()) {
					MBeanServer server = findServer(rule);
					if (null != server) {
						registerServerDomains(domainKeyedServers, server);
						// A created server sets serverName only if it also matches its own rule.
						if (matchesRule(server, rule))
							serverName = rule.getServerName();
					}
				}
			}
		} catch (IOException e) {
			logger.error(lookupStrings[28], e);
		}

		// A null agent id asks for every server registered with the factory in this JVM; a server
		// also found above is kept once because each domain maps to a set.
		List<MBeanServer> servers = MBeanServerFactory
				.findMBeanServer(null);
		for (MBeanServer server : servers) {
			registerServerDomains(domainKeyedServers, server);
			// Unlike the first loop, this checks every loaded rule, enabled or not.
			for (ServerMatchRule rule : rules) {
				if (matchesRule(server, rule)) {
					serverName = rule.getServerName();
				}
			}
		}

		// Servers under one domain that answer a probe query are copied under a second key; any
		// failure, such as a malformed object name, is logged and the map is returned as built so
		// far.
		try {
			Set<MBeanServer> candidates = domainKeyedServers
					.get(lookupStrings[29]);
			if (candidates != null) {
				ObjectName probeName = new ObjectName(
						lookupStrings[30]);
				Set<MBeanServer> matchingServers = new HashSet<MBeanServer>();

				for (MBeanServer s : candidates) {
					if (!s.queryNames(probeName, null).isEmpty()) {
						matchingServers.add(s);
					}
				}
				if (!matchingServers.isEmpty()) {
					domainKeyedServers
							.put(lookupStrings[31], matchingServers);
				}
			}
		} catch (Exception e) {
			logger.error(lookupStrings[32], e);
		}

		return domainKeyedServers;
	}

	private void registerServerDomains(
			Map<String, Set<MBeanServer>> domainKeyedServers,
			MBeanServer server) {
		String[] domains = server.getDomains();

		// A server reporting null domains is neither indexed nor logged; one with domains A and B
		// ends up in both sets.
		if (null != domains) {
			for (String domain : domains) {
				Set<MBeanServer> domainContent = domainKeyedServers
						.get(domain);
				if (null == domainContent) {
					domainContent = new HashSet<MBeanServer>();
					domainKeyedServers.put(domain, domainContent);
				}
				domainContent.add(server);
			}

			if (logger.isDebugEnabled()) {
				StringBuilder debugMessage = new StringBuilder();
				debugMessage.append(lookupStrings[7]);
				// The separator goes only between names, so two domains give first, separator,
				// second.
				for (int i = 0; i < domains.length; i++) {
					if (i > 0) {
						debugMessage.append(lookupStrings[4]);
					}
					debugMessage.append(domains[i]);
				}
				debugMessage.append(lookupStrings[6]).append(server).append(
						lookupStrings[5]);
				logger.debug(debugMessage.toString());
			}
		}
	}

	/**
	 * A first attempt runs under the caller's context class loader; on any Throwable it retries
	 * with the system class loader as context loader, and returns null if that also fails, which
	 * findServers treats as no server.
	 */
	protected MBeanServer findServer(ServerMatchRule rule) {
		try {
			return createServer(rule);
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						lookupStrings[35] + rule
								+ lookupStrings[38], t);
			}

			ClassLoader orig = Thread.currentThread()
					.getContextClassLoader();
			try {

				Thread.currentThread().setContextClassLoader(
						ClassLoader.getSystemClassLoader());

				if (logger.isDebugEnabled()) {
					logger.debug(
							lookupStrings[37] + orig
									+ lookupStrings[33]
									+ ClassLoader.getSystemClassLoader()
									+ "");
				}

				return createServer(rule);
			} catch (Throwable t2) {
				if (logger.isDebugEnabled()) {
					logger.debug(
							lookupStrings[36] + rule
									+ lookupStrings[34], t);
				}
				return null;
			} finally {
				// Restores the caller's context loader even when the retry returns normally.
				Thread.currentThread().setContextClassLoader(orig);
			}
		}
	}

	/**
	 * Loads a factory class by name from the system class loader, creates it through its
	 * no-argument constructor and reflectively calls a one-string method with the rule's builder
	 * class; a result that is not an MBeanServer throws ClassCastException.
	 */
	private MBeanServer createServer(ServerMatchRule rule) throws Exception {
		Object factory = ClassLoader.getSystemClassLoader().loadClass(
				lookupStrings[25]).newInstance();
		String builderClass = rule.getBuilderClass();
		MBeanServer instance = (MBeanServer) ReflectionUtils
				.invokeMethod(factory, lookupStrings[24],
						ReflectionTypes.STRING_PARAMETER_TYPES,
						new Object[] { builderClass });
		if (logger.isDebugEnabled()) {
			logger
					.debug(lookupStrings[23] + instance);
		}
		return instance;
	}

	/**
	 * Returns true at the first object name matching the rule's pattern that also passes the value
	 * checks, storing the value found on the rule; an empty query gives false, and a name that
	 * fails moves on to the next.
	 */
	private boolean matchesRule(MBeanServer server, ServerMatchRule rule) {
		try {
			String name = rule.getObjectNamePattern();

			Set<ObjectName> objectNames = server.queryNames(new ObjectName(
					name), null);

			if (objectNames.size() > 0) {
				for (ObjectName on : objectNames) {
					// For a rule with one fixed name, two attributes of a second fixed MBean are
					// joined with a space as the value; if that MBean is absent, the normal
					// attribute check follows.
					if (rule.getName().equals(lookupStrings[17])) {
						Iterator i = server.queryNames(
								new ObjectName(lookupStrings[8]), null)
								.iterator();
						if (i.hasNext()) {
							ObjectName detailsName = (ObjectName) i
									.next();
							rule.setValue(server.getAttribute(
									detailsName, lookupStrings[21])
									+ " "
									+ server.getAttribute(
											detailsName,
											lookupStrings[18]));
							return true;
						}
					}

					String attributeName = rule.getAttributeName();
					if (!StringUtils.isNullOrEmpty(attributeName)) {
						String expectedValue = rule.getExpectedValue();
						String attributeValue = null;

						// Servers with the marker domain read the attribute through a reflectively
						// loaded helper rather than directly.
						if (this.hasMarkerDomain(server)) {
							attributeValue = (String) invokeAttributeGetter(
									server, attributeName, on);
						} else {
							attributeValue = (String) server.getAttribute(on,
									attributeName);
						}

						if (!StringUtils.isNullOrEmpty(attributeValue)) {
							// With prefix matching, expected "7." matches attribute "7.1.2", which
							// becomes the rule's value; a rule with neither flag set never matches
							// here.
							if (rule.isPrefixMatch()) {
								if (attributeValue.startsWith(expectedValue)) {
									if (logger.isDebugEnabled()) {
										logger.debug(lookupStrings[14]
												+ rule);
									}
									rule.setValue(attributeValue);
									return true;
								}
								if (logger.isDebugEnabled()) {
									logger.debug(lookupStrings[15]
											+ rule.getName()
											+ lookupStrings[9]
											+ expectedValue
											+ lookupStrings[16]
											+ attributeValue);
								}
							} else if (rule.isContainsMatch()) {
								if (attributeValue.contains(expectedValue)) {
									if (logger.isDebugEnabled()) {
										logger.debug(lookupStrings[10]
												+ rule);
									}
									rule.setValue(attributeValue);
									return true;
								}
								if (logger.isDebugEnabled()) {
									logger.debug(lookupStrings[12]
											+ rule.getName()
											+ lookupStrings[19]
											+ expectedValue
											+ lookupStrings[20]
											+ attributeValue);
								}
							}
						} else {
							if (logger.isDebugEnabled()) {
								logger.debug(lookupStrings[11]
										+ attributeName + "");
							}
						}
					} else {
						// With no attribute configured, a pattern hit alone matches and the rule's
						// value becomes its name.
						rule.setValue(rule.getName());
						return true;
					}
				}
			} else {
				return false;
			}
		} catch (Throwable t) {
			logger.error(lookupStrings[13], t);
		}
		return false;
	}

	/**
	 * True if any domain name contains a fixed substring; null or empty domain arrays give false.
	 */
	private boolean hasMarkerDomain(MBeanServer server) {
		String domains[] = server.getDomains();
		if (domains != null && domains.length > 0) {
			for (String domain : domains) {
				if (domain.contains(lookupStrings[22])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Loads a class through the server's class loader repository and calls one of its methods with
	 * a null target, so that method must be static, passing a ServerAttributeFetcher wrapping the
	 * server, object name and attribute; its return value is passed through.
	 */
	protected Object invokeAttributeGetter(MBeanServer server,
			String attributeName, ObjectName name) throws Exception {
		Class invokerClass = loadClassFromRepository(server,
				lookupStrings[26]);
		Method targetMethod = invokerClass.getMethod(
				lookupStrings[27], ReflectionTypes.ACTION_PARAMETER_TYPES);
		ServerAttributeFetcher fetcher = new ServerAttributeFetcher(this, server,
				name, attributeName);
		return targetMethod.invoke(null, new Object[] { fetcher });
	}

	private Class loadClassFromRepository(MBeanServer server, String className)
			throws ClassNotFoundException {
		Class result = null;
		// Returns null when the server has no repository; a class the repository cannot find
		// throws ClassNotFoundException instead.
		ClassLoaderRepository clr = MBeanServerFactory
				.getClassLoaderRepository(server);
		if (null != clr) {
			result = clr.loadClass(className);
			if (null != result) {
				if (logger.isDebugEnabled()) {
					logger.debug(lookupStrings[0] + className
							+ lookupStrings[1] + clr + "");
				}
			}
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug(lookupStrings[2] + server + "");
			}
		}
		return result;
	}

}
