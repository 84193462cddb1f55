package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentedMethodKey;
import com.fenvetra.ee.controller.api.constants.CallType;

/**
 * Told of the interceptions of the methods registered as exit calls: gives the call type each
 * was registered with, or the default type for a method no longer registered.
 */
class ExitCallListener {
    private final ExitCallTypeRegistry registry;
    private final CallType defaultType;

    ExitCallListener(ExitCallTypeRegistry registry, CallType defaultType) {
        this.registry = registry;
        this.defaultType = defaultType;
    }

    CallType getCallType(InstrumentedMethodKey key) {
        CallType type = (CallType) ExitCallTypeRegistry.getCallTypes(registry).get(key);
        if (type == null) {
            if (ExitCallTypeRegistry.getLogger().isDebugEnabled()) {
                ExitCallTypeRegistry.getLogger().debug("No exit call type registered for " + key);
            }
            return defaultType;
        }
        return type;
    }
}
