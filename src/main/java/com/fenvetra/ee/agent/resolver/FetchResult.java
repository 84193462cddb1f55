package com.fenvetra.ee.agent.resolver;

/**
 * What a {@link ConfigFetcher} got: the text of the primary location, and the texts of the
 * mirror locations (null where a fetch failed).
 */
class FetchResult {
    String primary;
    String[] mirrors;
}
