package com.fenvetra.ee.agent.appagent.stream.source;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Reads a log file as it grows and hands each new complete line to its handler. The file is looked
 * at again every interval; when it has become shorter it was rotated, and is read from its start.
 */
public class TailingLogSource implements StreamSource {
    private final String name;
    private final LogFileConfig config;
    private final Consumer<String> handler;
    private final ScheduledExecutorService scheduler;
    private volatile long intervalMillis;
    private ScheduledFuture<?> future;
    private long offset;
    private final StringBuilder partialLine = new StringBuilder();

    public TailingLogSource(String name, LogFileConfig config, Consumer<String> handler, ScheduledExecutorService scheduler,
                            long intervalMillis) {
        this.name = name;
        this.config = config;
        this.handler = handler;
        this.scheduler = scheduler;
        this.intervalMillis = intervalMillis;
    }

    public String getName() {
        return name;
    }

    @Override
    public synchronized boolean start() {
        if (future != null) {
            return false;
        }
        future = scheduler.scheduleWithFixedDelay(this::poll, 0L, intervalMillis, TimeUnit.MILLISECONDS);
        return true;
    }

    @Override
    public synchronized boolean stop() {
        if (future == null) {
            return false;
        }
        future.cancel(false);
        future = null;
        return true;
    }

    /** A running source goes on at the new interval. */
    public synchronized void setInterval(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        if (stop()) {
            start();
        }
    }

    synchronized void poll() {
        try (RandomAccessFile file = new RandomAccessFile(config.getPath(), "r")) {
            long length = file.length();
            if (length < offset) {
                offset = 0;
                partialLine.setLength(0);
            }
            if (length == offset) {
                return;
            }
            byte[] bytes = new byte[(int) Math.min(length - offset, Integer.MAX_VALUE)];
            file.seek(offset);
            file.readFully(bytes);
            int used = bytes.length;
            while (used > 0 && bytes[used - 1] != '\n') {
                used--;
            }
            if (used == 0) {
                return;
            }
            offset += used;
            partialLine.append(new String(bytes, 0, used, StandardCharsets.UTF_8));
            int end;
            while ((end = partialLine.indexOf("\n")) >= 0) {
                String line = partialLine.substring(0, end);
                partialLine.delete(0, end + 1);
                handler.accept(line.endsWith("\r") ? line.substring(0, line.length() - 1) : line);
            }
        } catch (IOException e) {
            // the file is missing or unreadable for now: looked at again at the next interval
        }
    }
}
