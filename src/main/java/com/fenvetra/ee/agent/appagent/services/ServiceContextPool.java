package com.fenvetra.ee.agent.appagent.services;

import java.util.ArrayDeque;

/**
 * Hands each transaction state the service context it holds while its transaction runs, and takes it back when
 * the state lets it go. Contexts that can serve another transaction as they are are kept for reuse, up to a bound.
 */
public final class ServiceContextPool {
    static final int MAX_POOLED = 256;

    private static final ServiceContextPool INSTANCE = new ServiceContextPool(MAX_POOLED);

    private final ArrayDeque<ServiceContext> free = new ArrayDeque<ServiceContext>();
    private final int maxPooled;

    ServiceContextPool(int maxPooled) {
        this.maxPooled = maxPooled;
    }

    public static ServiceContextPool getInstance() {
        return INSTANCE;
    }

    /** A pooled context when one is free, else a new one. */
    public ServiceContext acquire() {
        synchronized (free) {
            ServiceContext context = free.pollFirst();
            if (context != null) {
                return context;
            }
        }
        return new PooledServiceContext();
    }

    /** Takes a context back; null, unreusable ones and those past the bound are dropped. */
    public void release(ServiceContext context) {
        if (context == null || !context.isReusable()) {
            return;
        }
        synchronized (free) {
            if (free.size() < maxPooled && !free.contains(context)) {
                free.addFirst(context);
            }
        }
    }

    int size() {
        synchronized (free) {
            return free.size();
        }
    }

    /** The context the pool makes: it holds nothing of its transaction, so it can always be reused. */
    static final class PooledServiceContext implements ServiceContext {
        @Override
        public boolean isReusable() {
            return true;
        }
    }
}
