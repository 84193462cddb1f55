/*
 * Describes a match on one JMS message property: its name, its property type, the kind of match,
 * and a string match for the value. equals checks the four fields in order, and hashCode folds the
 * same four and caches the result. toString interleaves four labels built at class load with the
 * field values.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class MessagePropertyMatchData implements SingularitySerializable {

    private String name;
    private JMSPropertyType type;
    private PropertyMatchType matchType;
    private StringMatch value;

    /**
     * Set on the first hashCode call and not reset by the setters, so fields should be set before
     * hashing. Being transient, it is recomputed after deserialization.
     */
    private transient Integer hashCode;

    private static final long serialVersionUID = -7140054542265742665L;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(JMSPropertyType type) {
        this.type = type;
    }

    public void setMatchType(PropertyMatchType matchType) {
        this.matchType = matchType;
    }

    public void setValue(StringMatch value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public JMSPropertyType getType() {
        return type;
    }

    public PropertyMatchType getMatchType() {
        return matchType;
    }

    public StringMatch getValue() {
        return value;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MessagePropertyMatchData)) return false;
        MessagePropertyMatchData otherObject = (MessagePropertyMatchData) object;
        // name is dereferenced directly, so it must be non-null. type and matchType are compared
        // by reference, and only value is compared null-safely.
        if (!name.equals(otherObject.getName())) return false;
        if (type != otherObject.getType()) return false;
        if (matchType != otherObject.getMatchType()) return false;
        if (value != null) {
            if (!value.equals(otherObject.getValue())) return false;
        } else {
            if (otherObject.getValue() != null) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (hashCode == null) {
            hashCode = calculateHashCode(name, type, matchType, value);
        }
        return hashCode;
    }

    /**
     * Starts at 17 and applies result = 37*result + hash for each non-null value, in the order
     * name, type, matchType, value. With name hashing to 2, matchType to 4 and the other two null:
     * 37*17+2 = 631, then 37*631+4 = 23351. When breakFlag is set, only the first value is folded
     * in.
     */
    private static int calculateHashCode(Object... values) {
        boolean breakFlag = DynamicRulesManager_Factory.breakFlag;
        int result = 17;
        for (Object value : values) {
            if (value != null) {
                result = 37 * result + value.hashCode();
            }
            if (breakFlag) break;
        }
        return result;
    }

    private static final String[] labels;
    private static final int[] lb = new int[]{35, 23, 81, 77, 46};

    // XOR-decodes the string constants
    static {
        String[] strings = new String[4];    // strings array
        String[] target = strings;    // array the next decoded string is stored in
        int l = 0;        // index of the next string
        String s = "";            // encoded string
        // Passes run the default branch (step -1), then cases 0, 1 and 2, filling slots 0 through
        // 3 in that order. Case 2 publishes the array as labels and ends the loop.
        int i = -1;        // decoding step
        while (true) {
            int step = i;
            char[] c = s.toCharArray();    // char array for decoding
            int n = c.length;
            for (int j = 0; n > j; j++) c[j] ^= lb[j % 5];
            String k = new String(c).intern();
            switch (step) {
                case 0:
                    target[l] = k;    // storing decoded string
                    target = strings;
                    l = 2;
                    s = "";
                    i = 1;
                    continue;
                case 1:
                    target[l] = k;    // storing decoded string
                    target = strings;
                    l = 3;
                    s = "";
                    i = 2;
                    continue;
                case 2:
                    target[l] = k;
                    labels = strings;
                    break;
                default:
                    target[l] = k;    // storing decoded string
                    target = strings;
                    l = 1;
                    s = "";
                    i = 0;
                    continue;
            }
            break;
        }
    }

    @Override
    public String toString() {
        // labels[0] to labels[3] come before name, type, matchType and value respectively, and
        // null fields print as the text null.
        return labels[0] + name +
                labels[1] + type +
                labels[2] + matchType +
                labels[3] + value + "";
    }
}
