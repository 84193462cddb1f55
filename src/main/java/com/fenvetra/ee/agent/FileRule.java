package com.fenvetra.ee.agent;

/** Which files of a directory of the installed agent are copied into a downloaded one. */
class FileRule {
    final String dirName;
    final String[] patterns;

    FileRule(String dirName, String[] patterns) {
        this.dirName = dirName;
        this.patterns = patterns;
    }
}
