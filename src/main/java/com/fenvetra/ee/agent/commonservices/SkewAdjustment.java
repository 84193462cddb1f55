package com.fenvetra.ee.agent.commonservices;

/**
 * The difference between the local clock and the controller's clock at one moment.
 */
public class SkewAdjustment {
    /** Whether there is a difference to apply. */
    public boolean hasSkew;

    /** The size of the difference in milliseconds. */
    public long offset;

    /** Whether the local clock is behind, so that the offset is added to local times. */
    public boolean clockBehind;

    /** The same as {@link #hasSkew}, under the name other readers use. */
    public boolean active;

    /** The same as {@link #clockBehind}, under the name other readers use. */
    public boolean positive;
}
