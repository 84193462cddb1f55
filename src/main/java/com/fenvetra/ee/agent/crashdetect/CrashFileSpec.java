package com.fenvetra.ee.agent.crashdetect;

/**
 * Names the crash files to look for: one exact file name, or else name patterns.
 */
class CrashFileSpec {
    private final String fileName;
    private final String[] filePatterns;

    CrashFileSpec(String fileName, String... filePatterns) {
        this.fileName = fileName;
        this.filePatterns = filePatterns;
    }

    static String getFileName(CrashFileSpec spec) {
        return spec.fileName;
    }

    static String[] getFilePatterns(CrashFileSpec spec) {
        return spec.filePatterns;
    }
}
