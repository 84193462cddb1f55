package com.fenvetra.ee.util.collections;

import java.util.LinkedHashSet;
import java.util.Set;

public class CollectionFactory {

    /** The comma-separated values of the text, trimmed, as a set. */
    public static Set<String> asSet(String text) {
        Set<String> out = new LinkedHashSet<String>();
        if (text != null) {
            for (String s : text.split(",")) {
                if (s.trim().length() > 0) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }
}
