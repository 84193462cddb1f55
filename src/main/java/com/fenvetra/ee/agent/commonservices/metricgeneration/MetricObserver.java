/*
 * A MetricCollectionObserver that also takes node configuration, either as a property map or as a
 * request's NodeConfiguration, and can be refreshed on a timer or cancelled.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import java.util.Map;
import java.util.Observable;

public interface MetricObserver extends MetricCollectionObserver {
    void applyConfig(Map<String, String> arg0);

    void applyRequestSettings(NodeConfiguration arg0);

    void cancel();

    void timedRefresh();

    void update(Observable arg0, Object arg1);

    void updateFromRequest(NodeConfiguration arg0);

}
