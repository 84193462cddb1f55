/*
 * Holds a list of strings that subclasses fill and looks them up by position.
 */
package com.fenvetra.ee.util;

import java.util.ArrayList;
import java.util.List;

/** Strings looked up by their index. */
class IndexedStringSource {

    protected final List<String> strings = new ArrayList<String>();

    public String lookup(int index) {
        // Any index below zero or at or past the end gives null instead of throwing.
        return index >= 0 && index < strings.size() ? strings.get(index) : null;
    }
}
