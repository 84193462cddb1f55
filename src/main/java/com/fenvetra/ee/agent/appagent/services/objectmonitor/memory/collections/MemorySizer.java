package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import java.util.Collection;
import java.util.Map;

/**
 * Counts the elements of collections and estimates the bytes a collection holds from its count:
 * an object header and, per element, the reference and the entry that holds it.
 */
public class MemorySizer {
    private static final long HEADER_BYTES = 16L;
    private static final long COLLECTION_ELEMENT_BYTES = 24L;
    private static final long MAP_ENTRY_BYTES = 48L;

    /** Collections whose size() walks every element: they are counted, with a warning. */
    private static final String[] WALKING_SIZE_CLASSES = {
            "java.util.concurrent.ConcurrentLinkedQueue", "java.util.concurrent.ConcurrentLinkedDeque",
            "java.util.concurrent.LinkedTransferQueue", "java.util.concurrent.ConcurrentSkipListSet",
            "java.util.concurrent.ConcurrentSkipListMap"
    };

    public static boolean isShallowSizingExcluded(String className) {
        for (String walking : WALKING_SIZE_CLASSES) {
            if (walking.equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static int countCollectionElements(Collection<?> collection) {
        return collection.size();
    }

    public static int countMapEntries(Map<?, ?> map) {
        return map.size();
    }

    public long estimateSize(Object object) {
        if (object instanceof Map) {
            return HEADER_BYTES + MAP_ENTRY_BYTES * ((Map<?, ?>) object).size();
        }
        if (object instanceof Collection) {
            return HEADER_BYTES + COLLECTION_ELEMENT_BYTES * ((Collection<?>) object).size();
        }
        return HEADER_BYTES;
    }

    /** How the sizes were made, as the diagnostic events report it. */
    public Object getSizerType() {
        return "element-count";
    }
}
