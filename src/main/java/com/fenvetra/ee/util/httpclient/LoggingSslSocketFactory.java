/*
 * Socket factory for the Apache HTTP client that connects a socket, layers TLS from the supplied
 * SSLContext over plain connections, and starts the handshake itself so that failures surface at
 * connect time. Debug logging of the enabled suites and protocols, plus a HandshakeLogger for the
 * negotiated ones, is added only when the logger reports debug enabled. Host name verification
 * stays on unless setVerifyHostname(false) is called, and each created or layered socket gets a
 * 60-second read timeout.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.logging.StreamLogger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.protocol.HttpContext;

public class LoggingSslSocketFactory implements LayeredConnectionSocketFactory {
	/**
	 * Default logger, replaced only when the constructor receives a non-null one; getLogger
	 * exposes it to HandshakeLogger.
	 */
	private Logger2 logger = new StreamLogger(LoggingSslSocketFactory.class.getName());
	private SSLContext sslcontext = null;
	private boolean verifyHostname = true;
	/**
	 * Read timeout for setSoTimeout: 60 * 1000 = 60000 ms.
	 */
	private static final int TIMEOUT_MS = 60 * 1000;
	private static final String[] strings = { "", "", "", "", "", "", "", "", "" }; //$NON-NLS-1$

	public LoggingSslSocketFactory(final Logger2 logger, SSLContext sslcontext) {
		if (logger != null) {
			this.logger = logger;
		}
		this.sslcontext = sslcontext;
	}

	@Override
	public boolean equals(final Object obj) {
		// Equality is by exact class, so a subclass such as InfoSslSocketFactory never equals this
		// class, while all LoggingSslSocketFactory instances equal each other.
		return ((obj != null) && obj.getClass().equals(LoggingSslSocketFactory.class));
	}

	@Override
	public int hashCode() {
		return LoggingSslSocketFactory.class.hashCode();
	}

	public Socket createLayeredSocket(final Socket socket, final String host, final int port,
			final HttpContext context) throws IOException {
		final SSLSocketFactory factory = sslcontext.getSocketFactory();

		// autoClose is true, so closing the SSL socket also closes the underlying plain socket.
		final SSLSocket sslsock = (SSLSocket) factory.createSocket(socket, host, port, true);

		sslsock.setSoTimeout(TIMEOUT_MS);

		// the handshake checks that the certificate names the host
		if (verifyHostname) {
			SSLParameters parameters = sslsock.getSSLParameters();
			// With the "HTTPS" endpoint identification algorithm set, the JSSE handshake fails if
			// the server certificate does not match host.
			parameters.setEndpointIdentificationAlgorithm("HTTPS");
			sslsock.setSSLParameters(parameters);
		}

		if (this.logger.isDebugEnabled() == true) {
			// add a completion event so we can see which cipher suite and
			// protocol were selected
			sslsock.addHandshakeCompletedListener(new HandshakeLogger(this, sslsock));

			// log what cipher suites and protocols are enabled
			logCipherSuites(strings[6], sslsock.getEnabledCipherSuites()); //$NON-NLS-1$
			logProtocols(strings[5], sslsock.getEnabledProtocols()); //$NON-NLS-1$
		}

		// Now do the two-way handshake
		sslsock.startHandshake();

		return sslsock;
	}

	public Socket createSocket(final HttpContext context) throws IOException {

		final Socket socket = SocketFactory.getDefault().createSocket();

		socket.setSoTimeout(TIMEOUT_MS);

		return socket;
	}

	public Socket connectSocket(final int connectTimeout, final Socket socket, final HttpHost host,
			final InetSocketAddress remoteAddress, final InetSocketAddress localAddress, final HttpContext context)
			throws IOException {
		// A caller-supplied socket is used as is; otherwise createSocket makes an unconnected one
		// with the read timeout already set, and binding has to happen before connect.
		final Socket sock = (socket != null) ? socket : createSocket(context);
		if (localAddress != null) {
			sock.bind(localAddress);
		}

		try {
			sock.connect(remoteAddress, connectTimeout);
		} catch (final IOException ex) {
			// Close errors are swallowed so that the connect exception is what the caller sees.
			try {
				sock.close();
			} catch (final IOException ignore) {
			}

			throw ex;
		}

		if (sock instanceof SSLSocket) {
			final SSLSocket sslsock = (SSLSocket) sock;

			if (this.logger.isDebugEnabled() == true) {
				// add a completion event so we can see which cypher suite and
				// protocol were selected
				sslsock.addHandshakeCompletedListener(new HandshakeLogger(this, sslsock));

				// log what cipher suites and protocols are enabled
				logCipherSuites(strings[3], sslsock.getEnabledCipherSuites()); //$NON-NLS-1$
				logProtocols(strings[4], sslsock.getEnabledProtocols()); //$NON-NLS-1$
			}

			// Now do the two-way handshake
			sslsock.startHandshake();

			return sock;
		} else {
			if (this.logger.isDebugEnabled() == true) {
				this.logger.debug(strings[2] + sock); //$NON-NLS-1$
			}

			// Plain sockets are upgraded in place: TLS is layered over the already connected
			// socket, using host's name and the remote port.
			return createLayeredSocket(sock, host.getHostName(), remoteAddress.getPort(), context);
		}
	}

	protected final void logCipherSuites(final String endPoint, final String[] cipherSuites) {
		if (this.logger.isDebugEnabled() == true) {
			this.logger.debug(strings[8] + endPoint + strings[7] + Arrays.toString(cipherSuites)); //$NON-NLS-1$
		}
	}

	protected final void logProtocols(final String endPoint, final String[] protocols) {
		if (this.logger.isDebugEnabled() == true) {
			this.logger.debug(strings[0] + endPoint + strings[1] + Arrays.toString(protocols)); //$NON-NLS-1$
		}
	}

	/** Whether the handshake checks the certificate against the host name; on by default. */
	void setVerifyHostname(boolean verifyHostname) {
		this.verifyHostname = verifyHostname;
	}

	/**
	 * Static accessor so that HandshakeLogger, in the same package, can reach the private logger.
	 */
	static Logger2 getLogger(LoggingSslSocketFactory factory) {
		return factory.logger;
	}
}
