package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;

/**
 * A call whose qualified name starts with the name of the configured point it was seen at (see
 * {@code NameBuilder.buildQualifiedName}).
 */
public interface CallStackSession {
    /** The configured point the call was seen at, or null. */
    AAppComponentConfigObject getEntryPoint();

    /** Whether the call has no name of its own, so that the qualified name leaves the point's name out. */
    boolean isAnonymous();
}
