/*
 * Holds the full set of settings used to reach the controller, and also acts as a ProxyConfig that
 * points at the controller's own host and port. The constructor gives the superclass only the
 * address, a definite secure flag derived from sslEnabled, and the trust manager validation, and
 * passes null for every other proxy setting. The boxed Boolean fields keep unset (null) apart from
 * false, while the matching is- getters fold null into false.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.httpclient.TrustManagerShouldDoDefaultValidation;

/**
 * How to reach the controller: its address and the SSL, key store and credential settings. As a
 * {@link ProxyConfig} it is the controller's address, secure when SSL is on.
 */
public class ControllerConnectionInfo extends ProxyConfig {
    private final String controllerHost;
    private final int controllerPort;
    /**
     * Null means SSL was not configured; getSslEnabled returns the value as it is, and
     * isSslEnabled treats null as false.
     */
    private final Boolean sslEnabled;
    private final String keystoreFilename;
    private final String keystorePassword;
    private final boolean useEncryptedCredentials;
    private final String secureCredentialStoreName;
    private final String secureCredentialPassword;
    /**
     * Null means client authentication was not configured; isUseSslClientAuth treats null as
     * false.
     */
    private final Boolean useSslClientAuth;
    private final String asymmetricKeysStoreName;
    private final String asymmetricKeysStorePassword;
    private final String asymmetricKeyPassword;
    private final String asymmetricKeyAlias;
    private final TrustManagerShouldDoDefaultValidation trustManagerValidation;

    public ControllerConnectionInfo(String controllerHost, int controllerPort, Boolean sslEnabled, String keystoreFilename,
                                    String keystorePassword, boolean useEncryptedCredentials, String secureCredentialStoreName,
                                    String secureCredentialPassword, Boolean useSslClientAuth, String asymmetricKeysStoreName,
                                    String asymmetricKeysStorePassword, String asymmetricKeyPassword, String asymmetricKeyAlias,
                                    TrustManagerShouldDoDefaultValidation trustManagerValidation) {
        // Boolean.TRUE.equals turns a null sslEnabled into false, so the superclass always gets a
        // definite flag: null or FALSE give an insecure address, and only TRUE gives a secure one.
        super(controllerHost, controllerPort, null, null, null, Boolean.TRUE.equals(sslEnabled), null, null, null, null, null,
                null, null, trustManagerValidation);
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.sslEnabled = sslEnabled;
        this.keystoreFilename = keystoreFilename;
        this.keystorePassword = keystorePassword;
        this.useEncryptedCredentials = useEncryptedCredentials;
        this.secureCredentialStoreName = secureCredentialStoreName;
        this.secureCredentialPassword = secureCredentialPassword;
        this.useSslClientAuth = useSslClientAuth;
        this.asymmetricKeysStoreName = asymmetricKeysStoreName;
        this.asymmetricKeysStorePassword = asymmetricKeysStorePassword;
        this.asymmetricKeyPassword = asymmetricKeyPassword;
        this.asymmetricKeyAlias = asymmetricKeyAlias;
        this.trustManagerValidation = trustManagerValidation;
    }

    /** @throws NumberFormatException when the port is not a number */
    public static int parsePort(String port) {
        // Whitespace around the port is trimmed first, so " 8090 " gives 8090, while a null port
        // fails on trim with a NullPointerException.
        return Integer.parseInt(port.trim());
    }

    /**
     * A static accessor for the keystore file name, which is the one setting without an instance
     * getter; a null info throws a NullPointerException.
     */
    public static String keystoreFilenameOf(ControllerConnectionInfo info) {
        return info.keystoreFilename;
    }

    public String getControllerHost() {
        return controllerHost;
    }

    public int getControllerPort() {
        return controllerPort;
    }

    public Boolean getSslEnabled() {
        return sslEnabled;
    }

    public boolean isSslEnabled() {
        return Boolean.TRUE.equals(sslEnabled);
    }

    public String getKeystorePassword() {
        return keystorePassword;
    }

    public boolean isUseEncryptedCredentials() {
        return useEncryptedCredentials;
    }

    public String getSecureCredentialStoreName() {
        return secureCredentialStoreName;
    }

    public String getSecureCredentialPassword() {
        return secureCredentialPassword;
    }

    public Boolean getUseSslClientAuth() {
        return useSslClientAuth;
    }

    public boolean isUseSslClientAuth() {
        return Boolean.TRUE.equals(useSslClientAuth);
    }

    public String getAsymmetricKeysStoreName() {
        return asymmetricKeysStoreName;
    }

    public String getAsymmetricKeysStorePassword() {
        return asymmetricKeysStorePassword;
    }

    public String getAsymmetricKeyPassword() {
        return asymmetricKeyPassword;
    }

    public String getAsymmetricKeyAlias() {
        return asymmetricKeyAlias;
    }

    /**
     * The same value is also handed to the superclass, so the proxy view and this class share one
     * validation setting.
     */
    public TrustManagerShouldDoDefaultValidation getTrustManagerValidation() {
        return trustManagerValidation;
    }
}
