/*
 * Collects controller connection settings, mostly as raw strings, and records for each setting
 * whether it was supplied. Missing settings are replaced by placeholders so a
 * ControllerConnectionInfo can always be built, and the per-field record in fieldStates tells the
 * validity checks and merge which values are real. merge overlays two holders field by field,
 * taking each supplied value from the primary and otherwise from the fallback. resolve uses merge
 * to fill gaps from an existing ControllerConnectionInfo, and getControllerInfo hands out the
 * built object only when both host and port were supplied.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.EnumSupport;
import com.fenvetra.ee.util.httpclient.TrustManagerShouldDoDefaultValidation;
import com.fenvetra.ee.util.javaspecific.BooleanConversions;
import com.fenvetra.ee.util.string.StringChecks;

public class ControllerInfoHolder {
    /**
     * Non-null once the constructor finishes; missing fields hold placeholders such as empty text,
     * the port text "1" or UNSPECIFIED, so read it together with fieldStates. merge reads this
     * field directly on both holders.
     */
    ControllerConnectionInfo controllerInfo;
    // Each slot holds the field's ordinal when the value was supplied, -1 when it was missing
    private int[] fieldStates;
    /**
     * Port text treated the same as an empty port; set once by the static initializer.
     */
    private static final String invalidPort;

    /**
     * Short form for host, port and SSL; every other setting is passed as null and trust-manager
     * validation as UNSPECIFIED, so at least the TRUST_MANAGER_VALIDATION slot ends marked -1.
     */
    public ControllerInfoHolder(String controllerHost, String portStr, String useSSL) {
        this(controllerHost, portStr, useSSL, null, null, null, null, null, null, null, null, null, null, TrustManagerShouldDoDefaultValidation.UNSPECIFIED);
    }

    /**
     * Each argument is checked in turn; a missing one has its slot set to -1 and is replaced by a
     * placeholder, so the string arguments reaching the ControllerConnectionInfo constructor at
     * the end are not null.
     */
    public ControllerInfoHolder(String controllerHost, String portStr, String useSSL, String keystoreFileLoc, String keystorePassword, String encryptedCredentials, String encryptedCredentialsFileName, String encryptedCredentialsPassword, String useSSLClientAuth, String sslClientCertKeyStoreFileLoc, String sslClientCertKeyStorePassword, String sslClientCertKeyPassword, String sslClientCertAlias, TrustManagerShouldDoDefaultValidation trustManagerValidation) {
        boolean breakLoops = DynamicRulesManager_Factory.breakLoops;
        this.controllerInfo = null;
        // Sized from the enum so every ValidField ordinal has its own slot.
        this.fieldStates = new int[EnumSupport.size(ControllerInfo$ControllerInfoMemento$ValidField.class)];
        ControllerInfo$ControllerInfoMemento$ValidField[] validFields = EnumSupport.values(ControllerInfo$ControllerInfoMemento$ValidField.class);
        int length = validFields.length;
        // Starts every slot at its own ordinal, meaning supplied; the checks below mark only the
        // missing ones.
        for (int i = 0; i < length; i++) {
            ControllerInfo$ControllerInfoMemento$ValidField field = validFields[i];
            this.fieldStates[EnumSupport.ordinal(field)] = EnumSupport.ordinal(field);
            if (breakLoops) {
                break;
            }
        }
        if (StringChecks.isEmpty(controllerHost)) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.CONTROLLER_HOST)] = -1;
            controllerHost = "";
        }
        // Empty text and the invalidPort value both count as no port; the placeholder "1" gives
        // parsePort numeric text to work with.
        if (StringChecks.isEmpty(portStr) || portStr.equals(invalidPort)) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.CONTROLLER_PORT)] = -1;
            portStr = "1";
        }
        if (StringChecks.isEmpty(keystoreFileLoc)) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.KEYSTORE_FILENAME)] = -1;
            keystoreFileLoc = "";
        }
        // A null or zero-length password counts as missing.
        if (keystorePassword == null || keystorePassword.equals("")) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.KEYSTORE_PASSWORD)] = -1;
            keystorePassword = "";
        }
        if (StringChecks.isEmpty(encryptedCredentials)) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.USE_ENCRYPTED_CREDENTIALS)] = -1;
            encryptedCredentials = "";
        }
        if (StringChecks.isEmpty(encryptedCredentialsFileName)) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.SECURE_CREDENTIAL_STORE_NAME)] = -1;
            encryptedCredentialsFileName = "";
        }
        if (StringChecks.isEmpty(encryptedCredentialsPassword)) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.SECURE_CREDENTIAL_PASSWORD)] = -1;
            encryptedCredentialsPassword = "";
        }
        // The flag counts as supplied only when BooleanConversions recognises it, so unrecognised
        // text is handled like an absent value.
        if (BooleanConversions.toBoolean(useSSLClientAuth) == null) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.USE_SSL_CLIENT_AUTH)] = -1;
            useSSLClientAuth = "";
        }
        if (StringChecks.isEmpty(sslClientCertKeyStoreFileLoc)) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEYS_STORE_NAME)] = -1;
            sslClientCertKeyStoreFileLoc = "";
        }
        if (StringChecks.isEmpty(sslClientCertKeyStorePassword)) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEYS_STORE_PASSWORD)] = -1;
            sslClientCertKeyStorePassword = "";
        }
        if (StringChecks.isEmpty(sslClientCertKeyPassword)) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEY_PASSWORD)] = -1;
            sslClientCertKeyPassword = "";
        }
        if (StringChecks.isEmpty(sslClientCertAlias)) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEY_ALIAS)] = -1;
            sslClientCertAlias = "";
        }
        // Same rule as the client-auth flag: text that toBoolean cannot turn into a boolean marks
        // SSL_ENABLED missing.
        if (BooleanConversions.toBoolean(useSSL) == null) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.SSL_ENABLED)] = -1;
            useSSL = "";
        }
        // An explicit UNSPECIFIED is handled exactly like null, so a holder never records
        // UNSPECIFIED as a supplied value.
        if (trustManagerValidation == null || trustManagerValidation == TrustManagerShouldDoDefaultValidation.UNSPECIFIED) {
            this.fieldStates[EnumSupport.ordinal(ControllerInfo$ControllerInfoMemento$ValidField.TRUST_MANAGER_VALIDATION)] = -1;
            trustManagerValidation = TrustManagerShouldDoDefaultValidation.UNSPECIFIED;
        }
        // The flags are converted again here, so for a missing flag the ControllerConnectionInfo
        // receives whatever toBoolean returns for the placeholder, while encryptedCredentials
        // falls back to false through parseBoolean.
        this.controllerInfo = new ControllerConnectionInfo(controllerHost, ControllerConnectionInfo.parsePort(portStr), BooleanConversions.toBoolean(useSSL), keystoreFileLoc, keystorePassword, StringChecks.parseBoolean(encryptedCredentials, false), encryptedCredentialsFileName, encryptedCredentialsPassword, BooleanConversions.toBoolean(useSSLClientAuth), sslClientCertKeyStoreFileLoc, sslClientCertKeyStorePassword, sslClientCertKeyPassword, sslClientCertAlias, trustManagerValidation);
    }

    /**
     * Returns null rather than a partly built object when host or port was missing; other missing
     * fields do not block the result.
     */
    public ControllerConnectionInfo getControllerInfo() {
        if (hasControllerAddress()) {
            return this.controllerInfo;
        }
        return null;
    }

    /**
     * True only when no slot was marked -1, that is when every ValidField was supplied to the
     * constructor.
     */
    public boolean isComplete() {
        boolean breakLoops = DynamicRulesManager_Factory.breakLoops;
        ControllerInfo$ControllerInfoMemento$ValidField[] validFields = EnumSupport.values(ControllerInfo$ControllerInfoMemento$ValidField.class);
        int length = validFields.length;
        for (int i = 0; i < length; i++) {
            ControllerInfo$ControllerInfoMemento$ValidField field = validFields[i];
            if (this.fieldStates[EnumSupport.ordinal(field)] != EnumSupport.ordinal(field)) {
                return false;
            }
            if (breakLoops) {
                break;
            }
        }
        return true;
    }

    /**
     * Both host and port must have been supplied; placeholder values in controllerInfo do not
     * count.
     */
    public boolean hasControllerAddress() {
        return isValid(ControllerInfo$ControllerInfoMemento$ValidField.CONTROLLER_HOST) && isValid(ControllerInfo$ControllerInfoMemento$ValidField.CONTROLLER_PORT);
    }

    /**
     * Passes when the encrypted-credentials flag was not supplied or is false, or when both the
     * store name and its password were supplied. Example: flag "true" with an empty password gives
     * false. The flag is read from controllerInfo only after its slot is known to be valid.
     */
    public boolean isEncryptedCredentialsConfigValid() {
        return !isValid(ControllerInfo$ControllerInfoMemento$ValidField.USE_ENCRYPTED_CREDENTIALS) || !this.controllerInfo.isUseEncryptedCredentials() || (isValid(ControllerInfo$ControllerInfoMemento$ValidField.SECURE_CREDENTIAL_STORE_NAME) && isValid(ControllerInfo$ControllerInfoMemento$ValidField.SECURE_CREDENTIAL_PASSWORD));
    }

    /**
     * Passes when client auth was not supplied or is off; otherwise SSL must be enabled and the
     * store name, store password and key password must all have been supplied. The key alias is
     * not required by this check.
     */
    public boolean isSslClientAuthConfigValid() {
        return !isValid(ControllerInfo$ControllerInfoMemento$ValidField.USE_SSL_CLIENT_AUTH) || !this.controllerInfo.isUseSslClientAuth() || (this.controllerInfo.isSslEnabled() && isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEYS_STORE_NAME) && isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEYS_STORE_PASSWORD) && isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEY_PASSWORD));
    }

    /**
     * A slot equals its own ordinal only while untouched; -1 can never match because enum ordinals
     * are zero or more.
     */
    private boolean isValid(ControllerInfo$ControllerInfoMemento$ValidField field) {
        return this.fieldStates[EnumSupport.ordinal(field)] == EnumSupport.ordinal(field);
    }

    /**
     * Wraps the given ControllerConnectionInfo in a holder so its values act as the fallback,
     * while values supplied to holder win. The wrapped values go through the constructor checks
     * again, so an empty host there still counts as missing. A null holder makes merge return the
     * wrapped defaults, and the result is null whenever neither side supplies both host and port.
     */
    public static ControllerConnectionInfo resolve(ControllerInfoHolder holder, ControllerConnectionInfo controllerInfo) {
        ControllerInfoHolder defaults = new ControllerInfoHolder(controllerInfo.getControllerHost(), String.valueOf(controllerInfo.getControllerPort()), BooleanConversions.toText(controllerInfo.getSslEnabled()), ControllerConnectionInfo.keystoreFilenameOf(controllerInfo), controllerInfo.getKeystorePassword(), String.valueOf(controllerInfo.isUseEncryptedCredentials()), controllerInfo.getSecureCredentialStoreName(), controllerInfo.getSecureCredentialPassword(), BooleanConversions.toText(controllerInfo.getUseSslClientAuth()), controllerInfo.getAsymmetricKeysStoreName(), controllerInfo.getAsymmetricKeysStorePassword(), controllerInfo.getAsymmetricKeyPassword(), controllerInfo.getAsymmetricKeyAlias(), controllerInfo.getTrustManagerValidation());
        return merge(holder, defaults).getControllerInfo();
    }

    // Values present in primary win; missing ones are taken from fallback
    public static ControllerInfoHolder merge(ControllerInfoHolder primary, ControllerInfoHolder fallback) {
        // A null primary returns the fallback instance itself; fallback is dereferenced only for
        // fields primary lacks, because each fallback check sits behind the && after the primary
        // check.
        if (primary == null) {
            return fallback;
        }
        // Each value starts as a placeholder and is copied from primary only when primary supplied
        // it; the second block below fills the remaining gaps from fallback.
        String controllerHost = "";
        if (primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.CONTROLLER_HOST)) {
            controllerHost = primary.controllerInfo.getControllerHost();
        }
        String portStr = "";
        if (primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.CONTROLLER_PORT)) {
            portStr = String.valueOf(primary.controllerInfo.getControllerPort());
        }
        // The two boolean flags start as null rather than empty text and pass back through the
        // constructor's toBoolean check like any other input.
        String useSSL = null;
        if (primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.SSL_ENABLED)) {
            useSSL = BooleanConversions.toText(primary.controllerInfo.getSslEnabled());
        }
        String keystoreFileLoc = "";
        if (primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.KEYSTORE_FILENAME)) {
            keystoreFileLoc = ControllerConnectionInfo.keystoreFilenameOf(primary.controllerInfo);
        }
        String keystorePassword = (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.KEYSTORE_PASSWORD) ? "" : primary.controllerInfo.getKeystorePassword());
        String encryptedCredentials = "";
        if (primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.USE_ENCRYPTED_CREDENTIALS)) {
            encryptedCredentials = String.valueOf(primary.controllerInfo.isUseEncryptedCredentials());
        }
        String encryptedCredentialsFileName = (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.SECURE_CREDENTIAL_STORE_NAME) ? "" : primary.controllerInfo.getSecureCredentialStoreName());
        String encryptedCredentialsPassword = (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.SECURE_CREDENTIAL_PASSWORD) ? "" : primary.controllerInfo.getSecureCredentialPassword());
        String useSSLClientAuth = null;
        if (primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.USE_SSL_CLIENT_AUTH)) {
            useSSLClientAuth = BooleanConversions.toText(primary.controllerInfo.getUseSslClientAuth());
        }
        String sslClientCertKeyStoreFileLoc = (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEYS_STORE_NAME) ? "" : primary.controllerInfo.getAsymmetricKeysStoreName());
        String sslClientCertKeyStorePassword = (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEYS_STORE_PASSWORD) ? "" : primary.controllerInfo.getAsymmetricKeysStorePassword());
        String sslClientCertKeyPassword = (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEY_PASSWORD) ? "" : primary.controllerInfo.getAsymmetricKeyPassword());
        String sslClientCertAlias = (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEY_ALIAS) ? "" : primary.controllerInfo.getAsymmetricKeyAlias());
        TrustManagerShouldDoDefaultValidation trustManagerValidation = TrustManagerShouldDoDefaultValidation.UNSPECIFIED;
        if (primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.TRUST_MANAGER_VALIDATION)) {
            trustManagerValidation = primary.controllerInfo.getTrustManagerValidation();
        }
        // A field is taken from fallback only when primary lacks it and fallback has it; when both
        // lack it the placeholder stays for the new constructor to judge. Example: primary host
        // "h1" with no port and fallback port 8090 give host "h1" and port text "8090".
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.CONTROLLER_HOST)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.CONTROLLER_HOST)) {
            controllerHost = fallback.controllerInfo.getControllerHost();
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.CONTROLLER_PORT)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.CONTROLLER_PORT)) {
            portStr = String.valueOf(fallback.controllerInfo.getControllerPort());
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.SSL_ENABLED)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.SSL_ENABLED)) {
            useSSL = BooleanConversions.toText(fallback.controllerInfo.getSslEnabled());
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.KEYSTORE_FILENAME)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.KEYSTORE_FILENAME)) {
            keystoreFileLoc = ControllerConnectionInfo.keystoreFilenameOf(fallback.controllerInfo);
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.KEYSTORE_PASSWORD)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.KEYSTORE_PASSWORD)) {
            keystorePassword = fallback.controllerInfo.getKeystorePassword();
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.USE_ENCRYPTED_CREDENTIALS)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.USE_ENCRYPTED_CREDENTIALS)) {
            encryptedCredentials = String.valueOf(fallback.controllerInfo.isUseEncryptedCredentials());
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.SECURE_CREDENTIAL_STORE_NAME)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.SECURE_CREDENTIAL_STORE_NAME)) {
            encryptedCredentialsFileName = fallback.controllerInfo.getSecureCredentialStoreName();
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.SECURE_CREDENTIAL_PASSWORD)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.SECURE_CREDENTIAL_PASSWORD)) {
            encryptedCredentialsPassword = fallback.controllerInfo.getSecureCredentialPassword();
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.USE_SSL_CLIENT_AUTH)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.USE_SSL_CLIENT_AUTH)) {
            useSSLClientAuth = BooleanConversions.toText(fallback.controllerInfo.getUseSslClientAuth());
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEYS_STORE_NAME)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEYS_STORE_NAME)) {
            sslClientCertKeyStoreFileLoc = fallback.controllerInfo.getAsymmetricKeysStoreName();
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEYS_STORE_PASSWORD)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEYS_STORE_PASSWORD)) {
            sslClientCertKeyStorePassword = fallback.controllerInfo.getAsymmetricKeysStorePassword();
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEY_PASSWORD)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEY_PASSWORD)) {
            sslClientCertKeyPassword = fallback.controllerInfo.getAsymmetricKeyPassword();
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEY_ALIAS)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.ASYMMETRIC_KEY_ALIAS)) {
            sslClientCertAlias = fallback.controllerInfo.getAsymmetricKeyAlias();
        }
        if (!primary.isValid(ControllerInfo$ControllerInfoMemento$ValidField.TRUST_MANAGER_VALIDATION)
                && fallback.isValid(ControllerInfo$ControllerInfoMemento$ValidField.TRUST_MANAGER_VALIDATION)) {
            trustManagerValidation = fallback.controllerInfo.getTrustManagerValidation();
        }
        // Building a new holder re-runs every constructor check, so the result's fieldStates
        // follow the merged values rather than copying either input's states.
        return new ControllerInfoHolder(controllerHost, portStr, useSSL, keystoreFileLoc, keystorePassword, encryptedCredentials, encryptedCredentialsFileName, encryptedCredentialsPassword, useSSLClientAuth, sslClientCertKeyStoreFileLoc, sslClientCertKeyStorePassword, sslClientCertKeyPassword, sslClientCertAlias, trustManagerValidation);
    }

    static {
        // Sets invalidPort once at class load with a per-index XOR cycle of five keys, before any
        // constructor can compare a port against it.
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            char value = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 98;
                    break;
            }
            chars[index] = (char) (value ^ key);
        }
        invalidPort = new String(chars).intern();
    }
}
