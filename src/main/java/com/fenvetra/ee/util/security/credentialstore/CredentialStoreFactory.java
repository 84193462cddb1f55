/*
 * Each store keeps only the name and password; every decrypt call derives the key again, then
 * splits, decrypts and decodes the input.
 */
package com.fenvetra.ee.util.security.credentialstore;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * Makes credential stores. A store decrypts Base64 text of a 12-byte IV followed by AES-GCM
 * cipher text, under a key derived (PBKDF2 with HMAC-SHA256) from the password, salted with the name.
 */
public class CredentialStoreFactory {

    /**
     * Changing the iteration count changes the derived key, so texts encrypted before would no
     * longer decrypt.
     */
    private static final int ITERATIONS = 10000;
    private static final int IV_LENGTH = 12;

    public CredentialStore create(final String name, final String password) {
        return new CredentialStore() {
            @Override
            public String decrypt(String encrypted) throws CredentialStoreException {
                try {
                    // A null name or password counts as empty; 128 is the key length in bits,
                    // giving AES-128.
                    byte[] salt = (name == null ? "" : name).getBytes(StandardCharsets.UTF_8);
                    PBEKeySpec spec = new PBEKeySpec((password == null ? "" : password).toCharArray(), salt, ITERATIONS, 128);
                    byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
                    byte[] data = Base64.getDecoder().decode(encrypted.trim());
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // The first 12 bytes are the IV, and 128 is the GCM tag length in bits.
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                            new GCMParameterSpec(128, Arrays.copyOf(data, IV_LENGTH)));
                    byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
                    return new String(plain, StandardCharsets.UTF_8);
                } catch (Exception e) {
                    // Any failure, such as bad Base64, input under 12 bytes, a wrong key or a tag
                    // mismatch, becomes a CredentialStoreException.
                    throw new CredentialStoreException("cannot decrypt credential", e);
                }
            }
        };
    }
}
