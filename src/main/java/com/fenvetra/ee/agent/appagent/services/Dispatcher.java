package com.fenvetra.ee.agent.appagent.services;

import java.util.List;

/**
 * Turns a sequenced piece of data into the notifications to send for it.
 */
public interface Dispatcher<T> {
    List<Notification<T>> emit(long sequence, T data);
}
