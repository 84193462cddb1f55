package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * A bounded store of strings under their references.
 */
public interface StringCacheApi {

    String get(String ref);

    /**
     * @return false when the store is full and the string was not kept
     */
    boolean store(String ref, String str);
}
