/*
 * Reads each whole multipart message from the router socket and sorts it. A reply from a responder
 * carries the proxy's identity bytes in its second frame and goes to the agent named in its third
 * frame. Any other message of two or more frames is queued as a request. The loop ends on
 * interrupt or on the first exception.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import org.zeromq.ZMQ;

/**
 * Serves the router socket: queues agent requests for the RequestResponders and
 * passes their replies, framed as [responder, identity bytes, agent, payload], back to the agent.
 */
class RouterForwarder implements PeriodicTask {
	private static final byte[] EMPTY = new byte[0];

	private final ZMQ.Socket socket;
	private final ArrayBlockingQueue<PendingRequest> queue;

	RouterForwarder(final ZMQ.Socket socket, final ArrayBlockingQueue<PendingRequest> queue) {
		this.socket = socket;
		this.queue = queue;
	}

	@Override
	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				final List<byte[]> frames = new ArrayList<byte[]>();
				frames.add(socket.recv(0));
				while (socket.hasReceiveMore()) {
					frames.add(socket.recv(0));
				}
				if (frames.size() >= 4 && Arrays.equals(frames.get(1), ProxyBridge.getIdentityBytes())) {
					socket.send(frames.get(2), ZMQ.SNDMORE);
					// The empty frame separates the agent's routing frame from the payload; a
					// single-frame message matches neither branch and is dropped.
					socket.send(EMPTY, ZMQ.SNDMORE);
					socket.send(frames.get(frames.size() - 1), 0);
				} else if (frames.size() >= 2) {
					if (!queue.offer(new PendingRequest(frames.get(0), frames.get(frames.size() - 1)))) {
						ProxyBridge.logger.warn("request queue full, request dropped");
					}
				}
			} catch (final Exception e) {
				ProxyBridge.logger.error("routing a request failed", e);
				return;
			}
		}
	}
}
