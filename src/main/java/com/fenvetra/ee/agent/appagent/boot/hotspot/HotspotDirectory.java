package com.fenvetra.ee.agent.appagent.boot.hotspot;

public class HotspotDirectory {
    public static void defineMethodSignature(String arg0, String arg1, long arg2, long arg3) {
    }

    public static Object getIsExitArray(int arg0) {
        return null;
    }

    public static void registerGenericClassHotspotMethod(String arg0, String arg1, boolean arg2) {
    }

    public static void registerHotspotMethod(String arg0, String arg1, boolean arg2, String arg3) {
    }
}
