/*
 * Thread that drains a child process's standard output line by line, so the process does not stall
 * once its output pipe fills. Each line is passed to the monitor's logger at trace level only when
 * tracing is enabled. The thread ends when the stream reaches end of file. An IOException is
 * logged as an error, with the exception and the process formatted into errorFormat.
 */
package com.fenvetra.ee.agent.crashdetect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class ProcessOutputPump extends Thread {

    final Process process;
    final CrashMonitor monitor;

    
    /**
     * A format string taking two arguments, the exception first and then the process.
     */
    private static final String errorFormat;
    
    static {
        String ue = "";
        char[] cc = ue.toCharArray();
        for (int i = 0; i < cc.length; i++) {
            switch (i % 5) {
                case 0: cc[i] = (char) (cc[i] ^ 38); break;
                case 1: cc[i] = (char) (cc[i] ^ 41); break;
                case 2: cc[i] = (char) (cc[i] ^ 125); break;
                case 3: cc[i] = (char) (cc[i] ^ 76); break;
                default: cc[i] = (char) (cc[i] ^ 76); break;
            }
        }
        errorFormat = new String(cc).intern();
    }
    
    ProcessOutputPump(
            final CrashMonitor monitor,
            final ThreadGroup group,
            final String name,
            final Process process) {
        super(group, name);

        this.monitor = monitor;
        this.process = process;
    }

    @Override
    public void run() {
        try {
            final InputStream is = process.getInputStream();
            final BufferedReader rdr = new BufferedReader(new InputStreamReader(is));
            String line;

            // Lines are read even when tracing is off, because reading is what empties the pipe.
            while ((line = rdr.readLine()) != null) {
                if (monitor.logger.isTraceEnabled()) {
                    monitor.logger.trace(line);
                }
            }

        } catch (IOException ex) {
            monitor.logger.error(String.format(errorFormat, ex, process), ex);
        }
    }
}
