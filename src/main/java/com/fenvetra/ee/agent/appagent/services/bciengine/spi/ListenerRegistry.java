/*
 * Keeps a list of listeners for each rule name, with duplicates allowed, and offers registration
 * only.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of the engine, each under the rule name it listens to. */
public class ListenerRegistry {
    private final ConcurrentHashMap<String, List<RuleNamesListener>> listeners = new ConcurrentHashMap<String, List<RuleNamesListener>>();

    public void register(String name, RuleNamesListener listener) {
        List<RuleNamesListener> named = listeners.get(name);
        if (named == null) {
            // putIfAbsent then a fresh get, so two threads registering one new name both add to
            // the same list.
            listeners.putIfAbsent(name, new CopyOnWriteArrayList<RuleNamesListener>());
            named = listeners.get(name);
        }
        named.add(listener);
    }
}
