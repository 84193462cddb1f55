package com.fenvetra.ee.agent.commonservices;

/**
 * Turns local times into the controller's time, by the difference the last time sync measured.
 */
public interface SkewHandler {
    long adjustTime(long arg0);

    SkewAdjustment getSkewAdjustment();

    boolean hasSkew();

    /** The same as {@link #adjustTime(long)}. */
    default long adjust(long time) {
        return adjustTime(time);
    }

    /** The same as {@link #getSkewAdjustment()}. */
    default SkewAdjustment getAdjustment() {
        return getSkewAdjustment();
    }

    /** The same as {@link #adjustTime(long)}, for a timestamp another agent sent. */
    default long adjustTimestamp(long timestamp) {
        return adjustTime(timestamp);
    }
}
