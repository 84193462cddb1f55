/*
 * Maps JDBC connections to a JDBCProvider and caches what it learns, so that vendor-specific
 * handling can be chosen cheaply on later calls. providerForUrl matches a lowercased URL against
 * the static prefix table and stores the result per URL string in providerCache. resolveVendorName
 * reflects on the wrapped connection, using findVendorMethod and isUsableMethod to locate a
 * no-argument method, and then remembers that method per connection class in methodCache.
 * resolveConnectionUrl reads the URL from connection metadata once per connection, stores it in
 * the shared ConnectionUrlCache and counts hits and misses, which StatsFlushTask logs and resets
 * on a schedule. All state is static and is set up by two static initializers, whose textual order
 * matters.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JDBCProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.util.collections.ConcurrentRefMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Keeps track of which JDBC vendors are being accessed by an application
 * so that vendor-specific processing logic can be applied.
 */
public class JdbcProviderRegistry {
    private static final Logger log = Logger.getLogger(decodeString(toDecodeChars("")));
    /**
     * Written only during class initialization and read afterwards, so callers on any thread see
     * the fully populated table once the class is initialized.
     */
    private static Map<String, JDBCProvider> urlPrefixProviders = new HashMap<String, JDBCProvider>(32);
    /**
     * Only the keys are read by the code here: a provider's presence means its vendor name may
     * still be probed, and removing it turns off probing for that provider for the rest of the
     * run.
     */
    private static ConcurrentMap<JDBCProvider, Object> providerPatterns = new ConcurrentHashMap<JDBCProvider, Object>(8);
    private static Object lock = new Object();
    /**
     * Incremented by resolveConnectionUrl, then read and zeroed by StatsFlushTask through the
     * package-private accessors.
     */
    private static volatile int hits = 0;
    private static volatile int misses = 0;
    private static ConnectionUrlCache urlCache;
    /**
     * Keyed by the wrapped connection's class, so every connection of that class reuses the method
     * found by a single probe.
     */
    private static Map<Class, Method> methodCache = new ConcurrentRefMap(32, ConcurrentReferenceHashMap.ReferenceType.WEAK,
            ConcurrentReferenceHashMap.ReferenceType.WEAK);
    /**
     * Keyed by the exact URL string passed in, including URLs that resolved to OTHER, so a URL is
     * scanned against the prefix table at most once.
     */
    protected static Map<String, JDBCProvider> providerCache = new ConcurrentHashMap<String, JDBCProvider>(32);

    static {
        // providers whose vendor name is probed through reflection
        providerPatterns.put(JDBCProvider.ORACLE, decodeString(toDecodeChars("")));
        providerPatterns.put(JDBCProvider.MYSQL, decodeString(toDecodeChars("")));
        providerPatterns.put(JDBCProvider.POSTGRES, decodeString(toDecodeChars("")));
        providerPatterns.put(JDBCProvider.JTDS_SQL_SERVER, decodeString(toDecodeChars("")));
        providerPatterns.put(JDBCProvider.SQL_SERVER, decodeString(toDecodeChars("")));
        providerPatterns.put(JDBCProvider.JNET_SQL_SERVER, decodeString(toDecodeChars("")));
        providerPatterns.put(JDBCProvider.DB2, decodeString(toDecodeChars("")));

        // url prefixes and the provider they map to
        urlPrefixProviders.put(decodeString(toDecodeChars("")), JDBCProvider.ORACLE);
        urlPrefixProviders.put(decodeString(toDecodeChars("")), JDBCProvider.MYSQL);
        urlPrefixProviders.put(decodeString(toDecodeChars("")), JDBCProvider.DB2);
        urlPrefixProviders.put(decodeString(toDecodeChars("")), JDBCProvider.DERBY);
        urlPrefixProviders.put(decodeString(toDecodeChars("")), JDBCProvider.SQL_SERVER);
        urlPrefixProviders.put(decodeString(toDecodeChars("")), JDBCProvider.SYBASE);
        urlPrefixProviders.put(decodeString(toDecodeChars("")), JDBCProvider.POINTBASE);
        urlPrefixProviders.put(decodeString(toDecodeChars("")), JDBCProvider.POSTGRES);
        urlPrefixProviders.put(decodeString(toDecodeChars("")), JDBCProvider.JNET_SQL_SERVER);
        urlPrefixProviders.put(decodeString(toDecodeChars("")), JDBCProvider.JTDS_SQL_SERVER);
        urlPrefixProviders.put(decodeString(toDecodeChars("")), JDBCProvider.ADVANTAGE);
        urlPrefixProviders.put(decodeString(toDecodeChars("")), JDBCProvider.INFORMIX);

        // The first flush runs after 60 seconds, and later flushes run every 30 * 60 = 1800
        // seconds.
        AgentConfiguration.getScheduler().schedule(new StatsFlushTask(), 60L, 30 * 60L, AgentTimeUnit.SECONDS);
        // If no agent services exist when this class initializes, urlCache stays null.
        // resolveConnectionUrl dereferences it without a check, so it relies on services having
        // been present.
        if (AgentKernel.getAgentServices() != null) {
            urlCache = AgentKernel.getAgentServices().getConnectionUrlCache();
        }
    }

    /**
     * Returns the vendor name string read from the wrapped connection. It returns null when the
     * provider is not (or no longer) in providerPatterns, when no usable method is found, or when
     * the call fails.
     */
    protected static String resolveVendorName(JdbcConnectionInfo cinfo) {

        String rv = null;
        Method m = methodCache.get(cinfo.wrappedConnection.getClass());
        if (m != null) {
            try {
                rv = (String) m.invoke(cinfo.wrappedConnection);
            } catch (Throwable t) {
                log.error(messages[24] + m + messages[33] + cinfo.wrappedConnection.getClass() + messages[29], t);
                // drop the cached method
                methodCache.remove(cinfo.wrappedConnection.getClass());
                // no further probing for this provider
                providerPatterns.remove(cinfo.getProvider());
            }
        } else if (providerPatterns.containsKey(cinfo.getProvider())) {

            try {
                // probe for a usable method
                m = findVendorMethod(cinfo);

                if (m != null) {
                    if (log.isDebugEnabled()) {
                        log.debug(messages[35] + cinfo.getProvider() + messages[27] + cinfo.connection.getClass() + messages[34] + cinfo.wrappedConnection.getClass() + messages[26] + m);
                    }
                    // On first discovery the method has already been invoked once inside
                    // isUsableMethod, so it runs twice here. It is cached only if this second call
                    // and the String cast succeed.
                    rv = (String) m.invoke(cinfo.wrappedConnection);
                    methodCache.put(cinfo.wrappedConnection.getClass(), m);
                } else {
                    // remove so we don't probe each time
                    providerPatterns.remove(cinfo.getProvider());
                    log.info(messages[36] + cinfo.getProvider() + messages[22] + cinfo.connection.getClass() + messages[30] + cinfo.wrappedConnection.getClass().getName() + messages[31]);
                }

            } catch (Throwable t) {
                log.error(messages[28] + cinfo.getProvider() + messages[25] + cinfo.connection.getClass() + messages[23] + cinfo.wrappedConnection.getClass() + messages[32], t);
                // remove so we don't probe each time
                providerPatterns.remove(cinfo.getProvider());
            }
        }
        return rv;
    }

    /**
     * Returns the JDBCProvider corresponding to the JDBC url specified
     *
     * @param url
     * @return JDBCProvider
     */
    public static JDBCProvider providerForUrl(String url) {

        int db = DynamicRulesManager_Factory.db;
        // url must be non-null, because ConcurrentHashMap rejects null keys.
        JDBCProvider provider = providerCache.get(url);
        // null means this url has not been resolved yet
        if (provider == null) {

            String connectionString = url;

            Iterator<String> patterns = urlPrefixProviders.keySet().iterator();
            while (patterns.hasNext()) {
                String pattern = patterns.next();
                // Only the URL is lowercased, so stored prefixes match only if they are lowercase.
                // The cache key keeps the original case, so two URLs that differ only in case
                // resolve to the same provider but take two cache entries.
                if (connectionString.toLowerCase(Locale.ROOT).startsWith(pattern)) {
                    provider = urlPrefixProviders.get(pattern);
                    log.info(messages[5] + connectionString + messages[3] + provider);
                    providerCache.put(connectionString, provider);

                }
                // every prefix is checked, so a later match replaces an earlier one
                if (db != 0) {
                    // When db is nonzero, only the first prefix in the HashMap's iteration order
                    // is tested. That order is not insertion order.
                    break;
                }
            }
            if (provider == null) {

                // Unmatched URLs fall back to OTHER, and this fallback is cached below like any
                // other result.
                provider = JDBCProvider.OTHER;
            }
            // cache by connection-string
            providerCache.put(connectionString, provider);
            if (log.isDebugEnabled()) {
                log.debug(messages[4] + connectionString + messages[6] + provider.name());
            }
            return provider;
        } else {
            return provider;
        }
    }

    /**
     * Looks up the method on the wrapped connection that is probed for the vendor name.
     *
     * @param cinfo
     * @return the usable method, or null
     */
    static Method findVendorMethod(JdbcConnectionInfo cinfo) throws ReflectionException, NoSuchMethodException {
        int db = DynamicRulesManager_Factory.db;
        Method m = null;
        // ORACLE, DB2, POSTGRES and JTDS_SQL_SERVER look up messages[12] on each candidate class
        // name. MYSQL and JNET_SQL_SERVER use messages[14]. SQL_SERVER uses one fixed class,
        // messages[11]. Any other provider returns null without a lookup.
        switch (cinfo.getProvider()) {
            case ORACLE:
            case DB2:
            case POSTGRES:
            case JTDS_SQL_SERVER: {
                String[] classnames = cinfo.getProvider().getConnectionClassName();
                for (String name : classnames) {

                    try {
                        m = ReflectionUtils.findMethod(name, messages[12], cinfo.wrappedConnection, new Class[0]);
                        // With db zero, the first candidate whose method can actually be invoked
                        // wins. Otherwise m is cleared, so a found but failing method is never
                        // returned.
                        if (isUsableMethod(cinfo, m) && db == 0) {
                            break;
                        }
                        m = null;

                    } catch (ReflectionException ref) {
                        if (!ref.isQuiet()) {
                            log.debug(messages[19] + cinfo.getProvider() + messages[17] + m + messages[21] + cinfo.wrappedConnection.getClass().getName() + messages[20]
                                    + ref.getMessage());
                        }
                    }
                    // When db is nonzero, only the first class name is tried. Because m is cleared
                    // just above, that path ends with m null.
                    if (db != 0) {
                        break;
                    }
                }

                break;
            }
            case MYSQL:
            case JNET_SQL_SERVER: {
                String[] classnames = cinfo.getProvider().getConnectionClassName();
                for (String name : classnames) {
                    try {
                        m = ReflectionUtils.findMethod(name, messages[14], cinfo.wrappedConnection, new Class[0]);
                        if (isUsableMethod(cinfo, m) && db == 0) {
                            break;
                        }
                        m = null;

                    } catch (ReflectionException ref) {
                        if (!ref.isQuiet()) {
                            log.debug(messages[15] + cinfo.getProvider() + messages[13] + cinfo.wrappedConnection.getClass().getName() + messages[18] + ref.getMessage());
                        }
                    }
                    if (db != 0) {
                        break;
                    }
                }

                break;
            }

            case SQL_SERVER:
                // A ReflectionException here is not caught locally. It propagates to
                // resolveVendorName, which logs it and stops probing SQL_SERVER.
                m = ReflectionUtils.findMethod(messages[11], messages[16], cinfo.wrappedConnection, new Class[0]);
                if (!isUsableMethod(cinfo, m)) {
                    m = null;
                }
                break;
            default:
                break;
        }

        return m;
    }

    /**
     * Tests a method by really invoking it on the wrapped connection and discarding the result.
     * Any Exception counts as unusable, including a NullPointerException when m is null.
     */
    static boolean isUsableMethod(JdbcConnectionInfo cinfo, Method m) {
        try {
            m.invoke(cinfo.wrappedConnection);
            return true;
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug(messages[7] + cinfo.getProvider() + messages[8] + m + messages[9] + cinfo.wrappedConnection.getClass().getName() + messages[10] + e.getMessage());
            }
            return false;
        }

    }

    /**
     * Returns the connection url, cached per connection, or the vendor name
     * when the metadata gives no url.
     *
     * @param wrappedConnection
     * @param vendor
     * @param cinfo
     * @return the raw connection string or vendor name
     */
    static String resolveConnectionUrl(Connection wrappedConnection, JDBCProvider vendor, JdbcConnectionInfo cinfo) throws SQLException {

        int db = DynamicRulesManager_Factory.db;
        // A hit returns immediately. On a miss the URL comes from the metadata and is stored per
        // connection for later calls.
        String cachedUrl = urlCache.getCachedUrl(wrappedConnection);
        if (cachedUrl == null) {
            // A SQLException from the metadata propagates to the caller, and nothing is cached in
            // that case.
            String url = cinfo.getMetaData().getURL();
            if (url != null) {
                urlCache.cacheUrl(wrappedConnection, url);
                if (log.isDebugEnabled()) {
                    log.debug(messages[1] + wrappedConnection.getClass() + messages[2] + url + messages[0]);
                    if (db != 0) {
                        urlCache.cacheUrl(wrappedConnection, vendor.getVendor());
                        return vendor.name();
                    }
                }
                // Only a miss that produced a real URL is counted. The null-URL branch below
                // counts neither a hit nor a miss.
                misses++;
                if (db == 0) {
                    return url;
                }
                cachedUrl = url;
            } else {
                // The cache stores vendor.getVendor(), but this call returns vendor.name(). A
                // later call for the same connection returns the cached getVendor() value and
                // counts a hit.
                urlCache.cacheUrl(wrappedConnection, vendor.getVendor());
                return vendor.name();
            }
        }
        hits++;

        return cachedUrl;
    }


    static int getHits() {
        return hits;
    }

    static int getMisses() {
        return misses;
    }

    static Logger getLog() {
        return log;
    }

    /**
     * Both setters return the stored value. StatsFlushTask uses them to zero the counters after
     * logging.
     */
    static int setHits(int x) {
        return hits = x;
    }

    static int setMisses(int x) {
        return misses = x;
    }

    /**
     * Java runs static initializers in textual order. This array is created after the first static
     * block and filled by the last one, so code in the first block must not read messages.
     */
    private static final String[] messages = new String[37];

    /**
     * Arrays shorter than two characters get their first character XORed with 126. Longer arrays
     * are returned unchanged.
     */
    private static char[] toDecodeChars(String encodedMessage) {
        char[] chars = encodedMessage.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 126;
        }

        return chars;
    }

    /**
     * Decodes in place, XORing each character with a key chosen by its position modulo 5. For
     * example, position 7 gives 7 % 5 = 2 and uses 2. The result is interned, and the passed array
     * is overwritten.
     */
    private static String decodeString(char[] cryptChars) {
        int len = cryptChars.length;
        int i = 0;
        while (i < len) {
            char c0 = cryptChars[i];

            char deCryptedChar = (char) (c0 ^ (
                    i % 5 == 0 ? 85 :
                            i % 5 == 1 ? 46 :
                                    i % 5 == 2 ? 2 :
                                            i % 5 == 3 ? 30 : 126));
            cryptChars[i] = deCryptedChar;

            i++;
        }

        return new String(cryptChars).intern();
    }

    static {
        // Fills indexes 0 to 36 in order, one per line, exactly matching the array length of 37.
        // The index used at each call site is therefore the position of its line here.
        int i = 0;
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
        messages[i++] = decodeString(toDecodeChars(""));
    }

}
