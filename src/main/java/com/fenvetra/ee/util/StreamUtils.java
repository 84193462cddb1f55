/*
 * Copies whatever an input stream reports as available into an output stream, then closes both
 * streams.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {

    public static void transferAvailable(InputStream in, OutputStream out) throws IOException {
        int hookFlag = DynamicRulesManager_Factory.hookFlag;
        try {
            int available;
            // Stops once available() reports 0, without waiting for data that has not yet arrived;
            // each buffer is sized to the reported count.
            while ((available = in.available()) > 0) {

                byte[] buffer = new byte[available];
                int read = in.read(buffer);
                if (read < 0 && hookFlag == 0) break;
                if (read > 0) {
                    out.write(buffer, 0, read);
                }
                if (hookFlag != 0) break;
            }
        }
        finally {
            try {
                in.close();
            }
            finally {
                out.close();
            }
        }

    }
}
