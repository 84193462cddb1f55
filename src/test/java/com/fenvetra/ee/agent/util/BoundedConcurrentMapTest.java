package com.fenvetra.ee.agent.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The exit-call caches' map holds at most its bound of keys: a new key beyond it is not taken,
 * while a key already held can still be replaced, and a freed place can be taken again.
 */
public class BoundedConcurrentMapTest {

    @Test
    public void newKeysBeyondTheBoundAreNotTaken() {
        BoundedConcurrentMap<String, Integer> map = new BoundedConcurrentMap<String, Integer>(2, "calls", "exit calls", null);
        map.put("a", 1);
        assertNull(map.putIfAbsent("b", 2));

        assertNull(map.putIfAbsent("c", 3));
        assertNull(map.get("c"));
        assertEquals(2, map.size());

        assertEquals(Integer.valueOf(1), map.put("a", 10));
        assertEquals(Integer.valueOf(10), map.get("a"));
        assertEquals(Integer.valueOf(2), map.putIfAbsent("b", 20));
    }

    @Test
    public void aRemovedKeyFreesItsPlace() {
        BoundedConcurrentMap<String, Integer> map = new BoundedConcurrentMap<String, Integer>(1, "calls", "exit calls", null);
        map.put("a", 1);
        map.put("b", 2);
        assertNull(map.get("b"));

        map.remove("a");
        map.put("b", 2);
        assertEquals(Integer.valueOf(2), map.get("b"));
    }
}
