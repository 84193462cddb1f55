package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Keys of the values the agent hands to the end-user-monitoring script.
 */
public enum EUMMetadataKey {
    GUID,
    BT_ID,
    BT_DURATION,
    BT_ESTIMATE_RESPONSE_TIME,
    GLOBAL_ACCOUNT_NAME,
    HAS_ENTRY_POINT_ERRORS,
    SERVER_SNAPSHOT_TYPE
}
