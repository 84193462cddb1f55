package com.fenvetra.ee.agent.appagent.boot.hotspot;

public class HotspotDirectory {
    public static void defineMethodSignature(String arg0, String arg1, long arg2, long arg3) {
    }

    /** Whether the hotspot method of the id is an exit point; no method is recorded as one yet. */
    public static boolean getIsExitArray(int arg0) {
        return false;
    }

    public static void registerGenericClassHotspotMethod(String arg0, String arg1, boolean arg2) {
    }

    public static void registerHotspotMethod(String arg0, String arg1, boolean arg2, String arg3) {
    }
}
