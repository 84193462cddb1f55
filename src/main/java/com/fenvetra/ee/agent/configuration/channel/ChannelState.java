/*
 * Holds one channel's fixed endpoint (name, port, host and path), its running count of failures
 * and its listener set, and turns register into a call on the owner's ChannelBase. The owner must
 * be set through setOwner before register runs.
 */
package com.fenvetra.ee.agent.configuration.channel;

import com.fenvetra.proto.ConfigurationListener;

import java.util.HashSet;
import java.util.Set;

public class ChannelState implements ChannelHost {
	private final String name;
	private final int port;
	private final String host;
	private final String path;
	private final Set<ConfigurationListener> listeners;
	private int failureCount = 0;
	private ScheduledHandle owner;

	protected ChannelState(String name, int port, String host, String path) {
		this.name = name;
		this.port = port;
		this.host = host;
		this.path = path;
		this.listeners = new HashSet<ConfigurationListener>();
	}

	@Override
	public ScheduledHandle getOwner() {
		return this.owner;
	}

	protected void setOwner(ScheduledHandle owner) {
		this.owner = owner;
	}

	@Override
	public void register() {
		// The owner itself is passed as the handle, so the ChannelBase receives the same handle it
		// belongs to. A null owner throws NullPointerException here.
		this.owner.getChannelBase().handleRequest(this.owner);
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public int getPort() {
		return this.port;
	}

	@Override
	public String getHost() {
		return this.host;
	}

	@Override
	public String getPath() {
		return this.path;
	}

	@Override
	public int getFailureCount() {
		return this.failureCount;
	}

	@Override
	public void incrementFailures() {
		this.failureCount += 1;
	}

	@Override
	public void resetFailures() {
		this.failureCount = 0;
	}

	@Override
	public void addListener(ConfigurationListener listener) {
		if (listener != null) {
			// Null is dropped, and a listener already present by equals/hashCode is not added a
			// second time.
			this.listeners.add(listener);
		}
	}

	@Override
	public void removeListener(ConfigurationListener listener) {
		this.listeners.remove(listener);
	}

	@Override
	public Set<ConfigurationListener> getListeners() {
		// Returns the live set rather than a copy, so callers iterating it see later adds and
		// removes.
		return this.listeners;
	}
}
