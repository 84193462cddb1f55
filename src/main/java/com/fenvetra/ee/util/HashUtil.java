package com.fenvetra.ee.util;

import java.util.Arrays;

public class HashUtil {

    /** A hash of an enum constant's name, or of the values given, the same in every JVM for names and strings. */
    public static int hashOf(Object... values) {
        int h = 1;
        for (Object v : values) {
            h = 31 * h + (v instanceof Enum ? ((Enum<?>) v).name().hashCode() : v == null ? 0 : v.hashCode());
        }
        return h;
    }

    public static int hashOfArray(Object[] values) {
        return Arrays.hashCode(values);
    }
}
