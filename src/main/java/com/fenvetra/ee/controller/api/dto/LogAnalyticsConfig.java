/*
 * Holds the log appender configurations sent together as one serializable bean and renders them as
 * text. toString walks the array, writing each framework name followed by that appender's
 * name/value patterns, with fixed TEXT pieces between them. A null array and an array with no
 * elements each end with their own text. Every element is cast to ALogAppenderConfig, so the array
 * may hold only that kind of config.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

/**
 * Contains the log analytics appender configurations
 */
@com.appdynamics.DtoMarker(enabled = true)
public class LogAnalyticsConfig implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    /**
     * May be null; the setter stores and the getter returns this same array reference, not a copy.
     */
    private ILogAppenderConfig[] logAppenderConfigs;

    /**
     * Pieces joined by toString by fixed index: TEXT[5] opens the output, TEXT[0] ends it for a
     * null array and TEXT[1] for an empty one.
     */
    private static final String[] TEXT = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    // Reverses the XOR mask applied to this class's string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 85;
                    break;
                default:
                    key = 102;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ILogAppenderConfig[] getLogAppenderConfigs() {
        return logAppenderConfigs;
    }

    public void setLogAppenderConfigs(ILogAppenderConfig[] logAppenderConfigs) {
        this.logAppenderConfigs = logAppenderConfigs;
    }

    @Override
    public String toString() {
        // Read once per call, so a change to the shared flag during rendering does not affect this
        // output.
        boolean singlePass = DynamicRulesManager_Factory.singlePass;
        StringBuilder sb = new StringBuilder(TEXT[5]);
        if (logAppenderConfigs == null) {
            sb.append(TEXT[0]);
            return sb.toString();
        }
        
        boolean noframework = true;
        for (ILogAppenderConfig logAppenderConfig : logAppenderConfigs) {
            // Throws ClassCastException for any ILogAppenderConfig that does not extend
            // ALogAppenderConfig.
            ALogAppenderConfig config = (ALogAppenderConfig)logAppenderConfig;
            sb.append(logAppenderConfig.getFrameworkName());
            sb.append(TEXT[4]);
            for (NameValuePair entry : config.getAppenderPatterns()) {
                sb.append("");
                sb.append(entry.getName());
                sb.append(TEXT[2]);
                sb.append(entry.getValue());
                sb.append("");
                
                if (singlePass) // stop after the first entry
                {
                    break;
                }
            }
            sb.append(TEXT[3]);
            
            // Cleared as soon as one element is written, so TEXT[1] is appended only when the
            // array has no elements.
            noframework = false;
            if (singlePass) // stop after the first entry
            {
                break;
            }
        }
        if (noframework) {
            sb.append(TEXT[1]);
        }
        return sb.toString();
    }
}
