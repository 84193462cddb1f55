package com.appdynamics.ee.agent.proxy.kernel;

/**
 * Maps the ordinals of the PHP error thresholds to the case numbers that PhpAgentKernel.formatError
 * switches on; the cases follow the order in which the protobuf declares the values (at most 32).
 */
final class ThresholdSwitchMap {
    static final int[] indices = new int[32];

    static {
        for (int i = 0; i < indices.length; i++) {
            indices[i] = i + 1;
        }
    }

    private ThresholdSwitchMap() {
    }
}
