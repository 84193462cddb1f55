/*
 * Copies controller HTTP match data into a protobuf HTTP match rule builder. The request method is
 * mapped by enum constant name. Each request parameter, header and cookie appends one key-value
 * match to the rule, and fill sets its key and value through StringMatchConverter. The helpers
 * keep no state, so they may be called in any order on the same rule builder.
 */
package com.appdynamics.agent;

import appdynamics.pb.Common;
import appdynamics.pb.TransactionMatchPointConfig;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.HTTPMethod;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.CookieMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.HTTPParameterMatchData;

final class HttpMatchHelpers
{
    private HttpMatchHelpers()
    {
    }

    /**
     * @return the protobuf HTTP method of the same name, or null for none or an unknown one.
     */
    static TransactionMatchPointConfig.HTTPMethod toHttpMethod(HTTPMethod method)
    {
        if (method == null)
        {
            return null;
        }
        // A linear scan by constant name. Ordinals play no part, so the two enums may declare
        // their constants in different orders.
        for (TransactionMatchPointConfig.HTTPMethod candidate : TransactionMatchPointConfig.HTTPMethod.values())
        {
            if (candidate.name().equals(method.name()))
            {
                return candidate;
            }
        }
        return null;
    }

    static void addParameters(TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder httpRule,
                              HTTPParameterMatchData[] parameters)
    {
        // A null array throws NullPointerException in the for-each. An empty array adds no rules.
        for (HTTPParameterMatchData parameter : parameters)
        {
            // Each entry appends a fresh builder to the repeated request-param field, so duplicate
            // entries become duplicate rules in input order.
            fill(httpRule.addRequestParamMatchRuleBuilder(), parameter.getName(), parameter.getValue());
        }
    }

    static void addHeaders(TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder httpRule,
                           HTTPParameterMatchData[] headers)
    {
        for (HTTPParameterMatchData header : headers)
        {
            // Headers go to their own repeated field, one appended builder per header.
            fill(httpRule.addRequestHeaderMatchRuleBuilder(), header.getName(), header.getValue());
        }
    }

    static void addCookies(TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder httpRule,
                           CookieMatchData[] cookies)
    {
        for (CookieMatchData cookie : cookies)
        {
            // Cookies go to a separate repeated field, one appended builder per cookie.
            fill(httpRule.addRequestCookieMatchRuleBuilder(), cookie.getName(), cookie.getValue());
        }
    }

    /**
     * Key and value are set independently. A null StringMatch on either side leaves that field
     * unset instead of writing an empty condition.
     */
    private static void fill(TransactionMatchPointConfig.KeyValueMatch.Builder builder,
                             com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch key,
                             com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch value)
    {
        Common.StringMatchCondition.Builder keyMatch = StringMatchConverter.convert(key);
        // convert returns null only when its input match is null.
        if (keyMatch != null)
        {
            builder.setKey(keyMatch);
        }
        Common.StringMatchCondition.Builder valueMatch = StringMatchConverter.convert(value);
        if (valueMatch != null)
        {
            builder.setValue(valueMatch);
        }
    }
}
