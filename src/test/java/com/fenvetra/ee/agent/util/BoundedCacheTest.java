package com.fenvetra.ee.agent.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The discovery manager's summary cache takes no new key past its bound; when the manager changes the
 * cache's capacity through its bounds, the next insertions follow the new limit.
 */
public class BoundedCacheTest {

    @Test
    public void changingTheLimitOfItsBoundsChangesWhatTheCacheTakes() {
        BoundedCache<String, Integer> cache = new BoundedCache<String, Integer>(1, "summaries", "discovered transactions");
        cache.put("a", 1);
        assertNull(cache.putIfAbsent("b", 2));
        assertNull(cache.get("b"));

        cache.getBounds().setLimit(2);
        cache.putIfAbsent("b", 2);
        assertEquals(Integer.valueOf(2), cache.get("b"));
        assertNull(cache.put("c", 3));
        assertEquals(2, cache.size());
    }
}
