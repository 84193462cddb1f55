package com.fenvetra.ee.util.collections;

/**
 * The backlog of batches that an event buffer keeps for later delivery (the name is the one the buffer's code
 * uses). It does not trim itself: its users drop the oldest batch once it holds {@link #MAX_BACKLOG}.
 */
public class DEFAULT_MAX_BACKLOG<T> extends FifoQueue<T> {

    private static final long serialVersionUID = 1L;

    /** The backlog's size at which the event flush drops the oldest batch. */
    public static final int MAX_BACKLOG = 5;

    /** Whether the backlog holds {@link #MAX_BACKLOG} batches or more. */
    public boolean isFull() {
        return size() >= MAX_BACKLOG;
    }
}
