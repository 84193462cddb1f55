package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.controller.api.constants.AgentType;

/**
 * The case numbers of the switch over the agent type in {@link AgentKernel2#getAgentTypeName()}: the
 * type at ordinal i is case i + 1, in the order the types are declared.
 */
final class AgentTypeSwitchMap {
    static final int[] ordinalToCase;

    static {
        AgentType[] types = AgentType.values();
        ordinalToCase = new int[types.length];
        for (int i = 0; i < types.length; i++) {
            ordinalToCase[types[i].ordinal()] = i + 1;
        }
    }

    private AgentTypeSwitchMap() {
    }
}
