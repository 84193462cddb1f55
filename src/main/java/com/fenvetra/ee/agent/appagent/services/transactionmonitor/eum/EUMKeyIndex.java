/*
 * Maps each EUMMetadataKey ordinal to a case number from 1 to 7, filled in once when the class
 * loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * The case numbers that EUMMetadataFormatter switches on for each metadata key.
 */
final class EUMKeyIndex {

    /**
     * Sized by the enum's length, so every key has a slot; a key that is not set below reads 0.
     */
    static final int[] ordinalCases = new int[EUMMetadataKey.values().length];

    static {
        // Filled by ordinal rather than by declaration order, so reordering the enum keeps each
        // key's case number.
        ordinalCases[EUMMetadataKey.GUID.ordinal()] = 1;
        ordinalCases[EUMMetadataKey.BT_ID.ordinal()] = 2;
        ordinalCases[EUMMetadataKey.BT_DURATION.ordinal()] = 3;
        ordinalCases[EUMMetadataKey.BT_ESTIMATE_RESPONSE_TIME.ordinal()] = 4;
        ordinalCases[EUMMetadataKey.GLOBAL_ACCOUNT_NAME.ordinal()] = 5;
        ordinalCases[EUMMetadataKey.HAS_ENTRY_POINT_ERRORS.ordinal()] = 6;
        ordinalCases[EUMMetadataKey.SERVER_SNAPSHOT_TYPE.ordinal()] = 7;
    }

    private EUMKeyIndex() {
    }
}
