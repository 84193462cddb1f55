/*
 * Periodic sweep over the owner's per-type timestamps. It reads the owner's sessionTimestamps,
 * sessionIds and sessionTimeoutMs fields directly and ends each expired type's session through the
 * owner.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.util.TimestampHolder;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.util.AgentClock;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.javaspecific.SimpleIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * Ends the transient sessions that have had no events for longer than the session timeout.
 */
class SessionMonitorTask implements PeriodicTask {
    private final AbstractTransientSessionManager owner;

    SessionMonitorTask(AbstractTransientSessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        long now = AgentClock.now();
        // Expired types are gathered first and ended in a second loop, so no session is ended
        // while the timestamp keys are being iterated.
        List<SESSION_TYPE> expired = new ArrayList<SESSION_TYPE>();
        SimpleIterator types = owner.sessionTimestamps.keys();
        while (types.hasNext()) {
            SESSION_TYPE type = (SESSION_TYPE) types.next();
            TimestampHolder last = owner.sessionTimestamps.get(type);
            // The comparison is strict. With a 60000 ms timeout, a session last seen at 1000 is
            // kept at now = 61000 and expires from 61001. A type with no holder is skipped.
            if (last != null && now - last.getTime() > owner.sessionTimeoutMs) {
                expired.add(type);
            }
        }
        for (SESSION_TYPE type : expired) {
            String sessionId = owner.sessionIds.get(type);
            // A type that has a timestamp but no recorded session id is left alone.
            if (sessionId != null) {
                owner.endSession(sessionId, type);
            }
        }
    }
}
