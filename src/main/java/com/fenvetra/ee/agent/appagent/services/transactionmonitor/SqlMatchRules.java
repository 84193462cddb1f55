/*
 * Collects, when constructed, the JDBC statements that match SQL data-gatherer configurations,
 * recording each match as a SqlMatchEntry in a bounded list that callers read through
 * getMatchedEntries. applyToSegment does nothing. A statement matches a config when the config's
 * pattern is null or empty or matches the SQL, and when the statement's mapped type differs from
 * the config's exclude type. Statement type strings map to SQLStatementType through a seven-entry
 * key table built at class load, and any string the table does not name maps to QUERY.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestSummary;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcStatement;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcStatementParser;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ParsedStatement;
import com.fenvetra.ee.agent.util.BoundedStackTraceList;
import com.fenvetra.ee.controller.api.constants.SQLStatementType;
import com.fenvetra.ee.controller.api.dto.SqlMatchEntry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SQLDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SqlMatchRules implements ComponentInfo
{
    /**
     * Built as each instance is created. It can use the static key table because the class has
     * finished loading by then; keys 1 and 0 are passed to the list together with the cap of 500.
     */
    private final ArrayList<SqlMatchEntry> matchedEntries = new BoundedStackTraceList(500,
            statementTypeKeys[1], statementTypeKeys[0]);
    private static final String[] statementTypeKeys;

    public SqlMatchRules(final List<JdbcStatement> statements, final Collection<SQLDataGathererConfig> configs)
    {
        collectMatches(statements, configs);
    }

    @Override
    public void applyToSegment(final RequestSummary currentTxnData, final RequestSegmentData segment)
    {
    }

    private void collectMatches(final List<JdbcStatement> statements, final Collection<SQLDataGathererConfig> configs)
    {
        // Read once per construction, and it decides how far the loops go. When it is false, each
        // statement is tested against the configs in order until the first match, so each
        // statement adds at most one entry. When it is true, only the first statement and the
        // first config are checked. For example, with statements s1 and s2 and configs c1 and c2,
        // false tests s1 against c1 and then c2, and true tests only s1 against c1.
        final boolean breakFlag = DynamicRulesManager_Factory.breakFlag;
        final Iterator<JdbcStatement> statementIterator = statements.iterator();

        while (statementIterator.hasNext())
        {
            final JdbcStatement statement = statementIterator.next();
            // Parsed once per statement, and the result is reused for every config.
            final ParsedStatement parsedStmt = JdbcStatementParser.parse(statement);
            final Iterator<SQLDataGathererConfig> configIterator = configs.iterator();

            while (configIterator.hasNext())
            {
                final SQLDataGathererConfig config = configIterator.next();
                if (matchesConfig(parsedStmt, config))
                {
                    final SqlMatchEntry newEntry = new SqlMatchEntry();
                    newEntry.setSql(parsedStmt.getSql());
                    newEntry.setStatementType(toStatementType(parsedStmt.getStatementType()));
                    newEntry.setDetails(statement.getDetails());
                    this.matchedEntries.add(newEntry);
                    if (!breakFlag)
                    {
                        break;
                    }
                }
                if (breakFlag)
                {
                    break;
                }
            }
            if (breakFlag)
            {
                break;
            }
        }
    }

    /**
     * Returns the list itself, so changes made by the caller show up in this object.
     */
    public List<SqlMatchEntry> getMatchedEntries()
    {
        return this.matchedEntries;
    }

    private boolean matchesConfig(final ParsedStatement parsedStatement, final SQLDataGathererConfig config)
    {
    	// A null match, or an empty pattern, lets any SQL through to the exclude-type check.
    	if(config.getMatch() != null && !StringMatch.isEmptyPattern(config.getMatch().getMatchPattern())) {
    		if(!config.getMatch().matchString(parsedStatement.getSql())) {
    			return false;
    		}
    	}
        // The comparison uses the mapped type, so an exclude type of QUERY also rejects statements
        // whose type string is unknown, since those map to QUERY.
        if ((config.getExcludeType() != null) && (config.getExcludeType() == toStatementType(parsedStatement.getStatementType())))
        {
            return false;
        }
        return true;
    }

    /**
     * The checks run against keys 6, 5, 4, 3 and 2 in that order, and keys 0 and 1 are used only
     * for the list. The argument's equals is called, so a null type string throws a
     * NullPointerException.
     */
    private SQLStatementType toStatementType(final String statementTypeStr)
    {
        if (statementTypeStr.equals(statementTypeKeys[6]))
        {
            return SQLStatementType.DELETE;
        }
        else if (statementTypeStr.equals(statementTypeKeys[5]))
        {
            return SQLStatementType.INSERT;
        }
        else if (statementTypeStr.equals(statementTypeKeys[4]))
        {
            return SQLStatementType.QUERY;
        }
        else if (statementTypeStr.equals(statementTypeKeys[3]))
        {
            return SQLStatementType.UPDATE;
        }
        else if (statementTypeStr.equals(statementTypeKeys[2]))
        {
            return SQLStatementType.CALLABLE;
        }
        else
        {
            // Any string not in the table maps to QUERY, the same result as a key 4 match.
            return SQLStatementType.QUERY;
        }
    }

    static
    {
        // decodes the obfuscated string table
        String[] decoded = new String[7];
        String[] array = decoded;
        int currentIndex = 0;
        String literal = "";
        int actionWhenFinished = -1;
        // A state machine fills slots 0 through 6 in order, writing one slot per pass and
        // publishing the array to statementTypeKeys after the seventh pass. Each pass XORs the
        // literal's characters with five values cycled by index mod 5.
        while (true) {
            char[] chars = literal.toCharArray();
            int length = chars.length;
            for (int position = 0; length > position; position++) {
                char c = chars[position];
                int i = position;
                int n;
                switch (i % 5) {
                case 0:
                    n = 72;
                    break;
                case 1:
                    n = 20;
                    break;
                case 2:
                    n = 126;
                    break;
                case 3:
                    n = 76;
                    break;
                default:
                    n = 79;
                    break;
                }
                chars[i] = (char) (c ^ n);
            }
            String decodedString = (new String(chars)).intern();
            switch (actionWhenFinished) {
                case 0:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 2;
                    literal = "";
                    actionWhenFinished = 1;
                    continue;
                case 1:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 3;
                    literal = "";
                    actionWhenFinished = 2;
                    continue;
                case 2:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 4;
                    literal = "";
                    actionWhenFinished = 3;
                    continue;
                case 3:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 5;
                    literal = "";
                    actionWhenFinished = 4;
                    continue;
                case 4:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 6;
                    literal = "";
                    actionWhenFinished = 5;
                    continue;
                case 5:
                    array[currentIndex] = decodedString;
                    statementTypeKeys = decoded;
                    break;
                default:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 1;
                    literal = "";
                    actionWhenFinished = 0;
                    continue;
            }
            break;
        }
    }
}
