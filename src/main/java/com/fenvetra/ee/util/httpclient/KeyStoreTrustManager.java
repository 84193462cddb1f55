/*
 * Builds X509 trust managers from the platform's default TrustManagerFactory, one for a given key
 * store and one for the JVM default trust store, and chains them. Server chains are tried against
 * the key store first and fall back to the default store. Client chains and accepted issuers use
 * only the key store manager when there is one.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.logging.Logger2;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Trusts the certificates of the given key store and, unless default validation is turned off,
 * also those that the JVM's default trust store accepts.
 */
class KeyStoreTrustManager implements X509TrustManager {

    private final X509TrustManager storeManager;
    private final X509TrustManager defaultManager;
    private final Logger2 logger;

    KeyStoreTrustManager(KeyStore store, Logger2 logger, boolean strictCheck,
                         TrustManagerShouldDoDefaultValidation defaultChecks) throws GeneralSecurityException {
        this.logger = logger;
        this.storeManager = store == null ? null : managerFor(store);
        // The default manager is dropped only when defaultChecks is FALSE and a store is given. So
        // at least one of the two managers is always non-null, and with no store the default one
        // is built even under FALSE.
        this.defaultManager = defaultChecks == TrustManagerShouldDoDefaultValidation.FALSE && store != null
                ? null : managerFor(null);
    }

    /**
     * A null store makes the factory use the JVM's default trust material; the first X509 manager
     * it offers is taken.
     */
    private static X509TrustManager managerFor(KeyStore store) throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new GeneralSecurityException("no X509 trust manager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        (storeManager != null ? storeManager : defaultManager).checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (storeManager != null) {
            try {
                storeManager.checkServerTrusted(chain, authType);
                return;
            } catch (CertificateException e) {
                // Without a default manager, the key store's rejection is final.
                if (defaultManager == null) {
                    throw e;
                }
                if (logger != null && logger.isDebugEnabled()) {
                    logger.debug("certificate not in the key store, trying the default trust store: " + e);
                }
            }
        }
        // Reached when there is no key store or its check failed; a failure here goes to the
        // caller.
        defaultManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return storeManager != null ? storeManager.getAcceptedIssuers() : defaultManager.getAcceptedIssuers();
    }
}
