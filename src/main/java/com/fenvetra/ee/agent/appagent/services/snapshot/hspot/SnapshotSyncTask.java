/*
 * Runs one sync pass over the owner's call registry: every site over its limit has its class
 * queued on the hotspot rule set and returns one unit of the owner's call budget. Afterwards it
 * reads and clears the owner's dirty flag under the owner's monitor, the same lock markDirty
 * takes, and commits the rule-set delta if the flag was set. CallGraphBuilder runs it every 120
 * seconds while hotspots are enabled, and once on start.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class SnapshotSyncTask implements PeriodicTask {

    private static final String logMessage;
    final CallGraphBuilder owner;

    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            char key;
            switch (index % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 84;
            }

            chars[index] = (char) (chars[index] ^ key);
        }

        logMessage = (new String(chars)).intern();
    }

    SnapshotSyncTask(CallGraphBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Iterator iterator = CallGraphBuilder.getCallRegistry(this.owner).iterator();

        Set hotspotClasses = new HashSet<>();
        while (iterator.hasNext()) {
            RuleStats stats = (RuleStats) iterator.next();
            // A class with several over-limit sites is queued once, since a set collects the
            // names, but the budget drops once per site.
            if (stats.isOverLimit(80)) {
                hotspotClasses.add(stats.className);
                // Resets the budget to zero if it goes negative, so more releases than calls
                // cannot raise the budget above its limit.
                if (CallGraphBuilder.getTimeSource(this.owner).decrement() < 0) {
                    CallGraphBuilder.getTimeSource(this.owner).set(0);
                    if (CallGraphBuilder.getLogger().isDebugEnabled()) {
                        CallGraphBuilder.getLogger().debug(logMessage);
                    }
                }
            }
        }

        HotspotSnapshotManager ruleSet = CallGraphBuilder.getLazyRuleSet(this.owner).get();
        ruleSet.addQueuedClasses(hotspotClasses);
        boolean wasDirty;
        // Reading and clearing in one locked step means a markDirty arriving later is kept for the
        // next pass instead of being lost.
        synchronized (this.owner) {
            wasDirty = this.owner.dirty;
            this.owner.dirty = false;
        }

        if (wasDirty) {
            // The commit runs outside the lock, so markDirty callers are not blocked while it
            // runs.
            CallGraphBuilder.getLazyRuleSet(this.owner).get().commitDelta(true);
        }

    }
}
