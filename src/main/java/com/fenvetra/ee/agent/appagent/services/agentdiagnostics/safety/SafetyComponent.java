package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A guard that watches the hits of the instrumentation rules and stops the rules that misbehave.
 */
abstract class SafetyComponent {
    private final RuleTracker ruleTracker = new RuleTracker();

    /** A rule has hit the given method of the given class. */
    public abstract void handleEvent(String className, String methodName, int ruleId);

    /** The rules were loaded anew. */
    public abstract void reloadRules();

    public abstract void refresh();

    public abstract void reset();

    public abstract void shutdown();

    protected InstrumentationRule getRule(int ruleId) {
        return AgentContext.getInstance().getInstrumentationService().getRules().getRule(ruleId);
    }

    protected RuleTracker getRuleTracker() {
        return ruleTracker;
    }

    /** Keeps the hits the transforms had recorded, so that they outlive a reload of the rules. */
    static class RuleTracker {
        private final List<Object> entries = new CopyOnWriteArrayList<Object>();

        void track(List<?> recorded) {
            if (recorded != null) {
                entries.addAll(recorded);
            }
        }

        List<Object> getEntries() {
            return entries;
        }
    }
}
