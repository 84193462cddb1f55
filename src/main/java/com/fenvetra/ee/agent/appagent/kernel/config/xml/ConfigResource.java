/*
 * Opens the configuration file packed at the class path root.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** The agent configuration bundled in the agent's jar. */
final class ConfigResource {
    private ConfigResource() {
    }

    static InputStream load() throws FileNotFoundException {
        InputStream stream = ConfigResource.class.getResourceAsStream("/" + JavaAgent.CONFIG_FILE_NAME);
        // A missing resource gives null, which becomes an exception naming the file. The caller
        // must close the stream.
        if (stream == null) {
            throw new FileNotFoundException(JavaAgent.CONFIG_FILE_NAME);
        }
        return stream;
    }
}
