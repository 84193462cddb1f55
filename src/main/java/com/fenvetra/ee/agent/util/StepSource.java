package com.fenvetra.ee.agent.util;

/** Hands out elements one step at a time until the subclass calls {@link #endOfData()}. */
abstract class StepSource<T> {

    private boolean ended;

    protected abstract T next();

    protected final void endOfData() {
        ended = true;
    }
}
