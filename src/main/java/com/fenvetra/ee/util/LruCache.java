/*
 * An access-ordered LinkedHashMap, so every get or put moves that entry to the tail and the head
 * is always the least recently used entry. When a maximum is set through the three-argument
 * constructor, an insertion that pushes the size past it evicts the head. With the default maxSize
 * of 0, the map never evicts. The two constructors that take a load factor also read or flip
 * shared static flags on DynamicRulesManager_Factory.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> extends LinkedHashMap<K, V> {

  /**
   * Zero means unbounded; only the (capacity, max, loadFactor) constructor changes it.
   */
  private int maxSize = 0;

  public static final int DEFAULT_CAPACITY = 1000;
  public static final float DEFAULT_LOAD_FACTOR = 0.75f;

  public LruCache() {
    super(DEFAULT_CAPACITY, DEFAULT_LOAD_FACTOR, true);
  }

  public LruCache(int capacity) {
    super(capacity, DEFAULT_LOAD_FACTOR, true);
  }

  public LruCache(int capacity, float loadFactor) {
    super(capacity, loadFactor, true);
    boolean constructorGuard = DynamicRulesManager_Factory.constructorGuard;
    if (DynamicRulesManager_Factory.toggleFlag) {
      DynamicRulesManager_Factory.constructorGuard = !constructorGuard;
    }
  }

  public LruCache(int capacity, int max, float loadFactor) {
    super(capacity, loadFactor, true);
    boolean constructorGuard = DynamicRulesManager_Factory.constructorGuard;
    this.maxSize = max;
    if (constructorGuard) {
      DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
    }
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
    // Called by LinkedHashMap after each insertion. Example: with maxSize 2, adding a third key
    // makes size() 3, so this returns true, the eldest entry is dropped and the size returns to 2.
    if (maxSize == 0 || size() <= maxSize) {
      return false;
    }
    return true;
  }
}
