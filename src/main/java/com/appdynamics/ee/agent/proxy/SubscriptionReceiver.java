/*
 * Blocks on the socket, queues the last frame of each multipart message for the dispatchers, and
 * ends on interrupt or on the first exception.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.concurrent.ArrayBlockingQueue;

import org.zeromq.ZMQ;

/**
 * Takes the one-way messages that agents publish and queues them for the AsyncMessageDispatchers.
 */
class SubscriptionReceiver implements PeriodicTask {
	private final ZMQ.Socket socket;
	private final ArrayBlockingQueue<byte[]> queue;

	SubscriptionReceiver(final ZMQ.Socket socket, final ArrayBlockingQueue<byte[]> queue) {
		this.socket = socket;
		this.queue = queue;
	}

	@Override
	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				byte[] message = socket.recv(0);
				// Earlier frames are overwritten, so only the final frame, the payload, reaches
				// the queue.
				while (socket.hasReceiveMore()) {
					message = socket.recv(0);
				}
				// offer never blocks: when the queue is full the message is dropped, so the socket
				// keeps draining.
				if (message != null && !queue.offer(message)) {
					ProxyBridge.logger.warn("async queue full, message dropped");
				}
			} catch (final Exception e) {
				ProxyBridge.logger.error("receiving an async message failed", e);
				return;
			}
		}
	}
}
