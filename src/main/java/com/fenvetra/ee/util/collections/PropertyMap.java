package com.fenvetra.ee.util.collections;

import java.util.concurrent.ConcurrentHashMap;

/** Named properties (of a transaction, a request...): a thread-safe map from names to values. */
public class PropertyMap extends ConcurrentHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    /** The value as a string; null if absent. */
    public String getString(String name) {
        Object v = name == null ? null : get(name);
        return v == null ? null : v.toString();
    }

    /** The value as a boolean: a Boolean, or a string "true" (any case); the default if absent. */
    public boolean getBoolean(String name, boolean defaultValue) {
        Object v = name == null ? null : get(name);
        if (v instanceof Boolean) {
            return ((Boolean) v).booleanValue();
        }
        return v == null ? defaultValue : Boolean.parseBoolean(v.toString().trim());
    }

    /** The value as an int; the default if absent or not a number. */
    public int getInt(String name, int defaultValue) {
        Object v = name == null ? null : get(name);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v != null) {
            try {
                return Integer.parseInt(v.toString().trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /** Sets the property; a null value removes it. Null names are ignored. */
    public void set(String name, Object value) {
        if (name == null) {
            return;
        }
        if (value == null) {
            remove(name);
        } else {
            put(name, value);
        }
    }
}
