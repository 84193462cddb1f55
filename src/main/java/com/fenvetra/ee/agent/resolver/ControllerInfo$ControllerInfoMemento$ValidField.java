package com.fenvetra.ee.agent.resolver;

/**
 * The settings of a controller connection that a {@link ControllerInfoHolder} tracks as given or missing.
 */
enum ControllerInfo$ControllerInfoMemento$ValidField {
    CONTROLLER_HOST,
    CONTROLLER_PORT,
    SSL_ENABLED,
    KEYSTORE_FILENAME,
    KEYSTORE_PASSWORD,
    USE_ENCRYPTED_CREDENTIALS,
    SECURE_CREDENTIAL_STORE_NAME,
    SECURE_CREDENTIAL_PASSWORD,
    USE_SSL_CLIENT_AUTH,
    ASYMMETRIC_KEYS_STORE_NAME,
    ASYMMETRIC_KEYS_STORE_PASSWORD,
    ASYMMETRIC_KEY_PASSWORD,
    ASYMMETRIC_KEY_ALIAS,
    TRUST_MANAGER_VALIDATION
}
