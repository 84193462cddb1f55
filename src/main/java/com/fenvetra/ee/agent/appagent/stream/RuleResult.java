/*
 * Holds the outcome of one rule evaluation: a status, a map of collected values, and a name that
 * grows as results are merged. Merging copies another result's values into this map and appends
 * its name, but only when both statuses are equal. toAgentRecord wraps the name and values,
 * together with the current time, in a MapEvent for publishing.
 */
package com.fenvetra.ee.agent.appagent.stream;

import com.fenvetra.ee.agent.appagent.MapEvent;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.ResultBase;

import java.util.HashMap;
import java.util.Map;

public class RuleResult<S, K, V> implements ResultBase<S, Map> {

    private S status;
    private Map<K, V> values;
    private String name;

    /**
     * Starts with an empty HashMap, which merge later fills.
     */
    public RuleResult(String name, S status) {
        this(name, status, new HashMap<K, V>());
    }

    public RuleResult(String name, S status, Map<K, V> values) {
        this.status = status;
        this.values = values;
        
        // A null name falls back to defaultName, which the static block sets. Every stored name is
        // preceded by the static prefix.
        if (name == null) {
            name = defaultName;
        }
        this.name = prefix + name;
    }

    public S getStatus() {
        return status;
    }

    public Map<K, V> getValues() {
        return values;
    }

    public String getName() {
        return name;
    }

    private void appendName(String name) {
        this.name += name;
    }

    private static String prefix = "";
    private static String defaultName;

    public void merge(RuleResult<S, K, V> r) {

        // Null results and results with a different status are skipped. For equal statuses, r's
        // values overwrite existing keys, and r's full name is appended directly after this name
        // with no separator.
        if (r != null && this.status == r.status) {
            values.putAll(r.getValues());
            appendName(r.getName());
        }
    }

    public MapEvent toAgentRecord(String id, String channel, long severity) {
        // The timestamp is taken when the record is built, not when this result was created.
        MapEvent r = new MapEvent<K, V>(getName(), channel, severity, System.currentTimeMillis(), values);
        return r;
    }

    private static final String[] labels;
    static {
        labels = new String[] {unmask(""), unmask(""), unmask("")};
        defaultName = unmask("");
    }

    private static String unmask(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 96;
                    break;
                case 1:
                    mask = 92;
                    break;
                case 2:
                    mask = 44;
                    break;
                case 3:
                    mask = 51;
                    break;
                default:
                    mask = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    @Override
    public String toString() {
        return labels[1] + status + labels[0] + values + labels[2] + name + '\''
                + '}';
    }
}
