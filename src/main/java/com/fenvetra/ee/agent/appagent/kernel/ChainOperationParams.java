package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.instrumentation.sdk.toolbox.reflection.OperationParams;

/**
 * The arguments that a caller gives a {@link ReflectorChain}, one array per step (a step without
 * an array gets none), and the value each step produced.
 */
final class ChainOperationParams extends OperationParams {
    private static final Object[] NO_ARGS = new Object[0];

    private final ReflectorChain chain;
    private final Object[][] args;
    private final Object[] results;

    ChainOperationParams(ReflectorChain chain, Object[][] args) {
        this.chain = chain;
        this.args = args == null ? new Object[0][] : args;
        this.results = new Object[Math.max(this.args.length, chain.getStepCount())];
    }

    @Override
    public Object[] get(int stepIndex) {
        if (stepIndex < this.args.length && this.args[stepIndex] != null) {
            return this.args[stepIndex];
        }
        return NO_ARGS;
    }

    @Override
    public void set(int stepIndex, Object result) {
        this.results[stepIndex] = result;
    }

    /** The value the step with the given index produced, or null before it ran. */
    Object getResult(int stepIndex) {
        return this.results[stepIndex];
    }
}
