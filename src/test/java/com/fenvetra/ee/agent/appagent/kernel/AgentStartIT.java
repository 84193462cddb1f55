/*
 * Starts a fresh JVM from the running java.home, with the agent jar given by the agent.jar
 * property, a new temporary agent home and the test classes as classpath, and runs AgentHostApp as
 * its main class. The child's merged output is read to its end before the exit is awaited. The
 * test passes only if the child exits with 0 within sixty seconds and printed both expected lines.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** Loads the packaged agent jar with -javaagent into a host JVM, as the README's start command does. */
public class AgentStartIT {
    @Test
    public void theJvmStartsTheAgentAndTheHostRunsOn() throws Exception {
        File home = Files.createTempDirectory("agent-home").toFile();
        // redirectErrorStream merges the child's stderr into stdout, so one stream carries
        // everything it prints and the assertion messages below show all of it.
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-javaagent:" + System.getProperty("agent.jar"), "-Dagent.home=" + home.getPath(),
                "-cp", System.getProperty("test.classes"), AgentHostApp.class.getName())
                .redirectErrorStream(true).start();
        // Reading to end of stream returns only once the child closes its output, so waitFor then
        // mostly confirms the exit; the text also serves as the failure message of each assertion.
        String output = read(process.getInputStream());
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(output, 0, process.exitValue());
        assertTrue(output, output.contains("agent instance: true, standalone: false"));
        assertTrue(output, output.contains("host done"));
    }

    /**
     * Copies the stream in 8192-byte chunks until read stops returning data, then decodes the
     * collected bytes as UTF-8.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
