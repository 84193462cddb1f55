/*
 * Supplies plain TCP sockets to Apache HttpClient's connection layer, writing a debug line for
 * each connection attempt and an error line when a connect fails. HttpClient calls createSocket to
 * get an unconnected socket and then connectSocket, which binds the local address if one is given,
 * connects with the given timeout, and closes the socket before rethrowing on failure. The
 * openSocket, openSocketWithParams and openPlainSocket helpers instead return sockets already
 * connected by the Socket(host, port) constructor.
 */
package com.fenvetra.ee.util.httpclient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.http.HttpHost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HttpContext;

import com.fenvetra.ee.util.logging.Logger2;

public class LoggingSocketFactory implements ConnectionSocketFactory {

    private final Logger2 log;
    private static final String[] STRINGS;

    static {
        String[] encoded = { "", "", "", "", "", "", "", "" };
        // Decodes the XOR-encoded string table
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 24;
                        break;
                    case 1:
                        key = 127;
                        break;
                    case 2:
                        key = 30;
                        break;
                    case 3:
                        key = 81;
                        break;
                    default:
                        key = 117;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            STRINGS[index] = new String(chars).intern();
        }
    }

    public LoggingSocketFactory(Logger2 log) {
        this.log = log;
    }

    /**
     * localAddr and localPort appear only in the log line, and the socket is opened to address and
     * port alone; a connect failure is logged at error level and rethrown.
     */
    public Socket openSocket(String address, int port, InetAddress localAddr, int localPort) throws IOException, UnknownHostException {
        log.debug(STRINGS[1] + address + STRINGS[5] + port + STRINGS[6] + (localAddr != null ? localAddr.toString() : STRINGS[2]) + STRINGS[3] + localPort);
        try {
            return new Socket(address, port);
        } catch (IOException e) {
            log.error(STRINGS[4] + e.getMessage());
            throw e;
        }
    }

    /**
     * connParams is not read, and a connect failure propagates without an error log entry.
     */
    public Socket openSocketWithParams(String address, int port, InetAddress localAddr, int localPort, HttpConnectionParams connParams) throws IOException, UnknownHostException, ConnectTimeoutException {
        log.debug(STRINGS[0]);
        Socket socket = new Socket(address, port);
        return socket;
    }

    public Socket openPlainSocket(String address, int port) throws IOException, UnknownHostException, IOException {
        log.debug(STRINGS[7]);
        Socket socket = new Socket(address, port);
        return socket;
    }

    /**
     * Returns an unconnected socket; the connection is made later in connectSocket.
     */
    @Override
    public Socket createSocket(HttpContext httpContext) throws IOException {
        return new Socket();
    }

    @Override
    public Socket connectSocket(int i, Socket socket, HttpHost httpHost, InetSocketAddress inetSocketAddress, InetSocketAddress inetSocketAddress1, HttpContext httpContext) throws IOException {
        // i: connect timeout in ms; inetSocketAddress: remote; inetSocketAddress1: local (may be null)
        Socket sock = socket != null ? socket : createSocket(httpContext);
        log.debug(STRINGS[1] + httpHost + STRINGS[5] + inetSocketAddress + STRINGS[6]
                + (inetSocketAddress1 != null ? inetSocketAddress1.toString() : STRINGS[2]) + STRINGS[3] + i);
        // Binding has to happen before connect, because a Socket cannot be bound once it is
        // connected.
        if (inetSocketAddress1 != null) {
            sock.bind(inetSocketAddress1);
        }
        try {
            // A negative timeout is clamped to 0, which Socket.connect treats as no limit; for
            // example, i = -1 becomes 0 and the connect waits until it succeeds or the network
            // stack fails it.
            sock.connect(inetSocketAddress, i > 0 ? i : 0);
        } catch (IOException e) {
            log.error(STRINGS[4] + e.getMessage());
            // Closing releases the socket and any local binding left by the failed attempt; a
            // close failure is ignored so that the original connect exception reaches the caller.
            try {
                sock.close();
            } catch (IOException ignore) {
                // the connect failure is what counts
            }
            throw e;
        }
        return sock;
    }
}
