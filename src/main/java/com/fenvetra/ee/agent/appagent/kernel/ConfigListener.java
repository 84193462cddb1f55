package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigDataChangeListener;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;

/**
 * Takes part in the configuration requests to the controller: adds to a request before it is
 * sent, and reads the controller's answer. A listener gives the side it cares about. The
 * configuration channel keeps its listeners as this type.
 *
 * <p>The listeners implement the two sides under several names. {@link #populateNodeProperties} and
 * {@link #loadNodeProperties} hand the request to every name of their side; the names a listener does
 * not implement do nothing.
 */
public interface ConfigListener extends ConfigDataChangeListener {
    /** Adds the listener's part to a request before it is sent. */
    default void populateNodeProperties(NodeConfiguration request) {
        writeTimestamps(request);
        applyRequestSettings(request);
        onRequestAccepted(request);
        onEmptyConfigData(request);
        onConfigDataChanged(request);
    }

    /** Reads the listener's part of the controller's answer. */
    default void loadNodeProperties(NodeConfiguration response) {
        applyConfiguration(response);
        updateFromRequest(response);
        applyRequestConfig(response);
        onConfigChanged(response);
        clearRuleCounts(response);
    }

    // Names of the request side.

    default void writeTimestamps(NodeConfiguration request) {
    }

    default void applyRequestSettings(NodeConfiguration request) {
    }

    default void onRequestAccepted(NodeConfiguration request) {
    }

    default void onEmptyConfigData(NodeConfiguration request) {
    }

    default void onConfigDataChanged(NodeConfiguration request) {
    }

    // Names of the answer side.

    default void applyConfiguration(NodeConfiguration response) {
    }

    default void updateFromRequest(NodeConfiguration response) {
    }

    default void applyRequestConfig(NodeConfiguration response) {
    }

    default void onConfigChanged(NodeConfiguration response) {
    }

    default void clearRuleCounts(NodeConfiguration response) {
    }
}
