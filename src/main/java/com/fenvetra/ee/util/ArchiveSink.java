package com.fenvetra.ee.util;

/** Takes files into an archive and writes a report of them. */
public interface ArchiveSink {

    String LINE_SEPARATOR = System.getProperty("line.separator");
}
