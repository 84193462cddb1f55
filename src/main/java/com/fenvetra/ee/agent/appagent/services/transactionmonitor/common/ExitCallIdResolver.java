package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gives every exit call name an int id, the same one each time the name comes again, so that the per-request
 * exit call counts can carry the id of the call they count.
 */
public class ExitCallIdResolver {

    private static final ExitCallIdResolver INSTANCE = new ExitCallIdResolver();

    private final ConcurrentHashMap<String, Integer> idsByName = new ConcurrentHashMap<String, Integer>();

    private final AtomicInteger nextId = new AtomicInteger(1);

    public static ExitCallIdResolver getInstance() {
        return INSTANCE;
    }

    /** The id of the named exit call; a name seen first gets the next free id. A null name has id 0. */
    public int resolveId(String name) {
        if (name == null) {
            return 0;
        }
        Integer id = idsByName.get(name);
        if (id == null) {
            Integer fresh = Integer.valueOf(nextId.getAndIncrement());
            id = idsByName.putIfAbsent(name, fresh);
            if (id == null) {
                id = fresh;
            }
        }
        return id.intValue();
    }
}
