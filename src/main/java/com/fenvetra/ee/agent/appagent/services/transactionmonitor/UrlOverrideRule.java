/*
 * Holds a replacement URL taken from a web service endpoint and writes it into each request
 * segment passed to applyToSegment. When the endpoint is null, or when the shared breakFlag is set
 * at construction, no URL is held, and the segment's URL is then left unchanged.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestSummary;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceEndpoint;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

public class UrlOverrideRule implements ComponentInfo
{
    private String overrideUrl;

    public UrlOverrideRule(final WebServiceEndpoint replacementEndpoint)
    {
        if (replacementEndpoint == null)
        {
            this.overrideUrl = null;
        }
        else
        {
            this.overrideUrl = replacementEndpoint.getUri();
            // The flag is read only here, so changing it later has no effect on a rule that has
            // already been built.
            if (DynamicRulesManager_Factory.breakFlag)
            {
                this.overrideUrl = null;
            }
        }
    }

    @Override
    public void applyToSegment(final RequestSummary currentTxnData, final RequestSegmentData segment)
    {
        // A null URL means no override, so the segment keeps whatever URL it already has.
        if (this.overrideUrl != null)
        {
            segment.setURL(this.overrideUrl);
        }
    }
}
