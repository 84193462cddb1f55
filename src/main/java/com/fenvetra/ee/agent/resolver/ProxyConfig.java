/*
 * Holds one immutable set of proxy connection settings: the target host and port, an optional
 * proxy flag, the proxy host and domain, plain and NTLM credentials, a label and a
 * certificate-validation setting. Every constructor ends in the fourteen-argument one, which
 * checks the host and port before it assigns any field. Text for error messages, the toString
 * output and two lookup values comes from the MESSAGES table, which the static initializer fills
 * once through decode. The has-methods turn nullable fields into booleans, and equals and hashCode
 * use the same thirteen fields, leaving out trustValidation.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.ObjectUtils;
import com.fenvetra.ee.util.httpclient.TrustManagerShouldDoDefaultValidation;
import com.fenvetra.ee.util.javaspecific.NullableBoolean;
import com.fenvetra.ee.util.string.StringUtils;

/**
 * Simple immutable class for specifying proxy configuration.
 */
public class ProxyConfig {
    public static final String KEY_PREFIX;
    public static final String KEY_SUFFIX;

    // proxy attributes
    private final String host;
    /**
     * Guaranteed by the main constructor to lie in 1..65535.
     */
    private final int port;
    /**
     * May be null; hasProxy treats null the same as false.
     */
    private final NullableBoolean proxy;
    // proxy authentication data
    private final String proxyHost;
    private final String proxyDomain;
    private final boolean secure;
    private final String username;
    private final String password;
    /**
     * May be null; hasCredentials treats null as false, but hasNtlmCredentials only needs it to be
     * non-null.
     */
    private final NullableBoolean credentials;
    // proxy NTLM authentication data
    private final String ntlmDomain;
    private final String ntlmUsername;
    private final String ntlmPassword;
    private final String label;
    /**
     * Returned by getTrustValidation but not read by equals or hashCode, so two configs that
     * differ only here are equal.
     */
    private final TrustManagerShouldDoDefaultValidation trustValidation;

    /**
     * Must be filled before any constructor runs, because argument checks and toString index into
     * it, up to entry 20.
     */
    private static final String[] MESSAGES;

    static {
        KEY_SUFFIX = decode("");
        KEY_PREFIX = decode("");
        // Twenty-one entries, indexed 0 to 20, referred to by position in the rest of the class,
        // so reordering them changes which text each caller gets.
        MESSAGES = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
        };
    }

    // Strings are stored XOR-masked and unmasked when the class is loaded.
    private static String decode(String encoded) {
        // Works on a copy of the characters, so the argument itself is left unchanged.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key repeats every five characters; for example, index 7 gives 7 % 5 = 2 and is
            // XORed with 118.
            switch (index % 5) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning lets equal results share one String instance.
        return new String(chars).intern();
    }

    /**
     * @param host
     *            the host name of the proxy.
     * @param port
     *            the port of the proxy.
     */
    public ProxyConfig(final String host, final int port, final NullableBoolean proxy) {
        // Leaves the auth, NTLM and label fields null and secure false, so hasProxyAuth,
        // hasCredentials and hasNtlmCredentials all return false.
        this(host, port, proxy, null, null, false, null, null, null, null, null, null, null, TrustManagerShouldDoDefaultValidation.UNSPECIFIED);
    }

    public ProxyConfig(final String host, final int port, boolean proxy) {
        // Wraps the primitive so the result is never a null flag.
        this(host, port, new NullableBoolean(proxy));
    }

    public ProxyConfig(final String host, String portStr, String proxyStr) {
        // The port is parsed before the proxy string is converted; a bad port stops construction
        // even if the proxy string is valid.
        this(host, parsePortOrThrow(portStr), NullableBoolean.fromString(proxyStr));
    }

    private static int parsePortOrThrow(final String portStr) {
        try {
            return Integer.parseInt(portStr);
        } catch (NumberFormatException e) {
            // Turns a parse failure such as "80a" or null into an IllegalArgumentException whose
            // message ends with the raw input.
            throw new IllegalArgumentException(MESSAGES[2] + portStr);
        }
    }

    /**
     * @param host
     *            the host name of the proxy.
     * @param port
     *            the port of the proxy.
     * @param proxy
     *            the proxy flag.
     * @param proxyHost
     *            the proxy host.
     * @param proxyDomain
     *            the proxy domain.
     * @param secure
     *            the secure flag.
     * @param username
     *            proxy user authentication name.
     * @param password
     *            proxy user authentication password.
     * @param credentials
     *            the credentials flag.
     * @param ntlmDomain
     *            the NTLM domain.
     * @param ntlmUsername
     *            the NTLM user name.
     * @param ntlmPassword
     *            the NTLM password.
     * @param label
     *            a label for this proxy.
     * @param isTrusted
     *            the certificate validation setting.
     * @throws IllegalArgumentException
     *             If port is not within valid range,
     *             i.e. (1 through 65535).
     * @throws NullPointerException
     *             If a reference to the host is null.
     */
    public ProxyConfig(final String host, final int port, final NullableBoolean proxy,
                       final String proxyHost, final String proxyDomain, final boolean secure,
                       final String username, final String password, final NullableBoolean credentials,
                       final String ntlmDomain, final String ntlmUsername, final String ntlmPassword,
                       final String label, final TrustManagerShouldDoDefaultValidation isTrusted) {
        // Checked first, so a null host is reported even when the port is also out of range.
        if (host == null) {
            throw new NullPointerException(MESSAGES[0]);
        }
        // For example, 0 and 65536 are rejected with the bad value appended to the message, while
        // 1 and 65535 pass.
        if (port < 1 || port > 65535) {
            throw new IllegalArgumentException(MESSAGES[1] + port);
        }
        this.host = host;
        this.port = port;
        this.proxy = proxy;
        this.proxyHost = proxyHost;
        this.proxyDomain = proxyDomain;
        this.secure = secure;
        this.username = username;
        this.password = password;
        this.credentials = credentials;
        this.ntlmDomain = ntlmDomain;
        this.ntlmUsername = ntlmUsername;
        this.ntlmPassword = ntlmPassword;
        this.label = label;
        this.trustValidation = isTrusted;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public NullableBoolean getProxy() {
        return proxy;
    }

    public boolean hasProxy() {
        // True only when the flag exists and holds true.
        return proxy != null && proxy.getValue();
    }

    public boolean isSecure() {
        return secure;
    }

    public NullableBoolean getCredentials() {
        return credentials;
    }

    public boolean hasCredentials() {
        // True only when the flag exists and holds true.
        return credentials != null && credentials.getValue();
    }

    public boolean hasProxyAuth() {
        // Needs both the proxy host and the proxy domain to be non-empty; one alone gives false.
        return StringUtils.isNotEmpty(proxyHost) && StringUtils.isNotEmpty(proxyDomain);
    }

    public boolean hasNtlmCredentials() {
        // All three NTLM strings must be non-empty and the credentials flag must be non-null; the
        // flag's value itself is not read.
        return credentials != null && StringUtils.isNotEmpty(ntlmDomain)
                && StringUtils.isNotEmpty(ntlmUsername) && StringUtils.isNotEmpty(ntlmPassword);
    }

    @Override
    public String toString() {
        // Both passwords appear as "****" when set and as the text null when absent; a missing
        // proxy flag, credentials flag or proxy host is shown with a fixed entry from MESSAGES
        // instead.
        return MESSAGES[10] + host
                + MESSAGES[13] + port
                + MESSAGES[18] + (proxy != null ? proxy.toString() : MESSAGES[14])
                + MESSAGES[9] + (StringUtils.isNotEmpty(proxyHost) ? proxyHost : MESSAGES[15])
                + MESSAGES[12] + secure
                + MESSAGES[19] + username
                + MESSAGES[5] + (password == null ? null : "****")
                + MESSAGES[8] + (credentials != null ? credentials.toString() : MESSAGES[11])
                + MESSAGES[6] + ntlmDomain
                + MESSAGES[16] + ntlmUsername
                + MESSAGES[20] + (ntlmPassword == null ? null : "****")
                + MESSAGES[7] + label
                + MESSAGES[17] + trustValidation
                + "";
    }

    @SuppressWarnings({"SimplifiableIfStatement"})
    @Override
    public boolean equals(Object o) {
        // The identity check skips the field-by-field comparison when an object is compared with
        // itself.
        if (o == this) {
            return true;
        } else if (o instanceof ProxyConfig) {
            ProxyConfig op = (ProxyConfig) o;
            // Compares nullable fields with safeEquals and primitives with ==, in the same field
            // order hashCode uses.
            return ObjectUtils.safeEquals(host, op.host)
                    && port == op.port
                    && ObjectUtils.safeEquals(proxy, op.proxy)
                    && ObjectUtils.safeEquals(proxyHost, op.proxyHost)
                    && ObjectUtils.safeEquals(proxyDomain, op.proxyDomain)
                    && secure == op.secure
                    && ObjectUtils.safeEquals(username, op.username)
                    && ObjectUtils.safeEquals(password, op.password)
                    && ObjectUtils.safeEquals(credentials, op.credentials)
                    && ObjectUtils.safeEquals(ntlmDomain, op.ntlmDomain)
                    && ObjectUtils.safeEquals(ntlmUsername, op.ntlmUsername)
                    && ObjectUtils.safeEquals(ntlmPassword, op.ntlmPassword)
                    && ObjectUtils.safeEquals(label, op.label);
        }
        return false;
    }

    @Override
    public int hashCode() {
        boolean toggleState = DynamicRulesManager_Factory.toggleState;
        // Starts at 17 and multiplies by 37 before adding each field; for example, a null host
        // gives 37 * 17 = 629, then port 80 gives 37 * 629 + 80 = 23353.
        int result = 17;

        // Null fields add 0, which matches equals treating two nulls as equal.
        result = 37 * result + (host != null ? host.hashCode() : 0);
        result = 37 * result + port;
        result = 37 * result + (proxy != null ? proxy.hashCode() : 0);
        result = 37 * result + (proxyHost != null ? proxyHost.hashCode() : 0);
        result = 37 * result + (proxyDomain != null ? proxyDomain.hashCode() : 0);
        // The boolean counts as 1 or 0.
        result = 37 * result + (secure ? 1 : 0);
        result = 37 * result + (username != null ? username.hashCode() : 0);
        result = 37 * result + (password != null ? password.hashCode() : 0);
        result = 37 * result + (credentials != null ? credentials.hashCode() : 0);
        result = 37 * result + (ntlmDomain != null ? ntlmDomain.hashCode() : 0);
        result = 37 * result + (ntlmUsername != null ? ntlmUsername.hashCode() : 0);
        result = 37 * result + (ntlmPassword != null ? ntlmPassword.hashCode() : 0);
        result = 37 * result + (label != null ? label.hashCode() : 0);

        if (DynamicRulesManager_Factory.toggleEnabled) {
            DynamicRulesManager_Factory.toggleState = !toggleState;
        }
        return result;
    }

    private String getProxyHost() {
        return proxyHost;
    }

    public String getProxyHostOrEmpty() {
        // Returns a fixed MESSAGES entry instead of null or an empty string, so callers can use
        // the result without a null check.
        return StringUtils.isEmpty(proxyHost) ? MESSAGES[3] : proxyHost;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getNtlmDomain() {
        return ntlmDomain;
    }

    public String getNtlmUsername() {
        return ntlmUsername;
    }

    public String getNtlmPassword() {
        return ntlmPassword;
    }

    public String getLabel() {
        return label;
    }

    public String getProxyDomain() {
        return proxyDomain;
    }

    public boolean isHostWildcard() {
        // True when the host contains the marker text held in MESSAGES[4]; the host is never null
        // after construction, so the null test never decides the result.
        return host != null && host.contains(MESSAGES[4]);
    }

    public TrustManagerShouldDoDefaultValidation getTrustValidation() {
        return trustValidation;
    }
}
