/*
 * A checked exception that keeps a message and its cause.
 */
package com.fenvetra.ee.util.security.credentialstore;

public class CredentialStoreException extends Exception {

    public CredentialStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
