/*
 * Wraps a ConcurrentHashMap whose values are stamped with the time of their last put. The
 * constructor schedules removeExpired to run at a fixed interval, so entries can outlive
 * expiryMillis by up to one interval. get does not refresh the stamp; only put does.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A map whose entries are dropped once they have not been put for the given time;
 * a scheduled task looks for such entries at the given interval.
 */
final class ExpiringMap<K, V> {
  private final ConcurrentHashMap<K, Entry<V>> entries = new ConcurrentHashMap<K, Entry<V>>();
  private final long expiryMillis;

  ExpiringMap(TaskScheduler scheduler, long expiryMillis, long checkIntervalMillis) {
    this.expiryMillis = expiryMillis;
    // The task starts with the map and has no cancel handle here, so it runs for as long as the
    // scheduler keeps it.
    scheduler.schedule(new PeriodicTask() {
      @Override
      public void run() {
        removeExpired();
      }
    }, checkIntervalMillis, checkIntervalMillis, AgentTimeUnit.MILLISECONDS);
  }

  V get(K key) {
    Entry<V> entry = entries.get(key);
    // An entry past its expiry is still returned until the next scheduled sweep removes it.
    return entry == null ? null : entry.value;
  }

  void put(K key, V value) {
    // Putting again replaces the entry and restarts its expiry clock.
    entries.put(key, new Entry<V>(value, System.currentTimeMillis()));
  }

  V remove(K key) {
    Entry<V> entry = entries.remove(key);
    return entry == null ? null : entry.value;
  }

  void removeExpired() {
    // Entries stamped before the cutoff are dropped. With expiryMillis 60000 and a current time of
    // 100000, the cutoff is 40000, so an entry put at 39999 goes and one put at 40000 stays.
    long cutoff = System.currentTimeMillis() - expiryMillis;
    for (Iterator<Map.Entry<K, Entry<V>>> it = entries.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry<K, Entry<V>> e = it.next();
      if (e.getValue().putAt < cutoff) {
        // The two-argument remove deletes the entry only if it is still the same Entry object. A
        // put that lands during the sweep is therefore kept.
        entries.remove(e.getKey(), e.getValue());
      }
    }
  }

  private static final class Entry<V> {
    final V value;
    final long putAt;

    Entry(V value, long putAt) {
      this.value = value;
      this.putAt = putAt;
    }
  }
}
