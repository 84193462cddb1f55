/*
 * Splits delimited text into trimmed tokens and copies collections into sets, accepting a null
 * collection.
 */
package com.fenvetra.ee.util.string;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public class StringSplitter {

    public static String[] split(String value, String delimiters) {
        return split(value, delimiters, Integer.MAX_VALUE);
    }

    public static Set<String> toSet(Collection<String> values) {
        return values == null ? new HashSet<String>() : new HashSet<String>(values);
    }

    /**
     * StringTokenizer skips empty tokens, so runs of delimiters collapse, and tokens past max are
     * dropped rather than joined. Example: ("a,,b ,c", ",", 2) gives ["a", "b"].
     */
    public static String[] split(String value, String delimiters, int max) {
        List<String> out = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(value, delimiters);
        while (st.hasMoreTokens() && out.size() < max) {
            out.add(st.nextToken().trim());
        }
        return out.toArray(new String[out.size()]);
    }
}
