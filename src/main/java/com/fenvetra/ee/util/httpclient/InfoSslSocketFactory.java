/*
 * Subclass of LoggingSslSocketFactory that connects a plain or SSL socket and logs connection
 * failures at info level through the logger it was given. A non-SSL socket is handed to the
 * inherited createLayeredSocket to be wrapped in TLS. When debug is on, it attaches a
 * HandshakeLogger and logs the enabled suites and protocols before starting the handshake itself.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpHost;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.protocol.HttpContext;

public class InfoSslSocketFactory extends LoggingSslSocketFactory implements LayeredConnectionSocketFactory {
    final Logger2 infoLogger;
    private static final String[] strings = { "", "", "" }; //$NON-NLS-1$

    public InfoSslSocketFactory(final Logger2 logger, SSLContext sslcontext) {
        super(logger, sslcontext);
        infoLogger = logger;
    }

    @Override
    public boolean equals(final Object o) {
        // Every InfoSslSocketFactory equals every other one, whatever its logger or context, and
        // hashCode returns the class hash to match.
        return ((o != null) && o.getClass().equals(InfoSslSocketFactory.class));
    }

    @Override
    public int hashCode() {
        return InfoSslSocketFactory.class.hashCode();
    }

    @Override
    public Socket connectSocket(final int connectTimeout, final Socket socket, final HttpHost host,
            final InetSocketAddress remoteAddress, final InetSocketAddress localAddress, final HttpContext context)
            throws IOException {
        final Socket sock = (socket != null) ? socket : createSocket(context);
        try {
            sock.connect(remoteAddress, connectTimeout);
        } catch (final IOException ex) {
            try {
                sock.close();
            } catch (final IOException ignore) {
            }
            // The failed socket is closed before logging and rethrowing, so callers get the
            // original exception and no open socket.
            infoLogger.info(strings[0], ex);
            throw ex;
        }

        if (sock instanceof SSLSocket) {
            final SSLSocket sslsock = (SSLSocket) sock;

            if (this.infoLogger.isDebugEnabled() == true) {
                // add a completion event so we can see which cypher suite and
                // protocol were selected
                sslsock.addHandshakeCompletedListener(new HandshakeLogger(this, sslsock));

                // log what cipher suites and protocols are enabled
                logCipherSuites(strings[1], sslsock.getEnabledCipherSuites());
                logProtocols(strings[2], sslsock.getEnabledProtocols());
            }

            // Now do the two-way handshake
            sslsock.startHandshake();

            return sock;
        } else {
            // The host name comes from host, while the port comes from remoteAddress.
            return createLayeredSocket(sock, host.getHostName(), remoteAddress.getPort(), context);
        }
    }
}
