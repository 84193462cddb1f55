/*
 * Gives a new empty mutable ArrayList on each call, typed by the caller.
 */
package com.fenvetra.ee.agent.util;

import java.util.ArrayList;
import java.util.List;

public class ListFactory {

    public static <T> List<T> newList() {
        return new ArrayList<T>();
    }
}
