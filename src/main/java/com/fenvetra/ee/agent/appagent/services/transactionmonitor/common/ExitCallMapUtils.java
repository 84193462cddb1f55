/*
 * Static helpers over raw, untyped maps: collectKeys returns null for any map, and rebuild changes
 * nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.ArrayList;
import java.util.Map;

public class ExitCallMapUtils {
    public static ArrayList collectKeys(Map arg0) {
        return null;
    }

    public static void rebuild(Map arg0, ArrayList arg1) {
    }
}
