/*
 * Registers MBeans with a JMX MBeanServer, but only after a configured delay measured from
 * construction. Before the delay ends, register queues the request and schedules this object on
 * the agent scheduler for the remaining time. run then flushes the queue, rescheduling 5 ms later
 * if the clock has not yet caught up. Once the delay has passed, register picks a server whose
 * default domain equals the ObjectName's domain, or else the first server found, and caches that
 * choice per domain. The synchronized methods guard the queue, the cache and the scheduled-task
 * handle on this instance.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

public class MBeanRegistrar implements PeriodicTask {
	public static final Logger LOG;

	private static final String[] messages = { decode(""), decode(""), decode(""), decode("") };

	private final long startTimeMillis = System.currentTimeMillis();

	private final long delayMillis;

	private List<PendingRegistration> pendingRegistrations;

	private Map<String, MBeanServer> serversByDomain;

	private MBeanServer[] servers;

	private ScheduledTask scheduledTask;

	private volatile boolean expired;

	@Inject
	MBeanRegistrar(JmxConfig settings) {
		// Multiplying by the long literal 1000L does the arithmetic in long, so 30 seconds becomes
		// 30000 ms.
		this.delayMillis = (settings.getRegistrationDelaySeconds() * 1000L);
	}

	public synchronized void register(Object object, ObjectName objectName) {
		// Early calls only queue; the MBean is registered later by flushPending.
		if (!isDelayExpired()) {
			queueRegistration(object, objectName);
			if (LOG.isDebugEnabled()) {
				LOG.debug(String.format(messages[3], new Object[]{object, objectName}));
			}
			return;
		}
		try {
			MBeanServer mBeanServer = findServerForDomain(objectName);
			if (mBeanServer != null) {
				mBeanServer.registerMBean(object, objectName);
				LOG.info(String.format(messages[1], new Object[]{object, objectName}));
			} else {
				LOG.warn(String.format(messages[2], new Object[]{objectName}));
			}
		} catch (Exception ex) {
			LOG.error(String.format(messages[0], new Object[]{ex, objectName}));
		}
	}

	private synchronized MBeanServer findServerForDomain(ObjectName objectName) {
		if (serversByDomain == null) {
			serversByDomain = new HashMap<String, MBeanServer>();
		}

		String domain = objectName.getDomain();
		MBeanServer server = (MBeanServer) serversByDomain.get(domain);
		// On a cache miss the server list is scanned; a hit skips both the lookup and the scan.
		if (server == null) {
			lookupServers();
			if (servers !=null){
				for (MBeanServer candidate : servers) {
					// For the ObjectName "a:type=X" the domain is "a", which is matched against
					// each server's default domain.
					if (domain.equals(candidate.getDefaultDomain())) {
						server = candidate;
						break;
					}
				}
				// If no server's default domain matches, the first server is used.
				if ((server == null) && (servers.length > 0)) {
					server = servers[0];
				}
			}
			// Only a server that was found is cached, so a failed lookup is retried on the next
			// call.
			if (server != null) {
				serversByDomain.put(domain, server);
			}
		}
		return server;
	}

	MBeanServer[] lookupServers() {
		// The server array is resolved only once, and the same array is reused on later calls.
		if (servers == null) {
			List mBeanServerList = MBeanServerFactory.findMBeanServer(null);
			if ((mBeanServerList == null) || (mBeanServerList.isEmpty())) {
				// When MBeanServerFactory knows no servers, the JVM's platform MBeanServer is
				// used, and ManagementFactory creates it if needed.
				mBeanServerList = Collections.singletonList(ManagementFactory.getPlatformMBeanServer());
			}
			if ((mBeanServerList != null) && (mBeanServerList.size() > 0)) {
				servers = ((MBeanServer[]) mBeanServerList.toArray(new MBeanServer[mBeanServerList.size()]));
			}
		}
		return servers;
	}

	private synchronized boolean isDelayExpired() {
		if (!expired) {
			// Once true, the flag stays true. With a start of 1000 and a delay of 30000, it
			// becomes true at 31000 and the clock is no longer read after that.
			expired = (System.currentTimeMillis() >= (startTimeMillis + delayMillis));
		}
		return expired;
	}

	private long remainingDelayMillis() {
		long millis = startTimeMillis + delayMillis - System.currentTimeMillis();
		return millis;
	}

	private synchronized void queueRegistration(Object object, ObjectName objectName) {
		if (pendingRegistrations == null) {
			pendingRegistrations = new ArrayList<PendingRegistration>();
		}
		pendingRegistrations.add(new PendingRegistration(this,object, objectName));
		// At most one flush is pending at a time; run clears scheduledTask, so later queueing can
		// schedule again.
		if (scheduledTask == null) {
			long remainingDelay = remainingDelayMillis();
			if (remainingDelay > 0L) {
				scheduleFlush(remainingDelay);
			} else {
				// A remaining delay of zero or less means the deadline has already passed, so the
				// queue is flushed right away.
				flushPending();
			}
		}
	}

	private void scheduleFlush(long remainingDelay) {
		scheduledTask = AgentConfiguration.getScheduler().schedule(this, remainingDelay, AgentTimeUnit.MILLISECONDS);
	}

	@Override
	public synchronized void run() {
		scheduledTask = null;
		flushPending();
	}

	private synchronized void flushPending() {
		if (pendingRegistrations != null) {
			if (isDelayExpired()) {
				// The list is detached before the loop, so a later flush finds nothing already
				// processed.
				List<PendingRegistration> pending = pendingRegistrations;
				pendingRegistrations = null;
				for (PendingRegistration registration : pending) {
					registration.register();
				}
			} else {
				// If the scheduler fires before the deadline, the flush is retried 5 ms later.
				scheduleFlush(5L);
			}
		}
	}

	// Strings are stored XOR-obfuscated and decoded when the class loads.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 70;
					break;
				case 1:
					key = 66;
					break;
				case 2:
					key = 9;
					break;
				case 3:
					key = 108;
					break;
				default:
					key = 72;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	static {
		LOG = Logger.getLogger(decode(""));
	}
}
