package com.fenvetra.ee.util.collections.bounded;

/** Told of each element that a bounded collection turns away under CALL_ACTION_IF_BOUND_EXCEEDED. */
public interface OverflowHandler {

    void handleOverflow(Object element);
}
