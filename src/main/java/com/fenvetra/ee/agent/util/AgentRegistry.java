package com.fenvetra.ee.agent.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps track of the agent's live objects that register themselves (samplers, tasks, transactions), without
 * keeping them alive: an object that is no longer used elsewhere drops out.
 */
public class AgentRegistry {

    private static final AgentRegistry INSTANCE = new AgentRegistry();

    private final Map<Object, Boolean> registered = new WeakHashMap<Object, Boolean>();

    public static AgentRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers the object; registering it again changes nothing. Null is ignored. */
    public void register(Object o) {
        if (o == null) {
            return;
        }
        synchronized (registered) {
            registered.put(o, Boolean.TRUE);
        }
    }

    /** Removes the object; true if it was registered. */
    public boolean unregister(Object o) {
        synchronized (registered) {
            return registered.remove(o) != null;
        }
    }

    public boolean isRegistered(Object o) {
        synchronized (registered) {
            return registered.containsKey(o);
        }
    }

    /** The registered objects that are instances of the type. */
    public <T> List<T> getRegistered(Class<T> type) {
        List<T> result = new ArrayList<T>();
        synchronized (registered) {
            for (Object o : registered.keySet()) {
                if (o != null && type.isInstance(o)) {
                    result.add(type.cast(o));
                }
            }
        }
        return result;
    }

    /** How many registered objects are still alive. */
    public int size() {
        synchronized (registered) {
            return registered.size();
        }
    }

    /** Forgets all registered objects. */
    public void clear() {
        synchronized (registered) {
            registered.clear();
        }
    }
}
