/*
 * Turns the cache's queued requests into query results on a schedule. Each run moves the keyed
 * requests from pendingRequests into pendingItems and builds diagnostic data for each through the
 * subclass's buildDiagnosticData. It sends the batch in one queryDiagnosticData call on the
 * cache's DiagnosticDataFilter and stores the returned values in resultCache, where resolve looks
 * them up. pendingItems and pendingDiagnostics are working sets held on the cache and emptied at
 * the end of every run.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Periodic task that sends the pending requests of the cache to the diagnostic query
 * and stores the results.
 */
class PendingFlushTask
    implements PeriodicTask {
    private final AbstractTransactionCache cache;
    final AbstractTransactionCache owner;
    private static final String[] strings;

    static {
        String[] encoded = {"", "", "", "", ""};
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 92;
                        break;
                    case 1:
                        mask = 103;
                        break;
                    case 2:
                        mask = 43;
                        break;
                    case 3:
                        mask = 35;
                        break;
                    default:
                        mask = 34;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            strings[index] = new String(chars).intern();
        }
    }

    public PendingFlushTask(AbstractTransactionCache owner, AbstractTransactionCache cache) {
        this.owner = owner;
        this.cache = cache;
    }

    @Override
    public void run() {
        final int cf = DynamicRulesManager_Factory.controlFlag;
        // don't do anything if we are paused
        try {
            // paused is set by pause() and reset(); while it holds, queued requests wait and no
            // overflow notice is sent.
            if (this.cache.paused) {
                return;
            }

            // check overflow state and send it on if necessary
            if (this.cache.overflowed) {
                // While overflowed stays true, each unpaused run tries the notice again; canSend
                // decides by event type and monitorMode, and setMaxEntries or reset clears the
                // flag.
                EventType type = this.cache.getEventType();
                if (this.cache.eventService.getNotifier().canSend(type, this.cache.monitorMode))
                  this.cache.eventService.getNotifier().notifyEvent(type, strings[1] + this.cache.maxEntries + strings[3]);

            }

            // if we have no requests pending, don't attempt anything
            if (this.cache.pendingRequests.isEmpty()) {
                return;
            }

            Collection<String> pendingKeys = (Collection<String>) this.cache.pendingRequests.keyCollection();
            for (String uniqueTxId: pendingKeys) {
                // Removing a key frees its slot in the limit that resolve checks against
                // maxEntries; the HashSet merges requests that are equal.
                TransactionTraceInfo event = this.cache.pendingRequests.remove(uniqueTxId);
                this.cache.pendingItems.add(event);
                if (cf != 0) break;
            }

            for (TransactionTraceInfo event: (Set<TransactionTraceInfo>) this.cache.pendingItems) {
                ApplicationDiagnosticData diagnostic =
                    this.cache.buildDiagnosticData(this.cache.context, event.getKey(),
                                                   event.getName(), event.getValue(), event.getProperties());
                this.cache.pendingDiagnostics.add(diagnostic);
                if (cf != 0) break;
            }

            // No query is made when no diagnostic was built.
            if (this.cache.pendingDiagnostics.size() > 0) {
                Map data =
                    this.cache.context.queryDiagnosticData(this.cache.pendingDiagnostics,
                                                           this.cache.logger).getResults();

                // and process the results if we have them
                if ((null != data) && (!data.isEmpty())) {
                    this.cache.agentLogger.info(strings[2] +

                                                data + "");

                    Set resultKeys = data.keySet();
                    for (String key: (Set<String>) resultKeys) {
                        // putIfAbsent keeps any value already cached for a key; evict removes one
                        // so a later flush can store a new value.
                        this.cache.resultCache.putIfAbsent(key, data.get(key));
                        if (cf != 0) break;
                    }
                    if (cf == 0) return;
                }
                // Logged when the query gives back null or an empty map; the drained requests are
                // not put back, so a later resolve call has to queue their keys again.
                this.cache.agentLogger.error(strings[4]);
            }
        }
        catch (Throwable e) {
            // Catching Throwable keeps any failure, including one from the query, inside run, and
            // the finally block still empties the working sets.
            this.cache.agentLogger.error(strings[0], e);
        }
        finally {
            // clean out the pending collections
            this.cache.pendingItems.clear();
            this.cache.pendingDiagnostics.clear();
        }
    }
}
