/*
 * Copies the name and value of a controller pair into a protobuf NameValuePair builder. A null
 * name or value is skipped, so that builder field stays unset instead of throwing.
 */
package com.appdynamics.agent;

import appdynamics.pb.Common;

import com.fenvetra.ee.controller.api.dto.NameValuePair;

final class NameValuePairConverter
{
    private NameValuePairConverter()
    {
    }

    static void convertInto(Common.NameValuePair.Builder builder, NameValuePair pair)
    {
        if (pair.getName() != null)
        {
            builder.setName(pair.getName());
        }
        if (pair.getValue() != null)
        {
            builder.setValue(pair.getValue());
        }
    }
}
