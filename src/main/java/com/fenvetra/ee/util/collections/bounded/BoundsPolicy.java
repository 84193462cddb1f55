/*
 * What BoundedQueue does with an element offered while it is full.
 */
package com.fenvetra.ee.util.collections.bounded;

public enum BoundsPolicy {
    SILENT_FAIL_BOUND_EXCEEDED,
    WARN_IF_BOUND_EXCEEDED,
    EXCEPTION_IF_BOUND_EXCEEDED,
    CALL_ACTION_IF_BOUND_EXCEEDED
}
