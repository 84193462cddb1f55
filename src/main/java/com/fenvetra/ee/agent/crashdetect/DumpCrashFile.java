/*
 * Reads a dump-style crash file once. It keeps the block of lines from a header line through the
 * first end line as the content, and it takes a timestamp from the date on a class line. If no
 * header is found, content keeps its default, and read errors are logged rather than thrown.
 * isValidFor accepts every application ID.
 */
package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DumpCrashFile extends CrashFileBase {

    /**
     * Holds the labels, date pattern and warning format used by load(), picked by index. They are
     * built with the same position-keyed XOR scheme as the base class.
     */
    private static final String lookupStrings[];
    
    static {
        String e = "";
        char[] c = e.toCharArray();
        for (int i = 0; i < c.length; i++) {
            switch (i % 5) {
                case 0: c[i] = (char) (c[i] ^ 113); break;
                case 1: c[i] = (char) (c[i] ^ 16); break;
                case 2: c[i] = (char) (c[i] ^ 116); break;
                case 3: c[i] = (char) (c[i] ^ 1); break;
                default: c[i] = (char) (c[i] ^ 108); break;
            }
        }
        
        String d = new String(c).intern();
        lookupStrings = new String[] {
                d, // 0
                d, // 1
                d, // 2
                d, // 3
                d, // 4
                d, // 5
                d, // 6
        };
    }
    
    private static final String headerLabel = lookupStrings[3];
    private static final String classLabel = lookupStrings[1];
    private static final String endLabel = lookupStrings[5];
    
    DumpCrashFile(final File file, final Logger2 logger) {
        super(file, logger);
    }

    @Override
    protected void load() {
        
        if (loaded) {
            return;
        }

        // This default stays as the content when no header line is seen or reading fails early.
        content = lookupStrings[0];
        
        BufferedReader reader = null;
        StringBuilder result = null;
        try {
            reader = openReader();
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming first means indentation does not stop the prefix and pattern checks
                // below.
                line = line.trim();
                if (line.startsWith(headerLabel)) {
                    // A later header line starts the block again, so the last header before the
                    // end line wins.
                    result = new StringBuilder(line);
                } else if (line.startsWith(endLabel)) {
                    result.append("\n").append(line);
                    break;
                } else if (line.matches(classLabel)) {
                    final int idx = line.indexOf(lookupStrings[4]);
                    if (idx > 0) {
                        // Text is kept from 4 past the marker's index. The index must be above 0,
                        // so a marker at the very start of the line is ignored. For example, a
                        // marker at index 10 leaves the text from index 14 on to be parsed as the
                        // date.
                        line = line.substring(idx + 4).trim();
                        try {
                            final SimpleDateFormat sdf = new SimpleDateFormat(lookupStrings[2]);
                            final Date date = sdf.parse(line);
                            timestamp = date.getTime();
                        } catch (ParseException ex) {
                            if (logger != null) {
                                // A bad date only logs a warning, and timestamp keeps its previous
                                // value.
                                logger.warn(String.format(lookupStrings[6], ex, line), ex);
                            }
                        }
                    }
                }
            }
            
            if (result != null) {
                content = result.toString();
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
