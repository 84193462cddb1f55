/*
 * Checks that the Node.js web rule converter turns one controller-side rule into exactly one HTTP
 * match rule on the agent's entry-point condition, carrying the method, URI, headers, cookies,
 * port and rule properties, while fields left unset on the rule stay unset.
 */
package com.appdynamics.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import appdynamics.pb.Common;
import appdynamics.pb.TransactionMatchPointConfig;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.HTTPMethod;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.CookieMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.HTTPParameterMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ParameterMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.nodeJS.web.NodeJSWebMatchRule;

import org.junit.Test;

public class NodeJSWebRuleConverterTest {

    @Test
    public void nodeWebRuleBecomesOneHttpMatchRuleWithItsHeadersCookiesPortAndProperties() {
        NodeJSWebMatchRule rule = new NodeJSWebMatchRule();
        rule.setHttpMethod(HTTPMethod.GET);
        rule.setUri(new StringMatch(StringMatchType.EQUALS, "/api/cart"));
        // Existence check on the header x-tenant; the value match is null because only the name is
        // tested.
        rule.setHeaders(new HTTPParameterMatchData[] {
                new HTTPParameterMatchData(ParameterMatchType.CHECK_FOR_EXISTENCE,
                        new StringMatch(StringMatchType.EQUALS, "x-tenant"), null)});
        // Cookie compared by value: its name equals session and its value starts with abc.
        rule.setCookies(new CookieMatchData[] {
                new CookieMatchData(ParameterMatchType.COMPARE_VALUE, new StringMatch(StringMatchType.EQUALS, "session"),
                        new StringMatch(StringMatchType.STARTSWITH, "abc"), null)});
        rule.setPort(new StringMatch(StringMatchType.EQUALS, "8080"));
        // Rule properties are copied through as name and value pairs, seen below as split and
        // true.
        rule.setRuleProperties(new NameValuePair[] {new NameValuePair("split", "true")});

        TransactionMatchPointConfig.EntryPointMatchCondition.Builder builder =
                TransactionMatchPointConfig.EntryPointMatchCondition.newBuilder();
        // The converter appends to the given builder instead of returning a new condition, so the
        // builder is inspected directly.
        NodeJSWebRuleConverter.INSTANCE.convertInto(builder, rule);

        // All parts of the rule land in a single HTTP match rule, not one per header or cookie.
        assertEquals(1, builder.getHttpMatchRulesCount());
        TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule http = builder.getHttpMatchRules(0);
        assertEquals(TransactionMatchPointConfig.HTTPMethod.GET, http.getMethod());
        assertEquals("/api/cart", http.getRequestURIMatchRule().getMatchStrings(0));

        // a header that need only be there has a name and no value to match
        assertEquals(1, http.getRequestHeaderMatchRuleCount());
        assertEquals("x-tenant", http.getRequestHeaderMatchRule(0).getKey().getMatchStrings(0));
        assertFalse(http.getRequestHeaderMatchRule(0).hasValue());

        TransactionMatchPointConfig.KeyValueMatch cookie = http.getRequestCookieMatchRule(0);
        assertEquals("session", cookie.getKey().getMatchStrings(0));
        // The controller's STARTSWITH type is mapped to the agent's STARTS_WITH.
        assertEquals(Common.StringMatchCondition.Type.STARTS_WITH, cookie.getValue().getType());
        assertEquals("abc", cookie.getValue().getMatchStrings(0));

        assertEquals("8080", http.getPort().getMatchStrings(0));
        // No host was set on the rule, so the converter must leave the optional host field absent.
        assertFalse(http.hasHost());
        // No request parameters were given, so none are produced.
        assertEquals(0, http.getRequestParamMatchRuleCount());
        assertEquals("split", http.getProperties(0).getName());
        assertEquals("true", http.getProperties(0).getValue());
    }
}
