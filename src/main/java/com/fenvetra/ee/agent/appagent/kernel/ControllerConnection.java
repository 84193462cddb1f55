/*
 * Sends metrics to the controller at URLs built from the configuration channel's machine id.
 * generate registers the entries' names and sets each entry's id from the answer. commit uploads a
 * batch and, when the upload fails, queues it, trimming the queue to the newest batches. flush
 * retries from the oldest batch and stops at the first failure, so kept batches go out in order.
 * Every request goes through send, which turns a failed HTTP call or an unreadable answer into
 * null.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.EventBuffer;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricGenerator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.util.httpclient.HttpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The metrics' connection to the controller of the node's configuration channel: registers new
 * metrics (the controller answers each metric's name with its id) and uploads the batches of
 * metric values. A batch the controller could not take is kept, and sent again when the
 * connection is flushed; a reset drops the kept batches.
 */
public class ControllerConnection implements MetricGenerator {
    static final String MACHINE_PATH = "/controller/instance/";
    static final String REGISTRATION_PATH = "/metricregistration";
    static final String METRICS_PATH = "/metrics";
    /** The most batches kept for a later try: an hour of one-minute batches. */
    static final int MAX_KEPT_BATCHES = 60;

    private final IConfigurationChannel configChannel;
    private final LoggerAdapter logger;
    private final int port;
    private final String host;
    /**
     * Concurrent queue because commit, flush and reset may run on different threads; its head is
     * always the oldest kept batch.
     */
    private final ConcurrentLinkedQueue<MetricBatch> unsent = new ConcurrentLinkedQueue<MetricBatch>();

    public ControllerConnection(IConfigurationChannel configChannel, LoggerAdapter logger, int port, String host,
                                EventBuffer eventBuffer) {
        this.configChannel = configChannel;
        this.logger = logger;
        this.port = port;
        this.host = host;
    }

    /** The sender of the metric values: this connection. */
    public MetricGenerator getMetricSender() {
        return this;
    }

    @Override
    public boolean isEnabled() {
        // Read from the channel on every call, so enabling or disabling the agent takes effect
        // without any state here.
        return configChannel.isInitializedAndAgentEnabled();
    }

    @Override
    public void generate(List<MetricEntry> entries, MetricRegistry registry) {
        // An empty or null list returns before any request is built, so no registration call is
        // made.
        if (entries == null || entries.isEmpty()) {
            return;
        }
        List<RawMetricIdentifier> names = new ArrayList<RawMetricIdentifier>(entries.size());
        for (MetricEntry entry : entries) {
            names.add(entry.getDefinition().toRawMetricIdentifier());
        }
        ControllerRequest request = newRequest(REGISTRATION_PATH);
        request.setItems(names);
        ControllerRequest answer = send(request);
        // On a failed registration no id is set, and each entry keeps whatever id it had.
        if (answer == null) {
            return;
        }
        for (MetricEntry entry : entries) {
            // Ids are matched by metric name, not by position in the sent list, so the answer's
            // order does not matter.
            String id = answer.getValue(entry.getDefinition().getName());
            // A name the controller left out is skipped; the other entries still get their ids.
            if (id == null) {
                continue;
            }
            try {
                // Trimmed first, so an answer of " 42 " gives id 42; a non-numeric id is logged
                // and the loop goes on.
                entry.getDefinition().setId(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                logger.warn("metric " + entry.getDefinition().getName() + " got no usable id: " + id);
            }
        }
    }

    @Override
    public void commit(MetricBatch batch) {
        if (!upload(batch)) {
            unsent.add(batch);
            // A loop rather than an if, since concurrent commits can push the size past the cap by
            // more than one; with 60 kept and a 61st failing, the oldest is polled and the newest
            // 60 remain.
            while (unsent.size() > MAX_KEPT_BATCHES) {
                unsent.poll();
            }
        }
    }

    /** Sends the batches the controller could not take before. */
    public void flush() {
        MetricBatch batch;
        // peek rather than poll, so a batch stays queued until its upload succeeds; on the first
        // failure it and every later batch stay in place.
        while ((batch = unsent.peek()) != null) {
            if (!upload(batch)) {
                return;
            }
            // Removes this exact batch rather than polling, so a head already dropped by a
            // concurrent commit's trim does not cost a different batch.
            unsent.remove(batch);
        }
    }

    /** Drops the batches kept for a later try. */
    public void reset() {
        unsent.clear();
    }

    private boolean upload(MetricBatch batch) {
        // One value per entry, in the order the metric set holds them.
        MetricEntry[] entries = batch.getMetricSet().getEntries();
        List<RawMetricValue> values = new ArrayList<RawMetricValue>(entries.length);
        for (MetricEntry entry : entries) {
            values.add(entry.getValue());
        }
        ControllerRequest request = newRequest(METRICS_PATH);
        request.setItems(values);
        ControllerRequest answer = send(request);
        // A readable answer that reports no success also counts as a failure, so commit keeps the
        // batch.
        return answer != null && answer.isSuccessful();
    }

    private ControllerRequest newRequest(String path) {
        // For machine id "m1" and METRICS_PATH the path is "/controller/instance/m1/metrics".
        ControllerRequest request = new ControllerRequest(host, port,
                MACHINE_PATH + configChannel.getMachineID() + path, logger);
        // The node id is set on every request, both registrations and uploads.
        request.setNodeId(configChannel.getNodeIDString());
        return request;
    }

    /** The controller's answer, or null when the request failed. */
    private ControllerRequest send(ControllerRequest request) {
        HttpResponse response = request.send();
        // Either flag makes the request a failure; the error is logged and null tells the caller
        // nothing usable came back.
        if (response.hasFailed() || response.hasException()) {
            logger.warn("request to the controller failed: " + response.getErrorMessage());
            return null;
        }
        try {
            // A parse failure is logged and also yields null, so it is handled exactly like a
            // failed request.
            return new ControllerRequest(response.getContent(), logger);
        } catch (ControllerException e) {
            logger.warn("unreadable answer from the controller: " + e.getMessage());
            return null;
        }
    }
}
