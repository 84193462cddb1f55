package com.fenvetra.ee.agent.appagent.boot;

/**
 * Keeps, for each thread, whether a business transaction runs on it: the transaction monitor sets it
 * when a transaction starts or ends on the thread, and the thread's interceptors read it.
 */
public final class ThreadInterceptorStateChangeNotifier {
    private static final ThreadInterceptorStateChangeNotifier INSTANCE = new ThreadInterceptorStateChangeNotifier();

    private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<Boolean>();

    private ThreadInterceptorStateChangeNotifier() {
    }

    public static ThreadInterceptorStateChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void setTransactionStateForThread(boolean active) {
        if (active) {
            this.inTransaction.set(Boolean.TRUE);
        } else {
            this.inTransaction.remove();
        }
    }

    /** Whether a business transaction runs on the current thread. */
    public boolean isTransactionStateForThread() {
        return this.inTransaction.get() != null;
    }
}
