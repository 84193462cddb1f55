package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * The name under which a database URL is reported instead of the URL itself.
 */
public class UrlAlias {

    private final String url;

    public UrlAlias(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
