/*
 * Holds Basic authentication schemes per target host in a concurrent map. Each host is keyed by an
 * explicit port, so with the default resolver a host given without a port and the same host on its
 * scheme's default port share one entry. Entries go in through put, which resolves the port first.
 * get and clear throw, so reads go through the SessionAuthCache that toSessionCache returns; that
 * view reaches this cache's map, port resolution and read-only flag through the static accessors
 * at the end of the class. The message array that put, get and clear index into is filled by the
 * static initializer when the class loads.
 */
package com.fenvetra.ee.util.httpclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScheme;
import org.apache.http.client.AuthCache;
import org.apache.http.conn.SchemePortResolver;
import org.apache.http.conn.UnsupportedSchemeException;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.conn.DefaultSchemePortResolver;
import org.apache.http.util.Args;

/**
 * An authentication cache with the default port normalization behaviour applied.
 */
public class PortNormalizingAuthCache implements AuthCache
{
    /**
     * Turns a portless host into one with a concrete port; it is never null, because the
     * constructor falls back to the default resolver.
     */
    private final SchemePortResolver portResolver;
    /**
     * Shared by every session view and thread, hence concurrent; keys are port-resolved hosts and
     * values are only BasicScheme instances, since put rejects any other scheme.
     */
    private final Map<HttpHost, AuthScheme> authSchemes;
    /**
     * When true, remove on this cache and on its session views leaves every entry in place; put
     * still stores entries.
     */
    private final boolean readOnly;

    /**
     * A null resolver selects DefaultSchemePortResolver, which maps http to 80 and https to 443.
     */
    public PortNormalizingAuthCache(final SchemePortResolver portResolver, final boolean readOnly)
    {
        super();
        this.authSchemes = new ConcurrentHashMap<HttpHost, AuthScheme>();
        this.portResolver = portResolver != null ? portResolver : DefaultSchemePortResolver.INSTANCE;
        this.readOnly = readOnly;
    }

    public PortNormalizingAuthCache()
    {
        this(null, false);
    }

    /**
     * Returns a host with a concrete port: a port above zero keeps the host as given, otherwise
     * the resolver supplies one, so a host with scheme https and port -1 becomes the same name on
     * port 443. A scheme the resolver does not know leaves the host unchanged, and it is stored
     * under its portless form.
     */
    private HttpHost resolvePort(final HttpHost host)
    {
        if (host.getPort() <= 0)
        {
            int port;
            try
            {
                port = this.portResolver.resolve(host);
            }
            catch (UnsupportedSchemeException ignore)
            {
                // Use the original host
                return host;
            }
            // The new host carries only name, port and scheme; any other attribute of the
            // original, such as a resolved address, is not copied.
            return new HttpHost(host.getHostName(), port, host.getSchemeName());
        }
        else
        {
            return host;
        }
    }

    /**
     * The scheme check runs before the null check on host, so a non-Basic scheme with a null host
     * reports the scheme error.
     */
    public void put(final HttpHost host, final AuthScheme authScheme)
    {
        if (!(authScheme instanceof BasicScheme))
        {
            throw new IllegalStateException(messages[MSG_UNSUPPORTED_AUTH_SCHEME]);
        }
        Args.notNull(host, messages[MSG_VALUE_HOST]);
        // Because the key is normalized, a later put for the same host, with or without its
        // default port, replaces this entry.
        authSchemes.put(resolvePort(host), authScheme);
    }

    /**
     * Direct reads are refused; SessionAuthCache.get looks entries up through getAuthSchemes
     * instead.
     */
    public AuthScheme get(final HttpHost host)
    {
        throw new UnsupportedOperationException(messages[MSG_UNSUPPORTED_OPERATION]);
    }

    public void remove(final HttpHost host)
    {
        // A read-only cache ignores the removal without throwing.
        if (!readOnly)
        {
            authSchemes.remove(host);
        }
    }

    public void clear()
    {
        throw new UnsupportedOperationException(messages[MSG_UNSUPPORTED_OPERATION_2]);
    }

    @Override
    public String toString()
    {
        return authSchemes.toString();
    }

    /**
     * Each call returns a new view with its own empty local map, sharing this cache's entries and
     * read-only flag.
     */
    public AuthCache toSessionCache()
    {
        return new SessionAuthCache(this, null);
    }
    
    static {
        // Fills the four message slots in order 0, 1, 2, 3. Each pass XORs the pending text
        // character by character with one of five masks chosen by index modulo 5 and stores the
        // result at idx, then advances idx and state. The pass that stores slot 3 publishes the
        // array to messages and leaves the loop.
        String[] arr = new String[4];
        String[] target = arr;
        int idx = 0;
        String text = "";
        int state = -1;
        while (true) {
            int prevState = state;
            char[] chars = text.toCharArray();
            int len = chars.length;
            char[] chars1 = chars;
            for (int k = 0; (len = len) > k; k++) {
                char[] chars2 = chars1;
                int k1 = k;
                char ch = chars2[k1];
                int mask;
                switch (k % 5) {
                    case 0:
                        mask = 118;
                        break;
                    case 1:
                        mask = 71;
                        break;
                    case 2:
                        mask = 126;
                        break;
                    case 3:
                        mask = 91;
                        break;
                    default:
                        mask = 88;
                        break;
                }
                chars2[k1] = (char) (ch ^ mask);
            }
            String decoded = new String(chars1).intern();
            int len2 = len;
            switch (prevState) {
                case 0:
                    target[idx] = decoded;
                    target = arr;
                    idx = 2;
                    text = "";
                    state = 1;
                    continue;
                case 1:
                    target[idx] = decoded;
                    target = arr;
                    idx = 3;
                    text = "";
                    state = 2;
                    continue;
                case 2:
                    target[idx] = decoded;
                    messages = arr;
                    break;
                default:
                    target[idx] = decoded;
                    target = arr;
                    idx = 1;
                    text = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }
    
    /**
     * Static bridges that let SessionAuthCache in the same package reach private state and port
     * resolution.
     */
    static HttpHost resolveHost(final PortNormalizingAuthCache getter,
            final HttpHost host)
    {
        return getter.resolvePort(host);
    }
    
    static Map getAuthSchemes(final PortNormalizingAuthCache getter) {
        return getter.authSchemes;
    }
    
    static boolean isReadOnly(final PortNormalizingAuthCache getter) {
        return getter.readOnly;
    }

    /**
     * Indexed by the MSG_ constants below, whose values match the slots the static initializer
     * writes.
     */
    private static final String[] messages;
    private static final int MSG_UNSUPPORTED_AUTH_SCHEME = 1;
    private static final int MSG_VALUE_HOST = 2;
    private static final int MSG_UNSUPPORTED_OPERATION = 0;
    private static final int MSG_UNSUPPORTED_OPERATION_2 = 3;
}
