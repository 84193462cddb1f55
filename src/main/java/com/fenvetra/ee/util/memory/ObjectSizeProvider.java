package com.fenvetra.ee.util.memory;

/** Receives what the memory monitor found out about a monitored object's content. */
public interface ObjectSizeProvider {

    void reportContentSummary(ObjectContentSample sample);

    /** Samples the content of the requested object and reports it under the request's object id. */
    void schedule(com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.SizeRequest request);
}
