/*
 * Answers requests that need a reply, one worker per instance. Each instance owns a DEALER socket
 * with its own identity, connected to the proxy's ROUTER address, and run takes PendingRequest
 * objects from the shared request queue. Each payload is parsed as an ASyncRequest and handed to
 * agentService, and any reply goes out as three frames: the bridge identity, the original sender
 * id, then the reply body. Several instances drain the same queue, so each request is answered by
 * one of them.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;

import com.google.protobuf.TextFormat;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import org.zeromq.ZMQ;

class RequestResponder implements PeriodicTask {
	/**
	 * Used only by the thread running this task, since ZeroMQ sockets are not safe to share across
	 * threads.
	 */
	private ZMQ.Socket replySocket;
	private ZMQ.Context zmqContext;

	// encoded texts, decoded once when the class is loaded
	private static final String[] STRINGS = decodeAll(new String[] { "", "",
			"", "", "", "" });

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
				key = 127;
				break;
			case 1:
				key = 41;
				break;
			case 2:
				key = 82;
				break;
			case 3:
				key = 107;
				break;
			default:
				key = 9;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * The identity is set before connect so the ROUTER sees it; failures here are logged, not
	 * thrown.
	 */
	RequestResponder(final ZMQ.Context zmqContext, final String routerAddr,
			final String identity) {
		this.zmqContext = zmqContext;
		try {
			this.replySocket = zmqContext.socket(ZMQ.DEALER);
			this.replySocket.setIdentity(identity.getBytes());
			this.replySocket.connect(routerAddr);
		} catch (Exception e) {
			ProxyBridge.logger
					.error(STRINGS[0] + routerAddr,
							e);
		}
	}

	@Override
	public void run() {
		// Runs for the life of the thread, and each pass handles one request.
		while (true) {
			try {
				PendingRequest request = (PendingRequest) ProxyBridge
						.getRequestQueue().take();
				PHPAgentProtobufs.ASyncRequest asyncRequest = PHPAgentProtobufs.ASyncRequest
						.parseFrom(request.getPayload());
				if (ProxyBridge.logger.isTraceEnabled()) {
					ProxyBridge.logger.trace(
							STRINGS[1]
									+ TextFormat.printToString(asyncRequest)
									+ "");
				}

				// toSend stays null when processBTInfoRequest returns null, and then nothing is
				// sent for that request.
				byte[] toSend = null;
				switch (asyncRequest.getType()) {
				case CONFIG:
					PHPAgentProtobufs.ConfigRequest configReq = asyncRequest
							.getConfigReq();
					toSend = ProxyBridge.agentService
							.getConfig(configReq);
					break;
				case BT_INFO_REQUEST:
					PHPAgentProtobufs.BTInfoRequest btInReq = asyncRequest
							.getBtInfoReq();
					PHPAgentProtobufs.BTInfoResponse btInfoResp = ProxyBridge.agentService
							.processBTInfoRequest(btInReq);
					if (btInfoResp != null)
						toSend = btInfoResp.toByteArray();
					break;
				// An unknown type still gets a fixed text reply, so the sender is not left without
				// an answer.
				default:
					ProxyBridge.logger.error(STRINGS[4]);
					toSend = STRINGS[3].getBytes();
					break;
				}


				// The first two sends carry SNDMORE and the last uses 0, so ZeroMQ delivers all
				// three frames together as one multipart message.
				if (toSend != null) {
					this.replySocket.send(ProxyBridge.getIdentityBytes(),
							ZMQ.SNDMORE);
					this.replySocket.send(request.getSenderId(), ZMQ.SNDMORE);
					this.replySocket.send(toSend, 0);
					if (ProxyBridge.logger.isDebugEnabled()) {
						ProxyBridge.logger.debug(STRINGS[5]);
					}
				}
			} catch (Exception e) {
				ProxyBridge.logger
						.error(STRINGS[2], e);
			}
		}
	}
}
