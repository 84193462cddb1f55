package com.fenvetra.ee.agent.crashdetect;

/**
 * A file a crashed JVM left behind.
 */
interface CrashFileInfo {
    long getTimestamp();

    /** True when the file belongs to the given application. */
    boolean isValidFor(long appID);

    String getContent();
}
