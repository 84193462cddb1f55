/*
 * Static helpers over the JVM's system properties, environment variables, runtime bean and local
 * host. A snapshot of all system properties is copied into propertyMap when the class loads;
 * getCachedProperty reads that snapshot, while getSystemProperty and setSystemProperty use the
 * live properties, so later changes show through one path and not the other. The process id is
 * cached in a static field once it parses as a number. lookupValue and getHostName try their
 * sources in a fixed order and return null when none gives a value.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.util.logging.Logger2;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class SystemHelper {
    /**
     * Stays null until getProcessId succeeds; the field is not synchronized, so concurrent first
     * calls may each compute it.
     */
    private static String processId;
    /**
     * Written only by the static initializer, but package-visible and mutable, so code in this
     * package can change what getCachedProperty returns.
     */
    static final Map<String, String> propertyMap;

    static {
        propertyMap = new HashMap<String, String>();
        // Copies the values visible at class load only.
        Iterator iter = System.getProperties().keySet().iterator();
        while (iter.hasNext()) {
            String key = (String)iter.next();
            propertyMap.put(key, System.getProperty(key));
        }
        // Process Id
        processId = null;
    }
    
    /**
     * Returns null for a key absent at class load, even if it was set later through
     * setSystemProperty.
     */
    public static String getCachedProperty(String key) {
        return propertyMap.get(key);
    }

    public static Properties getProperties() {
        return System.getProperties();
    }

    public static String getSystemProperty(String key) {
        return System.getProperty(key);
    }

    /**
     * Retrieve a system property.
     * @param key the name of the system property
     * @param defaultValue  A default value
     * @return the specified system property, or the default value as provided, or null
     *  if no default is provided
     */
    public static String getSystemPropertyOrDefault(String key, String defaultValue){
        // The default is returned only when the property is unset; a property set to an empty
        // string comes back as is.
        return System.getProperty(key, defaultValue);
    }

    public static String getEnvironmentVariable(String key) {
        return System.getenv(key);
    }

    public static void setSystemProperty(String key, String value) {
        // Throws NullPointerException for a null key or value, and the new value never reaches
        // propertyMap.
        System.setProperty(key, value);
    }

    public static String getProcessId(Logger2 logger) {
        // After a failure the field stays null, so every later call repeats the lookup and its
        // logging.
        if (processId != null) {
            return processId;
        }
        try {
            RuntimeMXBean rtb = ManagementFactory.getRuntimeMXBean();
            String processName = rtb.getName();
            // logger must not be null: a NullPointerException here is caught below, and the warn
            // call then throws again outside the try.
            logger.info(messages[9] + processName);
            if (processName == null) {
                return null;
            }

            String[] processNameArr = processName.split("");
            if (processNameArr == null || processNameArr.length == 0) {
                return null;
            }

            String controllerProcessId = processNameArr[0];
            try {
                // only a numeric id is cached
                Integer.parseInt(controllerProcessId);
                logger.info(messages[10] + controllerProcessId);
                processId = controllerProcessId;
            } catch (NumberFormatException e) {
                processId = null;
                logger.warn(messages[8] + e);
            }
        } catch (Throwable e) {
            // Any Throwable from the management bean is logged as a warning instead of
            // propagating, and the method returns processId, still null on this path.
            logger.warn(messages[11] + e);
        }
        return processId;
    }

    /**
     * Uses java.net.InetAddress to get the host name for the machine this JVM is running.
     */
    public static String getHostName3() throws UnknownHostException {
        // getLocalHost may consult the name service and throws UnknownHostException when the name
        // cannot be resolved; getHostName catches it.
        InetAddress inetAddess = java.net.InetAddress.getLocalHost();
        return inetAddess.getHostName();
    }

    /**
     * The host name of this machine: the local host's name, else the HOSTNAME or COMPUTERNAME environment
     * variable, else null. Throws nothing.
     */
    public static String getHostName() {
        try {
            String name = getHostName3();
            if (name != null && name.length() > 0) {
                return name;
            }
        } catch (UnknownHostException e) {
            // fall through to the environment
        } catch (SecurityException e) {
            // fall through to the environment
        }
        String name = System.getenv("HOSTNAME");
        if (name == null || name.length() == 0) {
            name = System.getenv("COMPUTERNAME");
        }
        return (name == null || name.length() == 0) ? null : name;
    }

    /**
     * Log the stacktrace of the current thread. It uses info logging.
     * @param msgPrefix message logged before the stack trace
     * @param logger the logger to write to
     */
    public static void logStackTrace(String msgPrefix, Logger2 logger) {
        StackTraceElement[] stElementsArray = Thread.currentThread().getStackTrace();
        if (stElementsArray == null) {
            // Unexpected, bail out gracefully
            return;
        }

        logger.info(msgPrefix);
        // Each frame is a separate info message, so other threads' output can interleave with the
        // trace.
        for (StackTraceElement stackTraceElement : stElementsArray) {
            logger.info(stackTraceElement.toString());
        }
        logger.info(messages[7]);
    }

    /**
     * Private constructor: the class holds only static members.
     */
    private SystemHelper() {
    }

    /**
     * The environment variable wins over the system property when both are set; attribute is used
     * only in the log text. Only null counts as missing, so an empty value is returned. Example:
     * env unset and prop set to "x" returns "x" and logs the property-branch message.
     */
    public static String lookupValue(String env, String prop, String attribute, Logger2 log) {
        String val;

        try {
            val = getEnvironmentVariable(env);
            if (val != null) {
                // The message is built only when info logging is enabled, and log may be null.
                if (log != null && log.isInfoEnabled()) {
                    log.info(messages[5] + env
                            + messages[6] + attribute
                            + messages[4] + val
                            + "");
                }
                return val;
            }

            val = getSystemProperty(prop);
            if (val != null) {
                if (log != null && log.isInfoEnabled()) {
                    log.info(messages[0] + prop
                            + messages[3] + attribute
                            + messages[1] + val
                            + "");
                }
                return val;
            }
        } catch(Exception e) {
            if (log != null) {
                log.warn(messages[2], e);
            }
        }
        return null;
    }

    /**
     * Text for the log messages above, indexed by position and filled by the static block below.
     */
    private static final String[] messages;

    // decodes the message strings
    static {

        String[] s = new String[12] ;
        int currentState = -1;
        String decrypted = "";
        do {
            char[] chars = decrypted.toCharArray();
            for (int i = 0, charsLength = chars.length; charsLength > i; ++i) {
                char c = chars[i];
                switch (i % 5) {
                    case 0: c ^= (char) 124;break;
                    case 1: c ^= (char) 8;break;
                    case 2: c ^= (char) 63;break;
                    case 3: c ^= (char) 52;break;
                    default: c ^= (char) 118;
                }
                chars[i] = c;
            }
            String data = new String(chars).intern();
            switch(currentState) {
                case 0: s[1] = data; currentState = 1; s = s; decrypted = "";continue;
                case 1: s[2] = data; currentState = 2; s = s; decrypted = "";continue;
                case 2: s[3] = data; currentState = 3; s = s; decrypted = "";continue;
                case 3: s[4] = data; currentState = 4; s = s; decrypted = "";continue;
                case 4: s[5] = data; currentState = 5; s = s; decrypted = "";continue;
                case 5: s[6] = data; currentState = 6; s = s; decrypted = "";continue;
                case 6: s[7] = data; currentState = 7; s = s; decrypted = "";continue;
                case 7: s[8] = data; currentState = 8; s = s; decrypted = "";continue;
                case 8: s[9] = data; currentState = 9; s = s; decrypted = "";continue;
                case 9: s[10] = data; currentState = 10; s = s; decrypted = "";continue;
                case 10: s[11] = data; break;
                default: s[0] = data; currentState = 0; s = s; decrypted = "";continue;
            }
            break;
        } while (true);
        messages = s;}

}
