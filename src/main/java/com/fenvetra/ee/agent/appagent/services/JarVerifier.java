package com.fenvetra.ee.agent.appagent.services;

import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Checks that every class and resource of a plugin jar is signed, and that each signer's certificate chain
 * reaches a certificate of the trust store (the certificate itself, or one it was issued by).
 */
public class JarVerifier {
    private static final String META_INF = "META-INF/";

    private final boolean verificationDisabled;

    public JarVerifier(boolean verificationDisabled) {
        this.verificationDisabled = verificationDisabled;
    }

    public boolean isVerificationDisabled() {
        return verificationDisabled;
    }

    /**
     * @return true when verification is off, or when every entry of the jar is signed by a signer the trust
     *         store trusts; false when an entry is unsigned, tampered with, or signed by an untrusted signer
     */
    public boolean verify(KeyStore trustStore, JarFile jarFile) {
        if (verificationDisabled) {
            return true;
        }
        if (trustStore == null || jarFile == null) {
            return false;
        }
        try {
            List<Certificate> trusted = trustedCertificates(trustStore);
            if (trusted.isEmpty()) {
                return false;
            }
            boolean sawEntry = false;
            byte[] buffer = new byte[8192];
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith(META_INF)) {
                    continue;
                }
                // the entry must be read through before its signers are known; a bad digest throws here
                InputStream in = jarFile.getInputStream(entry);
                try {
                    while (in.read(buffer) != -1) {
                        // reading only
                    }
                } finally {
                    in.close();
                }
                CodeSigner[] signers = entry.getCodeSigners();
                if (signers == null || signers.length == 0 || !isTrusted(signers, trusted)) {
                    return false;
                }
                sawEntry = true;
            }
            return sawEntry;
        } catch (SecurityException e) {
            return false;
        } catch (IOException e) {
            return false;
        } catch (KeyStoreException e) {
            return false;
        }
    }

    private static List<Certificate> trustedCertificates(KeyStore trustStore) throws KeyStoreException {
        List<Certificate> result = new ArrayList<Certificate>();
        Enumeration<String> aliases = trustStore.aliases();
        while (aliases.hasMoreElements()) {
            Certificate certificate = trustStore.getCertificate(aliases.nextElement());
            if (certificate != null) {
                result.add(certificate);
            }
        }
        return result;
    }

    private static boolean isTrusted(CodeSigner[] signers, List<Certificate> trusted) {
        for (CodeSigner signer : signers) {
            List<? extends Certificate> chain = signer.getSignerCertPath().getCertificates();
            for (int i = 0; i < chain.size(); i++) {
                Certificate certificate = chain.get(i);
                for (Certificate anchor : trusted) {
                    if (certificate.equals(anchor) || isIssuedBy(certificate, anchor.getPublicKey())) {
                        return true;
                    }
                }
                if (i + 1 >= chain.size() || !isIssuedBy(certificate, chain.get(i + 1).getPublicKey())) {
                    break;
                }
            }
        }
        return false;
    }

    private static boolean isIssuedBy(Certificate certificate, PublicKey issuerKey) {
        if (!(certificate instanceof X509Certificate)) {
            return false;
        }
        try {
            certificate.verify(issuerKey);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
