package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;

/**
 * A resource call dispatched by Sun Jersey (1.x), whose dispatcher is given the resource object
 * first and the request context second. The call is named by the resource class.
 */
public class SunJerseyRequest implements JerseyRequest {

    private boolean enabled;
    private String resourceClassName;

    @Override
    public void init(TransactionContext context, Object invoked, String signature, String className, Object[] args) {
        Object resource = args != null && args.length > 0 ? args[0] : null;
        this.resourceClassName = resource != null ? resource.getClass().getName() : className;
        this.enabled = resourceClassName != null;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The transaction name: the resource class. */
    @Override
    public String toString() {
        return resourceClassName;
    }
}
