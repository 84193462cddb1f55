/*
 * Recycles ResolvedCall objects in four LIFO pools, one per name count from one to four. An
 * acquire method takes the last pooled call of its size, or builds a new one when that pool is
 * empty, and fills it with the given names and CallType; releaseCall resets a call and returns it
 * to the pool matching its name count. Every read or change of a pool happens inside a block
 * synchronized on that pool's list.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;

/**
 * Manages caches for resolve call objects
 */
public class ResolvedCallPool {
    /**
     * The cached calls containing one string
     */
    private static final ArrayList<ResolvedCall> pooledOneStringCalls = new ArrayList<ResolvedCall>();
    /**
     * The cached calls containing two string
     */
    private static final ArrayList<ResolvedCall> pooledTwoStringCalls = new ArrayList<ResolvedCall>();
    /**
     * The cached calls containing three string
     */
    private static final ArrayList<ResolvedCall> pooledThreeStringCalls = new ArrayList<ResolvedCall>();
    /**
     * The cached calls containing four string
     */
    private static final ArrayList<ResolvedCall> pooledFourStringCalls = new ArrayList<ResolvedCall>();
    /**
     * The max number of calls that can be cached per type
     */
    private static final int maxPoolSize = 50000;

    /**
     * Clears all pools
     */
    public static void clearPools() {
        // Pools are locked and cleared one after another, not together, so another thread may
        // release into an already cleared pool before the later pools are emptied.
        synchronized (pooledOneStringCalls) {
            pooledOneStringCalls.clear();
        }
        synchronized (pooledTwoStringCalls) {
            pooledTwoStringCalls.clear();
        }
        synchronized (pooledThreeStringCalls) {
            pooledThreeStringCalls.clear();
        }
        synchronized (pooledFourStringCalls) {
            pooledFourStringCalls.clear();
        }
    }

    /**
     * Gets or creates a one string call
     */
    public static ResolvedCall acquireOneStringCall(final String name1, CallType type) {
        synchronized (pooledOneStringCalls) {
            final ArrayList<ResolvedCall> pool = pooledOneStringCalls;
            //get a one string
            ResolvedCall call;
            // An empty pool means a new call is built; otherwise the tail index size - 1 is used,
            // so with three pooled calls the one at index 2, the most recently released, is handed
            // out.
            int size = pool.size();
            if (size == 0) {
                call = new ResolvedCall(1);
            } else {
                call = (ResolvedCall) CollectionUtils.removeAt(pool, size - 1);
            }
            // The caller owns the returned call until it passes it to releaseCall and must not use
            // it afterwards, since a later acquire may hand the same object to another caller.
            call.oneStringSet(name1, type);
            return call;
        }
    }

    /**
     * Gets or creates a two string call
     */
    public static ResolvedCall acquireTwoStringCall(final String name1, final String name2, CallType type) {
        ResolvedCall call;
        synchronized (pooledTwoStringCalls) {
            final ArrayList<ResolvedCall> pool = pooledTwoStringCalls;
            //get a two string
            int size = pool.size();
            if (size == 0) {
                // The constructor argument 2 matches this pool's name count; releaseCall routes by
                // getCallNames().length, so both must agree for the call to come back here.
                call = new ResolvedCall(2);
            } else {
                call = (ResolvedCall) CollectionUtils.removeAt(pool, size - 1);
            }
            call.twoStringSet(name1, name2, type);
            return call;
        }
    }

    /**
     * Gets or creates a three string call
     */
    public static ResolvedCall acquireThreeStringCall(final String name1, final String name2, final String name3, CallType type) {
        ResolvedCall call;
        synchronized (pooledThreeStringCalls) {
            final ArrayList<ResolvedCall> pool = pooledThreeStringCalls;
            //get a three string
            int size = pool.size();
            if (size == 0) {
                call = new ResolvedCall(3);
            } else {
                call = (ResolvedCall) CollectionUtils.removeAt(pool, size - 1);
            }
            call.threeStringSet(name1, name2, name3, type);
            return call;
        }
    }

    /**
     * Gets or creates a four string call
     */
    public static ResolvedCall acquireFourStringCall(final String name1, final String name2, final String name3, final String name4, CallType type) {
        ResolvedCall call;
        synchronized (pooledFourStringCalls) {
            final ArrayList<ResolvedCall> pool = pooledFourStringCalls;
            //get a four string
            int size = pool.size();
            if (size == 0) {
                call = new ResolvedCall(4);
            } else {
                call = (ResolvedCall) CollectionUtils.removeAt(pool, size - 1);
            }
            call.fourStringSet(name1, name2, name3, name4, type);
            return call;
        }
    }

    /**
     * Place back into queues for reuse
     */
    public static void releaseCall(ResolvedCall call) {
        // Lengths other than 1 to 4 match no case, so such a call is neither reset nor pooled.
        switch (call.getCallNames().length) {
            case 1:
                synchronized (pooledOneStringCalls) {
                    final ArrayList<ResolvedCall> pool = pooledOneStringCalls;
                    //prevent unbounded growth
                    if (pool.size() < maxPoolSize) {
                        // reset runs under the lock and before the call is reachable from the
                        // pool, so no acquiring thread can receive it mid-reset.
                        call.reset();
                        pool.add(call);
                    }
                }
                break;
            case 2:
                synchronized (pooledTwoStringCalls) {
                    final ArrayList<ResolvedCall> pool = pooledTwoStringCalls;
                    //prevent unbounded growth
                    if (pool.size() < maxPoolSize) {
                        call.reset();
                        pool.add(call);
                    }
                }
                break;
            case 3:
                synchronized (pooledThreeStringCalls) {
                    final ArrayList<ResolvedCall> pool = pooledThreeStringCalls;
                    //prevent unbounded growth
                    if (pool.size() < maxPoolSize) {
                        call.reset();
                        pool.add(call);
                    }
                }
                break;
            case 4:
                synchronized (pooledFourStringCalls) {
                    final ArrayList<ResolvedCall> pool = pooledFourStringCalls;
                    //prevent unbounded growth
                    if (pool.size() < maxPoolSize) {
                        call.reset();
                        pool.add(call);
                    }
                }
                break;
        }
    }
}
