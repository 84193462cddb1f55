package com.fenvetra.ee.agent.appagent.kernel.config.xml;

/**
 * The branch of {@link ReconnectingChannel#process} that each request outcome takes: 2 moves the
 * node, 3 goes on reconnected, 4 resets the connection, 5 registers again, any other stays.
 */
final class ChannelOutcomeCases {
    static final int[] caseIndexes = new int[ConfigurationChannel.ConfigRequestOutcome.values().length];

    static {
        caseIndexes[ConfigurationChannel.ConfigRequestOutcome.FAILED.ordinal()] = 1;
        caseIndexes[ConfigurationChannel.ConfigRequestOutcome.FAILED_AND_WAITING.ordinal()] = 1;
        caseIndexes[ConfigurationChannel.ConfigRequestOutcome.NODE_MOVE_REQUESTED.ordinal()] = 2;
        caseIndexes[ConfigurationChannel.ConfigRequestOutcome.SUCCEEDED.ordinal()] = 3;
        caseIndexes[ConfigurationChannel.ConfigRequestOutcome.AGENT_REENABLE_REQUESTED.ordinal()] = 4;
        caseIndexes[ConfigurationChannel.ConfigRequestOutcome.REREGISTRATION_REQUESTED.ordinal()] = 5;
    }

    private ChannelOutcomeCases() {
    }
}
