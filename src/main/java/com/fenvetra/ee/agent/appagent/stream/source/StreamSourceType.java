package com.fenvetra.ee.agent.appagent.stream.source;

public enum StreamSourceType {
    /** A log file read as it grows. */
    TAILINGLOGFILE,
    /** A log file read as it grows, that is replaced by a new file from time to time. */
    TAILROTATINGLOGFILE
}
