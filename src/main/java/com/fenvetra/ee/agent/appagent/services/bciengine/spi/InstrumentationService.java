package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class InstrumentationService {
    private final InstrumentationRules rules = new InstrumentationRules(this);

    /** The engine's rules by interceptor id. */
    public InstrumentationRules getRules() {
        return rules;
    }

    /** The rule registry of the agent's bytecode engine, which holds the rules behind each interceptor id. */
    public InstrumentationEngine getRuleManager() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext context =
                com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance();
        return context == null ? null : context.getBciEngine();
    }

    /**
     * Retransforms the named classes, so that the rules (and the safety limits) are applied to them anew. The
     * listener is the caller's record of those classes; classes that are no longer loaded are skipped.
     */
    public void retransformClasses(com.fenvetra.ee.agent.appagent.services.bciengine.ClassUnloadListener listener,
            String[] classNames) {
        InstrumentationEngine engine = getRuleManager();
        if (engine == null) {
            throw new com.fenvetra.ee.agent.appagent.services.bciengine.RetransformException("The bytecode engine is not running");
        }
        try {
            engine.retransform(classNames);
        } catch (java.lang.instrument.UnmodifiableClassException e) {
            throw new com.fenvetra.ee.agent.appagent.services.bciengine.RetransformException(e);
        }
    }
}
