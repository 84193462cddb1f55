/*
 * Holds the agent's end-user-monitoring settings in one shared instance reached through
 * getInstance, with the global account name kept as a static. The fields are volatile, so reads on
 * request threads see the latest written values. Enabled and sampling start on, capture and
 * recording start off, the names start empty, the metadata header starts null and the content type
 * filters start empty. The nested Sampler asks the EUM config store whether a business transaction
 * is switched on, and EntryPointFilter accepts any non-null entry point type.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExecutionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

import java.util.Collections;
import java.util.List;

/**
 * End-user-monitoring settings of the agent.
 */
public class EUMConfig {

    private static final EUMConfig INSTANCE = new EUMConfig();
    private static volatile String globalAccountName = "";

    private volatile boolean enabled = true;
    private volatile boolean samplingEnabled = true;
    private volatile boolean captureEnabled;
    private volatile boolean recordingEnabled;
    private volatile String applicationName = "";
    private volatile String metadataHeader;
    /**
     * Starts as an empty list, so hasContentTypeFilters is false at first.
     */
    private volatile List<String> contentTypeFilters = Collections.emptyList();
    private final Sampler sampler = new Sampler();
    private final EntryPointFilter entryPointFilter = new EntryPointFilter();

    public static EUMConfig getInstance() {
        return INSTANCE;
    }

    public static String getGlobalAccountName() {
        return globalAccountName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSamplingEnabled() {
        return samplingEnabled;
    }

    public boolean isCaptureEnabled() {
        return captureEnabled;
    }

    public boolean isRecordingEnabled() {
        return recordingEnabled;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getMetadataHeader() {
        return metadataHeader;
    }

    public boolean hasContentTypeFilters() {
        return !contentTypeFilters.isEmpty();
    }

    public List<String> getContentTypeFilters() {
        return contentTypeFilters;
    }

    public Sampler getSampler() {
        return sampler;
    }

    public EntryPointFilter getEntryPointFilter() {
        return entryPointFilter;
    }

    /**
     * Eligible means only that a context exists; shouldSkipMetadata is its exact negation.
     */
    public boolean isEligible(ExecutionContext context) {
        return context != null;
    }

    public boolean shouldSkipMetadata(ExecutionContext context) {
        return context == null;
    }

    public boolean isIgnoredRequest(Object request) {
        return request == null;
    }

    /**
     * Decides which business transactions carry end-user-monitoring data.
     */
    public static class Sampler {

        /** True when the controller switched end-user monitoring on for the transaction. */
        public boolean shouldSample(long btId) {
            // Nothing is cached here; each call asks the store again about the given business
            // transaction id.
            return EumManager.getInstance().getConfigStore().isEnabledForEUM(btId);
        }

        public void release(long btId) {
        }
    }

    /**
     * The entry point types whose pages get end-user monitoring.
     */
    public static class EntryPointFilter {

        public boolean accepts(TransactionEntryPointType type) {
            // Any non-null type is accepted, and only null is refused.
            return type != null;
        }
    }
}
