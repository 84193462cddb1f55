/*
 * Records which parts of an HTTP request to collect. Named parameters carry display names, and
 * cookies, headers and session keys are plain arrays of names. Boolean switches cover the URL, the
 * session id and the user principal. Two more flags are named for APM and analytics. The class
 * only stores these values and checks nothing, not even whether the switches agree with the lists.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

/**
 * Gathers data (parameters, cookies, headers, session keys, URL, user) from HTTP requests.
 */
public class HTTPRequestDataGathererConfig extends ADataGathererConfig {

    private static final long serialVersionUID = 1L;

    /**
     * Each entry carries both a parameter name and a display name, unlike the plain name arrays
     * that follow.
     */
    private HTTPRequestParameter[] requestParameters;
    private String[] cookieNames;
    private String[] headers;
    private String[] sessionKeys;
    private boolean gatherURL;
    private boolean gatherSessionId;
    private boolean gatherUserPrincipal;
    /**
     * Stored next to gatherUserPrincipal, but this class never evaluates the expression and never
     * checks it against that flag.
     */
    private String userPrincipalEvalExpression;
    private boolean enabledForApm;
    private boolean enabledForAnalytics;

    /**
     * The getters and setters pass arrays by reference, so a caller that edits a returned array
     * also changes this config.
     */
    public HTTPRequestParameter[] getRequestParameters() {
        return requestParameters;
    }

    public void setRequestParameters(HTTPRequestParameter[] requestParameters) {
        this.requestParameters = requestParameters;
    }

    public String[] getCookieNames() {
        return cookieNames;
    }

    public void setCookieNames(String[] cookieNames) {
        this.cookieNames = cookieNames;
    }

    public String[] getHeaders() {
        return headers;
    }

    public void setHeaders(String[] headers) {
        this.headers = headers;
    }

    public String[] getSessionKeys() {
        return sessionKeys;
    }

    public void setSessionKeys(String[] sessionKeys) {
        this.sessionKeys = sessionKeys;
    }

    public boolean isGatherURL() {
        return gatherURL;
    }

    public void setGatherURL(boolean gatherURL) {
        this.gatherURL = gatherURL;
    }

    public boolean isGatherSessionId() {
        return gatherSessionId;
    }

    public void setGatherSessionId(boolean gatherSessionId) {
        this.gatherSessionId = gatherSessionId;
    }

    public boolean isGatherUserPrincipal() {
        return gatherUserPrincipal;
    }

    public void setGatherUserPrincipal(boolean gatherUserPrincipal) {
        this.gatherUserPrincipal = gatherUserPrincipal;
    }

    public String getUserPrincipalEvalExpression() {
        return userPrincipalEvalExpression;
    }

    public void setUserPrincipalEvalExpression(String userPrincipalEvalExpression) {
        this.userPrincipalEvalExpression = userPrincipalEvalExpression;
    }

    public boolean isEnabledForApm() {
        return enabledForApm;
    }

    public void setEnabledForApm(boolean enabledForApm) {
        this.enabledForApm = enabledForApm;
    }

    public boolean isEnabledForAnalytics() {
        return enabledForAnalytics;
    }

    public void setEnabledForAnalytics(boolean enabledForAnalytics) {
        this.enabledForAnalytics = enabledForAnalytics;
    }
}
