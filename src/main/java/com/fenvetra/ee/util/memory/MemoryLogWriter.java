package com.fenvetra.ee.util.memory;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records the sizes that the memory monitor measures: at debug level in the log, and one line each
 * (time, name, id, bytes, separated by tabs) in the file {@link #FILE_NAME} of the logs directory when one
 * is given and can be written.
 */
public class MemoryLogWriter {

    public static final String FILE_NAME = "memory-sizes.log";

    private final Logger2 logger;
    private final File file;

    public MemoryLogWriter(Logger2 logger, String logsDir) {
        this(logger, logsDir == null ? null : new File(logsDir));
    }

    public MemoryLogWriter(Logger2 logger, File logsDir) {
        this.logger = logger;
        this.file = logsDir == null ? null : new File(logsDir, FILE_NAME);
    }

    /** The file written to; null if none. */
    public File getFile() {
        return file;
    }

    public void logSize(String name, long id, long bytes) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + "\t" + name + "\t" + id
                + "\t" + bytes;
        if (logger != null && logger.isDebugEnabled()) {
            logger.debug("Memory size " + name + " (" + id + "): " + bytes + " bytes");
        }
        if (file == null) {
            return;
        }
        synchronized (this) {
            Writer w = null;
            try {
                w = new FileWriter(file, true);
                w.write(line);
                w.write(System.getProperty("line.separator", "\n"));
            } catch (IOException e) {
                if (logger != null) {
                    logger.warn("Cannot write " + file + ": " + e);
                }
            } finally {
                if (w != null) {
                    try {
                        w.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        }
    }
}
