/*
 * Periodic task that walks the keys of an ExpiringCache's entries map and evicts each entry whose
 * TimedKey timestamp is older than timeoutMillis, measured against one clock reading per run.
 */
package com.fenvetra.ee.util.collections;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Iterator;
import java.util.Set;

class CacheCleaner implements PeriodicTask {
	final ExpiringCache cache;

	CacheCleaner(ExpiringCache cache) {
		super();
		this.cache = cache;
	}

	@Override
	public void run() {
		final Set keys = cache.entries.keySet();
		final long currentTime = System.currentTimeMillis();

		for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
			final TimedKey tk = (TimedKey) iterator.next();

			if ((currentTime - tk.timestamp) > cache.timeoutMillis) cache.evict(tk.key);
		}
	}
}
