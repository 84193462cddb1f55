package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.util.string.StringUtils;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.regex.Pattern;

/**
 * A Buffer for the log lines
 *
 */
public class LogBuffer {

    private volatile Pattern filter = null;

    private final Queue<String> lines = new ArrayBlockingQueue<String>(maxLines);

    /**
     * The maximum number of lines which can be stored at a time in the buffer
     */
    private static final int maxLines = 256;

    public LogBuffer(String filter) {
        this.setFilter(filter);
    }

    /**
     * Enqueue a given line to the buffer. Removes the oldest entry in the buffer if the buffer is full
     * @param line
     */
    private void enqueue(String line) {
        // Remove all the entries that exceed the size
        while(this.lines.size() >= maxLines) {
            this.lines.poll();
        }

        this.lines.offer(line);
    }

    /**
     * Change the filter and add marker lines for the change to the buffer
     * @param filter
     */
    public synchronized void setFilter(String filter) {
        if (StringUtils.isNullOrEmpty(filter)) {
            this.filter = null;
        } else {
            this.filter = Pattern.compile(filter);
        }
        this.enqueue(filterSetText_begin);
        this.enqueue(formatLine(filter));
        this.enqueue(filterSetText_end);
    }

    /**
     * Fetch all the lines in the buffer and return them
     * @return An Array of all the lines as Strings
     */
    public synchronized String[] drainLines() {
        String[] result = this.lines.toArray(new String[this.lines.size()]);
        this.lines.clear();
        return result;
    }

    /**
     * Add a new log line to the buffer
     * @param line
     */
    public synchronized void acceptLine(String line) {
        if (this.filter != null) {
            if (!this.filter.matcher(line).matches()) {
                return;
            }
        }
        this.enqueue(line);
    }

    /**
     * Remove all data from the buffer
     */
    public synchronized void clear() {
        this.lines.clear();
    }

    /**
     * Formats a line to be added to the list of log lines
     */
    public String formatLine(String line) {

        if (StringUtils.isNullOrEmpty(line)) {
            return emptyLineText;
        }

        return prefix + line;
    }

    private static final String filterSetText_end = decode("");

    private static final String filterSetText_begin = decode("");

    private static final String prefix = decode("");

    private static final String emptyLineText = decode("");

    // Constant strings are stored XOR-encoded.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
