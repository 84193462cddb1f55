/*
 * Builds an inline transformer from a hotspot interceptor; it returns null for any argument.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.AHotspotInterceptor;

public class InlineTransformerFactory {
    public static InlineTransformer create(AHotspotInterceptor arg0) {
        return null;
    }
}
