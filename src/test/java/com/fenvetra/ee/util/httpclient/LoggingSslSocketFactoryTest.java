/*
 * Checks that a LoggingSslSocketFactory built over a client SSLContext checks the host name during
 * the TLS handshake, not only the certificate chain. The JDK's keytool writes an RSA key pair for
 * localhost into a PKCS12 store in a temporary folder. A loopback SSL server presents that key,
 * and the client context trusts the same store. A connection opened for localhost must succeed,
 * while one opened for other.example must fail with SSLException. The finally block waits for the
 * accepting thread and closes the server.
 */
package com.fenvetra.ee.util.httpclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggingSslSocketFactoryTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theHandshakeRefusesATrustedCertificateForAnotherHost() throws Exception {
        // The store lives in the rule's folder, so JUnit deletes it after the test.
        File storeFile = new File(dir.getRoot(), "server.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        // The SAN extension and the CN both name localhost only, which is what the second
        // connection relies on.
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", storeFile.getPath(), "-storepass", "secret1", "-keypass", "secret1")
                .redirectErrorStream(true).start();
        // A non-zero exit means keytool wrote no store, and the load below would then fail with a
        // less clear error.
        assertEquals(0, p.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(storeFile)) {
            store.load(in, "secret1".toCharArray());
        }

        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "secret1".toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        // Null trust managers and a null SecureRandom select the defaults; the server only needs
        // to present its key.
        serverContext.init(keys.getKeyManagers(), null, null);
        // Port 0 lets the system choose a free port, which is read back through getLocalPort; the
        // backlog of 2 matches the two client connections.
        final SSLServerSocket server = (SSLServerSocket) serverContext.getServerSocketFactory()
                .createServerSocket(0, 2, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread() {
            public void run() {
                // Exactly two accepts, one per client connection; the thread then ends, so the
                // join below can return.
                for (int i = 0; i < 2; i++) {
                    try (SSLSocket s = (SSLSocket) server.accept()) {
                        // Forcing the handshake makes the client's refusal surface here as an
                        // exception, which the catch swallows.
                        s.startHandshake();
                    } catch (Exception e) {
                        // the client refused the handshake
                    }
                }
            }
        };
        accepting.start();

        // the client trusts the server's certificate, which names localhost only
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The self-signed certificate becomes trusted, so in the second call only the host name
        // check can cause the failure.
        trust.init(store);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trust.getTrustManagers(), null);
        LoggingSslSocketFactory factory = new LoggingSslSocketFactory(null, clientContext);
        try {
            // The factory layers TLS over an already connected plain socket; if this first
            // handshake failed, its exception would end the test.
            factory.createLayeredSocket(new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort()),
                    "localhost", server.getLocalPort(), null).close();
            try {
                // The same trusted certificate is offered for another host, so reaching fail means
                // no host name check took place.
                factory.createLayeredSocket(new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort()),
                        "other.example", server.getLocalPort(), null).close();
                fail("a certificate for localhost was taken for other.example");
            } catch (SSLException expected) {
            }
        } finally {
            // The 10-second limit keeps a stuck accept from hanging the test; closing the server
            // afterwards also ends any accept still pending.
            accepting.join(10000);
            server.close();
        }
    }
}
