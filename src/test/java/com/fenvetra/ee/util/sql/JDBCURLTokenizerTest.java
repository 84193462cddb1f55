package com.fenvetra.ee.util.sql;

import com.fenvetra.ee.util.testing.MainOutput;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * JDBCURLTokenizer.main as a user runs it. It takes no arguments: it parses its own eleven sample URLs,
 * whose text (like the tokenizer's keywords) is hidden in the source and reads as empty, and prints the
 * result of the tenth parse and the last tokenizer. The URLs given on the command line change nothing.
 */
public class JDBCURLTokenizerTest {

    private static final String[] URLS = {
        "jdbc:mysql://db1.example.com:3306/shop",
        "jdbc:oracle:thin:@orahost:1521:ORCL",
        "jdbc:postgresql://pg.example.com:5432/sales",
        "jdbc:sqlserver://mssql:1433;databaseName=hr",
        "jdbc:db2://db2host:50000/SAMPLE",
        "this is not a jdbc url"
    };

    @Test
    public void mainIgnoresTheUrlsGivenAndPrintsTheResultOfItsOwnSamples() throws Exception {
        String[] withUrls = MainOutput.run(JDBCURLTokenizer::main, URLS);
        String[] withoutArgs = MainOutput.run(JDBCURLTokenizer::main);
        assertEquals("false", withUrls[0]);
        assertTrue(withUrls[1].startsWith("null"));
        assertEquals(String.join("\n", withoutArgs), String.join("\n", withUrls));
    }

    @Test
    public void noUrlParsesWhileTheKeywordsAreHidden() {
        for (String url : URLS) {
            JDBCURLTokenizer t = new JDBCURLTokenizer(url);
            assertFalse(url, t.parseUrl());
        }
    }
}
