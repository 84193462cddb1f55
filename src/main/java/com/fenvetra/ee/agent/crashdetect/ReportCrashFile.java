/*
 * Reads a report-style crash file once. The content comes from a line starting with one label, and
 * the timestamp from a date line nested under a second label. Scanning stops as soon as a
 * timestamp above zero exists and the content no longer equals endMarker, so any later lines are
 * ignored. Errors are logged rather than thrown, and isValidFor accepts every application ID.
 */
package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ReportCrashFile extends CrashFileBase {

    private static final String lookupStrings[];
    
    static {
        String e = "";
        char[] cbuf = e.toCharArray();
        for (int i = 0; i < cbuf.length; i++) {
            switch (i % 5) {
                case 0: cbuf[i] = (char) (cbuf[i] ^ 76); break;
                case 1: cbuf[i] = (char) (cbuf[i] ^ 127); break;
                case 2: cbuf[i] = (char) (cbuf[i] ^ 94); break;
                case 3: cbuf[i] = (char) (cbuf[i] ^ 4); break;
                default: cbuf[i] = (char) (cbuf[i] ^ 113); break;
            }
        }
        String d = new String(cbuf).intern();
        
        lookupStrings = new String[] {
                d, // 0
                d, // 1
                d, // 2
                d, // 3
                d, // 4
                d, // 5
                d, // 6
                d, // 7
                d, // 8
                d, // 9
        };
    }
    
    private static final String startMarker = lookupStrings[9];
    private static final String endMarker = lookupStrings[7];
    
    ReportCrashFile(final File file, final Logger2 logger) {
        super(file, logger);
    }

    /**
     * Repeat calls after the first load return the cached content without reading again.
     */
    @Override
    public String getContent() {
        if (content == null) {
            load();
        }
        return content;
    }

    @Override
    protected void load() {
        if (loaded) {
            return;
        }

        // startMarker stays as the content when no content line is found or reading fails.
        content = startMarker;

        BufferedReader reader = null;
        try {
            reader = openReader();

            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(lookupStrings[4])) {
                    // The test uses lookupStrings[4] but the cut uses the length of
                    // lookupStrings[5]. The cut lands just after the label only while both have
                    // the same length.
                    content = line.substring(lookupStrings[5].length()).trim();
                } else if (line.startsWith(lookupStrings[3])) {
                    // Likewise the test uses index 3 and the cut uses the length of index 0, so
                    // both must be the same length.
                    line = line.substring(lookupStrings[0].length()).trim();
                    if (line.startsWith(lookupStrings[2])) {
                        // Here the nested test uses index 2 and the cut uses the length of index
                        // 8, so those two must also match in length.
                        line = line.substring(lookupStrings[8].length()).trim();
                        try {
                            final SimpleDateFormat sdf = new SimpleDateFormat(lookupStrings[1]);
                            final Date date = sdf.parse(line);
                            timestamp = date.getTime();
                        } catch (ParseException ex) {
                            if (logger != null) {
                                // On a bad date only a warning is logged; timestamp stays as it
                                // was, and scanning goes on.
                                logger.warn(String.format(lookupStrings[6], ex, line), ex);
                            }
                        }
                    }
                }
                // Both conditions must hold to exit. A parsed date alone is not enough while
                // content still equals endMarker, so in that case reading continues to the end of
                // the file.
                if (timestamp > 0 && !content.equals(endMarker)) {
                    break;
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
        return true;
    }
}
