package com.fenvetra.ee.rest.controller;

import com.google.protobuf.GeneratedMessage;

/**
 * The builders of this package are top-level classes and cannot name the protected
 * {@code BuilderParent} type; they pass their parent through here.
 */
abstract class ParentAccess extends GeneratedMessage {
    private ParentAccess() {
    }

    static BuilderParent asParent(Object parent) {
        return (BuilderParent) parent;
    }
}
