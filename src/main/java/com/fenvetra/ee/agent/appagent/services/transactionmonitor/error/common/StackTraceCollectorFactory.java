/*
 * Dagger factory for StackTraceCollector that combines constructor and member injection. Each get
 * builds a new collector with the fingerprinter, then fills its injected fields and methods.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.StackTraceFingerprinter;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class StackTraceCollectorFactory implements Factory<StackTraceCollector> {

    private final MembersInjector<StackTraceCollector> membersInjector;
    private final Provider<StackTraceFingerprinter> fingerprinterProvider;

    public StackTraceCollectorFactory(MembersInjector<StackTraceCollector> membersInjector, Provider<StackTraceFingerprinter> fingerprinterProvider) {
        // These asserts run only with assertions enabled; without them a null argument surfaces in
        // get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert fingerprinterProvider != null;
        this.fingerprinterProvider = fingerprinterProvider;
    }

    @Override
    public StackTraceCollector get() {
        // Order matters: the object must exist before its members can be injected, so injected
        // members are still unset while the constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new StackTraceCollector(fingerprinterProvider.get()));
    }

    public static Factory<StackTraceCollector> create(MembersInjector<StackTraceCollector> membersInjector, Provider<StackTraceFingerprinter> fingerprinterProvider) {
        return new StackTraceCollectorFactory(membersInjector, fingerprinterProvider);
    }
}
