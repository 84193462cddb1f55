package com.fenvetra.ee.util.collections.bounded;

/** The bound of a bounded store: the most entries it holds. Changing the limit takes effect at the next insertion. */
public class Bounds {
    private volatile int limit;

    public Bounds(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
