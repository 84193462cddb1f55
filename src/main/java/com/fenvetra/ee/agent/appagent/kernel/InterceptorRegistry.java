package com.fenvetra.ee.agent.appagent.kernel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The interceptor classes that build their own rule handler from the rule's configuration (they are
 * {@link com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorExtension}s): when the rules are
 * loaded, a rule whose interceptor is one of them gets the handler a new instance of it creates.
 */
public class InterceptorRegistry {
    private final List<Class> interceptorClasses = new CopyOnWriteArrayList<Class>();

    public void register(Class interceptorClass) {
        if (!this.interceptorClasses.contains(interceptorClass)) {
            this.interceptorClasses.add(interceptorClass);
        }
    }

    public List<Class> getInterceptorClasses() {
        return this.interceptorClasses;
    }
}
