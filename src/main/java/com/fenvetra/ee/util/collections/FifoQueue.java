package com.fenvetra.ee.util.collections;

import java.util.concurrent.ConcurrentLinkedQueue;

/** A first-in, first-out queue. */
public class FifoQueue<T> extends ConcurrentLinkedQueue<T> {
}
