/*
 * A ThreadLocal whose clear, clearAll, cleanup, release and reset methods all remove the current
 * thread's value, so the next get gives the initial value again.
 */
package com.fenvetra.ee.agent.util;

public class ThreadLocalHolder<T> extends ThreadLocal<T> implements CleanableThreadLocal {

    public void clear() {
        remove();
    }

    public void clearAll() {
        remove();
    }

    public void cleanup() {
        remove();
    }

    public void release() {
        remove();
    }

    public void reset() {
        remove();
    }
}
