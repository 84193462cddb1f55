/*
 * Collects weak references to objects passed to add, in fixed-size buckets, and later turns the
 * ones still reachable after a maximum age into TrackedReference entries on the owning
 * WeakRefCollector's pending list. Writers claim a slot in the current bucket through its atomic
 * index. When a bucket fills, rollOver retires it to fullBuckets and installs a fresh one, and
 * after 200 roll-overs the buffer seals itself. seal retires the current bucket, and from then on
 * add only counts objects. Each harvest call moves live references from full buckets into
 * survivors and prunes cleared ones, and once the maximum age has passed it hands the rest to the
 * owner.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.BoundedStackTraceList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class RefBuffer
{
  /**
   * Collector whose interval, logger, counters and pending list this buffer reads and updates.
   */
  final WeakRefCollector owner;
  /**
   * Buckets that no longer receive writes; rollOver and seal add to it and harvest empties it.
   */
  private final List<RefBucket> fullBuckets;
  /**
   * References from full buckets whose referent was still reachable at a harvest; kept across
   * harvest calls until they are cleared or expire.
   */
  private final List<WeakReference<Object>> survivors;
  /**
   * Bucket receiving new references; rollOver sets it to null when it seals the buffer, and insert
   * treats null as a signal to go back through add.
   */
  private volatile RefBucket currentBucket;
  /**
   * Number of buckets retired by rollOver; at 200 the buffer seals itself. It changes only inside
   * the synchronized rollOver.
   */
  private int rollOvers;
  /**
   * Once true, add drops objects and bumps the owner's cleanup count instead of storing them.
   */
  private volatile boolean sealed;
  /**
   * Moment from which age is measured: construction time plus the owner's interval, for example
   * 30000 ms after construction with a 30-second interval.
   */
  private final long flushTime;
  /**
   * Set by harvest once the survivors have been handed to the owner.
   */
  private volatile boolean harvested;
  /**
   * Sequence number taken from the owner's flush counter; used in log lines and returned by
   * getSequence.
   */
  private final int flushNumber;
  private static final int BUCKET_SIZE = 5000;
  /**
   * 200 buckets of 5000 references give this ceiling of 1000000.
   */
  private static final int MAX_REFERENCES = 1000000;
  private static final int MAX_ROLLOVERS = 200;
  private static final String[] strings;

  // Decodes the string table.
  static {
    String[] table = new String[17];
    String[] target = table;
    int slot = 0;
    String encoded = "";
    int state = -1;
    while (true) {
      int current = state;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      char[] buffer = chars;
      for (int pos = 0; (length = length) > pos; pos++) {
        char[] work = buffer;
        int at = pos;
        char ch = work[at];
        int key;
        switch (pos % 5) {
          case 0:
            key = 102;
            break;
          case 1:
            key = 3;
            break;
          case 2:
            key = 68;
            break;
          case 3:
            key = 44;
            break;
          default:
            key = 20;
            break;
        }
        work[at] = (char) (ch ^ key);
      }
      String decoded = new String(buffer).intern();
      int pos = length;
      switch (current) {
        case 0:
          target[slot] = decoded;
          target = table;
          slot = 2;
          encoded = "";
          state = 1;
          continue;
        case 1:
          target[slot] = decoded;
          target = table;
          slot = 3;
          encoded = "";
          state = 2;
          continue;
        case 2:
          target[slot] = decoded;
          target = table;
          slot = 4;
          encoded = "";
          state = 3;
          continue;
        case 3:
          target[slot] = decoded;
          target = table;
          slot = 5;
          encoded = "";
          state = 4;
          continue;
        case 4:
          target[slot] = decoded;
          target = table;
          slot = 6;
          encoded = "";
          state = 5;
          continue;
        case 5:
          target[slot] = decoded;
          target = table;
          slot = 7;
          encoded = "";
          state = 6;
          continue;
        case 6:
          target[slot] = decoded;
          target = table;
          slot = 8;
          encoded = "";
          state = 7;
          continue;
        case 7:
          target[slot] = decoded;
          target = table;
          slot = 9;
          encoded = "";
          state = 8;
          continue;
        case 8:
          target[slot] = decoded;
          target = table;
          slot = 10;
          encoded = "";
          state = 9;
          continue;
        case 9:
          target[slot] = decoded;
          target = table;
          slot = 11;
          encoded = "";
          state = 10;
          continue;
        case 10:
          target[slot] = decoded;
          target = table;
          slot = 12;
          encoded = "";
          state = 11;
          continue;
        case 11:
          target[slot] = decoded;
          target = table;
          slot = 13;
          encoded = "";
          state = 12;
          continue;
        case 12:
          target[slot] = decoded;
          target = table;
          slot = 14;
          encoded = "";
          state = 13;
          continue;
        case 13:
          target[slot] = decoded;
          target = table;
          slot = 15;
          encoded = "";
          state = 14;
          continue;
        case 14:
          target[slot] = decoded;
          target = table;
          slot = 16;
          encoded = "";
          state = 15;
          continue;
        case 15:
          target[slot] = decoded;
          strings = table;
          break;
        default:
          target[slot] = decoded;
          target = table;
          slot = 1;
          encoded = "";
          state = 0;
          continue;
      }
      break;
    }
  }

  /**
   * Starts with one empty bucket. The owner's interval and logger must already be set when this
   * runs, because flushTime and the debug line read them.
   */
  public RefBuffer(WeakRefCollector collector)
  {
    this.owner = collector;
    this.fullBuckets = new BoundedStackTraceList(500, strings[4], strings[3]);
    this.survivors = new LinkedList();
    this.currentBucket = new RefBucket(this, null);
    this.rollOvers = 0;
    this.sealed = false;

    this.flushTime = (System.currentTimeMillis() + WeakRefCollector.getIntervalSeconds(this.owner) * 1000);
    this.harvested = false;

    this.flushNumber = WeakRefCollector.nextFlushCount(collector);
    if (WeakRefCollector.getLogger(collector).isDebugEnabled())
      WeakRefCollector.getLogger(collector).debug(new Date() + strings[5] + this.flushNumber + strings[6]);
  }

  /**
   * When sealed, the object is dropped and only counted, so a caller never waits on a full buffer.
   */
  public void add(Object object)
  {
    if (this.sealed) {
      WeakRefCollector.nextCleanupCount(this.owner);
      return;
    }
    insert(object);
  }

  private void insert(Object object)
  {
    // Reads the volatile bucket once, so the index claim and the write below use the same bucket
    // even if another thread rolls over in between.
    RefBucket bucket = this.currentBucket;
    if (bucket == null) {
      // another thread's roll-over sealed the buffer
      add(object);
      return;
    }

    // getAndIncrement gives each concurrent writer its own slot. Indices 0 through 4998 are
    // stored, and any thread that draws 4999 or more takes the roll-over path instead.
    int index = bucket.nextIndex.getAndIncrement();
    if (index >= 4999) {
      // The bucket is full: retire it and retry on the next one.
      rollOver(bucket);

      // Goes through add rather than insert, so a seal caused by this roll-over is honoured and
      // the object is counted instead of stored.
      add(object);

      if (DynamicRulesManager_Factory.DEFAULT_METRIC_LIMIT == 0) {
        return;
      }
    }
    bucket.refs[index] = new WeakReference(object);
  }

  /**
   * Synchronized with rollOver and harvest, so the current bucket cannot be swapped while it is
   * being retired here.
   */
  public synchronized void seal()
  {
    boolean wasSealed = this.sealed;
    this.sealed = true;
    // A null bucket means rollOver already sealed the buffer and retired its last bucket.
    if (this.currentBucket != null)
      synchronized (this.fullBuckets) {
        this.fullBuckets.add(this.currentBucket);
      }
    if (WeakRefCollector.getLogger(this.owner).isDebugEnabled()) {
      // Only the call that actually changed sealed from false logs the current bucket's index
      // counter.
      if (!wasSealed) {
        WeakRefCollector.getLogger(this.owner).debug(new Date() + strings[15] + this.flushNumber + strings[16] + this.currentBucket.nextIndex);

        if (DynamicRulesManager_Factory.DEFAULT_METRIC_LIMIT == 0) {
          return;
        }
      }
      WeakRefCollector.getLogger(this.owner).debug(new Date() + strings[13] + this.flushNumber + strings[14] + WeakRefCollector.getCleanupCount(this.owner));
    }
  }

  public synchronized boolean isHarvested() {
    return this.harvested;
  }

  /**
   * Runs under the buffer's monitor, so neither rollOver nor seal can add buckets during the scan.
   * It takes references with live referents from retired buckets into survivors, then drops
   * survivors whose referents have since been collected, and finally, once old enough, moves what
   * remains to the owner. Null slots are skipped.
   */
  public synchronized void harvest()
  {
    int metricLimit = DynamicRulesManager_Factory.DEFAULT_METRIC_LIMIT;

    if (!this.fullBuckets.isEmpty()) {
      for (RefBucket bucket : this.fullBuckets) {
        WeakReference[] refs = bucket.refs;
        int length = refs.length;
        int index = 0;
        while (index < length) {
          WeakReference reference = refs[index];
          if (reference != null && reference.get() != null) {
            this.survivors.add(reference);
          }
          index++;
          if (metricLimit != 0) {
            break;
          }
        }
        if (metricLimit != 0) {
          break;
        }
      }
      // Each retired bucket is scanned by one harvest call only; its references that were not kept
      // are discarded with it.
      this.fullBuckets.clear();

      if (WeakRefCollector.getLogger(this.owner).isDebugEnabled())
        WeakRefCollector.getLogger(this.owner).debug(new Date() + strings[9] + this.flushNumber + strings[10] + this.survivors.size());
    }
    // Prunes survivors cleared by the garbage collector since they were kept; removing through the
    // iterator keeps the LinkedList consistent during the walk.
    Iterator iterator = this.survivors.iterator();
    while (iterator.hasNext()) {
      if (((WeakReference) iterator.next()).get() == null) {
        iterator.remove();
      }
      if (metricLimit != 0) {
        break;
      }
    }
    if (WeakRefCollector.getLogger(this.owner).isDebugEnabled()) {
      WeakRefCollector.getLogger(this.owner).debug(new Date() + strings[11] + this.flushNumber + strings[12] + this.survivors.size());
    }

    // With a 30-minute maximum age, this holds once 1800000 ms have passed since flushTime, which
    // is about 30 minutes 30 seconds after construction with the default 30-second interval.
    if (System.currentTimeMillis() - this.flushTime >= 
      WeakRefCollector.getMaxAgeMinutes(this.owner) * 60 * 1000) {
      // Only references still live at this moment are wrapped, each carrying this buffer's
      // flushTime.
      List expired = new ArrayList();
      for (WeakReference reference : this.survivors) {
        if (reference.get() != null) {
          expired.add(new 
            TrackedReference(this.flushTime, reference));
        }
        if (metricLimit != 0) {
          break;
        }
      }
      this.survivors.clear();

      // The pending list is shared with the owner's drainPending, so it is appended to under the
      // same lock that method takes.
      synchronized (WeakRefCollector.getPending(this.owner)) {
        WeakRefCollector.getPending(this.owner).addAll(expired);
      }

      if (WeakRefCollector.getLogger(this.owner).isDebugEnabled()) {
        WeakRefCollector.getLogger(this.owner).debug(new Date() + strings[7] + this.flushNumber + strings[8] + expired.size());
      }
      // harvested becomes true only on this expiry path; earlier calls leave it false.
      this.harvested = true;
    }
  }

  /**
   * Synchronized so only one thread retires a given bucket. Threads that raced on the same full
   * bucket find currentBucket already replaced, or the buffer sealed, and return at once, leaving
   * the retry to add. For example, on the 200th retired bucket rollOvers reaches 200, and the
   * buffer is sealed and currentBucket nulled, so waiting writers fall through insert's null check
   * into add's sealed branch.
   */
  private synchronized void rollOver(RefBucket fullBucket) {
    if ((fullBucket != this.currentBucket) || (this.sealed)) {
      return;
    }
    RefBucket retired = this.currentBucket;
    synchronized (this.fullBuckets) {
      // Also locks fullBuckets itself, as seal does.
      this.fullBuckets.add(retired);
    }
    if (++this.rollOvers >= 200) {
      this.sealed = true;
      this.currentBucket = null;
      WeakRefCollector.getLogger(this.owner).warn(strings[0]);
      if (DynamicRulesManager_Factory.DEFAULT_METRIC_LIMIT == 0)
        return;
    }
    this.currentBucket = new RefBucket(this, null);
    if (WeakRefCollector.getLogger(this.owner).isDebugEnabled())
      WeakRefCollector.getLogger(this.owner).debug(new Date() + strings[1] + this.flushNumber + strings[2]);
  }

  /**
   * Static access to the flush number assigned when the buffer was built.
   */
  static int getSequence(RefBuffer buffer)
  {
    return buffer.flushNumber;
  }
}
