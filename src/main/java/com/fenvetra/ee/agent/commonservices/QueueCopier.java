package com.fenvetra.ee.agent.commonservices;

import java.util.Collection;

/**
 * Copies the events queued so far into the list of a batch.
 */
final class QueueCopier {
    private QueueCopier() {
    }

    static void copy(Collection target, Collection queued) {
        for (Object event : queued) {
            target.add(event);
        }
    }
}
