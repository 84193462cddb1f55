/*
 * Maps each ThresholdCompareResult.Result ordinal to a case number: STALL is 1 and BELOW_THRESHOLD
 * is 5. The table is filled once, when the class initializes.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Switch map of {@link RequestHandler#toUserExperience}: threshold result ordinal to case number.
 */
final class ThresholdResultSwitchMap {
    /**
     * The length equals the enum's constant count, so every ordinal indexes a slot.
     */
    static final int[] caseIndex = new int[ThresholdCompareResult.Result.values().length];

    static {
        caseIndex[ThresholdCompareResult.Result.STALL.ordinal()] = 1;
        caseIndex[ThresholdCompareResult.Result.ABANDONED.ordinal()] = 2;
        caseIndex[ThresholdCompareResult.Result.EXTREMELY_SLOW.ordinal()] = 3;
        caseIndex[ThresholdCompareResult.Result.SLOW.ordinal()] = 4;
        caseIndex[ThresholdCompareResult.Result.BELOW_THRESHOLD.ordinal()] = 5;
    }

    private ThresholdResultSwitchMap() {
    }
}
