package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/** The transform a rule makes of the classes it takes, with the record of the methods it has hit. */
public class InstrumentationTransform {
    private final TransformState state = new TransformState();

    public TransformState getState() {
        return state;
    }
}
