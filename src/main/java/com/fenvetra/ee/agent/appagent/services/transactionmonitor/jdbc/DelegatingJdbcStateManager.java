/*
 * Implements JdbcStateManager by handing every tracking, binding, URL and stats call to one
 * JdbcStateStore, which is either passed in or built by a ConnectionUrlCache. The thread start and
 * end hooks and reset do nothing, current() returns this instance, and isEnabled() always reports
 * true, so all callers share the same store with no per-thread state. When a URL or stats lookup
 * comes back null, a warning naming the store's description and the looked-up object is logged,
 * but only a handful of times over the manager's life.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.util.org.apache.log4j.Logger;

public class DelegatingJdbcStateManager implements JdbcStateManager
{
    private static final Logger logger = Logger.getLogger(decode(""));

    /**
     * Counts missing-state warnings for this manager across all threads; warnMissingState stops
     * logging once the count passes 5.
     */
    private final AtomicCounter levelChecker = new AtomicCounter();

    private final JdbcStateStore store;

    public DelegatingJdbcStateManager(ConnectionUrlCache connectionUrlCache)
    {
        // Builds the store through the cache and then uses the single-store constructor, so both
        // paths leave exactly one store in the field.
        this(connectionUrlCache.createStateStore(true));
    }
    public DelegatingJdbcStateManager(JdbcStateStore store)
    {
        this.store = store;
    }

    @Override
    public void track(Object statement, String sql, boolean forPreparedCall)
    {
        store.track(statement, sql);
    }

    @Override
    public void untrack(Object object, boolean endTransaction)
    {
        store.untrack(object);
    }

    @Override
    public String getUrl(Object object)
    {
        // A null URL means the store holds no state for this object; the null is still returned to
        // the caller after the warning.
        String url = store.getUrl(object);
        if (url == null)
        {
            warnMissingState(object);
        }
        return url;

    }

    @Override
    public void bindParameter(Object statement, Integer index, Object value)
    {
        store.bindParameter(statement, index, value);
    }

    @Override
    public void remove(Object object)
    {
        store.remove(object);
    }

    @Override
    public Object[] getArguments(Object object)
    {
        return store.getArguments(object);
    }

    @Override
    public void setUrl(Object connection, String url)
    {
        store.setUrl(connection, url);
    }

    @Override
    public void begin(Object object)
    {
        store.begin(object);
    }

    @Override
    public void end(Object object)
    {
        store.end(object);
    }

    @Override
    public JdbcStatementStats getStatementStats(Object object)
    {
        JdbcStatementStats stats = store.getStatementStats(object);
        if (stats == null)
        {
            warnMissingState(object);
        }
        return stats;

    }

    @Override
    public JdbcStateManager current()
    {
        // Because it returns itself, the current manager is the same on every thread and is backed
        // by the one store.
        return this;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public void reset()
    {
        // no-op
    }

    @Override
    public void clear()
    {
        store.clear();
    }

    @Override
    public void onThreadStart(Thread thread)
    {
        // no-op
    }

    @Override
    public void onThreadEnd()
    {
        // no-op
    }

    private void warnMissingState(Object object)
    {
        // Nothing is logged when the store reports warnings as suppressed. The first test skips
        // the atomic increment once the count is past 5, and the second checks the value that
        // increment returns, so a warning is logged only when both reads are at most 5.
        if (!store.isWarningSuppressed() && levelChecker.get() <= 5)
        {
            if (levelChecker.increment() <= 5)
            {
                logger.warn(  encodedStrings[1] + store.getDescription() + 
                		 encodedStrings[0] + object + "");
            }
        }
    }
    
    @Override
    public ThreadLocalHolder<JdbcStateStore> threadLocal()
    {
        // No thread-local holder exists here because the single store is not split per thread, so
        // callers get null.
        return null;
    }

    private static final String[] encodedStrings = new String[2];

    static
    {
        encodedStrings[0] = decode("");
        encodedStrings[1] = decode("");
    }

    // Strings are stored XOR-encoded with a five-character key.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded results share one String instance.
        return new String(chars).intern();
    }
}
