/*
 * Tests the task that expires snapshot requests held in the static SnapshotRegistry: waiting
 * requests older than ten minutes are dropped, and the active request is cleared at three minutes
 * old but kept at one. Ages are measured against the current clock through a skew handler that
 * changes nothing.
 */
package com.appdynamics.ee.agent.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fenvetra.ee.agent.commonservices.SkewAdjustment;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ProcessSnapshotNodeRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SnapshotExpiryTaskTest {

    /** The controller's clock runs as the proxy's does. */
    private static final SkewHandler NO_SKEW = new SkewHandler() {
        // Every adjustment returns the time unchanged and reports no skew, so expiry depends only
        // on the request timestamps.
        @Override
        public long adjustTime(long time) {
            return time;
        }

        @Override
        public SkewAdjustment getSkewAdjustment() {
            return null;
        }

        @Override
        public boolean hasSkew() {
            return false;
        }

        @Override
        public long adjust(long time) {
            return time;
        }

        @Override
        public SkewAdjustment getAdjustment() {
            return null;
        }
    };

    /**
     * Builds a request whose timestamp lies ageMillis in the past; for example 11 * 60000 gives
     * one eleven minutes old.
     */
    private static ProcessSnapshotNodeRequest request(long id, long ageMillis) {
        ProcessSnapshotNodeRequest request = new ProcessSnapshotNodeRequest();
        request.setId(id);
        request.setTimestamp(System.currentTimeMillis() - ageMillis);
        return request;
    }

    private static List<Long> waitingIds() {
        List<Long> ids = new ArrayList<Long>();
        for (ProcessSnapshotNodeRequest request : SnapshotRegistry.getRequestQueue()) {
            ids.add(request.getId());
        }
        return ids;
    }

    /**
     * The registry is static and outlives each test, so the active request and the queue are
     * emptied first.
     */
    @Before
    public void emptyRegistry() {
        SnapshotRegistry.clearRequest();
        SnapshotRegistry.getRequestQueue().clear();
    }

    @Test
    public void waitingRequestsOlderThanTenMinutesAreDropped() {
        // Ages of 11, 9 and 0 minutes: only id 1 passes the ten-minute limit.
        SnapshotRegistry.getRequestQueue().add(request(1, 11 * 60000L));
        SnapshotRegistry.getRequestQueue().add(request(2, 9 * 60000L));
        SnapshotRegistry.getRequestQueue().add(request(3, 0));

        new SnapshotExpiryTask(NO_SKEW).run();

        // Survivors keep their queue order.
        assertEquals(Arrays.asList(2L, 3L), waitingIds());
    }

    @Test
    public void activeRequestIsGivenUpAfterTwoMinutes() {
        ProcessSnapshotNodeRequest fresh = request(4, 60000L);
        SnapshotRegistry.setActiveRequest(fresh);
        new SnapshotExpiryTask(NO_SKEW).run();
        // One minute old is still within the limit, so the same object stays active.
        assertSame(fresh, SnapshotRegistry.getActiveRequest());

        SnapshotRegistry.setActiveRequest(request(5, 3 * 60000L));
        new SnapshotExpiryTask(NO_SKEW).run();
        // At three minutes the active request is cleared to null.
        assertNull(SnapshotRegistry.getActiveRequest());
    }
}
