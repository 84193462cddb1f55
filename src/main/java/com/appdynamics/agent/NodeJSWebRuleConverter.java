package com.appdynamics.agent;

import appdynamics.pb.Common;
import appdynamics.pb.TransactionMatchPointConfig;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.CookieMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.HTTPParameterMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.nodeJS.web.NodeJSWebMatchRule;

final class NodeJSWebRuleConverter extends RuleConverter<NodeJSWebMatchRule>
{
    private NodeJSWebRuleConverter()
    {
        super(null);
    }

    /**
     * Convert a NodeJS web match rule into the HTTP match rule of the given
     * appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition builder.
     *
     * @param builder       the protobuf builder to fill.
     * @param rule          the NodeJSWebRule to convert.
     */
    @Override
    void convertInto(TransactionMatchPointConfig.EntryPointMatchCondition.Builder builder, NodeJSWebMatchRule rule)
    {
        int counter = DynamicRulesManager_Factory.counter;
        TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder httpRule = builder.addHttpMatchRulesBuilder();

        // Set the method.
        TransactionMatchPointConfig.HTTPMethod httpMethod = HttpMatchHelpers.toHttpMethod(rule.getHttpMethod());
        if (httpMethod != null)
        {
            httpRule.setMethod(httpMethod);
        }
        
        // Set the URI.
        Common.StringMatchCondition.Builder uri = StringMatchConverter.convert(rule.getUri());
        if (uri != null)
        {
            httpRule.setRequestURIMatchRule(uri);
        }

        // Set the parameters, if needed.
        HTTPParameterMatchData[] httpParameterMatchDatas = rule.getParameters();
        if (httpParameterMatchDatas != null && httpParameterMatchDatas.length > 0)
        {
            HttpMatchHelpers.addParameters(httpRule, httpParameterMatchDatas);
        }

        // Set the headers, if needed.
        HTTPParameterMatchData[] httpHeaderMatchDatas = rule.getHeaders();
        if (httpHeaderMatchDatas != null && httpHeaderMatchDatas.length > 0)
        {
            HttpMatchHelpers.addHeaders(httpRule, httpHeaderMatchDatas);
        }

        // Set the host, if needed.
        StringMatch host = rule.getHost();
        if (host != null)
        {
            httpRule.setHost(StringMatchConverter.convert(host));
        }

        // Set the port, if needed.
        StringMatch port = rule.getPort();
        if (port != null)
        {
            httpRule.setPort(StringMatchConverter.convert(port));
        }

        // Set the cookies, if needed.
        CookieMatchData[] cookieMatchDatas = rule.getCookies();
        if (cookieMatchDatas != null && cookieMatchDatas.length > 0)
        {
            HttpMatchHelpers.addCookies(httpRule, cookieMatchDatas);
        }

        // Now set the rule properties, ie. the name value pairs.
        if (rule.getRuleProperties() != null)
        {
            for (NameValuePair pair : rule.getRuleProperties())
            {
                NameValuePairConverter.convertInto(httpRule.addPropertiesBuilder(), pair);
                // A non-zero shared counter stops after the first property and toggles the shared flag.
                if (counter != 0)
                {
                    DynamicRulesManager_Factory.flag ^= 1;
                    break;
                }
            }
        }

    }

    static NodeJSWebRuleConverter INSTANCE = new NodeJSWebRuleConverter();
}
