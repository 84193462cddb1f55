package com.fenvetra.ee.util;

public class ExitPointNameUtil {

    /** The name of the exit point type, given twice. */
    public static String resolveName(Enum<?> type, Enum<?> same) {
        return type == null ? null : type.name();
    }

    public static String resolveTypeName(Enum<?> type, Enum<?> same) {
        return resolveName(type, same);
    }
}
