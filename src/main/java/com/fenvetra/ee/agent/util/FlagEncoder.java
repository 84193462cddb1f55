package com.fenvetra.ee.agent.util;

public class FlagEncoder {

    /** The flags as bits, the first one lowest. */
    public static int encodeFlags(boolean f0, boolean f1, boolean f2, boolean f3, boolean f4) {
        return (f0 ? 1 : 0) | (f1 ? 2 : 0) | (f2 ? 4 : 0) | (f3 ? 8 : 0) | (f4 ? 16 : 0);
    }
}
