package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Logger;

public class ThreadLocalCleaner {

    /** Removes the values that the thread holds; only the current thread's values can be removed. */
    public static void cleanup(Thread thread, Logger logger, ThreadLocalCleanable[] values) {
        if (thread != Thread.currentThread()) {
            if (logger != null && logger.isDebugEnabled()) {
                logger.debug("not cleaning thread locals of another thread: " + thread);
            }
            return;
        }
        for (ThreadLocalCleanable v : values) {
            if (v != null) {
                v.cleanup();
            }
        }
    }
}
