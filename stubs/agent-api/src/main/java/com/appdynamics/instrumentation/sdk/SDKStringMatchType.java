// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.instrumentation.sdk;

public enum SDKStringMatchType {
    STARTSWITH, ENDSWITH, CONTAINS, EQUALS, REGEX, INLIST, NOT_EMPTY
}
