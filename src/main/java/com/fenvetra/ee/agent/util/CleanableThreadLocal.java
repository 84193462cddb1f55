package com.fenvetra.ee.agent.util;

/** A thread-local value that can be removed for the current thread. */
public interface CleanableThreadLocal extends ThreadLocalCleanable {
}
