package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.rest.controller.request.ControllerConfigMessage;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Hands each configuration answer of the controller to the parts that registered for it by name. */
public final class ConfigUpdateDispatcher {
    private static final Logger LOG = Logger.getLogger(ConfigUpdateDispatcher.class.getName());
    private static final ConfigUpdateDispatcher INSTANCE = new ConfigUpdateDispatcher();

    /** Is given the controller's configuration answers. */
    public interface Listener {
        void onConfigResponse(ControllerConfigMessage response);
    }

    private final Map<String, Listener> listeners = new ConcurrentHashMap<String, Listener>();

    public static ConfigUpdateDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(String name, Listener listener) {
        listeners.put(name, listener);
    }

    /** A listener that fails does not keep the others from the answer. */
    public void dispatch(ControllerConfigMessage response) {
        for (Map.Entry<String, Listener> entry : listeners.entrySet()) {
            try {
                entry.getValue().onConfigResponse(response);
            } catch (RuntimeException e) {
                LOG.error("Configuration listener " + entry.getKey() + " failed", e);
            }
        }
    }
}
