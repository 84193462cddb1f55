package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * What an interceptor of a client library's outgoing HTTP request does with the request object: tells where the
 * request goes, and writes the correlation header into it through the request's {@code setHeader(String, String)}.
 */
public class HttpRequestCorrelation {

    /** The request header that carries the correlation header (a name of this build's own). */
    static final String HEADER_NAME = "correlation-header";

    public HandlerMethod extractExitPoint(Logger logger, Object request, Object[] params) {
        return HandlerMethodFactory.create(logger, request, params);
    }

    public void setCorrelationHeader(Logger logger, Object request, String header) {
        try {
            ReflectionUtils.invokeMethod(request, "setHeader", new Class<?>[] {String.class, String.class},
                    new Object[] {HEADER_NAME, header});
        } catch (ReflectionException2 e) {
            logger.warn("could not set the correlation header on " + request, e);
        }
    }
}
