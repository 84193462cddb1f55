/*
 * Static helpers that hash arrays by content with Arrays.hashCode, so equal values in the same
 * order give the same hash.
 */
package com.fenvetra.ee.util.collections;

import java.util.Arrays;

public class HashUtil {

    /**
     * With no values the array is empty and the hash is 1; a null array gives 0.
     */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    public static int hashOfArray(Object[] values) {
        return Arrays.hashCode(values);
    }

    public static int hashArray(Object[] values) {
        return Arrays.hashCode(values);
    }

    /** Same as {@link #hash}. */
    public static int hashOf(Object... values) {
        return hash(values);
    }
}
