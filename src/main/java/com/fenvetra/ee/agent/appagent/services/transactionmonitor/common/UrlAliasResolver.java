package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.UrlAlias;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The aliases under which database URLs are reported instead of the URLs themselves.
 */
public class UrlAliasResolver {

    private static final Map<String, UrlAlias> aliases = new ConcurrentHashMap<String, UrlAlias>();

    /** @return the alias registered for the URL, or null if it has none */
    public static UrlAlias lookup(String url) {
        return url == null ? null : aliases.get(url);
    }

    /** Reports the URL under the alias from now on. */
    public static void register(String url, String alias) {
        aliases.put(url, new UrlAlias(alias));
    }
}
