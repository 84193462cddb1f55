package com.fenvetra.ee.util.security.credentialstore;

public class CredentialStore {
}
