/*
 * Keeps boolean flags for named config properties and updates them from config-service change
 * notifications. Each name starts false when track registers it. After that,
 * servicePropertyChanged sets the flag from the reported value, and isEnabled reads it. Names that
 * were never tracked read as false.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.util.javaspecific.BooleanFlag;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.spi.AtomicFlag;
import com.fenvetra.ee.util.string.StringUtils;

public class ConfigFlagTracker implements ServicePropertyListener {
    /**
     * Initial capacity 3; the map grows as more names are tracked.
     */
    private JavaSpecificMap<String, AtomicFlag> flags = new JavaSpecificMap<>(3);
    private static final String configPropertyKey;

    public void track(String configPropertyName) {
        this.flags.put(configPropertyName, new BooleanFlag(false));
        // Registers this listener under one fixed service-property key for each tracked name;
        // calling track again for a name replaces its flag with a new false one.
        AgentContext.getInstance().getConfigService().registerConfigPropertyChangeListener(configPropertyKey, configPropertyName, this);
    }

    public boolean isEnabled(String configPropertyName) {
        AtomicFlag flag = this.flags.get(configPropertyName);
        if (flag != null) {
            return flag.isSet();
        } else {
            return false;
        }
    }

    @Override
    public void servicePropertyChanged(String servicePropertyName, String configPropertyName, String configPropertyValue) {
        // Changes for untracked names are ignored, and so are null or empty values, so a blank
        // value leaves the flag as it was.
        if (!this.flags.containsKey(configPropertyName)) {
        }
        else if (StringUtils.isNullOrEmpty(configPropertyValue)) {
        }
        else {
            AtomicFlag flag = this.flags.get(configPropertyName);
            // parseBoolean gives true only for "true" in any letter case, so a value such as "yes"
            // or "1" sets the flag false.
            flag.set(Boolean.parseBoolean(configPropertyValue));
        }
    }

    static {
        configPropertyKey = decode("");
    }

    // XOR-decodes an obfuscated string constant with a 5-byte rolling key
    private static String decode(String encoded) {
        // Same position-keyed scheme as in the other classes, but with its own five key values.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
