/*
 * Follows one request through end-user monitoring: its start, entry point and business transaction
 * end, and the metadata and snapshot type recorded for it. The default methods give page-writing
 * callers a second set of names over the same state. The header flag is the server flag, the
 * footer flag is the ended flag, the header text is the GUID and the name is the application name.
 * So marking the header written sets the server flag, and marking the footer written marks the
 * request ended.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMConstants.ContextInitType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestAccessor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestListener;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Follows a request for end-user monitoring: its entry point, its end, and the
 * header and footer written into the page.
 */
public interface EUMLifecycleListener {

    void onRequestStart(Object request, Object response, RequestAccessor requestAccessor, RequestListener requestListener);

    void onContextInit(ContextInitType contextInitType);

    void clearContext();

    void onEntryPoint(TransactionEntryPointType entryPointType);

    void endBt(int duration);

    void endEntry();

    void recordEntryPointErrors();

    void recordSnapshotType(String snapshotType, boolean reportNow);

    void recordInflightSnapshot();

    void endEntryWithHandle();

    String getApplicationName();

    StringBuilder appendMetadata(StringBuilder sb);

    String getGuid();

    boolean isSampled();

    void markEnded();

    boolean isEnded();

    void markServerFlag();

    boolean isServerFlag();

    boolean isFilterRequest();

    default boolean isEnabled() {
        return isSampled();
    }

    default String getName() {
        return getApplicationName();
    }

    default String getHeader() {
        return getGuid();
    }

    default boolean isHeaderWritten() {
        return isServerFlag();
    }

    default void markHeaderWritten() {
        markServerFlag();
    }

    /**
     * Preparing the footer ends the entry through endEntryWithHandle.
     */
    default void prepareFooter() {
        endEntryWithHandle();
    }

    default StringBuilder appendFooter(StringBuilder sb) {
        return appendMetadata(sb);
    }

    default boolean isFooterWritten() {
        return isEnded();
    }

    default void markFooterWritten() {
        markEnded();
    }

    default StringBuilder appendName(StringBuilder sb) {
        // A null builder is replaced by a fresh one, so the result is never null.
        return (sb == null ? new StringBuilder() : sb).append(getApplicationName());
    }

    default void markNameRequested() {
        // Asking for the name records an in-flight snapshot.
        recordInflightSnapshot();
    }
}
