/*
 * Collects name-value pairs and joins them into one header string.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Name-value pairs sent in one correlation header.
 */
public class RequestParameters {

    /**
     * LinkedHashMap keeps insertion order in the output. Adding a name again replaces its value
     * but keeps its first position.
     */
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void add(String name, String value) {
        values.put(name, value);
    }

    public String encode() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // The separator goes before every pair but the first: a=1 and b=2 give "a=1*b=2", and
            // no pairs give "".
            if (sb.length() > 0) {
                sb.append('*');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
