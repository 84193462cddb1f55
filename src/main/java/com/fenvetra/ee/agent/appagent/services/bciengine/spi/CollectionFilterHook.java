package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;

/**
 * Leaves out every class while the collection capture instrumentation is switched off, so that classes
 * transformed meanwhile do not get the capture interceptors.
 */
public class CollectionFilterHook extends MethodTypeRule implements ClassMatchFilter {
    @Override
    public boolean excludes(String className) {
        return FastInterceptorClassRegistryBoot.isDisableCollectionCaptureInstrumentation();
    }
}
