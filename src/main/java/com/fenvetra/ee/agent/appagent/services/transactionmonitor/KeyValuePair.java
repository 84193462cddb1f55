/*
 * Mutable pair of a string key and a string value, which toString prints as labelled, quoted
 * fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class KeyValuePair {
    private String key;
    private String value;
    private static final String strings[] = new String[]
            {
                    "",
                    ""
            };


    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Both labels come from strings. Key and value are each followed by a single quote, the
        // text ends with a brace, and null fields are shown as null.
        return
                strings[0] +
                key + '\'' +
                strings[1] +
                value + '\'' +
                '}';
    }

}
