/*
 * Writes a one-entry jar with no signature into a temporary folder and runs JarVerifier on it,
 * once against an empty trust store, once against a null one, and once with verification turned
 * off. Only the disabled verifier accepts the jar. The factory test clears the disable system
 * property first, so it expects a verifier with checking on.
 */
package com.fenvetra.ee.agent.appagent.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarVerifierTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The class entry holds three arbitrary bytes, since only signing matters; the JarFile is
     * opened with verify set to true, and the caller must close it.
     */
    private JarFile unsignedJar() throws Exception {
        File file = folder.newFile("plugin.jar");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(file));
        try {
            out.putNextEntry(new JarEntry("com/example/Plugin.class"));
            out.write(new byte[] {1, 2, 3});
            out.closeEntry();
        } finally {
            out.close();
        }
        return new JarFile(file, true);
    }

    /**
     * Loading with a null stream yields an empty store of the platform's default type, holding no
     * trusted certificate.
     */
    private static KeyStore emptyTrustStore() throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        return store;
    }

    @Test
    public void factoryMakesAnActiveVerifierByDefault() {
        // The property is JVM-wide, so it is cleared to keep a value set elsewhere from turning
        // verification off.
        System.clearProperty(JarVerifierFactory.DISABLE_PROPERTY);
        assertFalse(new JarVerifierFactory().createVerifier().isVerificationDisabled());
    }

    @Test
    public void unsignedJarIsRejected() throws Exception {
        JarFile jar = unsignedJar();
        try {
            // With no trusted signer and no signature at all, verify answers false.
            assertFalse(new JarVerifier(false).verify(emptyTrustStore(), jar));
        } finally {
            jar.close();
        }
    }

    @Test
    public void missingTrustStoreRejectsTheJar() throws Exception {
        JarFile jar = unsignedJar();
        try {
            assertFalse(new JarVerifier(false).verify(null, jar));
        } finally {
            jar.close();
        }
    }

    @Test
    public void disabledVerificationAcceptsTheJar() throws Exception {
        JarFile jar = unsignedJar();
        try {
            // The constructor flag true turns checking off, so even a null store and an unsigned
            // jar pass.
            assertTrue(new JarVerifier(true).verify(null, jar));
        } finally {
            jar.close();
        }
    }
}
