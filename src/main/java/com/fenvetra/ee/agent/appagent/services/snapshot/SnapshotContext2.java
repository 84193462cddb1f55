package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.EjbCallPattern;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.EjbMethodPattern;
import com.fenvetra.ee.controller.api.constants.CallType;

/**
 * Where transaction monitors tell the snapshot service which classes and methods are calls
 * of a given type, so that call graphs can mark them.
 */
public interface SnapshotContext2 {
    void registerExitPoint(String className, CallType callType, String label);

    void registerClassName(String className, CallType callType, String label);

    void addCallPattern(EjbCallPattern pattern, CallType callType);

    void addMethodPattern(EjbMethodPattern pattern, CallType callType);
}
