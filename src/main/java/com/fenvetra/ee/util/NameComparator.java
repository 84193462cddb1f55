package com.fenvetra.ee.util;

import java.util.Comparator;

/** Orders file names without regard to case, then by case. */
class NameComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        int c = a.compareToIgnoreCase(b);
        return c != 0 ? c : a.compareTo(b);
    }
}
