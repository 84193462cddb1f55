package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigDataChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SnapshotCollectionPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.util.Clock;

import java.util.HashMap;
import java.util.Map;

/**
 * On-demand snapshot collection: a business transaction whose collection policy asks for on-demand
 * snapshots has the given number taken within the given minutes. Its snapshots carry the policy
 * name of this handler, which the node property it is registered for can change. The request
 * source is not consulted: the windows follow the business transaction configurations alone.
 */
public class PolicyNameResolver implements SnapshotHandler, ServicePropertyListener, ConfigDataChangeListener {
    private volatile String policyName;
    private volatile Map<Long, OnDemandWindow> windows = new HashMap<Long, OnDemandWindow>();

    public PolicyNameResolver(String policyName, AgentRuntime requestSource) {
        this.policyName = policyName;
    }

    @Override
    public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue) {
        this.policyName = propertyValue;
    }

    @Override
    public void onConfigurationsChanged(BTConfigurations btConfigurations) {
        long now = Clock.currentTimeMillis();
        Map<Long, OnDemandWindow> old = this.windows;
        Map<Long, OnDemandWindow> updated = new HashMap<Long, OnDemandWindow>();
        for (Map.Entry<Long, BTConfiguration> e : btConfigurations.getConfigurations().entrySet()) {
            SnapshotCollectionPolicy policy = e.getValue().getPolicy();
            if (policy == null || !policy.isCollectingOnDemandSnapshots()) {
                continue;
            }
            OnDemandWindow window = old.get(e.getKey());
            if (window == null) {
                int minutes = policy.getOnDemandSnapshotCollectionRemainingDurationInMinutes() > 0
                        ? policy.getOnDemandSnapshotCollectionRemainingDurationInMinutes()
                        : policy.getOnDemandSnapshotCollectionDurationInMinutes();
                window = new OnDemandWindow(now + minutes * 60000L, policy.getNumberOfOnDemandSnapshotsToCollect());
            }
            updated.put(e.getKey(), window);
        }
        this.windows = updated;
    }

    @Override
    public SnapshotDecision getSnapshotDecision(TransactionContext2 ctx, long btId) {
        OnDemandWindow window = this.windows.get(btId);
        if (window == null || !window.take(Clock.currentTimeMillis())) {
            return SnapshotDecision.NONE;
        }
        return new SnapshotDecision(true, "on demand", this.policyName);
    }

    /** The policy name of the business transaction's on-demand snapshots; null if none is running. */
    public String getPolicyName(long btId) {
        OnDemandWindow window = this.windows.get(btId);
        return window != null && window.isOpen(Clock.currentTimeMillis()) ? this.policyName : null;
    }

    @Override
    public SnapshotPolicy getPolicyType() {
        return SnapshotPolicy.CROSS_APP_POLICY;
    }

    /** The snapshots left to take of one business transaction and until when. */
    private static final class OnDemandWindow {
        private final long endTime;
        private int remaining;

        OnDemandWindow(long endTime, int remaining) {
            this.endTime = endTime;
            this.remaining = remaining;
        }

        synchronized boolean isOpen(long now) {
            return now < this.endTime && this.remaining > 0;
        }

        synchronized boolean take(long now) {
            if (!isOpen(now)) {
                return false;
            }
            this.remaining--;
            return true;
        }
    }
}
