/*
 * Runs a main-style callback with System.out swapped for a UTF-8 buffer and returns what it
 * printed, split into lines.
 */
package com.fenvetra.ee.util.testing;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** Runs a program's main as a user would and gives what it printed. */
public final class MainOutput {

    public interface Main {
        void run(String[] args) throws Exception;
    }

    private MainOutput() {
    }

    /**
     * Synchronized because System.out is global and two concurrent runs would capture each other's
     * output; the finally restores the stream even if main throws.
     */
    public static synchronized String[] run(Main main, String... args) throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            main.run(args);
        } finally {
            System.setOut(saved);
        }
        String out = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        // A limit of -1 keeps trailing empty strings, so "a\n" gives ["a", ""], while empty output
        // gives an empty array instead of [""].
        return out.isEmpty() ? new String[0] : out.split("\\r?\\n", -1);
    }
}
