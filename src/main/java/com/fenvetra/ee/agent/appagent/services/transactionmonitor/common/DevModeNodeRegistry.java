/*
 * Keeps, for each node id, the set of originating node ids that its BT configuration lists as in
 * dev mode. refresh replaces the whole map from a new configuration map. isOriginatingNode reads
 * the map and also requires the caller's flag to be set. STRINGS, filled by the static initializer
 * before any instance exists, supplies the logger name and the debug message parts.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DevModeNodeRegistry {

    private static final String[] STRINGS;

    /**
     * The key is a node id and the value its originating node ids; only nodes with a non-empty
     * list get an entry.
     */
    private final JavaSpecificMap<Long, Set<Long>> devModeNodeIds = new JavaSpecificMap<Long, Set<Long>>();

    private final Logger logger = Logger.getLogger(STRINGS[0]);

    public void refresh(Map<Long, BTConfiguration> btConfigsByNodeId) {
        // When the shared loopGuard is nonzero, both loops stop after their first element, so at
        // most one node and one origin id are recorded.
        int loopGuard = DynamicRulesManager_Factory.loopGuard;
		// Cleared first, so a null argument leaves the registry empty instead of keeping the old
		// entries.
		devModeNodeIds.clear();

		if (btConfigsByNodeId == null) {
			return;
		}

		for (Long nodeId : btConfigsByNodeId.keySet()) {
            long[] originatingNodesIdsInDevMode = btConfigsByNodeId.get(nodeId).getOriginatingNodesIdsInDevMode();
            // A node with a null or empty list gets no entry, so lookups for it return false after
            // this refresh.
            if (originatingNodesIdsInDevMode != null && originatingNodesIdsInDevMode.length > 0) {
                // Duplicate ids in the array become one set element.
                Set<Long> originatingNodes = new HashSet<Long>();
                for (long originNodeId : originatingNodesIdsInDevMode) {
                    originatingNodes.add(originNodeId);
                    if (loopGuard != 0) {
                        break;
                    }
                }

                devModeNodeIds.put(nodeId, originatingNodes);

                if(logger.isDebugEnabled()) {
                	// String.format places the node id into the first message part, and the set is
                	// appended after the second.
                	logger.debug(String.format(STRINGS[1], nodeId) + STRINGS[2] + originatingNodes);
                }
			}
            if (loopGuard != 0) {
                break;
            }
		}
	}

	/**
	 * True only when btFlag is set, the node has an entry, and that entry contains originNodeId.
	 * For example, after a refresh where node 7 lists {3, 5}, (7, 5, true) gives true, while (7,
	 * 5, false) and (8, 5, true) give false.
	 */
	public boolean isOriginatingNode(long nodeId, long originNodeId, boolean btFlag) {
		return btFlag && devModeNodeIds.get(nodeId) != null && devModeNodeIds.get(nodeId).contains(originNodeId);
	}

    // Decodes the masked string table.
    static {
        String[] decoded = new String[3];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        // The -1 state fills index 0 and state 0 fills index 1. State 1 fills index 2 and
        // publishes STRINGS, so there are three passes in all.
        int state = -1;
        while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            while (length > pos) {
                char ch = chars[pos];
                char key;
                switch (pos % 5) {
                case 0:
                    key = 'r';
                    break;
                case 1:
                    key = '&';
                    break;
                case 2:
                    key = '>';
                    break;
                case 3:
                    key = ':';
                    break;
                default:
                    key = '2';
                    break;
                }
                chars[pos] = (char) (ch ^ key);
                pos++;
                length = chars.length;
            }
            String value = String.valueOf(chars);
            String interned = value.intern();
            target[index] = interned;
            switch (current) {
                case 0:
                    target = decoded;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    STRINGS = decoded;
                    break;
                default:
                    target = decoded;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }
}
