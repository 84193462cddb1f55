/*
 * Holds one request captured by a discovery session. It records the operation id and time, the
 * node and business transaction, the host and URL, and three string maps for parameters, cookies
 * and headers. Only opID and timestamp have getters here. The other fields are write-only through
 * this class.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import java.util.Map;

/**
 * A request that a business transaction discovery session captured.
 */
public class TransientBTSnapshot implements ITransientOperationResult {

    private static final long serialVersionUID = 1L;

    private String opID;
    /**
     * A primitive long, so it defaults to 0 when never set.
     */
    private long timestamp;
    private long nodeID;
    private String btName;
    private long btID;
    private String host;
    private String url;
    /**
     * Stored by reference, so later changes the caller makes to the map are visible here.
     */
    private Map<String, String> httpParams;
    /**
     * Stored by reference, like httpParams.
     */
    private Map<String, String> cookies;
    /**
     * Stored by reference, like httpParams.
     */
    private Map<String, String> httpHeaders;

    public String getOpID() {
        return opID;
    }

    public void setOpID(String opID) {
        this.opID = opID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNodeID(long nodeID) {
        this.nodeID = nodeID;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    public void setBtID(long btID) {
        this.btID = btID;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHttpParams(Map<String, String> httpParams) {
        this.httpParams = httpParams;
    }

    public void setCookies(Map<String, String> cookies) {
        this.cookies = cookies;
    }

    public void setHttpHeaders(Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }
}
