/*
 * Wraps a long request id as a value object: equality and hash depend on the long alone, and the
 * text form is the decimal number.
 */
package com.fenvetra.ee.agent.util;

/** The id of a request. */
public class RequestGuid {

    private final long value;

    public RequestGuid(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestGuid && ((RequestGuid) o).value == value;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, as Long.hashCode does, so equal values give
        // equal hashes.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
