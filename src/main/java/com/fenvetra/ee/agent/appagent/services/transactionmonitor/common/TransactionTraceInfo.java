/*
 * Mutable holder for a key, name, value and property map, with value-based equality over all four
 * fields and a toString assembled from a small string table. The constructor sets all four fields,
 * and each setter replaces one of them. The properties map is kept by reference, so changes made
 * through it by callers also change what equals, hashCode and toString see.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Map;

public class TransactionTraceInfo {

    private String key;

    private String name;

    private String value;

    private Map<String, String> properties;
    /**
     * Four texts filled once by the initializer below, using masks 23, 50, 54, 85 and 109 by
     * position mod 5: state -1 fills slot 0, states 0 and 1 fill slots 1 and 2, and state 2 fills
     * slot 3 and stops.
     */
    private static final String[] strings;

    // Decodes the string table
    static {
        String[] decoded = new String[4];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int state = -1;
        while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            for (int pos = 0; length > pos; pos++) {
                char c = chars[pos];
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 23;
                        break;
                    case 1:
                        mask = 50;
                        break;
                    case 2:
                        mask = 54;
                        break;
                    case 3:
                        mask = 85;
                        break;
                    default:
                        mask = 109;
                        break;
                }
                chars[pos] = (char) (c ^ mask);
            }
            String text = new String(chars).intern();
            switch (current) {
                case 0:
                    target[slot] = text;
                    target = decoded;
                    slot = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    target[slot] = text;
                    target = decoded;
                    slot = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    target[slot] = text;
                    break;
                default:
                    target[slot] = text;
                    target = decoded;
                    slot = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
        strings = decoded;
    }

    /**
     * Any argument may be null; equals, hashCode and toString all accept null fields.
     */
    public TransactionTraceInfo(String key, String name, String value, Map<String, String> properties) {
        this.key = key;
        this.name = name;
        this.value = value;
        this.properties = properties;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // The parts are joined in the order strings[3], key, strings[1], name, strings[0], value,
        // strings[2], properties and a closing brace; key, name and value are followed by a quote,
        // properties is not.
        return strings[3] + key + '\'' +
                strings[1] + name + '\'' +
                strings[0] + value + '\'' +
                strings[2] + properties +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared with getClass, a subclass instance never equals a plain
        // TransactionTraceInfo.
        if (o == null || getClass() != o.getClass()) return false;

        TransactionTraceInfo that = (TransactionTraceInfo) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        if (properties != null ? !properties.equals(that.properties) : that.properties != null) return false;
        // The double negation is true when both keys are null or the keys are equal.
        return !(key != null ? !key.equals(that.key) : that.key != null);

    }

    @Override
    public int hashCode() {
        // The hash folds key, name, value and properties with multiplier 31, counting null as 0,
        // so an instance with all fields null hashes to 0. Changing a field while the object sits
        // in a hash-based collection changes its hash.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (properties != null ? properties.hashCode() : 0);
        return result;
    }

}
