package com.fenvetra.ee.util.javaspecific;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The correlation an incoming call carries: the header as received, and its fields. The header is a list of
 * name=value fields separated by '*' (for instance {@code appId=12*btid=34*exitguid=1}); a field without '='
 * is kept with an empty value. As a {@link ListWrapper} it holds the caller chain entries that the header
 * was resolved to, which start empty.
 */
@SuppressWarnings("rawtypes")
public class CorrelationContext extends ListWrapper {

    public static final char FIELD_SEPARATOR = '*';

    private final String header;
    private final Map<String, String> fields;

    public CorrelationContext(String header) {
        this.header = header;
        this.fields = Collections.unmodifiableMap(parse(header));
    }

    public String getHeader() {
        return header;
    }

    /** The fields in header order. */
    public Map<String, String> getFields() {
        return fields;
    }

    /** The value of the field; null if absent. */
    public String getField(String name) {
        return fields.get(name);
    }

    /** Whether there is no header or it has no fields. */
    public boolean isEmptyHeader() {
        return fields.isEmpty();
    }

    static Map<String, String> parse(String header) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (header == null) {
            return map;
        }
        int start = 0;
        int n = header.length();
        while (start <= n) {
            int end = header.indexOf(FIELD_SEPARATOR, start);
            if (end < 0) {
                end = n;
            }
            String field = header.substring(start, end).trim();
            if (field.length() > 0) {
                int eq = field.indexOf('=');
                if (eq < 0) {
                    map.put(field, "");
                } else if (eq > 0) {
                    map.put(field.substring(0, eq).trim(), field.substring(eq + 1).trim());
                }
            }
            start = end + 1;
        }
        return map;
    }

    @Override
    public String toString() {
        return "CorrelationContext{" + header + "}";
    }
}
