/*
 * Wraps another X509KeyManager so that, when a TLS client picks its certificate, only an alias
 * equal to the configured alias or ending with it is chosen; every other call goes straight to the
 * wrapped manager. chooseClientAlias walks the requested key types in order, asks getClientAliases
 * for each one and returns the first alias that matchesAlias accepts, logging what it found. The
 * logger is a static field, so giving a logger to any constructor replaces it for every instance
 * in the process.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.logging.StreamLogger;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.X509KeyManager;

/**
 * Key manager that delegates to another key manager and picks the client alias
 * matching the configured one.
 */
class AliasFilteringKeyManager implements X509KeyManager {
    private static final String[] STRINGS;

    static {
        String[] encoded = { "", "", "", "", "", "", "" };
        // Decodes the XOR-encoded string table
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // The key depends on pos % 5, so the five keys repeat along the string; position 7
                // uses the same key as position 2.
                switch (pos % 5) {
                    case 0:
                        key = 24;
                        break;
                    case 1:
                        key = 30;
                        break;
                    case 2:
                        key = 16;
                        break;
                    case 3:
                        key = 8;
                        break;
                    default:
                        key = 48;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // Interning makes equal decoded texts share one String instance.
            STRINGS[index] = new String(chars).intern();
        }
    }

    /**
     * Shared by all instances: setLogger overwrites it class-wide, so the most recent non-null
     * logger passed to a constructor is used everywhere.
     */
    private static Logger2 log = new StreamLogger(AliasFilteringKeyManager.class.getName());
    private final X509KeyManager delegate;
    private final String alias;

    AliasFilteringKeyManager(X509KeyManager delegate, String alias, Logger2 logger) {
        if (logger != null) setLogger(logger);
        this.delegate = delegate;
        this.alias = alias;
    }

    private static void setLogger(Logger2 logger) {
        log = logger;
    }

    /**
     * Three cases: null or shorter than the configured alias gives false, equal length needs an
     * exact match, and a longer alias needs the configured one as a suffix. With "client"
     * configured, "client" and "prodclient" match, while "clientA" and "cli" do not.
     */
    private boolean matchesAlias(String alias) {
        if (alias == null || alias.length() < this.alias.length()) {
            return false;
        }
        if (alias.length() == this.alias.length()) {
            return alias.equals(this.alias);
        }

        return alias.endsWith("" + this.alias);
    }

    public String[] getClientAliases(String keyType, Principal[] issuers) {
        return delegate.getClientAliases(keyType, issuers);
    }

    /**
     * Null or empty key types log a warning and return null, so no client certificate is offered.
     * Otherwise the first matching alias across the key types, taken in the caller's order, is
     * returned, and null is returned after every type has been tried without a match.
     */
    public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {
        if (keyTypes == null || keyTypes.length == 0) {
            log.warn(STRINGS[1]);
            return null;
        }

        for (String keyType : keyTypes) {
            String[] aliases = getClientAliases(keyType, issuers);
            if (aliases == null) {
                // The debug check avoids building the message string when debug output is off.
                if (log.isDebugEnabled()) {
                    log.debug(STRINGS[0] + keyType + STRINGS[3]);
                }
                continue;
            }
            if (log.isDebugEnabled()) {
                log.debug(STRINGS[4] + keyType + STRINGS[5] + Arrays.toString(aliases));
            }
            // The first match wins, in the order the delegate listed the aliases.
            for (String a : aliases) {
                if (matchesAlias(a)) {
                    log.info(STRINGS[2] + a);
                    return a;
                }
            }
        }
        log.info(STRINGS[6] + alias);
        return null;
    }

    /**
     * Server-side alias selection is passed through unchanged; the filter applies to client choice
     * alone.
     */
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        return delegate.getServerAliases(keyType, issuers);
    }

    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        return delegate.chooseServerAlias(keyType, issuers, socket);
    }

    public X509Certificate[] getCertificateChain(String alias) {
        return delegate.getCertificateChain(alias);
    }

    public PrivateKey getPrivateKey(String alias) {
        return delegate.getPrivateKey(alias);
    }
}
