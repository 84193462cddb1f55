/*
 * Answers the exit call handler's hooks for web socket calls. getRuntimeValue derives the URL,
 * HOST and PORT values from the URI held by a WebSocketExitState node, and createRuntimeValues
 * sizes the values array. The key, identifying properties and display name come from the inherited
 * helpers. They use the node's parent link as the rule, except the legacy cache key, which uses
 * the first configured rule. Nodes of any other type yield no runtime values.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallProperty;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * Names outgoing web socket calls with the web socket backend discovery rules: the backend is identified by
 * the socket's address (its URL, host and port), which the call's {@link WebSocketExitState} keeps.
 */
class WebSocketExitCall extends AbstractExitCallHandler {
    /**
     * Property names are matched case-insensitively, so "url", "Url" and "URL" all select the raw
     * URI.
     */
    static final String URL_PROPERTY = "URL";
    static final String HOST_PROPERTY = "HOST";
    static final String PORT_PROPERTY = "PORT";

    /**
     * These defaults apply only when the URI names no port: 443 for the wss scheme and 80 for any
     * other scheme, including a missing one.
     */
    private static final int WS_PORT = 80;
    private static final int WSS_PORT = 443;
    private static final String SECURE_SCHEME = "wss";

    /** One slot per identity property of the configured rule that has the most. */
    @Override
    public String[] createRuntimeValues() {
        // Stays 0 when there are no rules or none has identity handlers, which gives an empty
        // array.
        int size = 0;
        List<BackendDiscoveryRule> rules = matchConfig.getRules();
        if (rules != null) {
            for (BackendDiscoveryRule rule : rules) {
                if (rule.getIdentityHandlers() != null) {
                    // For example, rules with 2 and 3 identity handlers give an array of 3 slots.
                    size = Math.max(size, rule.getIdentityHandlers().length);
                }
            }
        }
        return new String[size];
    }

    @Override
    public String getRuntimeValue(ExitCallProperty property, CallNode node, Object delegate) {
        // Only a web socket node carries the URI; for any other node every property resolves to
        // null.
        String uri = node instanceof WebSocketExitState ? ((WebSocketExitState) node).recordHeapStart() : null;
        if (uri == null || property == null || property.getName() == null) {
            return null;
        }
        String name = property.getName();
        // The URL is returned unparsed, so it is available even for a string that URI.create would
        // reject.
        if (URL_PROPERTY.equalsIgnoreCase(name)) {
            return uri;
        }
        URI parsed;
        try {
            // A malformed URI yields null for HOST and PORT instead of letting the exception reach
            // the caller.
            parsed = URI.create(uri);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (HOST_PROPERTY.equalsIgnoreCase(name)) {
            return parsed.getHost();
        }
        if (PORT_PROPERTY.equalsIgnoreCase(name)) {
            int port = parsed.getPort();
            if (port < 0) {
                port = SECURE_SCHEME.equalsIgnoreCase(parsed.getScheme()) ? WSS_PORT : WS_PORT;
            }
            return String.valueOf(port);
        }
        // Any property name other than URL, HOST or PORT has no value here.
        return null;
    }

    /** In legacy mode the first (default) rule names every call. */
    @Override
    public String getOldFashionedCacheKey(CallNode node, Object object) {
        List<BackendDiscoveryRule> rules = matchConfig.getRules();
        // Without rules no key can be built, so the call gets no legacy cache key.
        if (rules == null || rules.isEmpty()) {
            return null;
        }
        // The values array passed here comes fresh from createRuntimeValues and is sized for the
        // widest rule.
        return buildExitCallKey(rules.get(0), createRuntimeValues(), node, object);
    }

    @Override
    protected Map<String, String> generateIdentifyingProperties(Object object, String className, String methodName,
                                                                Object[] parameters, Throwable t, Object rv,
                                                                CallNode node) {
        // Properties are built against the rule linked to the node as its parent, not against the
        // first configured rule.
        return buildProperties(createRuntimeValues(), node.getParentLink(), node, object);
    }

    @Override
    protected String generateDisplayName(Object object, String className, String methodName, Object[] parameters,
                                         Throwable t, Object rv, CallNode node, Map<String, String> properties,
                                         Map<String, String> definitions) {
        BackendDiscoveryRule rule = node.getParentLink();
        if (rule == null) {
            // Without a linked rule, the raw socket URI serves as the display name; it is null
            // when the session gave none or the node is not a web socket node.
            return node instanceof WebSocketExitState ? ((WebSocketExitState) node).recordHeapStart() : null;
        }
        return composeDisplayName(rule.getIdentityNames(), null, properties, rule);
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.WEBSOCKET;
    }
}
