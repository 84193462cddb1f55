/*
 * Checks that populating a snapshot segment's business data applies a web service's configuration
 * only when that configuration is enabled. A request summary holding one WebServiceDataGatherer is
 * passed to SnapshotPopulator. The configuration's applyToSegment writes the service URL onto the
 * segment, so the URL shows whether it ran.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.WebServiceDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestSummary;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WebServiceSegmentDataTest {

    /** A web service's configuration that puts the service's URL on the segment. */
    private static final class UrlConfig implements WebServiceConfig {
        private boolean enabled;

        UrlConfig(boolean enabled) {
            // The flag can be changed later through setEnabled; isEnabled reports its current
            // value.
            this.enabled = enabled;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void applyToSegment(RequestSummary summary, RequestSegmentData segment) {
            // Ignores the summary and always writes the same URL, so any non-null URL on the
            // segment means this method ran.
            segment.setURL("http://shop/OrderService");
        }
    }

    private static RequestSegmentData populate(WebServiceConfig config) {
        RequestSummary summary = new RequestSummary(null, "order", null);
        // The summary carries exactly one item, the gatherer wrapping the configuration, plus an
        // empty property map.
        summary.setItems(Collections.<ComponentInfo>singletonList(new WebServiceDataGatherer(config)));
        summary.setProperties(new HashMap<String, String>());
        RequestSegmentData segment = new RequestSegmentData();
        new SnapshotPopulator(null).populateBusinessData(segment, summary);
        return segment;
    }

    @Test
    public void snapshotOfAWebServiceTransactionGetsTheServiceData() {
        assertEquals("http://shop/OrderService", populate(new UrlConfig(true)).getURL());
    }

    @Test
    public void disabledServiceConfigurationAddsNothing() {
        // With the configuration disabled, applyToSegment is expected not to run, so the segment's
        // URL stays null.
        assertNull(populate(new UrlConfig(false)).getURL());
    }
}
