package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners told when the transaction monitor has unregistered a finished request. A listener that fails
 * does not keep the others from being told.
 */
public class RequestCompletionListeners {

    /** Told of each request the monitor is done with. */
    public interface Listener {
        void onCompleted(RequestContext requestContext);
    }

    private static final Logger logger = Logger.getLogger(RequestCompletionListeners.class.getName());

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public void add(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyCompleted(RequestContext requestContext) {
        for (Listener listener : listeners) {
            try {
                listener.onCompleted(requestContext);
            } catch (RuntimeException e) {
                logger.warn("request completion listener failed: " + listener, e);
            }
        }
    }
}
