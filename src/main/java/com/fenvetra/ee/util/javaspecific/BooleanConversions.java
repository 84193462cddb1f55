package com.fenvetra.ee.util.javaspecific;

/** Booleans to and from text, with null for "not given". */
public class BooleanConversions {

    private BooleanConversions() {
    }

    /** TRUE for "true" and FALSE for "false" (any case, after trimming); null for null and any other text. */
    public static Boolean toBoolean(String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim();
        if (v.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (v.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        return null;
    }

    /** "true" or "false"; "" for null. */
    public static String toText(Boolean value) {
        return value == null ? "" : value.toString();
    }
}
