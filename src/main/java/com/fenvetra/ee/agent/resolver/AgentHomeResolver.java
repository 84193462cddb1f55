/*
 * Works out the agent's install directory by looking for a named subdirectory under the kernel's
 * base directory and, when it is absent, falling back to a directory under the kernel's fallback
 * directory. The subdirectory name comes from the override map when it has an entry and from a
 * built-in default otherwise. setOverrides must be called with a non-null map before getSubdirName
 * or getInstallDir, because both read the map without a null check.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.util.FileUtils2;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AgentHomeResolver {
    public static final String PRIMARY_NAME;
    public static final String SECONDARY_NAME;
    private final JavaAgent kernel;
    /**
     * Null until setOverrides runs, and getSubdirName dereferences it directly.
     */
    private Map<String, String> overrides;
    /**
     * Filled once at class load: slot 0 is the override key, slot 1 the default subdirectory name,
     * slot 3 the primary directory name and slot 2 the fallback directory name.
     */
    private static final String[] names;

    @Inject
    public AgentHomeResolver(JavaAgent kernel) {
        this.kernel = kernel;
    }

    public void setOverrides(Map<String, String> overrides) {
        this.overrides = overrides;
    }

    public String getInstallDir() {
        return resolveInstallDir();
    }

    public String getSubdirName() {
        // A missing key and a key mapped to null both end in the default from names[1].
        String result = this.overrides.get(names[0]);
        if (result == null) {
            return names[1];
        }
        return result;
    }

    // Uses the primary location when the subdirectory exists there, otherwise the fallback location
    private String resolveInstallDir() {
        String primaryDir = this.kernel.getBaseDir() + File.separator + names[3];
        // The check looks for the subdirectory inside the primary directory, but the primary
        // directory itself is returned, not the subdirectory path.
        if (FileUtils2.exists(primaryDir + File.separator + getSubdirName())) {
            return primaryDir;
        }
        return this.kernel.getFallbackDir() + File.separator + names[2];
    }

    // Reverses the XOR obfuscation applied to the string constants
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            char value = chars[index];
            int key;
            // The key cycles with index % 5, so index 7 uses the same key as index 2, and applying
            // decode twice gives back the input.
            switch (index % 5) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 36;
                    break;
            }
            chars[index] = (char) (value ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // Runs once at class load, so the constants are set before any instance method can read
        // them.
        PRIMARY_NAME = decode("");
        SECONDARY_NAME = decode("");
        String[] decoded = new String[4];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        names = decoded;
    }
}
