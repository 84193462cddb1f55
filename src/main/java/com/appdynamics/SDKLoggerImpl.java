package com.appdynamics;

import com.appdynamics.instrumentation.sdk.logging.ISDKLogger;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The logger that the agent hands each instrumentation plug-in: the plug-in's messages go to the
 * agent's log under the given name.
 */
public class SDKLoggerImpl implements ISDKLogger {
    private final Logger logger;

    public SDKLoggerImpl(String name) {
        this.logger = Logger.getLogger(name);
    }
}
