/*
 * Checks how correlation entries are written as key=value pairs joined by '*' after an existing
 * prefix, and how such a header is parsed back into an ordered map.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import org.junit.Test;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CorrelationHeaderBuilderTest {

    @Test
    public void entriesAreAppendedAfterThePrefixAndReadBack() {
        StringBuilder header = new StringBuilder("appId=7");
        // The builder writes into the given StringBuilder, which is why header and build() end up
        // with the same text.
        CorrelationHeaderBuilder builder = new CorrelationHeaderBuilder(header);
        builder.put("btid", "42");
        // A null value adds nothing, not even the key.
        builder.put("skipped", (String) null);
        builder.put("exit", new StringBuilder("db"));

        assertEquals("appId=7*btid=42*exit=db", builder.build());
        assertEquals("appId=7*btid=42*exit=db", header.toString());

        CorrelationHeaderBuilder reader = new CorrelationHeaderBuilder(builder.build());
        assertEquals("42", reader.get("btid"));
        assertNull(reader.getValue("skipped"));
        // The prefix's own pair counts as an entry, and keys come back in header order.
        assertEquals(Arrays.asList("appId", "btid", "exit"), new ArrayList<String>(reader.toMap().keySet()));
    }

    @Test
    public void firstValueOfARepeatedKeyCountsAndMalformedEntriesAreIgnored() {
        // "noValue" has no '=' and "=x" has no key, so both are dropped; the second "a" loses to
        // the first, "1"; "b=" keeps an empty value, leaving two entries.
        Map<String, String> entries = new CorrelationHeaderBuilder("a=1*noValue*=x*a=2*b=").toMap();

        assertEquals("1", entries.get("a"));
        assertEquals("", entries.get("b"));
        assertEquals(2, entries.size());
    }
}
