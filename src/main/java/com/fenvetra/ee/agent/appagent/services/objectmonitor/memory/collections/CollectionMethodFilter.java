package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The names of the methods that put elements into a collection (when {@code collectionAdds}) or a map
 * (when {@code mapPuts}): the accessors an activity trace of a collection watches.
 */
public class CollectionMethodFilter {
    private static final String[] COLLECTION_ADDS = {"add", "addAll", "addFirst", "addLast", "offer", "offerFirst",
            "offerLast", "push"};
    private static final String[] MAP_PUTS = {"put", "putAll", "putIfAbsent", "compute", "computeIfAbsent", "merge"};

    private final boolean collectionAdds;
    private final boolean mapPuts;

    public CollectionMethodFilter(boolean collectionAdds, boolean mapPuts) {
        this.collectionAdds = collectionAdds;
        this.mapPuts = mapPuts;
    }

    /** A new set of the method names, for the caller to take names out of as it finds them. */
    public Set<String> getMethodNames() {
        Set<String> names = new HashSet<String>();
        if (collectionAdds) {
            names.addAll(Arrays.asList(COLLECTION_ADDS));
        }
        if (mapPuts) {
            names.addAll(Arrays.asList(MAP_PUTS));
        }
        return names;
    }
}
