package com.fenvetra.ee.util.memory;

/** Receives what the memory monitor found out about a monitored object's content. */
public interface ObjectSizeProvider {

    void reportContentSummary(ObjectContentSample sample);
}
