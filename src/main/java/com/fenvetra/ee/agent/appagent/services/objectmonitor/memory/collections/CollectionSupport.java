package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

/**
 * How the accesses to a traced collection are caught: by the {@link AlternateCollectionInterceptor}, which
 * reports every access, when set; else by the collection interceptor, which skips re-entrant accesses.
 */
public final class CollectionSupport {
    public static volatile boolean useAlternateInterceptor = false;

    private CollectionSupport() {
    }
}
