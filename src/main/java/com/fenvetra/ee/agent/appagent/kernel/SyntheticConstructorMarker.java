package com.fenvetra.ee.agent.appagent.kernel;

/** Marks the package-private constructors that the kernel's generated classes call each other by. */
final class SyntheticConstructorMarker {
    private SyntheticConstructorMarker() {
    }
}
