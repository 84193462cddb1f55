/*
 * Logback-specific appender configuration; it takes its appender data from ALogAppenderConfig and
 * adds only the framework label that LogAnalyticsConfig.toString writes before each appender's
 * patterns. Its two string constants are produced once, when the class loads, by its own decode
 * routine.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * Bean containing logback appender configurations
 */
@com.appdynamics.DtoMarker(enabled = true)
public class LogbackAppenderConfig extends ALogAppenderConfig {
    private static final long serialVersionUID = 1L;

    private static final String FRAMEWORK_NAME = decode("");

    private static final String FRAMEWORK_LABEL = decode("");

    // Reverses the XOR mask applied to this class's string constants.
    private static String decode(String encoded) {
        // The routine edits a copy of the characters, so the input string is never modified;
        // zero-length input returns zero-length output.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The mask key cycles with the character position modulo 5.
            switch (i % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 120;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal results the same pooled String instance.
        return new String(chars).intern();
    }

    @Override
    public String getFrameworkName() {
        return FRAMEWORK_LABEL;
    }

}
