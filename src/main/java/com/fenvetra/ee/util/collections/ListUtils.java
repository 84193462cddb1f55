/*
 * Copies a list into an array with List.toArray; an array that is too short is replaced by a new
 * one of the same type.
 */
package com.fenvetra.ee.util.collections;

import java.util.List;

public class ListUtils {
    public static <T> T[] toArray(List<? extends T> list, T[] array) {
        return list.toArray(array);
    }
}
