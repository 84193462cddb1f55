package com.appdynamics.ee.agent.proxy.bootstrap;

import appdynamics.pb.PHPAgentProtobufs.StartNodeRequest;

import com.appdynamics.ee.agent.proxy.bootstrap.multiagent.ProxyNodeAgent;
import com.appdynamics.ee.agent.proxy.kernel.Proxy;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.zeromq.ZMQ;

/**
 * Start-up of the proxy: where it listens for its agents' start-node requests, and what
 * each node it starts is given.
 */
public final class BootstrapSupport {
	static final Logger logger = Logger.getLogger("com.appdynamics.ee.agent.proxy.bootstrap");

	/** Names of the node properties taken from a start-node request. */
	public static final String APP_NAME = "appName";
	public static final String TIER_NAME = "tierName";
	public static final String NODE_NAME = "nodeName";
	public static final String DATA_SOCKET_DIR = "dataSocketDir";

	/** The identity that an agent's start-node socket must have: the replies are addressed to it. */
	private static final byte[] IDENTITY_FRAME = "start-node".getBytes();
	private static final String CONTROL_SOCKET = "0";

	private static final Properties baseProperties = new Properties();
	private static ZMQ.Context context;
	private static int controlPort;

	private BootstrapSupport() {
	}

	public static void useDirectory(String directory) {
		Proxy.setTempDir(directory);
	}

	public static void useRuntime(int port) {
		if (port < 0 || port > 65533) {
			throw new IllegalArgumentException(String.valueOf(port));
		}
		Proxy.setBasePort(port);
		controlPort = port;
	}

	/**
	 * Keeps the given properties for the nodes and starts to serve start-node requests.
	 */
	public static synchronized void applyProperties(Properties properties) {
		baseProperties.putAll(properties);
		if (context != null) {
			return;
		}
		context = ZMQ.context(1);
		ZMQ.Socket socket = context.socket(ZMQ.ROUTER);
		// every agent connects under the same identity: the one that connects last takes it over
		socket.setRouterHandover(true);
		String address = Proxy.useExplicitEndpoints()
				? toAddress("localhost:" + (controlPort + 2))
				: "ipc://" + Proxy.getTempDir() + File.separator + CONTROL_SOCKET;
		socket.bind(address);
		logger.info("waiting for start-node requests at " + address);
		final StartNodeRequestLoop requestLoop = new StartNodeRequestLoop(socket);
		Thread loop = new Thread(new Runnable() {
			@Override
			public void run() {
				requestLoop.run();
			}
		}, "proxy-control");
		loop.setDaemon(true);
		loop.start();
	}

	/**
	 * @return the ZeroMQ address of a host:port endpoint; an address is returned as it is.
	 */
	public static String toAddress(String endpoint) {
		return endpoint.contains("://") ? endpoint : "tcp://" + endpoint;
	}

	static byte[] getIdentityFrame() {
		return IDENTITY_FRAME;
	}

	static Properties buildProperties(StartNodeRequest request) {
		Properties properties = new Properties();
		properties.putAll(baseProperties);
		properties.setProperty(APP_NAME, request.getAppName());
		properties.setProperty(TIER_NAME, request.getTierName());
		properties.setProperty(NODE_NAME, request.getNodeName());
		return properties;
	}

	/**
	 * Gives the node its own directory for its data sockets, under the proxy's directory.
	 */
	public static void prepareNode(ProxyNodeAgent node, Properties properties) throws IOException {
		String parent = Proxy.getTempDir() != null ? Proxy.getTempDir() : System.getProperty("java.io.tmpdir");
		File dir = new File(parent, "node-" + node.getAgentNumber());
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException(dir.getPath());
		}
		node.setDataSocketDirPath(dir.getCanonicalPath());
		properties.setProperty(DATA_SOCKET_DIR, dir.getCanonicalPath());
	}
}
