/*
 * Static entry point that takes an IHotspotInterceptor to bind.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

public class HotspotInterceptorDelegatorBoot {
    public static void bindInterceptor(IHotspotInterceptor arg0) {
    }
}
