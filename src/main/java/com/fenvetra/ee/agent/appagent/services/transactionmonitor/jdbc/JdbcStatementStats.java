/*
 * Collects per-statement JDBC counters: how often each statement text was seen, execution and call
 * counts, the last SQL given with bindings, and a bounded list of bound-argument arrays. The
 * statement-count cache is built on construction, but the bindings list is created on the first
 * addBindings call. Until then getBindings is null, and the count getters treat null as zero. The
 * tracked flag is fixed when the object is made.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.BoundedStackTraceList;
import com.fenvetra.ee.agent.util.MutableInt;
import com.fenvetra.ee.agent.util.SizedCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JdbcStatementStats
{
    /**
     * Instance fields are set after the static block has filled encodedStrings, so the cache
     * always gets its two labels.
     */
    private Map<String, MutableInt> statementCounts = new SizedCache<String, MutableInt>(500,  encodedStrings[6],  encodedStrings[5]);

    private int executionCount;
    private int callCount;
    private final boolean tracked;
    private String sql;

    private List<Object[]> bindings;

    public JdbcStatementStats(boolean tracked)
    {
        this.tracked = tracked;
    }

    /**
     * Returns the live map, so callers see, and can change, the counts.
     */
    public Map<String, MutableInt> getStatementCounts()
    {
        return statementCounts;
    }

    public void countStatement(String jdbcStatement)
    {
        if (null == statementCounts)
        {
            statementCounts = new HashMap<String, MutableInt>(4);
        }
        // The first time a text is seen, a new counter is stored at 0 and then incremented; for
        // example, counting "a" twice gives a count of 2 and a distinct count of 1.
        MutableInt count = statementCounts.get(jdbcStatement);
        if (count == null)
        {
            count = new MutableInt(0);
            statementCounts.put(jdbcStatement, count);
        }
        count.increment();
    }

    public void addBindings(String sql, Object[] bindings)
    {
        // Each call overwrites sql, so getSql returns only the text from the latest call, while
        // every argument array is kept in the list.
        this.sql = sql;
        if (null == this.bindings)
        {
            this.bindings = new BoundedStackTraceList<Object[]>(4, 500,  encodedStrings[3],  encodedStrings[4]);
        }
        this.bindings.add(bindings);
    }

    public int getDistinctStatementCount()
    {
        // Treats a missing map as zero distinct statements instead of failing.
        return statementCounts == null ? 0 : statementCounts.size();
    }

    public int getBindingCount()
    {
        return null == bindings ? 0 : bindings.size();
    }

    public List<Object[]> getBindings()
    {
        return bindings;
    }


    public int getExecutionCount()
    {
        return executionCount;
    }

    public void incrementExecutionCount()
    {
        this.executionCount++;
    }

    public void incrementCallCount()
    {
        this.callCount++;
    }

    public int getCallCount()
    {
        return callCount;
    }

    public boolean isTracked()
    {
        return tracked;
    }

    public String getSql()
    {
        return sql;
    }

    @Override
    public String toString()
    {
        // Only the statement counts, execution count and bindings appear; the call count, SQL and
        // tracked flag are left out.
        return  encodedStrings[1] + statementCounts + 
        		 encodedStrings[0] + executionCount + 
        		 encodedStrings[2] + bindings +
               '}';
    }

    private static final String[] encodedStrings = new String[7];

    static
    {
        encodedStrings[0] = decode("");
        encodedStrings[1] = decode("");
        encodedStrings[2] = decode("");
        encodedStrings[3] = decode("");
        encodedStrings[4] = decode("");
        encodedStrings[5] = decode("");
        encodedStrings[6] = decode("");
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
                    key = 21;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded results share one String instance.
        return new String(chars).intern();
    }
}
