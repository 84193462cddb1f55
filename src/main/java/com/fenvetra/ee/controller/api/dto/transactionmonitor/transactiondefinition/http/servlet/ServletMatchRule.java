/*
 * Describes an HTTP entry point match as a set of optional criteria, added to the enabled and
 * excluded flags that IMatchPointRule holds. The criteria are string matches for URI, servlet
 * name, class, host and port; an HTTP method; arrays of parameter, header and cookie conditions;
 * XPath and XML binding settings; a method split config; and free-form name-value properties.
 * Every criterion is a nullable field with a plain getter and setter. The class holds no matching
 * logic and does not check how the fields combine.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XMLJavaBindingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XPathExpressionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.HTTPMethod;

/**
 * Matches an HTTP request (servlet entry point) by URI, servlet, class, host, port, method, parameters, headers and cookies.
 */
public class ServletMatchRule extends IMatchPointRule {

    private static final long serialVersionUID = 1L;

    /**
     * Any of these StringMatch fields may be null, and the class does not require at least one
     * criterion to be set.
     */
    private StringMatch uri;
    private StringMatch servletName;
    private StringMatch className;
    private StringMatch host;
    /**
     * The port is matched as a string, like the host, not as a number.
     */
    private StringMatch port;
    /**
     * Holds a single method, so one rule cannot ask for two methods at once.
     */
    private HTTPMethod httpMethod;
    private HTTPParameterMatchData[] parameters;
    /**
     * Headers reuse the parameter match type rather than a type of their own, while cookies use
     * CookieMatchData.
     */
    private HTTPParameterMatchData[] headers;
    private CookieMatchData[] cookies;
    /**
     * An array of XPath configs, unlike the single XML binding config below.
     */
    private XPathExpressionConfig[] xpathExpressionConfig;
    private XMLJavaBindingConfig xmlJavaBindingConfig;
    private MethodTransactionSplitConfig methodSplitConfig;
    /**
     * Extra rule properties as name-value pairs; this class fixes no keys for them.
     */
    private NameValuePair[] ruleProperties;

    public StringMatch getUri() {
        return uri;
    }

    public void setUri(StringMatch uri) {
        this.uri = uri;
    }

    public StringMatch getServletName() {
        return servletName;
    }

    public void setServletName(StringMatch servletName) {
        this.servletName = servletName;
    }

    public StringMatch getClassName() {
        return className;
    }

    public void setClassName(StringMatch className) {
        this.className = className;
    }

    public StringMatch getHost() {
        return host;
    }

    public void setHost(StringMatch host) {
        this.host = host;
    }

    public StringMatch getPort() {
        return port;
    }

    public void setPort(StringMatch port) {
        this.port = port;
    }

    public HTTPMethod getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(HTTPMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    /**
     * Arrays are returned and stored by reference, so a caller that edits one also changes this
     * rule.
     */
    public HTTPParameterMatchData[] getParameters() {
        return parameters;
    }

    public void setParameters(HTTPParameterMatchData[] parameters) {
        this.parameters = parameters;
    }

    public HTTPParameterMatchData[] getHeaders() {
        return headers;
    }

    public void setHeaders(HTTPParameterMatchData[] headers) {
        this.headers = headers;
    }

    public CookieMatchData[] getCookies() {
        return cookies;
    }

    public void setCookies(CookieMatchData[] cookies) {
        this.cookies = cookies;
    }

    public XPathExpressionConfig[] getXpathExpressionConfig() {
        return xpathExpressionConfig;
    }

    public void setXpathExpressionConfig(XPathExpressionConfig[] xpathExpressionConfig) {
        this.xpathExpressionConfig = xpathExpressionConfig;
    }

    public XMLJavaBindingConfig getXmlJavaBindingConfig() {
        return xmlJavaBindingConfig;
    }

    public void setXmlJavaBindingConfig(XMLJavaBindingConfig xmlJavaBindingConfig) {
        this.xmlJavaBindingConfig = xmlJavaBindingConfig;
    }

    public MethodTransactionSplitConfig getMethodSplitConfig() {
        return methodSplitConfig;
    }

    public void setMethodSplitConfig(MethodTransactionSplitConfig methodSplitConfig) {
        this.methodSplitConfig = methodSplitConfig;
    }

    public NameValuePair[] getRuleProperties() {
        return ruleProperties;
    }

    public void setRuleProperties(NameValuePair[] ruleProperties) {
        this.ruleProperties = ruleProperties;
    }
}
