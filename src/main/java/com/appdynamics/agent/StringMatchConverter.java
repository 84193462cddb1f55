package com.appdynamics.agent;

import appdynamics.pb.Common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

final class StringMatchConverter
{
    private StringMatchConverter()
    {
    }

    /**
     * @return a builder for the protobuf form of the given string match, or null if there is none.
     */
    static Common.StringMatchCondition.Builder convert(StringMatch match)
    {
        if (match == null)
        {
            return null;
        }
        return com.appdynamics.ee.agent.proxy.StringMatchConverter.toMatchCondition(match).toBuilder();
    }
}
