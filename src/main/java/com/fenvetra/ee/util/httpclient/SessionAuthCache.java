/*
 * Gives one session its own map of Basic schemes while reading through to a shared
 * PortNormalizingAuthCache. put and get normalize the host with the parent's port resolution. When
 * the local map misses and the parent holds a Basic scheme for that host, get records a fresh
 * BasicScheme locally, so later lookups are answered from the session map. The local map is a
 * plain HashMap without synchronization, unlike the parent's concurrent map. Outside this class,
 * instances come only from the package constructor taking an AccessMarker, which is what
 * toSessionCache calls.
 */
package com.fenvetra.ee.util.httpclient;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScheme;
import org.apache.http.client.AuthCache;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.util.Args;

/**
 * Per-session view over a {@link PortNormalizingAuthCache}.
 */
class SessionAuthCache implements AuthCache
{
    /**
     * All reads of the parent's state go through static accessors on PortNormalizingAuthCache.
     */
    final PortNormalizingAuthCache parent;
    /**
     * Holds only the entries this view writes; they are never copied into the parent's map.
     */
    private final Map<HttpHost, AuthScheme> schemes;

    private SessionAuthCache(final PortNormalizingAuthCache parent)
    {
        super();
        this.parent = parent;
        this.schemes = new HashMap<HttpHost, AuthScheme>();
    }

    public void put(final HttpHost host, final AuthScheme authScheme)
    {
        if (!(authScheme instanceof BasicScheme))
        {
            throw new IllegalStateException(messages[MSG_UNSUPPORTED_AUTH_SCHEME]);
        }
        Args.notNull(host, messages[MSG_VALUE_HOST]);
        schemes.put(PortNormalizingAuthCache.resolveHost(parent, host), authScheme);
    }

    /**
     * Looks in the local map first, then in the parent's map under the same normalized key.
     */
    public AuthScheme get(final HttpHost host)
    {
        HttpHost key = PortNormalizingAuthCache.resolveHost(parent, host);
        AuthScheme scheme = schemes.get(key);
        // Only the type of the parent's entry is checked; the parent's scheme object is never
        // handed out. One fresh BasicScheme is returned and a second fresh one is stored, so this
        // call and later calls return different instances.
        if (scheme == null && PortNormalizingAuthCache.getAuthSchemes(parent).get(key) instanceof BasicScheme)
        {
            scheme = new BasicScheme();
            schemes.put(key, new BasicScheme());
        }
        return scheme;
    }

    /**
     * Honors the parent's read-only flag, then removes the host, as given, from both maps.
     */
    public void remove(final HttpHost host)
    {
        if (!PortNormalizingAuthCache.isReadOnly(parent))
        {
            schemes.remove(host);
            parent.remove(host);
        }
    }

    /**
     * The local map is emptied before delegating; the parent's clear throws
     * UnsupportedOperationException, so this call ends in that exception after the local entries
     * are already gone.
     */
    public void clear()
    {
        schemes.clear();
        parent.clear();
    }

    /**
     * The marker is never read, and null is accepted; toSessionCache passes null.
     */
    SessionAuthCache(final PortNormalizingAuthCache httpCLientAuthCache, AccessMarker marker)
    {
        this(httpCLientAuthCache);
    }

    static {
        // Two passes: the first stores slot 0 and moves to state 0, the second stores slot 1 and
        // publishes the array.
        String[] arr = new String[2];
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
                        mask = 115;
                        break;
                    case 1:
                        mask = 122;
                        break;
                    case 2:
                        mask = 27;
                        break;
                    case 3:
                        mask = 126;
                        break;
                    default:
                        mask = 99;
                        break;
                }
                chars2[k1] = (char) (ch ^ mask);
            }
            String decoded = new String(chars1).intern();
            int len2 = len;
            switch (prevState) {
                case 0:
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

    private static final String[] messages;
    private static final int MSG_UNSUPPORTED_AUTH_SCHEME = 1;
    private static final int MSG_VALUE_HOST = 0;
}
