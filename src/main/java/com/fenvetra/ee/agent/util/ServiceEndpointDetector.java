/*
 * Wraps a HashMap from boxed Long keys to Long values behind methods that take primitive longs.
 * keySet copies the keys into a ClockSkewMillis, and iteration copies each entry into a new
 * LongMapEntry, so later puts do not change either result.
 */
package com.fenvetra.ee.agent.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A map from long keys to long counts; a missing key counts 0. Not thread-safe. */
public class ServiceEndpointDetector implements Iterable<LongMapEntry> {

    private final HashMap<Long, Long> map = new HashMap<Long, Long>();

    public long get(long key) {
        Long v = map.get(key);
        // A key stored with value 0 and an absent key look the same here; size or the iterator
        // tells them apart.
        return v == null ? 0L : v.longValue();
    }

    public void put(long key, long value) {
        map.put(key, value);
    }

    public void remove(long key) {
        map.remove(key);
    }

    public int size() {
        return map.size();
    }

    public void clear() {
        map.clear();
    }

    public ClockSkewMillis keySet() {
        // The array is sized from map.size() just before the loop, so the loop fills it exactly.
        long[] keys = new long[map.size()];
        int i = 0;
        for (Long k : map.keySet()) {
            keys[i++] = k;
        }
        return new ClockSkewMillis(keys);
    }

    @Override
    public Iterator<LongMapEntry> iterator() {
        // The list is built first and its iterator returned, so removing through the iterator
        // leaves the map unchanged.
        List<LongMapEntry> list = new ArrayList<LongMapEntry>(map.size());
        for (Map.Entry<Long, Long> e : map.entrySet()) {
            list.add(new LongMapEntry(e.getKey(), e.getValue()));
        }
        return list.iterator();
    }
}
