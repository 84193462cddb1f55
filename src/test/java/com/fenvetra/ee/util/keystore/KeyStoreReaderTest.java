/*
 * Tests KeyStoreReader against real stores in a temporary folder: main copying a keytool-made
 * PKCS12 store into a new file, main stopping on an empty source name, and loadKeyStore opening a
 * store when given an empty password.
 */
package com.fenvetra.ee.util.keystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KeyStoreReaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void mainCopiesTheCertificatesOfAKeytoolStoreIntoTheNewStore() throws Exception {
        File source = new File(dir.getRoot(), "agent.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        // Creates a private-key entry under alias node; the asserts below require that the copy
        // holds it as a certificate entry only.
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "node", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", source.getPath(), "-storepass", "secret1", "-keypass", "secret1")
                .redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
        File copy = new File(dir.getRoot(), "copy.p12");

        // The arguments are the source path, the destination path and the password; the same
        // password opens the copy at the load below.
        KeyStoreReader.main(new String[] {source.getPath(), copy.getPath(), "secret1"});

        KeyStore original = KeyStoreReader.openKeyStore(source.getPath(), "secret1");
        // The copy is read with the original's type, so main must write it in that same store type
        // (PKCS12 here).
        KeyStore written = KeyStore.getInstance(original.getType());
        try (FileInputStream in = new FileInputStream(copy)) {
            written.load(in, "secret1".toCharArray());
        }
        assertTrue(written.isCertificateEntry("node"));
        // Certificate.equals compares the encoded forms, so this proves the copied certificate is
        // byte for byte the original.
        assertEquals(original.getCertificate("node"), written.getCertificate("node"));
    }

    @Test
    public void mainWithAnEmptyFileNameStopsWithoutWritingAStore() throws Exception {
        File copy = new File(dir.getRoot(), "never.p12");
        // The test requires that main returns normally and creates no destination file.
        KeyStoreReader.main(new String[] {"", copy.getPath(), "secret1"});
        assertFalse(copy.exists());
    }

    @Test
    public void anEmptyPasswordFallsBackToLoadingWithoutOne() throws Exception {
        File store = new File(dir.getRoot(), "open.jks");
        KeyStore ks = KeyStore.getInstance("JKS");
        ks.load(null, null);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(store)) {
            // The store is saved under a password other than the one given to loadKeyStore below.
            ks.store(out, "other".toCharArray());
        }
        // A JKS store loaded with a null password skips its integrity check, which is how the
        // fallback can open it; the result has no entries because none were added.
        KeyStore loaded = KeyStoreReader.loadKeyStore(store.getPath(), "", true);
        assertEquals(0, loaded.size());
    }
}
