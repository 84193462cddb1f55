package com.fenvetra.ee.agent.appagent.services.bciengine.templates;

/**
 * What the instrumentation makes a container's cookie class implement, so that agent code reads a cookie
 * without linking against the servlet API of the application.
 */
public interface ICookie {
    String getName();
}
