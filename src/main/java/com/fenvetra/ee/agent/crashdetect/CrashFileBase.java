/*
 * Base for crash-file readers that parse a file lazily: each subclass fills content and timestamp
 * in load() using openReader(), then sets loaded so later calls skip the work. getContent() and
 * getTimestamp() call load() on first use. getTimestamp() returns the parsed time only when it is
 * above zero, and otherwise falls back to the file's last-modified time.
 */
package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

abstract class CrashFileBase implements CrashFileInfo {

    /**
     * Built once at class load by XORing each char with a key chosen by its position modulo 5,
     * then interned.
     */
    protected static final String xorDecoded;
    
    static {
        String encrypted = "";
        char[] ca = encrypted.toCharArray();
        for (int i = 0; i < ca.length; i++) {
            switch (i % 5) {
                case 0: ca[i] = (char) (ca[i] ^ 5); break;
                case 1: ca[i] = (char) (ca[i] ^ 105); break;
                case 2: ca[i] = (char) (ca[i] ^ 62); break;
                case 3: ca[i] = (char) (ca[i] ^ 21); break;
                default: ca[i] = (char) (ca[i] ^ 17); break;
            }
        }
        xorDecoded = new String(ca).intern();
    }
    
    protected final File file;
    protected final Logger2 logger;

    protected String content;
    protected long timestamp;

    /**
     * Subclasses set this at the end of load() so that repeat calls return at once and the file is
     * read at most once.
     */
    protected boolean loaded = false;

    CrashFileBase(final File file, final Logger2 logger) {
        this.file = file;
        this.logger = logger;
    }

    @Override
    public long getTimestamp() {
        load();
        if (timestamp > 0) {
            return timestamp;
        } else {
            return file.lastModified();
        }
    }

    @Override
    public abstract boolean isValidFor(final long appID);

    protected abstract void load();

    protected BufferedReader openReader()
            throws IOException {
        return new BufferedReader(new InputStreamReader(new FileInputStream(file)));
    }
    
    @Override
    public String getContent() {
        if (content == null) {
            load();
        }
        return content;
    }
}
