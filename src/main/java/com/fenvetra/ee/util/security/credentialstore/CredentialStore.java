package com.fenvetra.ee.util.security.credentialstore;

/** Turns stored, encrypted credentials back into plain text. */
public interface CredentialStore {

    String decrypt(String encrypted) throws CredentialStoreException;
}
