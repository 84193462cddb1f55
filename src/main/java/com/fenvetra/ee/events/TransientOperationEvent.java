package com.fenvetra.ee.events;

/**
 * A transient operation as the controller sends it to a session manager.
 */
public interface TransientOperationEvent extends TransientOperationData {
}
