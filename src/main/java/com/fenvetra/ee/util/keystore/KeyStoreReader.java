package com.fenvetra.ee.util.keystore;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Enumeration;

/** Reads a KeyStore from a file.
 *
 */
public abstract class KeyStoreReader {
    
	private static final String[] prompts;
	
    public static final String storeNameProperty;
    private static final String defaultStoreName;

    /** Loads a KeyStore object from the filename and password,
     * and returns the handle to it.
     * 
     * @param filename    The filename of the KeyStore. If this is null or empty,
     *                    a default store name is used.
     * @param password    The password used to protect the store's private key information.
     *                    If null, no password is used; if empty and loading fails,
     *                    loading is retried without a password.
     * @param installDir  The installation directory where the file resides.
     * 
     * @exception CertificateException           To be thrown by the implementation.
     * @exception KeyStoreException              To be thrown by the implementation.
     * @exception NoSuchAlgorithmException       To be thrown by the implementation.
     * @exception IOException                    If for any other reason the openKeyStore operation fails.
     */
    public static KeyStore openKeyStore(
        final String filename,
        final String password,
        final String installDir
    ) throws CertificateException,
             NoSuchAlgorithmException,
             KeyStoreException,
             IOException {
    	return openKeyStoreInDirectory(filename,
    								   password,
    								   installDir,
    								   true);
    }
    
    /** Same as {@link #openKeyStoreInDirectory(String, String, String, boolean)} retrying without a password. */
    public static KeyStore openKeyStoreInDirectory(
            final String filename,
            final String password,
            final String dir
    ) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        return openKeyStoreInDirectory(filename, password, dir, true);
    }

    /** Returns a handle to a KeyStore of the default type stored in the specified directory,
     * under the specified filename and password.
     * 
     * @param filename    The filename of the KeyStore. If this is null or empty,
     *                    a default store name is used.
     * @param password    The password used to protect the store's private key information.
     *                    If null, no password is used.
     * @param dir         The directory over where the file resides.
     * @param checkWithNoPassword  If true, the password is empty and loading fails, then
     *                             attempts to load the file without a password.
     *                    
     * @exception CertificateException           To be thrown by the implementation.
     * @exception KeyStoreException              To be thrown by the implementation.
     * @exception NoSuchAlgorithmException       To be thrown by the implementation.
     * @exception IOException                    If for any other reason the openKeyStore operation fails.
     */
    public static KeyStore openKeyStoreInDirectory(
    		final String filename,
    		final String password,
    		final String dir,
    		final boolean checkWithNoPassword
    		) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
    	
    	String fileName = filename;
    	if(fileName == null || fileName.length() == 0) {
    		fileName = KeyStoreReader.prompts[8];
    	}
    	String filePath = dir + File.separator + fileName;
    	KeyStore result = loadKeyStore(filePath,
    								   password,
    								   checkWithNoPassword);
    	return result;
    }
    
    /** This method loads a KeyStore object from the given filename and password.
     */
    public static KeyStore openKeyStore(final String path, final String password)
            throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException {
    	return loadKeyStore(path, password, true);
    }

    /** This method loads a KeyStore object from the given filename and password, and returns the handle to it.
     */
    public static KeyStore loadKeyStore(
        final String path,
        final String password,
        final boolean checkWithNoPassword )
            throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException {
        KeyStore ks;

        File file = new File(path);
        FileInputStream fis;

        fis = new FileInputStream(file);

        ks = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            ks.load(fis, ((password != null)
                            ? password.toCharArray()
                            : null));
        }
        catch (IOException e) {
            if (password != null && password.length() == 0 && checkWithNoPassword) {
                fis = new FileInputStream(file);
                ks = KeyStore.getInstance(KeyStore.getDefaultType());
                ks.load(fis, null);
            }
            else {
                throw e;
            }
        }

        return ks;
    }

    /** This method does basic I/O functions to read a keystore from the file system
     *  and write it to the file system.
     */
    public static void main(String[] args)
            throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException {

        String filename;
        
        if (args.length > 0) {
            filename = args[0];
        } else {
            filename = promptForInput(prompts[2]).trim();
        }
        if (filename == null || filename.length() == 0) {
            System.out.println(prompts[4]);
            return;
        }

        String nvmfile;
        if (args.length > 1) {
            nvmfile = args[1];
        } else {
            nvmfile = promptForInput(prompts[5]).trim();
        }
        if (nvmfile == null || nvmfile.length() == 0) {
            System.out.println(prompts[6]);
            return;
        }

        String password;
        if (args.length > 2) {
            password = args[2];
        } else {
            password = promptForInput(prompts[0]).trim();
        }
        if (password.length() == 0) { password = null; }
        String nvmPassword = ((password != null) ? password : prompts[7]);

        KeyStore ks = openKeyStore(filename, password);

        KeyStore nvmKeyStore = KeyStore.getInstance(ks.getType(), ks.getProvider());
        nvmKeyStore.load(null, ((password != null)
                                    ? password.toCharArray()
                                    : null));
        
        for (Enumeration e =  ks.aliases(); e.hasMoreElements();) {
            String alias = (String) e.nextElement();
            nvmKeyStore.setCertificateEntry(alias, ks.getCertificate(alias));
        }

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(nvmfile));
            nvmKeyStore.store(bos, nvmPassword.toCharArray());
        }
        finally {
            if (bos != null) { bos.close(); }
        }
        
        System.out.println(prompts[3]+ filename +prompts[1]+ nvmfile);
    }
    
    private static String promptForInput(final String p) {
        BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
        String s = null;
        try {
            System.out.print(p + " ");
            s = br.readLine();
        }
        catch (IOException ioe) {
            System.exit(1);
        }
        return s;
    }

    /** Decodes a string that is stored XOR-encoded in the class file. */
    private static String decode(final String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
        
    static  {
        defaultStoreName = decode("");
        storeNameProperty = decode("");

        String[] temp = new String[9];
    	temp[0] = decode("");
		temp[1] = decode("");
		temp[2] = decode("");
		temp[3] = decode("");
		temp[4] = decode("");
		temp[5] = decode("");
		temp[6] = decode("");
		temp[7] = decode("");
		temp[8] = decode("");
        prompts = temp;
    }
}
