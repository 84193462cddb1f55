/*
 * Gives exit-point handlers a shared base whose init, configure, start and reset do nothing, so a
 * subclass overrides only the lifecycle steps it needs. Each instance keeps one enabled flag,
 * starting true, and every change to it is logged together with the name the subclass returns from
 * getName.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointHandler;
import com.fenvetra.util.org.apache.log4j.Logger;

public abstract class BaseTransactionService implements ExitPointHandler {

    private static final String[] messages = new String[]{decode(""),
        decode("")
    };

    private static final Logger logger = Logger.getLogger(decode(""));

    /**
     * Volatile so a value written through setEnabled on one thread is seen by isEnabled callers on
     * other threads without locking.
     */
    private volatile boolean enabled = true;

    @Override
    public void init(ConfigData configData, IConfigManager configManager) {}

    @Override
    public void configure(ExitPointConfig configuration, boolean force) {}

    @Override
    public void start(BciEngine bciEngine, SnapshotContext2 snapshotContext) {}

    @Override
    public void reset(){}

    @Override
    public void setEnabled(boolean status) {
        this.enabled = status;
        // Logs after the write, so the message shows the value just stored; the subclass name is
        // fetched anew on every call.
        logger.info(messages[0] + getName() + messages[1] + this.enabled);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Supplies the label used in the enabled-state log line.
     */
    protected abstract String getName();

    // strings are kept XOR-encoded with a five-character key
    private static String decode(String encoded) {
        // toCharArray yields a fresh array, so the characters are changed in place without
        // touching the argument, and interning the result lets equal strings share one instance.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
