/*
 * Tests how per-business-transaction snapshot policies, delivered as a BTConfigurations keyed by
 * transaction id, decide whether a request gets a snapshot. An occurrence policy enables every nth
 * request of its own transaction only. An on-demand policy enables a fixed number of snapshots,
 * each tagged with the resolver's policy name, and then stops and drops the name.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SnapshotCollectionPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SnapshotHandlersTest {

    /**
     * Wraps one policy as the only configuration, under the given transaction id, so any other id
     * has no policy at all.
     */
    private static BTConfigurations configurationsOf(long btId, SnapshotCollectionPolicy policy) {
        Map<Long, BTConfiguration> configurations = new HashMap<Long, BTConfiguration>();
        configurations.put(btId, new BTConfiguration(null, policy, new long[0]));
        return new BTConfigurations(0L, configurations);
    }

    @Test
    public void occurrencePolicyTakesEveryNthRequestOfItsBusinessTransactionOnly() {
        SnapshotCollectionPolicy policy = new SnapshotCollectionPolicy();
        policy.setOccuranceSnapshotCollectionEnabled(true);
        // With n = 3, the decisions for transaction 7 are expected to be false, false, true and
        // then false again, so counting starts over after each third request.
        policy.setNthOccurance(3);
        DefaultSnapshotHandler handler = new DefaultSnapshotHandler();
        handler.onConfigurationsChanged(configurationsOf(7L, policy));

        assertFalse(handler.getSnapshotDecision(null, 7L).getEnabled());
        assertFalse(handler.getSnapshotDecision(null, 7L).getEnabled());
        assertTrue(handler.getSnapshotDecision(null, 7L).getEnabled());
        assertFalse(handler.getSnapshotDecision(null, 7L).getEnabled());
        // Transaction 8 has no configuration, so its requests are never enabled, even though
        // transaction 7 has a policy.
        assertFalse(handler.getSnapshotDecision(null, 8L).getEnabled());
    }

    @Test
    public void onDemandCollectionStopsAfterTheRequestedNumberAndCarriesThePolicyName() {
        SnapshotCollectionPolicy policy = new SnapshotCollectionPolicy();
        policy.setCollectingOnDemandSnapshots(true);
        policy.setNumberOfOnDemandSnapshotsToCollect(2);
        // The test ends long before 5 minutes pass, so only the count of 2 can end collection.
        policy.setOnDemandSnapshotCollectionDurationInMinutes(5);
        PolicyNameResolver resolver = new PolicyNameResolver("on-demand", null);
        resolver.onConfigurationsChanged(configurationsOf(4L, policy));

        // The name is reported while on-demand collection for transaction 4 is still open.
        assertEquals("on-demand", resolver.getPolicyName(4L));
        SnapshotDecision first = resolver.getSnapshotDecision(null, 4L);
        assertTrue(first.getEnabled());
        assertEquals("on-demand", first.getTag());
        assertTrue(resolver.getSnapshotDecision(null, 4L).getEnabled());
        // The third request after two collected snapshots is refused, and the policy name for the
        // transaction is cleared with it.
        assertFalse(resolver.getSnapshotDecision(null, 4L).getEnabled());
        assertNull(resolver.getPolicyName(4L));

        resolver.servicePropertyChanged("snapshot", "policy-name", "renamed");
        // Transaction 5 was never configured, so renaming the policy gives it no name.
        assertNull(resolver.getPolicyName(5L));
    }
}
