package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.EventPublisher;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;

import java.util.HashMap;
import java.util.Map;

/**
 * Snapshot sessions started by the controller's policies: for each business transaction a policy
 * names, a session (see {@link SnapshotManager2}) takes snapshots within the bounds of the policy
 * settings until it runs out, then the business transaction cools down.
 */
public class SnapshotPolicyHandler implements SnapshotHandler {
    private final SnapshotManager2 sessions;
    private final EventPublisher eventPublisher;
    private final SnapshotSettings settings;
    /** Business transaction id to the name of the policy that asked for its snapshots. */
    private volatile Map<Long, String> policies = new HashMap<Long, String>();

    public SnapshotPolicyHandler(CallStackFilter callStack, EventPublisher eventPublisher, SnapshotSettings settings) {
        this.sessions = new SnapshotManager2(callStack);
        this.eventPublisher = eventPublisher;
        this.settings = settings;
    }

    /** Takes the policies the controller sent: business transaction id to policy name. */
    public void applyPolicies(Map policyMap) {
        Map<Long, String> applied = new HashMap<Long, String>();
        for (Object o : policyMap.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (e.getKey() instanceof Number && e.getValue() != null) {
                applied.put(((Number) e.getKey()).longValue(), String.valueOf(e.getValue()));
            }
        }
        this.policies = applied;
    }

    public String getPolicyName(long btId) {
        return this.policies.get(btId);
    }

    @Override
    public void onConfigurationsChanged(BTConfigurations btConfigurations) {
        this.sessions.expireSessions();
        this.sessions.expireCooldowns();
    }

    @Override
    public SnapshotDecision getSnapshotDecision(TransactionContext2 ctx, long btId) {
        String policyName = this.policies.get(btId);
        if (policyName == null) {
            return SnapshotDecision.NONE;
        }
        if (!this.sessions.containsSession(btId)) {
            if (this.sessions.inCooldown(btId) || this.sessions.isFull()) {
                return SnapshotDecision.NONE;
            }
            this.sessions.startSession(getPolicyType(), ctx.getBusinessTransaction(), policyName, this.settings, null);
            Map<String, String> details = new HashMap<String, String>();
            details.put("policy", policyName);
            details.put("businessTransactionId", Long.toString(btId));
            this.eventPublisher.publishInfoEvent("Snapshot session started by policy", details);
        }
        SnapshotSession session = this.sessions.getSession(btId);
        if (session == null || !session.isWithinLimits()) {
            return SnapshotDecision.NONE;
        }
        session.incrementCounts();
        return new SnapshotDecision(true, "policy " + policyName, getPolicyType(), session, policyName);
    }

    @Override
    public SnapshotPolicy getPolicyType() {
        return SnapshotPolicy.CROSS_APP_POLICY;
    }
}
