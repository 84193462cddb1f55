package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fixed block of weak references that a {@link RefBuffer} fills before starting the next one.
 */
final class RefBucket {
  final WeakReference[] refs = new WeakReference[5000];
  final AtomicInteger nextIndex = new AtomicInteger();

  RefBucket(RefBuffer owner, Object unused) {
  }
}
