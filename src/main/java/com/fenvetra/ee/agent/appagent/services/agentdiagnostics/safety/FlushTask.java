/*
 * Periodic job scheduled by ClassCounter that drains the counter's live map into retransformation
 * requests. Each run either stops the schedule when the map is empty, or collects the current
 * entries into a new map and submits that map through ClassCounter.submitStats. The
 * retransformation therefore works on a fixed set of class names while recording goes on. A
 * RetransformException from a run is logged, and the run then returns normally.
 */
package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.services.bciengine.RetransformException;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.LimitedStringSet;
import com.fenvetra.util.org.apache.log4j.Logger;

class FlushTask implements PeriodicTask {
    private static final Logger logger;
    /**
     * The same map instance that ClassCounter fills, so each run sees the latest entries.
     */
    private JavaSpecificMap<String, LimitedStringSet<Integer>> pending;
    private ClassCounter store;
    private static final String errorSuffix;

    FlushTask(JavaSpecificMap<String, LimitedStringSet<Integer>> pending, ClassCounter store) {
        this.pending = pending;
        this.store = store;
    }

    @Override
    public void run() {
        // An empty map means nothing was recorded since the last reset, or every class was
        // forgotten; stopping here ends the fixed-rate schedule until new data arrives.
        if (pending.isEmpty()) {
            store.stopFlush();
            return;
        }
        // Example: with two classes pending, flushing receives both entries; a third class
        // recorded while retransformation runs lands only in pending and goes out on the next run.
        JavaSpecificMap<String, LimitedStringSet<Integer>> flushing = new JavaSpecificMap<String, LimitedStringSet<Integer>>();
        flushing.putAll(pending);
        try {
            store.submitStats(flushing);
            return;
        } catch (RetransformException bciError) {
            // The message is built from this class's simple name plus a decoded suffix; the
            // exception is not rethrown.
            bciError.log(logger, getClass().getSimpleName() + errorSuffix);
        }
    }

    // Decodes the XOR-encoded string constants.
    static {
        final String[] encoded = { "", "" };
        final String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; ++n) {
            final char[] chars = encoded[n].toCharArray();
            for (int length = chars.length, i = 0; i < length; ++i) {
                final char c = chars[i];
                char key = '\0';
                switch (i % 5) {
                    case 0: {
                        key = 'B';
                        break;
                    }
                    case 1: {
                        key = 'W';
                        break;
                    }
                    case 2: {
                        key = '\u001f';
                        break;
                    }
                    case 3: {
                        key = 'X';
                        break;
                    }
                    default: {
                        key = '\u0012';
                        break;
                    }
                }
                chars[i] = (char)(c ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        // The first decoded entry is the suffix and the second names the logger.
        errorSuffix = decoded[0];
        logger = Logger.getLogger(decoded[1]);
    }
}
