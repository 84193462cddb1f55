package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Which methods of a matched class a rule takes, by kind: the constructors, the other methods, or both.
 * Static initializers are never taken.
 */
public class MatchCriteria2 extends MatchCriteria {
    private static final String CONSTRUCTOR = "<init>";
    private static final String STATIC_INITIALIZER = "<clinit>";

    private final boolean constructors;
    private final boolean methods;

    public MatchCriteria2() {
        this(true, true);
    }

    public MatchCriteria2(boolean constructors, boolean methods) {
        this.constructors = constructors;
        this.methods = methods;
    }

    @Override
    public boolean matchesMethod(String methodName) {
        if (STATIC_INITIALIZER.equals(methodName)) {
            return false;
        }
        return CONSTRUCTOR.equals(methodName) ? constructors : methods;
    }
}
