package com.appdynamics.ee.agent.proxy;

/**
 * A request received from an agent on the router socket, waiting for a RequestResponder.
 */
final class PendingRequest {
	private final byte[] senderId;
	private final byte[] payload;

	PendingRequest(final byte[] senderId, final byte[] payload) {
		this.senderId = senderId;
		this.payload = payload;
	}

	byte[] getSenderId() {
		return senderId;
	}

	byte[] getPayload() {
		return payload;
	}
}
