/*
 * Loads a key store of the platform's default type from a file in a given directory during
 * construction, and keeps it with the alias, password and display name passed in, so callers can
 * fetch all four from one object. Any failure to open or load the file is thrown from the
 * constructor, so a handle never exists without a loaded store.
 */
package com.fenvetra.ee.util.keystore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/** A simple handle to a KeyStore
 *
 */
public class KeyStoreHandle {
	private KeyStore keyStore;

	private final String alias;

	private final String password;

	private final String displayName;

	public KeyStoreHandle(
	        final String installDir,
	        final String filename,
	        final String password,
	        final String alias,
	        final String displayName)
			throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException {
		String path = installDir + File.separator + filename;

		File file = new File(path);
		FileInputStream fis;
		fis = new FileInputStream(file);
		final KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
		// A null password is passed on as null rather than converted, and that same value, null
		// included, is what getPassword later returns.
		ks.load(fis,
				((password != null)
						? password.toCharArray()
						: null));
		this.keyStore = ks;

		this.alias = alias;
		this.password = password;
		this.displayName = displayName;
	}

	public String getAlias() {
		return alias;
	}
	
	public String getPassword() {
		return password;
	}

	public String getDisplayName() {
		return displayName;
	}
	
	public KeyStore getKeyStore() {
		return keyStore;
	}
}
