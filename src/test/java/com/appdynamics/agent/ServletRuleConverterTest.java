/*
 * Checks that a servlet rule with a POST method and a URI starting with /checkout is converted
 * into a single HTTP match rule on the entry-point condition builder.
 */
package com.appdynamics.agent;

import static org.junit.Assert.assertEquals;

import appdynamics.pb.TransactionMatchPointConfig;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.HTTPMethod;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

import org.junit.Test;

public class ServletRuleConverterTest {

    @Test
    public void convertsMethodAndUriIntoOneHttpMatchRule() {
        ServletMatchRule rule = new ServletMatchRule();
        rule.setHttpMethod(HTTPMethod.POST);
        rule.setUri(new StringMatch(StringMatchType.STARTSWITH, "/checkout"));

        TransactionMatchPointConfig.EntryPointMatchCondition.Builder builder =
                TransactionMatchPointConfig.EntryPointMatchCondition.newBuilder();
        // convertInto writes into the builder passed in; the result is read back from that
        // builder.
        ServletRuleConverter.INSTANCE.convertInto(builder, rule);

        // Method and URI share one HTTP match rule.
        assertEquals(1, builder.getHttpMatchRulesCount());
        TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule http = builder.getHttpMatchRules(0);
        assertEquals(TransactionMatchPointConfig.HTTPMethod.POST, http.getMethod());
        // The URI's match string passes through unchanged as the first match string.
        assertEquals("/checkout", http.getRequestURIMatchRule().getMatchStrings(0));
    }
}
