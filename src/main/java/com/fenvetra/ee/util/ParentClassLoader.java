package com.fenvetra.ee.util;

/** Names the thread whose stack is to be read. */
public class ParentClassLoader {

    private final Thread thread;

    public ParentClassLoader(Thread thread) {
        this.thread = thread;
    }

    public Thread getThread() {
        return thread;
    }
}
