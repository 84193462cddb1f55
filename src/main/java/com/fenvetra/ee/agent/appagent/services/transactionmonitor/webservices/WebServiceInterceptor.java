package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Base of the interceptors of web service entry points: each intercepted call is turned into the
 * invocation context that the subclass's provider makes of it.
 */
public abstract class WebServiceInterceptor extends AbstractInterceptor {

    protected static final Logger logger = Logger.getLogger(WebServiceInterceptor.class);

    protected abstract InvocationContextFactory getProvider();

    @Override
    public Object onMethodBeginTracked(Object target, String className, String methodName, Object[] args, int id) {
        return getProvider().createContext(target, className, methodName, args);
    }
}
