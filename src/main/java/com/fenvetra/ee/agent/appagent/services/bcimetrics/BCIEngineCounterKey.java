/*
 * Holds only the Type enum; the private constructor blocks instances, so the keys are used as
 * BCIEngineCounterKey.Type constants.
 */
package com.fenvetra.ee.agent.appagent.services.bcimetrics;

/**
 * Keys of the counters that the bytecode engine reports about its own work.
 */
public final class BCIEngineCounterKey {
    /**
     * Ordinals follow declaration order, so inserting a constant shifts every later ordinal.
     */
    public enum Type {
        CLASS_LOADS,
        CLASS_TRANFORMS,
        METHOD_TRANSFORMS,
        TRANSFORM_TIME,
        NON_TRANSFORM_TIME,
        CLASS_RETRANSFORMS,
        VALIDATION_FAILURES,
        TRANSFORMATION_TIMEOUTS,
        BOOTSTRAP_CLASS_LOOKUPS,
        BOOTSTRAP_CLASS_LOAD_MISSES,
        BOOTSTRAP_CLASS_REFRESHES,
        BOOTSTRAP_CLASS_LOADS,
        FAILED_RETRANSFORM_REQUESTS,
        ABANDONED_BCIS,
        BACKGROUND_TRANSFORMATIONS,
        BACKGROUND_TRANSFORMATION_TIME,
        META_DATA_OBJECTS_CREATED,
        META_DATA_CREATION_TIME,
        META_DATA_PURGE_OPERATIONS,
        META_DATA_PURGE_TIME,
        CLASS_FILE_READS,
        CLASS_FILE_READ_TIME
    }

    private BCIEngineCounterKey() {
    }
}
