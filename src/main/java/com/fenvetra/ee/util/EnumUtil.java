/*
 * Gives an enum's name, a hash of its name, its ordinal or a constant under many method names. All
 * name forms funnel into one private helper and the two-argument ones never read their second
 * argument, so they agree on every input. The hash forms share hash, the parse forms all call
 * Enum.valueOf, and the count forms share count.
 */
package com.fenvetra.ee.util;

/**
 * Helpers over enum constants: the two-argument forms take the same constant twice and give its name.
 */
public class EnumUtil {

    /**
     * Null gives null, so the name forms accept a missing constant.
     */
    private static String n(Enum<?> e) {
        return e == null ? null : e.name();
    }

    public static String nameOf(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String name(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String toName(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String getName(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String enumName(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String getEnumName(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String keyOf(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String keyOf(Enum<?> e) {
        return n(e);
    }

    public static String toKey(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String pairKey(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String policyName(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String buildRefId(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String resolve(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String merge(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String verify(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String describe(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String displayName(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String getDisplayName(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    public static String toDisplayString(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    /**
     * Unlike the other name forms, a null constant gives the four-letter text null instead of a
     * null reference, since String.valueOf prints it that way.
     */
    public static String safeToString(Enum<?> e, Enum<?> same) {
        return String.valueOf(n(e));
    }

    public static String toShortName(Enum<?> e, Enum<?> same) {
        return n(e);
    }

    /** A hash of the constant's name, the same in every JVM. */
    public static int hash(Enum<?> e) {
        // String.hashCode depends only on the name's characters, whereas Enum.hashCode is
        // identity-based: a constant named A hashes to 65, and null gives 0.
        return e == null ? 0 : e.name().hashCode();
    }

    public static int hashCodeOf(Enum<?> e) {
        return hash(e);
    }

    public static int hashOf(Enum<?> e) {
        return hash(e);
    }

    public static int enumHash(Enum<?> e) {
        return hash(e);
    }

    public static int stableHashCode(Enum<?> e) {
        return hash(e);
    }

    /**
     * Unlike the name forms, the ordinal forms throw NullPointerException on null.
     */
    public static int ordinal(Enum<?> e) {
        return e.ordinal();
    }

    public static int ordinalOf(Enum<?> e) {
        return e.ordinal();
    }

    public static int indexOf(Enum<?> e) {
        return e.ordinal();
    }

    /**
     * An unknown name throws IllegalArgumentException and a null name throws NullPointerException,
     * whereas EnumSupport.valueOf returns null for both.
     */
    public static <E extends Enum<E>> E parse(Class<E> type, String name) {
        return Enum.valueOf(type, name);
    }

    public static <E extends Enum<E>> E parseEnum(Class<E> type, String name) {
        return Enum.valueOf(type, name);
    }

    public static <E extends Enum<E>> E valueOf(Class<E> type, String name) {
        return Enum.valueOf(type, name);
    }

    public static <E extends Enum<E>> E toEnum(Class<E> type, String name) {
        return Enum.valueOf(type, name);
    }

    public static <E extends Enum<E>> E fromKey(Class<E> type, String name) {
        return Enum.valueOf(type, name);
    }

    public static <E extends Enum<E>> E fromName(Class<E> type, String name) {
        return Enum.valueOf(type, name);
    }

    /**
     * getEnumConstants returns a fresh copy on each call, so changing it leaves the enum
     * untouched.
     */
    public static <E extends Enum<E>> E[] values(Class<E> type) {
        return type.getEnumConstants();
    }

    /**
     * The count forms build that copy only to read its length.
     */
    public static int count(Class<? extends Enum<?>> type) {
        return type.getEnumConstants().length;
    }

    public static int constantCount(Class<? extends Enum<?>> type) {
        return count(type);
    }

    public static int size(Class<? extends Enum<?>> type) {
        return count(type);
    }

    public static int valueCount(Class<? extends Enum<?>> type) {
        return count(type);
    }
}
