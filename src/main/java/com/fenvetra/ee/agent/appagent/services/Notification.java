/*
 * Immutable pair of a sequence number and one piece of data.
 */
package com.fenvetra.ee.agent.appagent.services;

public class Notification<T> {
    private final long sequence;
    private final T data;

    public Notification(long sequence, T data) {
        this.sequence = sequence;
        this.data = data;
    }
}
