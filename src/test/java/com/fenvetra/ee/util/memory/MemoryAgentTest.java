/*
 * Drives a MemoryAgent built with the advanced calculator. It measures two lists through a size
 * agent and checks their sizes, the samples handed to the provider and the lines written to the
 * memory log. It then turns instrumentation on and off for a package set.
 */
package com.fenvetra.ee.util.memory;

import com.fenvetra.ee.util.testing.TestLoggers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MemoryAgentTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void measuresObjectsAndReportsThem() throws Exception {
        // Collects, in call order, each sample the anonymous provider receives; its schedule
        // method ignores requests.
        final List<ObjectContentSample> samples = new ArrayList<ObjectContentSample>();
        File logs = dir.newFolder();
        MemoryAgent agent = new MemoryAgent(null, TestLoggers.recording(), MemoryCalculatorFactory.CalculatorType.ADVANCED,
                new MemoryLogWriter(TestLoggers.recording(), logs), new ObjectSizeProvider() {
                    public void reportContentSummary(ObjectContentSample sample) { samples.add(sample); }
                    public void schedule(com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.SizeRequest request) { }
                });
        List<String> small = new ArrayList<String>();
        small.add("a");
        List<long[]> big = new ArrayList<long[]>();
        // A thousand longs take 8000 bytes of payload alone, so the size check below passes only
        // if the array's contents are counted.
        big.add(new long[1000]);
        MemorySizeAgent sizes = agent.newSizeAgent();
        long smallSize = sizes.measure(small, "small", 1);
        long bigSize = sizes.measure(big, "big", 2);
        assertTrue(smallSize > 0);
        assertTrue(bigSize > 8000);
        // One sample arrives per measure call, so index 0 is the small list with its one element.
        assertEquals(2, samples.size());
        assertEquals("1", samples.get(0).getAttributes().get("elements"));
        // The memory log gets one line per measurement.
        assertEquals(2, Files.readAllLines(new File(logs, MemoryLogWriter.FILE_NAME).toPath()).size());

        // The cast holds only because CalculatorType.ADVANCED was chosen above.
        AdvancedMemoryCalculator calc = (AdvancedMemoryCalculator) agent.getCalculator();
        HashSet<String> packages = new HashSet<String>();
        packages.add("com.shop");
        calc.enableInstrumentation(packages);
        assertTrue(calc.isInstrumented("com.shop.Cart"));
        calc.disableInstrumentation(packages);
        // Disabling the same set that was enabled leaves no packages instrumented.
        assertTrue(calc.getInstrumentedPackages().isEmpty());
    }
}
