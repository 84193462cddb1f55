/*
 * Exercises a ServiceContextPool whose bound limits how many released contexts it keeps. acquire
 * returns a released context when one is held, and a new one otherwise. release keeps nothing for
 * null or for a context whose isReusable returns false.
 */
package com.fenvetra.ee.agent.appagent.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ServiceContextPoolTest {

    @Test
    public void releasedContextIsHandedOutAgain() {
        ServiceContextPool pool = new ServiceContextPool(4);
        ServiceContext first = pool.acquire();
        assertNotNull(first);
        pool.release(first);
        // The very same instance comes back, showing reuse rather than a new allocation.
        assertSame(first, pool.acquire());
    }

    @Test
    public void unreusableContextsAndNullAreNotKept() {
        ServiceContextPool pool = new ServiceContextPool(4);
        pool.release(null);
        pool.release(new ServiceContext() {
            @Override
            public boolean isReusable() {
                return false;
            }
        });
        assertEquals(0, pool.size());
    }

    @Test
    public void poolKeepsNoMoreThanItsBound() {
        ServiceContextPool pool = new ServiceContextPool(1);
        // Both come from an empty pool, so they are two distinct new contexts.
        ServiceContext a = pool.acquire();
        ServiceContext b = pool.acquire();
        assertNotSame(a, b);
        pool.release(a);
        pool.release(b);
        // With a bound of 1, only one of the two released contexts is kept and the other is
        // dropped.
        assertEquals(1, pool.size());
    }
}
