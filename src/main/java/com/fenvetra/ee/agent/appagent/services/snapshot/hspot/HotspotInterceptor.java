package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

/**
 * The interceptor the hotspot methods are instrumented with; the hotspot timing itself is in
 * {@link AHotspotInterceptor} and the boot-side data.
 */
public class HotspotInterceptor extends AHotspotInterceptor {
}
