package com.fenvetra.ee.util;

/** The constants of enum types, by class. */
public class EnumSupport {

    private EnumSupport() {
    }

    /** How many constants the enum type has. */
    public static <E extends Enum<E>> int size(Class<E> type) {
        return type.getEnumConstants().length;
    }

    /** The enum type's constants, in declaration order (a new array). */
    public static <E extends Enum<E>> E[] values(Class<E> type) {
        return type.getEnumConstants();
    }

    /** The constant's position in its type's declaration. */
    public static int ordinal(Enum<?> constant) {
        return constant.ordinal();
    }

    /** The constant of the name; null for null or an unknown name. */
    public static <E extends Enum<E>> E valueOf(Class<E> type, String name) {
        if (name == null) {
            return null;
        }
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
