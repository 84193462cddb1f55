/*
 * Hands Dagger the module's Instrumentation; the method reference asks the module again on every
 * get.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import java.lang.instrument.Instrumentation;

import dagger.internal.Factory;

/** Dagger factory of the kernel's {@link Instrumentation}. */
final class InstrumentationFactory {
    private InstrumentationFactory() {
    }

    static Factory<Instrumentation> create(AgentContext6 module) {
        return module::getInstrumentation;
    }
}
