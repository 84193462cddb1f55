/*
 * Configures SQL data gathering: a string match, a statement type to exclude, ids of unresolved
 * backend calls, the query text, and the method invocation gatherer configs that go with it. The
 * accessors only store and return values. toString prints just the query and the method configs,
 * using two labels from a string table built when the class loads.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.SQLStatementType;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtils;

@ProtoFile("TransactionMonitor.proto")
public class SQLDataGathererConfig extends ADataGathererConfig implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private StringMatch match;
    @FieldNumber(3)
    private SQLStatementType excludeType;
    /**
     * The varargs setter stores the given array, so calling it with no ids stores an empty array
     * rather than null.
     */
    @FieldNumber(4)
    private Long[] unresolvedBackendCallInfoIds;
    @FieldNumber(5)
    private String sqlQuery;

    /**
     * Like the ids, the setter stores this array as given; toString prints it through
     * CollectionUtils.arrayToString.
     */
    @FieldNumber(6)
    private MethodInvocationDataGathererConfig[] methodDataGathererConfigs;

    public StringMatch getMatch() {
        return match;
    }

    public void setMatch(StringMatch match) {
        this.match = match;
    }

    public SQLStatementType getExcludeType() {
        return excludeType;
    }

    public void setExcludeType(SQLStatementType excludeType) {
        this.excludeType = excludeType;
    }

    public Long[] getUnresolvedBackendCallInfoIds() {
        return unresolvedBackendCallInfoIds;
    }

    public void setUnresolvedBackendCallInfoIds(Long... unresolvedBackendCallInfoIds) {
        this.unresolvedBackendCallInfoIds = unresolvedBackendCallInfoIds;
    }

    public String getSqlQuery() {
        return sqlQuery;
    }

    public void setSqlQuery(String sqlQuery) {
        this.sqlQuery = sqlQuery;
    }

    public MethodInvocationDataGathererConfig[] getMethodDataGathererConfigs() {
        return methodDataGathererConfigs;
    }

    public void setMethodDataGathererConfigs(final MethodInvocationDataGathererConfig... methodDataGathererConfigs) {
        this.methodDataGathererConfigs = methodDataGathererConfigs;
    }

    /**
     * Two labels, filled once by the static initializer below and read only by toString.
     */
    private static final String[] sqlConfigStrings;

    // Decodes the string table, one entry per state step.
    static {
        String[] strings = new String[2];
        String[] target = strings;
        int index = 0;
        String encoded = "";
        // State -1 writes slot 0 and moves to state 0, which writes slot 1 and publishes the
        // array, so the loop runs exactly two passes.
        int state = -1;
        while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            // Each char is XORed with one of five keys picked by its position modulo 5, so the
            // pattern repeats every five characters.
            for (int pos = 0; length > pos; pos++) {
                char c = chars[pos];
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 39;
                        break;
                    case 1:
                        key = 118;
                        break;
                    case 2:
                        key = 4;
                        break;
                    case 3:
                        key = 8;
                        break;
                    default:
                        key = 91;
                        break;
                }
                chars[pos] = (char) (c ^ key);
            }
            String decoded = new String(chars).intern();
            switch (current) {
                case 0:
                    target[index] = decoded;
                    sqlConfigStrings = strings;
                    break;
                default:
                    target[index] = decoded;
                    target = strings;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(sqlConfigStrings[1]).append(sqlQuery).append('\'');
        sb.append(sqlConfigStrings[0]).append(CollectionUtils.arrayToString(methodDataGathererConfigs));
        sb.append('}');

        return sb.toString();
    }

}
