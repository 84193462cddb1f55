package com.fenvetra.ee.agent.appagent.stream.source;

/** A source that delivers a stream of records to its handler while it runs. */
public interface StreamSource {
    /** @return true when the source started */
    boolean start();

    /** @return true when the source stopped */
    boolean stop();
}
