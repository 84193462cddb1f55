package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;

/**
 * Maps the ordinals of the agents' protobuf enums to the case numbers that SnapshotConverter switches on;
 * the cases follow the order in which the protobuf declares the values.
 */
final class ProtoTypeMaps {
    // enough slots for the bound parameter types, whose enum the converter does not name
    private static final int MAX_VALUES = 32;

    static final int[] callElementTypes = caseNumbers(PHPAgentProtobufs.CallElement.Type.values().length);
    static final int[] boundParameterTypes = caseNumbers(MAX_VALUES);

    private ProtoTypeMaps() {
    }

    private static int[] caseNumbers(int count) {
        int[] map = new int[count];
        for (int i = 0; i < count; i++) {
            map[i] = i + 1;
        }
        return map;
    }
}
