package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class ClassNameUtil {
    public static boolean normalize(String arg0) {
        return false;
    }
}
