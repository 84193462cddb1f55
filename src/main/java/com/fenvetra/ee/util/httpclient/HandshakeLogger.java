/*
 * Handshake listener that logs the cipher suite and protocol negotiated on its socket, but only
 * while the owning factory's logger has debug enabled. The factories attach it only in debug mode,
 * and this method checks the logger again when the event fires.
 */
package com.fenvetra.ee.util.httpclient;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

public class HandshakeLogger implements HandshakeCompletedListener {
	private SSLSocket socket;
	final LoggingSslSocketFactory owner;
	private static final String[] strings = { "", "" }; //$NON-NLS-1$

	public HandshakeLogger(LoggingSslSocketFactory owner,SSLSocket socket) {
	    this.owner = owner;
		this.socket = socket;
	}

	@Override
	public void handshakeCompleted(final HandshakeCompletedEvent event) {
		if (LoggingSslSocketFactory.getLogger(owner).isDebugEnabled() == true) {
			final SSLSession session = this.socket.getSession();

			LoggingSslSocketFactory.getLogger(owner).debug(strings[0] + session.getCipherSuite() + strings[1] + session.getProtocol()); //$NON-NLS-1$
		}
	}
}
