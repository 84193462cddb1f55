package com.fenvetra.ee.agent.appagent.kernel;

/** Joins names into one text, for signature keys. */
final class ArrayJoiner {
    private ArrayJoiner() {
    }

    static String join(String[] names) {
        return names == null ? "" : String.join(",", names);
    }
}
