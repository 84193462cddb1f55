package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.controller.api.dto.transientoperations.TailLogsOnNodeResult;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

/**
 * Tails a log file in a scheduled task and buffer the log line
 *
 */
public class LogTailer implements PeriodicTask {
    private LogBuffer buffer;
    private String logPath;
    private final TaskScheduler scheduler;
    private volatile ScheduledTask tailTask;
    private volatile String pendingError;

    /*
     * Log file read offset position.
     */
    private int readOffset = 0;

    public LogTailer(String logPath,String filter, TaskScheduler taskScheduler) {
        this.logPath = logPath;
        this.buffer = new LogBuffer(filter);
        this.scheduler = taskScheduler;

        this.tailTask = this.scheduler.schedule(this, 5L, 5L, AgentTimeUnit.SECONDS);
    }

    /**
     * Change the filter.
     * @param filter
     */
    public void setFilter(String filter) {
        this.buffer.setFilter(filter);
    }

    /**
     * Collects the buffered log lines and any pending error.
     */
    public TailLogsOnNodeResult collectResult() {

        TailLogsOnNodeResult result = new TailLogsOnNodeResult();
        result.setLogFileName(this.logPath);

        // Add log data into the result
        result.setLogData(this.buffer.drainLines());

        // Add any error
        String error = this.pendingError;
        if (!StringUtils.isNullOrEmpty(error)) {
            result.setErrorMessage(error);
        }
        this.pendingError = null;

        return result;
    }

    /**
     * The task runs in a periodic task executed every 5 seconds.
     */
    @Override
    public void run() {
        RandomAccessFile tailedFile = null;
        try {
            // Open the log file.
            tailedFile = new RandomAccessFile(this.logPath, "");

            /*
             * First we'll see the difference between this read and previous. If none, we'll just return otherwise we'll read the delta in memory buffer.
             */
            int delta = (int)tailedFile.length() - readOffset;
            if (delta > 0) {
                byte[] content = new byte[delta];

                /*
                 * Seek to the current offset
                 */
                tailedFile.seek(readOffset);
                int bytesRead = tailedFile.read(content, 0, delta);
                if (bytesRead > 0) {
                    int lineOffset = 0;
                    while(lineOffset < bytesRead) {
                        int newLineIndex = lineOffset;
                        // find next end-of-line
                        while ((newLineIndex < bytesRead) && (content[newLineIndex] != '\n')) {
                            newLineIndex++;
                        }
                        // no \n found -- we are done reading
                        if ((newLineIndex == bytesRead))
                            break;

                        String logLine = new String(content, lineOffset, newLineIndex - lineOffset, Charset.defaultCharset().name());

                        this.buffer.acceptLine(logLine);

                        // + 1 for the \n char counted
                        readOffset += (newLineIndex - lineOffset + 1);
                        lineOffset = newLineIndex + 1;
                    }
                }
            }

        } catch (Exception e) {
            String message = MESSAGE_PARTS[5] + e.getMessage() + MESSAGE_PARTS[6] + this.logPath;
            logger.warn(message, e);
            this.pendingError = message;
        } finally {
            if (tailedFile != null) {
                try {
                    tailedFile.close();
                } catch (IOException e) {
                    String message = MESSAGE_PARTS[4] + e.getMessage() + MESSAGE_PARTS[3];
                    logger.warn(message, e);
                    this.pendingError = message;
                }
            }
        }
    }

    /**
     * Close the LogTailer. Cancel the future and clear the LogBuffer.
     */
    public void close() {
        this.tailTask.cancel(true);
        this.buffer.clear();
    }

    /**
     * Parts of the error messages, stored XOR-encoded.
     */
    private static final String[] MESSAGE_PARTS = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    /**
     * Logger for this class
     */
    private static final Logger logger = Logger.getLogger(LogTailer.class.getName());

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
