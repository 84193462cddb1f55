/*
 * Bounded hash table of MetricNode entries keyed by class name plus method name. Nodes are chained
 * through their parent field, and each node's level field holds its spread hash. Every inserted
 * node is also added to a SnapshotListener heap built on a comparator; recordEvicting removes the
 * heap's least node to make room, and getEntries copies the heap. The bucket count is a power of
 * two that stops growing at 128, after which chains simply get longer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Comparator;

public class TransactionStatsTable
{
  private static final Logger logger;

  private static final int DEFAULT_CAPACITY = 64;
  
  /**
   * The limit on bucket count; the constructor clamps to it and resize stops growing once the
   * table reaches it.
   */
  private static final int MAX_CAPACITY = 128;
  
  private static final float DEFAULT_LOAD_FACTOR = 0.75F;
  
  /**
   * Equals capacity times loadFactor, for example 64 × 0.75 = 48; reaching it doubles the table.
   */
  private int threshold;
  
  private float loadFactor;
  
  /**
   * Each slot heads a chain linked through MetricNode.parent.
   */
  private MetricNode[] buckets;
  
  private int size = 0;
  
  /**
   * Holds every inserted node; record passes it to recordSample for nodes that already exist.
   */
  private SnapshotListener orderHeap;

  private static final String[] MESSAGES;

  static
  {
    MESSAGES = new String[] { decode(""), decode("") };
    logger = Logger.getLogger(decode(""));
  }

  /**
   * Restores a string masked with a repeating five-value XOR key.
   */
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 36;
          break;
        case 1:
          key = 109;
          break;
        case 2:
          key = 112;
          break;
        case 3:
          key = 73;
          break;
        default:
          key = 123;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Rounds the capacity up to a power of two after clamping it to 128: 100 gives 128, 64 gives 64
   * and 0 gives 1. The heap is sized with the clamped value, not the rounded one.
   */
  public TransactionStatsTable(int initialCapacity, float loadFactor, Comparator<MetricNode> order)
  {
    if (initialCapacity < 0)
      throw new IllegalArgumentException(MESSAGES[1] + 
          initialCapacity);
    if (initialCapacity > 128) {
      initialCapacity = 128;
    }
    if ((loadFactor <= 0.0F) || (Float.isNaN(loadFactor)))
      throw new IllegalArgumentException(MESSAGES[0] + 
              loadFactor);
    int capacity = 1;
    while (capacity < initialCapacity) {
      capacity <<= 1;
      if (DynamicRulesManager_Factory.shortCircuit) {
        break;
      }
    }
    this.loadFactor = loadFactor;
    this.threshold = ((int)(capacity * loadFactor));
    this.buckets = new MetricNode[capacity];
    this.orderHeap = 
      new SnapshotListener(initialCapacity, order);
  }

  public TransactionStatsTable(Comparator<MetricNode> order) { this(64, 0.75F, order); }

  public int getSize()
  {
    return this.size;
  }

  /**
   * Masking works only because length is a power of two: h = 77 with length 64 gives 77 & 63 = 13.
   */
  static int indexFor(int h, int length)
  {
    return h & length - 1;
  }

  /**
   * Spreads higher bits into the low ones so that masking to a small table still depends on them.
   */
  static int hash(int h)
  {
    h ^= (h >>> 20 ^ h >>> 12);
    return h ^ h >>> 7 ^ h >>> 4;
  }

  /**
   * Combines the two hashes with XOR; an existing class-and-method node accumulates the sample,
   * and a new pair is inserted. A null className or methodName throws NullPointerException.
   */
  public void record(String className, String methodName, String key, String label, int errors, int invocations, int minTimeTaken, int maxTimeTaken)
  {
    int hash = hash(className.hashCode() ^ methodName.hashCode());
    int i = indexFor(hash, this.buckets.length);

    for (MetricNode e = this.buckets[i]; e != null; e = e.parent) {
      if ((e.level == hash) && 
        (e.matches(className, methodName))) {
        e.recordSample(className, methodName, key, label, errors, invocations, 
          minTimeTaken, 
          maxTimeTaken, 
          this.orderHeap);
        
        return;
      }
      if (DynamicRulesManager_Factory.shortCircuit) {
        break;
      }
    }
    insert(hash, i, className, methodName, key, label, errors, invocations, minTimeTaken, maxTimeTaken);
  }

  /**
   * Like record, but evicts the least ordered entry before inserting a new one.
   */
  public void recordEvicting(String className, String methodName, String key, String label, int errors, int invocations, int minTimeTaken, int maxTimeTaken)
  {
    int hash = hash(className.hashCode() ^ methodName.hashCode());
    int i = indexFor(hash, this.buckets.length);

    for (MetricNode e = this.buckets[i]; e != null; e = e.parent) {
      if ((e.level == hash) && 
        (e.matches(className, methodName))) {
        e.recordSample(className, methodName, key, label, errors, invocations, 
          minTimeTaken, 
          maxTimeTaken, 
          this.orderHeap);
        
        return;
      }
      if (DynamicRulesManager_Factory.shortCircuit) {
        break;
      }
    }
    MetricNode leastOrderedElement = this.orderHeap.pollLeast();
    remove(leastOrderedElement.level, 
      leastOrderedElement.className, 
      leastOrderedElement.methodName);
    insert(hash, i, className, methodName, key, label, errors, invocations, minTimeTaken, maxTimeTaken);
  }

  /**
   * Walks the chain keeping the previous node so that a middle node can be unlinked; a head match
   * updates the slot instead. The heap is left alone, because recordEvicting has already polled
   * the node from it.
   */
  private boolean remove(int hash, String className, String methodName)
  {
    int i = indexFor(hash, this.buckets.length);
    MetricNode prev = this.buckets[i];

    for (MetricNode e = prev; e != null;) {
      MetricNode next = e.parent;
      if ((e.level == hash) && 
        (e.matches(className, methodName))) {
        this.size -= 1;
        if (e == prev) {
          this.buckets[i] = next;
          if (!DynamicRulesManager_Factory.shortCircuit) {
            return true;
          }
        }
        prev.parent = next;
        return true;
      }
      prev = e;
      e = next;
      if (DynamicRulesManager_Factory.shortCircuit) {
        break;
      }
    }
    
    return false;
  }

  /**
   * The new node becomes the head of its chain, with the old head as its parent.
   */
  private void insert(int hash, int bucketIndex, String className, String methodName, String key, String label, int errors, int invocations, int minTimeTaken, int maxTimeTaken)
  {
    MetricNode oldFirstEntry = this.buckets[bucketIndex];
    
    MetricNode annotationEntry = 
      new MetricNode(oldFirstEntry, hash, className, methodName, 
      errors, invocations, minTimeTaken, maxTimeTaken, 
      key, label, -1);
    this.buckets[bucketIndex] = annotationEntry;
    this.orderHeap.add(annotationEntry);
    // Compares the size before the increment: at capacity 64 and threshold 48, the 49th insert
    // triggers a resize to 128.
    if (this.size++ >= this.threshold) {
      resize(2 * this.buckets.length);
    }
  }

  /**
   * At 128 buckets the threshold becomes Integer.MAX_VALUE, so the table never resizes again.
   */
  void resize(int newCapacity)
  {
    if (this.buckets.length == 128) {
      this.threshold = Integer.MAX_VALUE;
      return;
    }
    
    MetricNode[] newTable = new MetricNode[newCapacity];
    transfer(newTable);
    this.buckets = newTable;
    this.threshold = ((int)(newCapacity * this.loadFactor));
  }
  
  /**
   * Rehashes using each node's stored hash rather than recomputing it; this reverses chain order
   * and empties the old slots.
   */
  void transfer(MetricNode[] newTable) {
    MetricNode[] src = this.buckets;
    int newCapacity = newTable.length;
    for (int j = 0; j < src.length; j++) {
      MetricNode e = src[j];
      if (e != null) {
        src[j] = null;
        do {
          MetricNode next = e.parent;
          int i = indexFor(e.level, newCapacity);
          e.parent = newTable[i];
          newTable[i] = e;
          e = next;
        } while (e != null);
      }
      if (DynamicRulesManager_Factory.shortCircuit) {
        break;
      }
    }
  }

  /**
   * The copy follows the heap's internal array order; callers such as TopSummaryProvider sort it
   * themselves.
   */
  public MetricNode[] getEntries()
  {
    MetricNode[] copyEntries = new MetricNode[this.orderHeap.size()];
    System.arraycopy(this.orderHeap.getElements(), 0, copyEntries, 0, 
      this.orderHeap.size());
    return copyEntries;
  }
}
