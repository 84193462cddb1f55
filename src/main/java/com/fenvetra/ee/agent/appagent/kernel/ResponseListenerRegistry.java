package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.commonservices.ResponseListener;
import com.fenvetra.ee.events.ResponsePiggyBackObject;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The request factory the agent starts with: it keeps the listeners that want what the controller sends
 * along with its answers, and hands each such piggy-backed object to all of them.
 */
public final class ResponseListenerRegistry implements RequestFactory {
    private final ConcurrentLinkedQueue<ResponseListener> listeners = new ConcurrentLinkedQueue<ResponseListener>();

    @Override
    public void addListener(ResponseListener listener) {
        this.listeners.add(listener);
    }

    /** Hands what the controller sent with an answer to every listener; a null response is ignored. */
    public void dispatch(ResponsePiggyBackObject response) {
        if (response == null) {
            return;
        }
        for (ResponseListener listener : this.listeners) {
            listener.handleResponse(response);
        }
    }
}
