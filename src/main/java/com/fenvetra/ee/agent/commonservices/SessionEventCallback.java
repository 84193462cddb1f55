/*
 * Receives asynchronous session results for its owning manager: each call refreshes the owner's
 * timestamp for the session type, then appends the events to the queue given at construction,
 * which the manager passes in as its eventQueue.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.util.TimestampHolder;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.AgentClock;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

class SessionEventCallback implements SessionEventListener {

    private final AbstractTransientSessionManager owner;
    private LinkedBlockingQueue<TransientEventData> pendingQueue;
    
    SessionEventCallback(AbstractTransientSessionManager owner, LinkedBlockingQueue<TransientEventData> pendingQueue) {
        super();
        this.owner = owner;
        this.pendingQueue = pendingQueue;
    }

    @Override
    public void enqueueSessionEvents(SESSION_TYPE sessionType, Set<TransientEventData> sessionEvents) {
        //update the timestamp for this session. 
        owner.sessionTimestamps.put(sessionType, new TimestampHolder(AgentClock.now()));
        // An empty set still refreshes the timestamp but adds nothing to the queue.
        if(sessionEvents.size() > 0) {
            CollectionUtil.addAll(pendingQueue, sessionEvents);   
        }
    }
}
