package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.EventBuffer;
import com.fenvetra.ee.agent.commonservices.config.ConnectivityEvent;
import com.fenvetra.ee.agent.commonservices.config.ConnectivityListener;
import com.fenvetra.ee.agent.util.LoggerAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens to the controller connection for the metric service: it hands the events of the
 * connection on to the aggregate registries that follow it, and carries the event buffer
 * that the registries report their limit events to.
 */
public class AggregationEventListener implements ConnectivityListener {
    private final LoggerAdapter logger;
    private final EventBuffer eventBuffer;
    private final int frequency;
    private final List<ConnectivityListener> listeners = new CopyOnWriteArrayList<ConnectivityListener>();

    public AggregationEventListener(LoggerAdapter logger, EventBuffer eventBuffer, int frequency) {
        this.logger = logger;
        this.eventBuffer = eventBuffer;
        this.frequency = frequency;
    }

    public void addListener(ConnectivityListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onConnectivityEvent(ConnectivityEvent event) {
        if (logger != null && logger.isDebugEnabled()) {
            logger.debug("Connectivity event for the metric registries: " + event);
        }
        for (ConnectivityListener listener : listeners) {
            listener.onConnectivityEvent(event);
        }
    }

    public EventBuffer getEventBuffer() {
        return eventBuffer;
    }
}
