package com.appdynamics.ee.agent.proxy;

/**
 * Maps the ordinal of a data gatherer's method match type to the case number that
 * DataGathererConverter switches on; the cases follow the order in which the type declares its
 * values (at most 32).
 */
final class R {
    static final int[] a = new int[32];

    static {
        for (int i = 0; i < a.length; i++) {
            a[i] = i + 1;
        }
    }

    private R() {
    }
}
