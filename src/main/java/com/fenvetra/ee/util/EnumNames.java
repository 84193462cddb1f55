package com.fenvetra.ee.util;

public class EnumNames {

    /** The name of the given constant, or of the fallback when the constant is null. */
    public static <E extends Enum<E>> String nameOf(E value, E fallback) {
        E chosen = (value != null) ? value : fallback;
        return (chosen != null) ? chosen.name() : null;
    }
}
