/*
 * Runs a worker loop that takes raw byte arrays from the shared async queue in ProxyBridge, parses
 * each as an ASyncMessage protobuf and hands it to the matching agentService handler by type.
 * ProxyBridge.start creates the queue and then schedules several of these workers on the message
 * handler pool, so they all drain one queue at once and each message reaches only one of them. A
 * failure on one message is logged and the loop goes on to the next.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;

import com.google.protobuf.TextFormat;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

class AsyncMessageDispatcher implements PeriodicTask {

	// encoded texts, decoded once when the class is loaded
	private static final String[] STRINGS = decodeAll(new String[] { "", "",
			"", "", "", "", "", "" });

	/**
	 * Overwrites each entry with its decoded form and returns the same array, so STRINGS holds
	 * decoded text once class initialization ends.
	 */
	private static String[] decodeAll(final String[] encoded) {
		for (int index = 0; index < encoded.length; index++) {
			encoded[index] = decode(encoded[index]);
		}
		return encoded;
	}

	// XOR with a repeating five-value key
	private static String decode(final String encoded) {
		// Each char is XORed with a key picked by its position modulo 5, so running decode twice
		// returns the input, and an empty input gives an empty string.
		final char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 118;
				break;
			case 1:
				key = 6;
				break;
			case 2:
				key = 2;
				break;
			case 3:
				key = 17;
				break;
			default:
				key = 43;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void run() {
		try {
			// The loop has no exit of its own; take blocks while the queue is empty, so an idle
			// worker waits rather than spins.
			while (true) {
				// The inner try covers one message, so a parse failure or a handler exception
				// skips only that message.
				try {
					byte[] message = (byte[]) ProxyBridge.getAsyncQueue().take();
					PHPAgentProtobufs.ASyncMessage asMessage = PHPAgentProtobufs.ASyncMessage
							.parseFrom(message);

					// The guard keeps printToString, which renders the whole message, from running
					// unless trace output is on.
					if (ProxyBridge.logger.isTraceEnabled()) {
						ProxyBridge.logger.trace(STRINGS[7]
								+ TextFormat.printToString(asMessage) + "");
					}

					// SELF_RERESOLVE and INSTANCE_DATA are handed on without a debug line, and any
					// type not listed here is only logged as an error.
					switch (asMessage.getType()) {

					case BT_DETAILS:
						if (ProxyBridge.logger.isDebugEnabled()) {
							ProxyBridge.logger.debug(STRINGS[2]);
						}

						ProxyBridge.agentService
								.processBTDetails(asMessage.getBtDetails());
						break;
					case SELF_RERESOLVE:
						ProxyBridge.agentService
								.processSelfBackendReResolution(asMessage.getSelfReResolution());
						break;
					case PROC_SNAPSHOT:
						if (ProxyBridge.logger.isDebugEnabled()) {
							ProxyBridge.logger.debug(STRINGS[1]);
						}

						ProxyBridge.agentService
								.processProcSnapshot(asMessage.getProcessSnapshot());
						break;
					case APP_EXCEPTION:
						if (ProxyBridge.logger.isDebugEnabled()) {
							ProxyBridge.logger.debug(STRINGS[5]);
						}
						ProxyBridge.agentService
								.processAppException(asMessage.getAppException());

						break;
					case INSTANCE_DATA:
						ProxyBridge.agentService
								.processInstanceTrackingData(asMessage.getInstanceData());

						break;
					case CUSTOM_METRIC:
						if (ProxyBridge.logger.isDebugEnabled()) {
							ProxyBridge.logger.debug(STRINGS[0]);
						}
						ProxyBridge.agentService
								.processCustomMetric(asMessage.getCustomMetric());
						break;
					default:
						ProxyBridge.logger.error(STRINGS[3]);
						break;
					}

				} catch (Exception e) {
					ProxyBridge.logger.error(STRINGS[4],
							e);
				}

			}
		} catch (Exception e) {
			ProxyBridge.logger.error(STRINGS[6]);
		}

	}
	/**
	 * Holds no state; everything it reads is static in ProxyBridge.
	 */
	AsyncMessageDispatcher() {
	}

}
