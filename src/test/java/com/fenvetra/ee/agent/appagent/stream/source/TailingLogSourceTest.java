/*
 * Feeds a TailingLogSource a log file written in steps between calls to poll, collecting each line
 * it hands to the consumer. One test checks that a partial line waits for its end and that a CRLF
 * ending is removed. It also checks that a file rewritten shorter from the start is read again
 * from its beginning. The other test checks that a UTF-8 character whose bytes are split across
 * two polls comes out whole.
 */
package com.fenvetra.ee.agent.appagent.stream.source;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TailingLogSourceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void write(File file, String text, boolean append) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void handsOnCompleteLinesAndRereadsARotatedFile() throws IOException {
        File log = folder.newFile("app.log");
        List<String> lines = new ArrayList<String>();
        TailingLogSource source = new TailingLogSource("app", new LogFileConfig(log.getPath()), lines::add, null, 1000L);

        write(log, "first\nsec", false);
        // Only "first" is complete; "sec" has no line end yet and must be held back.
        source.poll();
        write(log, "ond\r\n", true);
        source.poll();
        // Overwriting with "new\n" leaves 4 bytes where 14 had been read ("first\n" plus
        // "second\r\n"). The source is expected to read the shorter file again from its start.
        write(log, "new\n", false);
        source.poll();

        assertEquals(Arrays.asList("first", "second", "new"), lines);
    }

    @Test
    public void aCharacterSplitBetweenTwoPollsArrivesWhole() throws IOException {
        File log = folder.newFile("app.log");
        List<String> lines = new ArrayList<String>();
        TailingLogSource source = new TailingLogSource("app", new LogFileConfig(log.getPath()), lines::add, null, 1000L);
        byte[] text = "caf\u00e9\n".getBytes(StandardCharsets.UTF_8);

        try (FileOutputStream out = new FileOutputStream(log)) {
            // é is two bytes in UTF-8, so the first four bytes are "caf" plus only the first byte
            // of é.
            out.write(text, 0, 4);
        }
        source.poll();
        try (FileOutputStream out = new FileOutputStream(log, true)) {
            out.write(text, 4, text.length - 4);
        }
        source.poll();

        assertEquals(Arrays.asList("caf\u00e9"), lines);
    }
}
