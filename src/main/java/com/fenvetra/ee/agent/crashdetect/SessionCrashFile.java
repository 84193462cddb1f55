/*
 * Reads a session crash file in two passes over one reader. The first pass starts at the fourth
 * line, strips each line's first character, trims it, and gathers lines until one is left blank;
 * the gathered lines, joined by newlines, become the content. The second pass searches the
 * remaining lines for a label line and parses its date as the timestamp. isValidFor reads an
 * application ID from the content, compares it with the caller's, and accepts the file when no ID
 * can be found.
 */
package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class SessionCrashFile extends CrashFileBase {

    private static final String lookupStrings[];
    
    static {
        String enc = "";
        char[] cb = enc.toCharArray();
        for (int i = 0; i < cb.length; i++) {
            switch (i % 5) {
                case 0: cb[i] = (char) (cb[i] ^ 4); break;
                case 1: cb[i] = (char) (cb[i] ^ 112); break;
                case 2: cb[i] = (char) (cb[i] ^ 25); break;
                case 3: cb[i] = (char) (cb[i] ^ 48); break;
                default: cb[i] = (char) (cb[i] ^ 102); break;
            }
        }
        String xor = new String(cb).intern();
        
        lookupStrings = new String[] {
                xor, // 0
                xor, // 1
                xor, // 2
                xor, // 3
                xor, // 4
                xor, // 5
                xor, // 6
        };
    }
    
    SessionCrashFile(final File file, final Logger2 logger) {
        super(file, logger);
    }

    @Override
    protected void load() {

        if (loaded) {
            return;
        }

        // This default stays as the content if the block is empty or reading fails.
        content = lookupStrings[3];
        
        BufferedReader reader = null;
        try {
            final StringBuilder sb = new StringBuilder();
            reader = openReader();
            
            String line;
            int num = 0;
            while ((line = reader.readLine()) != null) {
                num++;
                // num counts every line read, so the first three lines are skipped.
                if (num >= 4) {
                    // The first character is dropped before trimming. On an empty raw line,
                    // substring(1) throws StringIndexOutOfBoundsException, which the outer catch
                    // logs and which ends the read.
                    line = line.substring(1).trim();
                    if (line.length() > 0) {
                        if (sb.length() > 0) {
                            sb.append('\n');
                        }
                        sb.append(line);
                    } else {
                        // A line that is blank after trimming ends the block and leaves line
                        // non-null, so the second pass below runs.
                        break;
                    }
                }
            }
            if (sb.length() > 0) {
                content = sb.toString();
            }

            // line is null only when the file ended before a blank line, and then nothing is left
            // to search.
            if (line != null) {
                while((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.startsWith(lookupStrings[5])) {
                        // The test uses index 5 but the cut uses the length of index 4. The cut
                        // falls after the label only while both have the same length.
                        line = line.substring(lookupStrings[4].length()).trim();
                        if (line.length() > 0) {
                            try {
                                timestamp = new SimpleDateFormat(lookupStrings[2]).parse(line).getTime();
                            } catch (ParseException ex) {
                                if (logger != null) {
                                    logger.warn(String.format(lookupStrings[6], ex, line), ex);
                                }
                            }
                        }
                        // The search stops at the first label line, whether or not its date
                        // parsed.
                        break;
                    }
                }
            }
        } catch (Throwable ex) {
            if (logger != null) {
                logger.error(ex.toString(), ex);
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ex) {
                    if (logger != null) {
                        logger.error(ex.toString(), ex);
                    }
                }
            }
        }

        loaded = true;
    }

    @Override
    public boolean isValidFor(final long appID) {
        long logAppID = -1;
        load();
        if (content != null) {
            // Content equal to lookupStrings[1] skips the ID lookup, and the file is accepted.
            if (!content.equals(lookupStrings[1])) {
                final int idx = content.indexOf(lookupStrings[0]);
                if (idx >= 0) {
                    // Text is taken from 4 past the marker, up to the first comma. For example,
                    // "1234,x" gives commaIdx 4 and logAppID 1234. A comma right at the start
                    // fails the commaIdx > 0 test. Non-numeric digits make Long.parseLong throw
                    // NumberFormatException to the caller.
                    final String tmp = content.substring(idx + 4);
                    final int commaIdx = tmp.indexOf(',');
                    if (commaIdx > 0) {
                        logAppID = Long.parseLong(tmp.substring(0, commaIdx));
                        return (appID == logAppID);
                    }
                }
            }
        }
        // The file is accepted when the content is null, has no marker, or has no comma after the
        // marker.
        return true;
    }
}
