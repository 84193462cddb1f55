/*
 * The non-boot side of per-thread hotspot data. BootHotspotData reads its trim threshold on every
 * reset and forwards interceptor failures to logError.
 */
package com.fenvetra.ee.agent.appagent.boot.hotspot;

public interface INonBootHotspotData {
    BootHotspotData getBootHotspotData();

    void startTransaction(long arg0, String arg1, long arg2, boolean arg3, boolean arg4, boolean arg5, boolean arg6);

    void updateHotspotStats();

    int getTrimThreshold();

    void logError(Throwable e);
}
