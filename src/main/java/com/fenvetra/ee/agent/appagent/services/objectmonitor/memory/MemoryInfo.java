/*
 * Names the two kinds a sized collection can be: a collection or a map.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

public class MemoryInfo {
    public enum COLLECTION_TYPE {
        COLLECTION, MAP
    }
}
