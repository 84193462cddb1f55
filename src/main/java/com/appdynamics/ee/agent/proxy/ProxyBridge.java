/*
 * Sets up the proxy's ZeroMQ endpoints and the threads that move messages through them. start
 * reads thread counts and queue sizes from the config map, builds two bounded queues, works out
 * socket addresses from explicit endpoints or a temp directory, and binds a SUB socket and a
 * ROUTER socket. It then schedules a SubscriptionReceiver and a RouterForwarder, each given one
 * socket and one queue, plus RequestResponder and AsyncMessageDispatcher workers that drain the
 * queues. All state is static, so start must finish before workers call the package getters, and
 * stop terminates the shared context.
 */
package com.appdynamics.ee.agent.proxy;

import com.appdynamics.ee.agent.proxy.bootstrap.BootstrapSupport;
import com.appdynamics.ee.agent.proxy.kernel.Proxy;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.util.FileUtils2;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import org.zeromq.ZMQ;
import org.zeromq.ZMQException;

public class ProxyBridge {

	// encoded texts, decoded once when the class is loaded
	private static final String[] STRINGS = decodeAll(new String[] { "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "" });

	/**
	 * Shared logger, also used by AsyncMessageDispatcher and RequestResponder.
	 */
	static final Logger logger = Logger.getLogger(decode(""));

	/** Constants **/
	private static final byte[] subscribeFilter = "".getBytes();
	/**
	 * Sent by RequestResponder as the first frame of every reply.
	 */
	private static final byte[] IDENTITY_BYTES = "".getBytes();

	/**
	 * Both queues stay null until start creates them with their configured capacities.
	 */
	private static ArrayBlockingQueue<byte[]> asyncQueue;
	private static ArrayBlockingQueue<PendingRequest> requestQueue;

	final static AgentProxyHandler agentService = AgentProxyService.getInstance();

	/**
	 * Number of I/O threads handed to ZMQ.context for the one context used by every socket here.
	 */
	private final static int IO_THREADS = 2;
	private static final ZMQ.Context zmqContext;

	private static ZMQ.Socket routerSocket;
	private static ZMQ.Socket publisherSocket;

	static {
		zmqContext = ZMQ.context(IO_THREADS);
	}

	private static String[] decodeAll(final String[] encoded) {
		for (int index = 0; index < encoded.length; index++) {
			encoded[index] = decode(encoded[index]);
		}
		return encoded;
	}

	// XOR with a repeating five-value key
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 86;
				break;
			case 1:
				key = 47;
				break;
			case 2:
				key = 31;
				break;
			case 3:
				key = 28;
				break;
			default:
				key = 14;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	public static void start(final Map<String, String> config) throws ConfigurationException {
		System.out.println(STRINGS[12]);

		// read thread counts
		final int messageHandlerTC = ConfigReader.getInt(config,
				STRINGS[0], 3);
		// The pools are set up with these counts, and each pool later gets one receiver or
		// forwarder plus count minus one workers; with the defaults 3 and 5 that is 2 dispatchers
		// and 4 responders.
		final int responderTC = ConfigReader.getInt(
				config, STRINGS[5], 5);

		AgentConfiguration.initThreadPools(messageHandlerTC, responderTC, new LoggerAdapter(logger));
		// Both queue capacities default to 5000; ArrayBlockingQueue rejects a capacity below 1
		// with IllegalArgumentException.
		final int asyncQueueSize = ConfigReader.getInt(config,
				STRINGS[3], 5000);
		final int requestQueueSize = ConfigReader.getInt(config,
				STRINGS[8], 5000);

		asyncQueue = new ArrayBlockingQueue<byte[]>(asyncQueueSize);
		requestQueue = new ArrayBlockingQueue<PendingRequest>(requestQueueSize);


		// resolve socket addresses
		final String publisherAddr;
		final String routerAddr;
		if (Proxy.useExplicitEndpoints()) {

			routerAddr = BootstrapSupport.toAddress(Proxy.getRouterEndpoint());
			publisherAddr = BootstrapSupport.toAddress(Proxy.getPublisherEndpoint());
		} else {
			final String procDir = Proxy.getTempDir();

			// With no temp dir, start fails before any socket is created.
			if (procDir == null) {
				throw new ConfigurationException(STRINGS[17]);
			}

			// Any RuntimeException from the directory check is rethrown as a
			// ConfigurationException with it as the cause, so callers only have to handle one
			// checked type.
			try {
				FileUtils2
						.verifyDirectory(new File(procDir), true, true);
			} catch (final RuntimeException e) {
				throw new ConfigurationException(STRINGS[11], e);
			}

			// Both addresses share the prefix plus the temp dir, and only their suffixes differ.
			final String socketDir = STRINGS[16] + procDir;
			routerAddr = socketDir + STRINGS[4];
			publisherAddr = socketDir + STRINGS[6];
			logger.info(STRINGS[9] + socketDir + "");
		}

		logger.info(STRINGS[14] + routerAddr);
		logger.info(STRINGS[7] + publisherAddr);

		// The SUB side binds rather than connects, so producers connect to this address.
		publisherSocket = zmqContext.socket(ZMQ.SUB);

		try {
			publisherSocket.bind(publisherAddr);
		} catch (final ZMQException e) {
			throw new ConfigurationException(STRINGS[1]
					+ publisherAddr + STRINGS[10] + e.toString());
		}

		// A ZeroMQ SUB socket delivers nothing until it has a subscription, so this call must come
		// before the receiver starts reading.
		publisherSocket.subscribe(ProxyBridge.subscribeFilter);

		routerSocket = zmqContext.socket(ZMQ.ROUTER);
		// The identity is set before bind, because ZeroMQ applies it when the socket attaches.
		routerSocket.setIdentity(STRINGS[19].getBytes());

		try {
			routerSocket.bind(routerAddr);
		} catch (final ZMQException e) {
			throw new ConfigurationException(STRINGS[13]
					+ routerAddr + STRINGS[15] + e.toString());
		}

		// A delay of 0 ms starts each task at once on its pool.
		AgentConfiguration.getMessageHandlerPool().schedule(
				new SubscriptionReceiver(publisherSocket, asyncQueue), 0l,
				AgentTimeUnit.MILLISECONDS);

		AgentConfiguration.getRequestHandlerPool().schedule(
				new RouterForwarder(routerSocket, requestQueue), 0l,
				AgentTimeUnit.MILLISECONDS);


		// Each responder gets STRINGS[2] plus its index as its identity, so identities differ; a
		// responderTC of 1 or less schedules none.
		for (int i = 0; i < responderTC - 1; i++) {
			AgentConfiguration.getRequestHandlerPool().schedule(
					new RequestResponder(zmqContext, routerAddr, STRINGS[2] + i), 0l,
					AgentTimeUnit.MILLISECONDS);
		}

		for (int i = 0; i < messageHandlerTC - 1; i++) {
			AgentConfiguration.getMessageHandlerPool().schedule(new AsyncMessageDispatcher(), 0l,
					AgentTimeUnit.MILLISECONDS);
		}

	}

	/**
	 * Terminating the context ends ZeroMQ use for every socket made from it.
	 */
	public static void stop() {
		if (zmqContext != null) {
			zmqContext.term();
		}
	}

	/**
	 * Raw types, so callers cast what they take (PendingRequest here, byte[] for the async queue).
	 */
	static ArrayBlockingQueue getRequestQueue() {
		return requestQueue;
	}

	static byte[] getIdentityBytes() {
		return IDENTITY_BYTES;
	}

	static ArrayBlockingQueue getAsyncQueue() {
		return asyncQueue;
	}

	static byte[] getSubscribeFilter() {
		return subscribeFilter;
	}
}
