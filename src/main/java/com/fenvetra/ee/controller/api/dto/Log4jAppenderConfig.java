/*
 * Log4j-specific appender configuration that inherits the appender data from ALogAppenderConfig
 * and adds only the framework label that LogAnalyticsConfig.toString prints ahead of each
 * appender's patterns. Both string constants are built once, at class load, by the local decode
 * routine.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * Bean containing log4j appender configurations
 */
@com.appdynamics.DtoMarker(enabled = true)
public class Log4jAppenderConfig extends ALogAppenderConfig {
    private static final long serialVersionUID = 1L;

    private static final String FRAMEWORK_NAME = decode("");

    private static final String FRAMEWORK_LABEL = decode("");

    // Reverses the XOR mask applied to this class's string constants.
    private static String decode(String encoded) {
        // Works on a copy of the characters, so the argument is left unchanged; an empty argument
        // gives an empty result.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The mask repeats every five characters and is chosen by position modulo 5.
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 35;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 68;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern() returns the pooled instance, so equal constants share one String object.
        return new String(chars).intern();
    }

    @Override
    public String getFrameworkName() {
        return FRAMEWORK_LABEL;
    }

}
