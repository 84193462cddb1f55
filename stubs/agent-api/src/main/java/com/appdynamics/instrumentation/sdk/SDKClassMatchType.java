// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.instrumentation.sdk;

public enum SDKClassMatchType {
    MATCHES_CLASS, INHERITS_FROM_CLASS, IMPLEMENTS_INTERFACE, HAS_CLASS_ANNOTATION
}
