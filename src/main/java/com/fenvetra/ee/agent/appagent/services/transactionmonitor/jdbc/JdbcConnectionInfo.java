/*
 * Collects and caches identity details of one intercepted JDBC connection: its URL, product name,
 * version, driver, vendor and a server id. Each detail is looked up on first request and kept in a
 * field. A field already set, whether by a setter or an earlier lookup, stops the lookup.
 * resolveUrl wraps or registers the connection, asks JdbcProviderRegistry for a URL and falls back
 * to driver metadata. It then applies any URL alias and fills uuid through the shared
 * ConnectionUrlCache. getName3, getVersion and getDriver go through loadVendorStrategy and
 * loadSqlInfo, which parse the resolved URL into an SqlInfo. That SqlInfo is shared across
 * instances through a static cache keyed by URL.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.UrlAliasResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JDBCProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.sql.SqlInfo;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

/**
 * Call-tree node that holds database details for the exit calls made over its connection; the
 * interceptor is passed to CallNode.
 */
public class JdbcConnectionInfo extends CallNode {
    /**
     * Entries are read by position as log text, a system property key, class-name and product
     * prefixes, and a query. Each is decoded once when the class initializes.
     */
    private static final String[] strings = new String[]{
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };
    private static final Logger log = Logger.getLogger(decode(""));
    /**
     * Shared map from a connection object to its server id; resolveUrl reads and fills it.
     */
    private final ConnectionUrlCache connectionUrlCache;
    protected Connection connection;
    protected Connection wrappedConnection;
    /**
     * Chooses what getConnection returns: the raw connection when true, otherwise a lazily created
     * wrapper.
     */
    protected boolean directConnection;
    private JDBCProvider provider;
    private DatabaseMetaData metaData;
    private String uuid;
    /**
     * A null url means not yet resolved, so the next call to resolveUrl tries again.
     */
    private String url = null;
    private String dbType = null;
    /**
     * When set, loadSqlInfo parses this value instead of calling resolveUrl, so no server id
     * lookup happens on that path.
     */
    private String urlOverride;
    /**
     * Null means vendor details are not loaded yet; getVersion, getName3 and getDriver reload
     * while it stays null.
     */
    SqlInfo sqlInfo = null;
    String version = null;
    String name2 = null;
    String driver = null;
    String vendor = null;
    String productVersion = null;
    protected UrlAlias urlAlias;
    /**
     * Volatile so that the instance published inside initCache's synchronized block is seen by
     * threads that read it without the lock.
     */
    private static volatile BoundedCache<String, SqlInfo> parsedSqlCache;

    public JdbcConnectionInfo(AbstractExitCallInterceptor exitCallObserver, ConnectionUrlCache connectionUrlCache) {
        super(exitCallObserver);
        this.connectionUrlCache = connectionUrlCache;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the memoized dbType. DB2 asks the registry directly with wrappedConnection, while
     * other providers reuse resolveUrl. A failure returns null without storing anything, so a
     * later call retries.
     */
    public String recordHeapStart() {
        if (dbType != null)
            return dbType;

        if (getProvider() != JDBCProvider.DB2) {
            dbType = resolveUrl();
        } else {
            try {
                dbType = JdbcProviderRegistry.resolveConnectionUrl(wrappedConnection, getProvider(), this);
            } catch (Exception e) {
                log.warn(strings[10], e);
                return null;
            }
        }
        return dbType;
    }

    /**
     * Resolution order is a special-connection shortcut, the registry's vendor name, the
     * registry's connection URL, then the metadata URL. Any alias is applied after that, and the
     * server id is recorded last.
     */
    public String resolveUrl() {
        int db = DynamicRulesManager_Factory.db;
        if (url != null)
            return url;

        Connection connection = getConnection();

        // url is still null here, so getName3 and getVersion must not call back into resolveUrl.
        // For special connections they read the values directly and return before reaching
        // loadVendorStrategy.
        if (SpecialConnectionSupport.isSpecialConnection(log, connection)) {
            url = getName3() + "" + getVersion();
            return url;
        }

        try {
            // A direct connection stays unwrapped; only its class is registered with
            // ExitCallMetrics.
            if (directConnection) {
                wrappedConnection = this.connection;
                ExitCallMetrics.get().register(wrappedConnection.getClass());
                if (db != 0) {
                    wrappedConnection = ConnectionWrappers.get().wrap(this.connection);
                }

            } else {

                wrappedConnection = ConnectionWrappers.get().wrap(this.connection);
            }

            url = null;
            // The labeled block lets each source end the chain as soon as it yields a result.
            resolve:
            {
                if (wrappedConnection != null) {
                    url = JdbcProviderRegistry.resolveVendorName(this);
                    if (url != null)
                        break resolve;
                    url = JdbcProviderRegistry.resolveConnectionUrl(wrappedConnection, getProvider(), this);
                    // When DynamicRulesManager_Factory.db is 0, the registry answer stands even if
                    // it is null. The metadata fallback below then runs only when there is no
                    // wrapper.
                    if (db == 0)
                        break resolve;
                }

                // fall back to the URL reported by the driver's metadata
                TransactionContext2 transactionContext2 = AgentContext.current().getTransactionContext2();
                // The metadata URL is read only for non-special connections inside a transaction
                // context with JDBC enabled.
                if (!SpecialConnectionSupport.isSpecialConnection(log, this.connection) && transactionContext2 != null && transactionContext2.isJdbcEnabled()) {
                    url = getMetaData().getURL();
                    if (url == null) {
                        // Last resort is the provider's enum name; JDBCProvider.DB2 yields "DB2".
                        url = getProvider().name();
                    }
                }
            }

            if (log.isTraceEnabled()) {
                log.trace(strings[18] + getProvider() + strings[17]+ url);
            }

            // A matching alias replaces url with the alias's URL and stays in urlAlias for later
            // use.
            urlAlias = UrlAliasResolver.lookup(url);
            if (urlAlias != null) {
                url = urlAlias.getUrl();
            }


            // The cache is keyed by the wrapper when one exists, so the same object must be used
            // as key on every lookup.
            Connection key = (wrappedConnection == null) ? this.connection : this.wrappedConnection;
            if (connectionUrlCache.contains(key)) {
                uuid = connectionUrlCache.get(key);
                if (db != 0) {
                    uuid = queryServerId(key);
                    connectionUrlCache.put(key, uuid);
                }

            } else {
                uuid = queryServerId(key);
                connectionUrlCache.put(key, uuid);
            }

            return url;
        } catch (Exception e) {
            // Any failure is logged and null is returned.
            log.warn(strings[16], e);
        }

        return null;
    }

    /**
     * Returns a server id for a connection whose class name and product name and version match the
     * configured prefixes. It returns null otherwise.
     */
    private String queryServerId(Connection connection) {
        String randomIdFlag = SystemHelper.getSystemProperty(strings[5]);
        // Setting this system property skips the database and gives a fresh random UUID on every
        // call, so ids never repeat between lookups.
        if (randomIdFlag != null) {
            return UUID.randomUUID().toString();
        }

        if (connection == null || !connection.getClass().getName().startsWith(strings[3])) {
            log.debug(strings[2]);
            return null;
        }

        try {
            DatabaseMetaData meta = connection.getMetaData();
            // indexOf returns 0 only when the prefix sits at the very start, so "prefix-x" passes
            // and "x-prefix" fails.
            if (meta.getDatabaseProductName().indexOf(strings[7]) != 0 ||
                    meta.getDatabaseProductVersion().indexOf(strings[8]) != 0) {
                return null;
            }

            String answer;

            Statement statement = connection.createStatement();
            // Nested finally blocks close the result set before the statement, even when the query
            // or read throws.
            try {
                ResultSet resultSet = statement.executeQuery(strings[9]);
                try {
                    resultSet.next();
                    // The id is the first column of the first row.
                    answer = resultSet.getString(1);
                } finally {
                    resultSet.close();
                }
            } finally {
                statement.close();
            }

            if (log.isDebugEnabled()) {
                log.debug(strings[4] + connection + strings[1] + answer);
            }

            return answer;
        } catch (SQLException e) {
            // SQL failures are logged and give null, so no server id is stored as a valid value.
            log.error(strings[6], e);
            if (DynamicRulesManager_Factory.db == 0) return null;
        }

        log.debug(strings[2]);

        return null;
    }


    /**
     * If this connection is known, return the version.
     *
     * @return the version of this DB, if it is known.  Else, return null.
     */
    public String getVersion() {
        if (version != null)
            return version;

        Connection connection = getConnection();

        if (SpecialConnectionSupport.isSpecialConnection(log, connection)) {
            version = SpecialConnectionSupport.readVersion(log, connection);
            return version;
        }

        // A failed or URL-less load leaves sqlInfo null, so the next call tries the load again.
        if (sqlInfo == null)
            loadVendorStrategy();

        return version;
    }


    /**
     * If this connection is known, return the name.
     *
     * @return the name of this DB, if it is known.  Else, return null.
     */
    public String getName3() {
        if (name2 != null)
            return name2;

        Connection connection = getConnection();

        if (SpecialConnectionSupport.isSpecialConnection(log, connection)) {
            name2 = SpecialConnectionSupport.readName(log, connection);
            return name2;
        }

        if (sqlInfo == null)
            loadVendorStrategy();

        return name2;
    }

    /**
     * If this connection is known, return the vendor.
     *
     * @return the vendor of this DB, if it is known.  Else, return null.
     */
    public String getVendor2() {
        // Vendor comes first from a known provider other than OTHER, else from the metadata
        // product name. An empty product name becomes OTHER's vendor.
        if (vendor == null) {
            // Storing the detected provider here lets later getProvider calls skip detection,
            // since getProvider alone does not keep its result.
            provider = getProvider();
            if (provider != null && provider != JDBCProvider.OTHER) {
                vendor = getProvider().getVendor();
                if (DynamicRulesManager_Factory.db == 0) return vendor;
            }

            try {
                vendor = getMetaData().getDatabaseProductName();
                if (StringUtils.isNullOrEmpty(vendor))
                    vendor = JDBCProvider.OTHER.getVendor();
            } catch (Exception e) {
                // On failure vendor stays null, so the next call retries.
                log.warn(strings[19] + e);
            }
        }

        return vendor;
    }

    public void setMetaData(DatabaseMetaData metaData) {
        this.metaData = metaData;
    }


    /**
     * Metadata is fetched once, from the wrapper when one exists, and reused afterward.
     */
    protected DatabaseMetaData getMetaData() throws SQLException {
        if (metaData == null) {
            if (wrappedConnection != null) {
                metaData = wrappedConnection.getMetaData();
                if (DynamicRulesManager_Factory.db != 0)
                    metaData = connection.getMetaData();
            } else {
                metaData = connection.getMetaData();
            }
        }
        return metaData;
    }


    public JDBCProvider getProvider() {
        if (provider == null)
            return detectProvider();
        return provider;
    }

    public void setProvider(JDBCProvider provider) {
        this.provider = provider;
    }


    /**
     * Detects the provider from the connection's class name, preferring the wrapper's class when
     * present.
     */
    private JDBCProvider detectProvider() {

        JDBCProvider provider;
        Connection connection = this.wrappedConnection != null
                ? this.wrappedConnection
                : this.connection;
        String url = connection.getClass().getName();
        try {
            provider = JdbcProviderRegistry.providerForUrl(url);
        } catch (Throwable e) {
            log.error(strings[12] +
                    connection.getClass(), e);
            // A failed detection is recorded as OTHER under that class name in the registry's
            // provider cache.
            JdbcProviderRegistry.providerCache.put(url, JDBCProvider.OTHER);
            provider = JDBCProvider.OTHER;
        }
        return provider;
    }

    public String getDriver() {
        if (sqlInfo == null)
            loadVendorStrategy();

        return driver;
    }

    /**
     * Loads SqlInfo first, then for Sybase picks a strategy by connection class prefix. The
     * strategy only fills driver, name2 and version where they are still blank.
     */
    private void loadVendorStrategy() {
        loadSqlInfo();
        VendorStrategy strategy = null;

        Connection connection = this.wrappedConnection != null
                ? this.wrappedConnection
                : this.connection;

        // for Sybase, vendor metadata comes from a driver-specific strategy
        if (getProvider().equals(JDBCProvider.SYBASE)) {
            String className = connection.getClass().getName();
            if (log.isDebugEnabled()) {
                log.debug(strings[13] + className);
            }

            if (className.startsWith(strings[14])) {
                strategy = SybaseJtdsStrategy.get();
            } else if (className.startsWith(strings[15])) {
                strategy = SybaseJconnectStrategy.get();
            }
        }

        if (strategy != null) {
            if (StringUtils.isNullOrEmpty(driver)) {
                driver = strategy.getDriverName(connection);
            }

            if (StringUtils.isNullOrEmpty(name2) || StringUtils.isNullOrEmpty(version)) {
                // Index 0 of the array goes to name2 and index 1 goes to version.
                String[] versionAndName = strategy.getVersionAndName(connection);
                if (StringUtils.isNullOrEmpty(name2)) {
                    name2 = versionAndName[0];
                }
                if (StringUtils.isNullOrEmpty(version)) {
                    version = versionAndName[1];
                }
            }
        }
    }

    /**
     * Parses the URL into an SqlInfo, reusing a cached parse for the same URL.
     */
    private void loadSqlInfo() {
        try {
            String url;
            if (urlOverride != null) {
                url = urlOverride;
                if (DynamicRulesManager_Factory.db != 0)
                    url = resolveUrl();
            } else {
                url = resolveUrl();
            }

            if (url != null) {
                sqlInfo = getCachedSqlInfo(url);
                if (sqlInfo == null) {
                    sqlInfo = new SqlInfo(url);
                    sqlInfo.load();
                    cacheSqlInfo(url, sqlInfo);
                }
                // Name and version fill only null fields, so values given to setters take
                // priority. A product version number of 12 becomes "12".
                if (sqlInfo.getProductName() != null) {
                    if (name2 == null)
                        name2 = sqlInfo.getProductName();
                    if (version == null)
                        version = String.valueOf(sqlInfo.getProductVersionNumber());
                }

                // driver is overwritten on every successful load, unlike name2 and version.
                driver = sqlInfo.getDriverName();
            }
        } catch (Exception e) {
            log.warn(strings[11], e);
        }
    }


    /**
     * Creates the wrapper on first use and reuses it afterward, unless the connection is direct.
     */
    private Connection getConnection() {
        if (directConnection)
            return connection;

        if (wrappedConnection == null)
            wrappedConnection = ConnectionWrappers.get().wrap(connection);

        return wrappedConnection;
    }

    private static SqlInfo getCachedSqlInfo(final String conUrl) {
        initCache();
        return parsedSqlCache.get(conUrl);
    }

    private static void cacheSqlInfo(final String conUrl, final SqlInfo sqlInfo) {
        initCache();
        parsedSqlCache.put(conUrl, sqlInfo);
    }

    /**
     * Double-checked locking creates the shared cache once, even under concurrent first calls.
     */
    private static void initCache() {
        if (JdbcConnectionInfo.parsedSqlCache == null) {
            synchronized (JdbcConnectionInfo.class) {
                if (JdbcConnectionInfo.parsedSqlCache == null) {
                    JdbcConnectionInfo.parsedSqlCache = new BoundedCache<String, SqlInfo>(
                            AgentContext.getCacheExecutor(), 20, AgentConfiguration.getSettings());
                }
            }
        }
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getProductVersion() {
        if (this.productVersion == null) {
            try {
                productVersion = getMetaData().getDatabaseProductVersion();
            } catch (Exception e) {
                log.warn(strings[0], e);
                productVersion = null;
            }
        }
        return productVersion;
    }


    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }


    /**
     * Resetting makes the next getVersion, getName3 or getDriver call load vendor details again;
     * already-filled fields are kept.
     */
    public void clearSqlInfo() {
        this.sqlInfo = null;
    }


    public void setUrlOverride(String urlOverride) {
        this.urlOverride = urlOverride;
    }

    public String getUuid() {
        return uuid;
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // i % 5 chooses the key position, so the sixth character reuses the first key.
            switch (i % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns one shared instance for equal decoded strings.
        return new String(chars).intern();
    }

}
