/*
 * Tails a text file by remembering a byte offset. On each readChunk call it reopens the file,
 * reads lines from that offset, keeps those that match an optional regex, and ends each kept line
 * with LINE_SEPARATOR. If the file has become shorter than the offset, it is treated as rotated
 * and read from the start. Output larger than maxChunkSize gets a marker; every ROTATION_LIMIT-th
 * oversized read moves the offset to the end of the file. Results larger than parseThreshold bytes
 * are compressed before being wrapped in a ReadResult.
 */
package com.fenvetra.ee.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileTailReader {
    public static final int ROTATION_LIMIT = 5;
    public static final byte[] LINE_SEPARATOR = "".getBytes();

    private long lastOffset;
    private RandomAccessFile file;
    private static final String[] markerStrings = new String[]{"",
                                                               "",
                                                               "" };
    private int rotationCounter;
    private int maxChunkSize;

    private int parseThreshold;
    private Pattern filterPattern;
    private String filePath;

    public FileTailReader(String filePath,
                          String filterExpression,
                          int parseThreshold,
                          int maxChunkSize) throws IOException
    {
        this.filePath = filePath;
        this.file = new RandomAccessFile(new File(filePath), "");

        // Starting at the current end means only content appended after construction is returned.
        this.lastOffset = this.file.length();
        this.file.seek(this.lastOffset);

        // A null or empty expression leaves filterPattern null, and writeLine then keeps every
        // line.
        if (filterExpression != null && !filterExpression.equals("")) {
            this.filterPattern = Pattern.compile(filterExpression);
        }

        this.parseThreshold = parseThreshold;
        this.maxChunkSize = maxChunkSize;
    }

    public void setMaxChunkSize(int maxChunkSize) {
        this.maxChunkSize = maxChunkSize;
    }

    //read a chunk of data from where we left off
    public ReadResult readChunk() throws IOException {
        //open file
        this.file = new RandomAccessFile(new File(this.filePath), "");

        //seek to last offset
        seekToOffset();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // When the length equals the stored offset nothing is read, and an empty result is built.
        if (this.file.length() != lastOffset) {
            String line = "";
            // Stops at end of file, where readLine returns null, or once the buffer passes
            // maxChunkSize; the line that crosses the limit is kept whole.
            while (line != null) {
                line = this.file.readLine();
                writeLine(line, baos);

                if (baos.size() > maxChunkSize) {
                    break;
                }
            }

            // Taken from the file pointer, so lines dropped by the filter still count as consumed.
            this.lastOffset = this.file.getFilePointer();
        }

        return buildResult(baos);
    }

    private void seekToOffset() throws IOException {
        //check to see if the file has been rotated
        if (this.lastOffset > this.file.length()) {
            this.lastOffset = 0;
        }

        this.file.seek(lastOffset);
    }

    private ReadResult buildResult(ByteArrayOutputStream baos) throws IOException {
        boolean isChunked = false;
        if (baos.size() > maxChunkSize) {
            isChunked = true;

            // Integer division, e.g. a maxChunkSize of 5000 gives 4.
            String message = markerStrings[2] + maxChunkSize / 1024 + markerStrings[0];
            baos.write(message.getBytes());

            // Counts oversized reads across calls; a small read does not reset it.
            rotationCounter++;
            if (rotationCounter == ROTATION_LIMIT) {
                //skip to end of file
                rotationCounter = 0;

                String completeMessage = markerStrings[1];
                baos.write(completeMessage.getBytes());

                // Skips whatever remains unread, so the next call sees only newer data.
                lastOffset = this.file.length();
            }
        }

        String logContent = new String(baos.toByteArray());
        // The size checked here includes any markers appended above.
        if (baos.size() > parseThreshold) {
            CompressedData compressedData = ZipUtil.compressString(logContent);
            return new ReadResult(compressedData, isChunked);
        } else {
            return new ReadResult(logContent, isChunked);
        }
    }

    //write the line to the stream if it passes the filter, otherwise skip it
    private void writeLine(String line, ByteArrayOutputStream baos) throws IOException {
        if (line != null) {
            if (filterPattern != null) {
                Matcher matcher = filterPattern.matcher(line);
                if (matcher.find()) {
                    baos.write(line.getBytes());
                    baos.write(LINE_SEPARATOR);
                }
            } else {
                baos.write(line.getBytes());
                baos.write(LINE_SEPARATOR);
            }
        }
    }
}
