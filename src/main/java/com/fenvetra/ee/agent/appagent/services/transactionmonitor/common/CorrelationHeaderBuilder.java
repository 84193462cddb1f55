package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a correlation header: entries "key=value" separated by '*'. A builder made over a
 * buffer appends its entries after what the buffer already holds (for instance the prefix of the caller's
 * header); one made from a header string reads the entries of that header.
 */
public class CorrelationHeaderBuilder {
    static final char ENTRY_SEPARATOR = '*';
    static final char VALUE_SEPARATOR = '=';

    private final StringBuilder buffer;

    public CorrelationHeaderBuilder() {
        this(new StringBuilder());
    }

    public CorrelationHeaderBuilder(String header) {
        this(new StringBuilder(header == null ? "" : header));
    }

    public CorrelationHeaderBuilder(StringBuilder buffer) {
        this.buffer = buffer;
    }

    /** The header written so far. */
    public String build() {
        return buffer.toString();
    }

    /** The value of the first entry with the key, or null. */
    public String get(String key) {
        return toMap().get(key);
    }

    public String getValue(String key) {
        return get(key);
    }

    /** Appends an entry; a null value writes nothing. */
    public void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        if (buffer.length() > 0 && buffer.charAt(buffer.length() - 1) != ENTRY_SEPARATOR) {
            buffer.append(ENTRY_SEPARATOR);
        }
        buffer.append(key).append(VALUE_SEPARATOR).append(value);
    }

    public void put(String key, StringBuilder value) {
        put(key, value == null ? null : value.toString());
    }

    public String toHeaderString() {
        return build();
    }

    /** The entries of the header in their order; for a key written twice the first value counts. */
    public Map<String, String> toMap() {
        Map<String, String> entries = new LinkedHashMap<String, String>();
        String header = buffer.toString();
        int start = 0;
        while (start <= header.length()) {
            int end = header.indexOf(ENTRY_SEPARATOR, start);
            if (end < 0) {
                end = header.length();
            }
            String entry = header.substring(start, end);
            int eq = entry.indexOf(VALUE_SEPARATOR);
            if (eq > 0) {
                String key = entry.substring(0, eq);
                if (!entries.containsKey(key)) {
                    entries.put(key, entry.substring(eq + 1));
                }
            }
            start = end + 1;
        }
        return entries;
    }
}
