/*
 * Tests the agent start's install-directory check, called through reflection: a directory that
 * cannot be created is reported with its path, and a resolved directory is created and used in
 * place of the one given.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenvetra.ee.agent.resolver.MonitorInfo2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The install-directory check of the agent's start. {@code initializeAgent} stops before it at a
 * hidden system property name, so the check is called on its own.
 */
public class AgentBootstrapTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs the static check with a fresh context and returns the install directory it set on that
     * context; resolvedDir is passed as the fifth MonitorInfo2 argument.
     */
    private static String resolveInstallDir(String resolvedDir, String givenDir) throws Throwable {
        AgentKernelContext context = new AgentKernelContext(AgentBootstrap.createLogger(), JavaAgent.TYPE_DIR_NAME, "node");
        Method check = AgentBootstrap.class.getDeclaredMethod("resolveInstallDir", AgentKernelContext.class, MonitorInfo2.class, String.class);
        check.setAccessible(true);
        try {
            check.invoke(null, context, new MonitorInfo2(null, null, null, false, resolvedDir, null), givenDir);
        } catch (InvocationTargetException e) {
            // Unwrapping the reflection wrapper lets callers catch the check's own exception, such
            // as IllegalArgumentException.
            throw e.getCause();
        }
        return context.getInstallDir();
    }

    @Test
    public void installDirThatCannotBeMadeIsReported() throws Throwable {
        // a directory below a plain file cannot be made, not even by root
        File dir = new File(tmp.newFile("plain"), "install");
        try {
            resolveInstallDir(null, dir.getPath());
            fail("install dir below a file accepted");
        } catch (IllegalArgumentException e) {
            // The message must end with the path that failed.
            assertTrue(e.getMessage(), e.getMessage().endsWith(dir.getPath()));
        }
    }

    @Test
    public void resolvedInstallDirIsMadeAndTakenInsteadOfTheGivenOne() throws Throwable {
        File resolved = new File(tmp.getRoot(), "writable/agent");
        // When a resolved directory is passed, the given one is ignored; the result is the
        // resolved path in canonical form, created along the way.
        assertEquals(resolved.getCanonicalPath(), resolveInstallDir(resolved.getPath(), new File(tmp.getRoot(), "given").getPath()));
        assertTrue(resolved.isDirectory());
    }
}
