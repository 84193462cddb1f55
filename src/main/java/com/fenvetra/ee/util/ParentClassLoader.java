package com.fenvetra.ee.util;

/** Names the thread whose stack is to be read. */
public interface ParentClassLoader {

    Thread getThread();
}
