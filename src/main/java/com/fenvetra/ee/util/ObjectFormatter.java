package com.fenvetra.ee.util;

public class ObjectFormatter {

    /** The name of the constant, given twice. */
    public static String format(Enum<?> e, Enum<?> same) {
        return e == null ? null : e.name();
    }
}
