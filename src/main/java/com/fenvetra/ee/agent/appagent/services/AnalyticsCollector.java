package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPRequestDataGathererConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Gathers, for analytics, the HTTP data that the data gatherers enabled for analytics ask for (its URL and
 * headers) and keeps the records until they are drained for sending.
 * Records past the queue's bound are dropped.
 */
public class AnalyticsCollector {
    static final int MAX_PENDING = 1000;
    public static final String URL_KEY = "url";
    public static final String HEADER_PREFIX = "header.";

    private final BlockingQueue<Map<String, String>> pending;
    private volatile boolean enabled;

    public AnalyticsCollector() {
        this(MAX_PENDING);
    }

    AnalyticsCollector(int maxPending) {
        this.pending = new ArrayBlockingQueue<Map<String, String>>(maxPending);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Builds one record of the request from what the given gatherers ask for; false if it was not kept. */
    public boolean collect(List<HTTPRequestDataGathererConfig> configs, HttpRequestContext request) {
        if (!enabled || configs == null || configs.isEmpty() || request == null) {
            return false;
        }
        Map<String, String> record = new LinkedHashMap<String, String>();
        for (HTTPRequestDataGathererConfig config : configs) {
            if (config.isGatherURL() && request.getUrl() != null) {
                record.put(URL_KEY, request.getUrl());
            }
            String[] headers = config.getHeaders();
            if (headers != null) {
                for (String header : headers) {
                    String value = request.getHeader(header);
                    if (value != null) {
                        record.put(HEADER_PREFIX + header, value);
                    }
                }
            }
        }
        return !record.isEmpty() && pending.offer(record);
    }

    /** Takes the records gathered so far. */
    public List<Map<String, String>> drain() {
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        pending.drainTo(result);
        return result;
    }
}
