/*
 * Starts a proxy agent process in two phases. The static initializer fills a string table and four
 * named constants, then sets up logging from an XML file in the home directory's configuration
 * folder and prepares the multi-node manager's environment. If any step of that setup throws, the
 * process exits before main can run. main then picks either a numeric runtime or a directory for
 * BootstrapSupport, applies all system properties, and can start the proxy with settings copied
 * from selected system properties. In standalone mode, main's thread stays parked so the process
 * keeps running.
 */
package com.appdynamics.ee.agent.proxy.bootstrap;

import com.appdynamics.ee.agent.proxy.bootstrap.multiagent.ProxyMultiNodeManager;
import com.appdynamics.ee.agent.proxy.kernel.Proxy;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.AgentRepositorySelector;
import com.fenvetra.ee.util.FileUtils2;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.AppDynamicsRollingFileAppender;
import com.fenvetra.util.org.apache.log4j.LogManager;
import com.fenvetra.util.org.apache.log4j.Logger;
import com.fenvetra.util.org.apache.log4j.xml.DOMConfigurator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ProxyControlEntryPoint {
    /**
     * Public constant, assigned once from the third value the static decoding loop produces.
     */
    public static final String configFileName;
    /**
     * Table of 39 decoded texts that main and buildProxyProperties read by index, as log messages,
     * error messages, system property names and property keys.
     */
    private static final String[] strings;
    private static final String systemPropertyName;
    private static final String logDirProperty;
    /**
     * Assigned last in the static initializer, after the XML logging configuration has been
     * applied, so the logger is obtained from the configured repository.
     */
    private static final Logger logger;
    private static final String loggerPrefix;

    static {
        // Sized 39 to match the slots the loop writes: the default case fills index 0 and cases 0
        // through 37 fill indexes 1 through 38, each exactly once.
        String[] decoded = new String[39];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        // Starting at 38 runs cases 38 to 41 first, which fill the four named locals, and then
        // state -1 drops into the default case to begin the table.
        int state = 38;
        String decodedSystemPropertyName = null;
        String decodedLogDirProperty = null;
        String decodedConfigFileName = null;
        String decodedLoggerPrefix = null;
        // Decodes the named constants first, then fills the string table in order.
        decodeLoop : while (true) {
            // Each pass decodes the current input before the switch decides where the result goes.
            // Every case then sets the input and the state for the next pass, so the state alone
            // drives the order.
            String value = ProxyControlEntryPoint.decodeString(ProxyControlEntryPoint.decodeChars(encoded));
            switch (state) {
                case 0: {
                    // target always refers to decoded, so each write lands in the shared table at
                    // the index set by the previous case.
                    target[index] = value;
                    target = decoded;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue decodeLoop;
                }
                case 1: {
                    target[index] = value;
                    target = decoded;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue decodeLoop;
                }
                case 2: {
                    target[index] = value;
                    target = decoded;
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue decodeLoop;
                }
                case 3: {
                    target[index] = value;
                    target = decoded;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue decodeLoop;
                }
                case 4: {
                    target[index] = value;
                    target = decoded;
                    index = 6;
                    encoded = "";
                    state = 5;
                    continue decodeLoop;
                }
                case 5: {
                    target[index] = value;
                    target = decoded;
                    index = 7;
                    encoded = "";
                    state = 6;
                    continue decodeLoop;
                }
                case 6: {
                    target[index] = value;
                    target = decoded;
                    index = 8;
                    encoded = "";
                    state = 7;
                    continue decodeLoop;
                }
                case 7: {
                    target[index] = value;
                    target = decoded;
                    index = 9;
                    encoded = "";
                    state = 8;
                    continue decodeLoop;
                }
                case 8: {
                    target[index] = value;
                    target = decoded;
                    index = 10;
                    encoded = "";
                    state = 9;
                    continue decodeLoop;
                }
                case 9: {
                    target[index] = value;
                    target = decoded;
                    index = 11;
                    encoded = "";
                    state = 10;
                    continue decodeLoop;
                }
                case 10: {
                    target[index] = value;
                    target = decoded;
                    index = 12;
                    encoded = "";
                    state = 11;
                    continue decodeLoop;
                }
                case 11: {
                    target[index] = value;
                    target = decoded;
                    index = 13;
                    encoded = "";
                    state = 12;
                    continue decodeLoop;
                }
                case 12: {
                    target[index] = value;
                    target = decoded;
                    index = 14;
                    encoded = "";
                    state = 13;
                    continue decodeLoop;
                }
                case 13: {
                    target[index] = value;
                    target = decoded;
                    index = 15;
                    encoded = "";
                    state = 14;
                    continue decodeLoop;
                }
                case 14: {
                    target[index] = value;
                    target = decoded;
                    index = 16;
                    encoded = "";
                    state = 15;
                    continue decodeLoop;
                }
                case 15: {
                    target[index] = value;
                    target = decoded;
                    index = 17;
                    encoded = "";
                    state = 16;
                    continue decodeLoop;
                }
                case 16: {
                    target[index] = value;
                    target = decoded;
                    index = 18;
                    encoded = "";
                    state = 17;
                    continue decodeLoop;
                }
                case 17: {
                    target[index] = value;
                    target = decoded;
                    index = 19;
                    encoded = "";
                    state = 18;
                    continue decodeLoop;
                }
                case 18: {
                    target[index] = value;
                    target = decoded;
                    index = 20;
                    encoded = "";
                    state = 19;
                    continue decodeLoop;
                }
                case 19: {
                    target[index] = value;
                    target = decoded;
                    index = 21;
                    encoded = "";
                    state = 20;
                    continue decodeLoop;
                }
                case 20: {
                    target[index] = value;
                    target = decoded;
                    index = 22;
                    encoded = "";
                    state = 21;
                    continue decodeLoop;
                }
                case 21: {
                    target[index] = value;
                    target = decoded;
                    index = 23;
                    encoded = "";
                    state = 22;
                    continue decodeLoop;
                }
                case 22: {
                    target[index] = value;
                    target = decoded;
                    index = 24;
                    encoded = "";
                    state = 23;
                    continue decodeLoop;
                }
                case 23: {
                    target[index] = value;
                    target = decoded;
                    index = 25;
                    encoded = "";
                    state = 24;
                    continue decodeLoop;
                }
                case 24: {
                    target[index] = value;
                    target = decoded;
                    index = 26;
                    encoded = "";
                    state = 25;
                    continue decodeLoop;
                }
                case 25: {
                    target[index] = value;
                    target = decoded;
                    index = 27;
                    encoded = "";
                    state = 26;
                    continue decodeLoop;
                }
                case 26: {
                    target[index] = value;
                    target = decoded;
                    index = 28;
                    encoded = "";
                    state = 27;
                    continue decodeLoop;
                }
                case 27: {
                    target[index] = value;
                    target = decoded;
                    index = 29;
                    encoded = "";
                    state = 28;
                    continue decodeLoop;
                }
                case 28: {
                    target[index] = value;
                    target = decoded;
                    index = 30;
                    encoded = "";
                    state = 29;
                    continue decodeLoop;
                }
                case 29: {
                    target[index] = value;
                    target = decoded;
                    index = 31;
                    encoded = "";
                    state = 30;
                    continue decodeLoop;
                }
                case 30: {
                    target[index] = value;
                    target = decoded;
                    index = 32;
                    encoded = "";
                    state = 31;
                    continue decodeLoop;
                }
                case 31: {
                    target[index] = value;
                    target = decoded;
                    index = 33;
                    encoded = "";
                    state = 32;
                    continue decodeLoop;
                }
                case 32: {
                    target[index] = value;
                    target = decoded;
                    index = 34;
                    encoded = "";
                    state = 33;
                    continue decodeLoop;
                }
                case 33: {
                    target[index] = value;
                    target = decoded;
                    index = 35;
                    encoded = "";
                    state = 34;
                    continue decodeLoop;
                }
                case 34: {
                    target[index] = value;
                    target = decoded;
                    index = 36;
                    encoded = "";
                    state = 35;
                    continue decodeLoop;
                }
                case 35: {
                    target[index] = value;
                    target = decoded;
                    index = 37;
                    encoded = "";
                    state = 36;
                    continue decodeLoop;
                }
                case 36: {
                    target[index] = value;
                    target = decoded;
                    index = 38;
                    encoded = "";
                    state = 37;
                    continue decodeLoop;
                }
                // The only exit from the loop: slot 38, the last of the 39, is written here.
                // Trace: default writes 0, case 0 writes 1, and so on, until case 36 writes 37 and
                // case 37 writes 38.
                case 37: {
                    target[index] = value;
                    break decodeLoop;
                }
                case 38: {
                    decodedSystemPropertyName = value;
                    encoded = "";
                    state = 39;
                    continue decodeLoop;
                }
                case 39: {
                    decodedLogDirProperty = value;
                    encoded = "";
                    state = 40;
                    continue decodeLoop;
                }
                case 40: {
                    decodedConfigFileName = value;
                    encoded = "";
                    state = 41;
                    continue decodeLoop;
                }
                case 41: {
                    decodedLoggerPrefix = value;
                    encoded = "";
                    // -1 matches no case label, so the next pass takes the default branch.
                    state = -1;
                    continue decodeLoop;
                }
                // Reached only with state -1, since no other state leads here. It writes slot 0
                // and sets index 1 and state 0, handing control to the sequential cases.
                default: {
                    target[index] = value;
                    target = decoded;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue decodeLoop;
                }
            }
        }
        // The static finals are copied from locals only after the loop ends, because Java does not
        // let a blank final field be assigned inside a loop.
        systemPropertyName = decodedSystemPropertyName;
        logDirProperty = decodedLogDirProperty;
        configFileName = decodedConfigFileName;
        loggerPrefix = decodedLoggerPrefix;
        strings = decoded;
        try {
            // The configuration directory is built as home, separator, conf folder name,
            // separator. For example, a home of "/opt/p" and a folder name of "c" on a system
            // using "/" give "/opt/p/c/".
            String homeDir = Proxy.getHomeDir();
            String confDir = new StringBuilder().append(homeDir).append(File.separator).append(JavaAgent.confDirName).append(File.separator).toString();
            String logConfigName = ProxyControlEntryPoint.decodeString(ProxyControlEntryPoint.decodeChars(""));
            String logConfigPath = new StringBuilder().append(confDir).append(logConfigName).toString();
            String runtimeDirKey = ProxyControlEntryPoint.decodeString(ProxyControlEntryPoint.decodeChars(""));
            // The runtime directory comes from a system property and falls back to the home
            // directory when that property is unset. The log directory is then derived from it.
            String runtimeDir = System.getProperty(runtimeDirKey, homeDir);
            String logDir = Proxy.getLogDir(runtimeDir);
            // The configuration file is checked before anything reads it. An exception from this
            // check, or from any later step in the block, goes to the catch below.
            FileUtils2.checkFile(new File(logConfigPath), true, false);
            // The log directory and the repository selector are both set before the XML
            // configuration is read, so the configuration is applied with both in place.
            AppDynamicsRollingFileAppender.setAgentLogDir(logDir);
            LogManager.setRepositorySelector(new AgentRepositorySelector(), null);
            DOMConfigurator.configure(logConfigPath);
            // The log directory path is checked only after logging has been configured from the
            // XML file.
            FileUtils2.checkDirectoryPath(logDir, true, true);
            // A one-entry map configures the shared manager before its environment is created from
            // the home and runtime directories. main later uses the same singleton to start the
            // proxy.
            Map<String, String> map = new HashMap<String, String>();
            String configKey = ProxyControlEntryPoint.decodeString(ProxyControlEntryPoint.decodeChars(""));
            String configValue = ProxyControlEntryPoint.decodeString(ProxyControlEntryPoint.decodeChars(""));
            map.put(configKey, configValue);
            ProxyMultiNodeManager proxyMultiNodeManager = ProxyMultiNodeManager.getInstance();
            proxyMultiNodeManager.configure(map);
            proxyMultiNodeManager.createEnvironment(homeDir, runtimeDir);
        }
        catch (Exception exception) {
            // On any failure during setup, a message and the stack trace go to standard output and
            // the process exits with status 0. Class initialization therefore never finishes, and
            // main never runs.
            System.out.println(ProxyControlEntryPoint.decodeString(ProxyControlEntryPoint.decodeChars("")));
            exception.printStackTrace();
            System.exit(0);
        }
        logger = Logger.getLogger(ProxyControlEntryPoint.decodeString(ProxyControlEntryPoint.decodeChars("")));
    }

    /**
     * Copies selected system properties into a new Properties object under different keys taken
     * from the string table. Only properties that are present are copied, so with none set the
     * result is empty.
     */
    private static Properties buildProxyProperties() {
        Properties properties = new Properties();
        String value = System.getProperty(strings[5]);
        if (value != null) {
            properties.put(strings[6], value);
        }
        if ((value = System.getProperty(strings[9])) != null) {
            properties.put(strings[12], value);
        }
        if ((value = System.getProperty(strings[2])) != null) {
            properties.put(strings[21], value);
        }
        if ((value = System.getProperty(strings[15])) != null) {
            properties.put(strings[14], value);
        }
        if ((value = System.getProperty(strings[10])) != null) {
            properties.put(strings[7], value);
        }
        if ((value = System.getProperty(strings[22])) != null) {
            // Unlike the other entries, this value is normalized: Boolean.toString of
            // StringUtils.toBoolean with a default of false, so the stored text is always "true"
            // or "false".
            properties.put(strings[1], Boolean.toString(StringUtils.toBoolean(value, false)));
        }
        // The property at index 23 is consulted only when the property at index 24 is set.
        // Otherwise it is ignored even if present.
        if ((value = System.getProperty(strings[24])) != null) {
            properties.put(strings[3], value);
            value = System.getProperty(strings[23]);
            if (value != null) {
                properties.put(strings[11], value);
            }
        }
        // Nested dependencies. Index 19 and index 25 are read only when index 18 is set, and index
        // 13 only when index 25 is also set. For example, with 18 and 13 set but 25 unset, only
        // keys 16 and possibly 8 are stored.
        if ((value = System.getProperty(strings[18])) != null) {
            properties.put(strings[16], value);
            value = System.getProperty(strings[19]);
            if (value != null) {
                properties.put(strings[8], value);
            }
            if ((value = System.getProperty(strings[25])) != null) {
                properties.put(strings[4], value);
                value = System.getProperty(strings[13]);
                if (value != null) {
                    properties.put(strings[17], value);
                }
            }
        }
        if ((value = System.getProperty(strings[20])) != null) {
            properties.put(strings[0], value);
        }
        return properties;
    }

    /**
     * Runs after the static initializer, so the logger and the string table are ready. Every
     * configuration error is turned into an exception that the outer catch logs before exiting
     * with status 0.
     */
    public static void main(String[] args) {
        try {
            logger.info(strings[36]);
            // The directory is read up front, but it is used only when the runtime property is
            // absent.
            String directory = System.getProperty(strings[37]);
            String runtimeValue = System.getProperty(strings[27]);
            // A runtime value takes precedence: when it is set, the directory is neither validated
            // nor passed to BootstrapSupport.
            if (runtimeValue != null) {
                try {
                    // Integer.parseInt throws NumberFormatException, a subclass of
                    // IllegalArgumentException. An input such as "abc" is therefore caught below,
                    // as is any IllegalArgumentException from useRuntime, and rethrown as a
                    // ConfigurationException.
                    int runtime = Integer.parseInt(runtimeValue);
                    logger.info(strings[34] + runtime);
                    BootstrapSupport.useRuntime(runtime);
                }
                catch (IllegalArgumentException illegalArgumentException) {
                    throw new ConfigurationException(strings[32]);
                }
            } else {
                // Having neither a runtime nor a directory is a configuration error.
                if (directory == null) throw new ConfigurationException(strings[30]);
                logger.info(strings[29] + directory);
                FileUtils2.checkDirectory(new File(directory), true, true);
                BootstrapSupport.useDirectory(directory);
                // Even after a valid directory has been applied, a set checkFlag raises the same
                // error, with the same message, as a missing directory.
                if (DynamicRulesManager_Factory.checkFlag) throw new ConfigurationException(strings[30]);
            }
            // All system properties are applied only after the runtime or the directory has been
            // chosen.
            BootstrapSupport.applyProperties(System.getProperties());
            logger.info(strings[31]);
            // Starting the proxy is opt-in: an absent property yields false.
            boolean startProxy = StringUtils.toBoolean(System.getProperty(strings[38]), false);
            logger.info(strings[28] + startProxy);
            if (startProxy) {
                // A failure to start the proxy is logged as fatal but does not stop main.
                // Execution continues to the standalone checks.
                try {
                    Properties properties = ProxyControlEntryPoint.buildProxyProperties();
                    ProxyMultiNodeManager.getInstance().startProxy(properties);
                }
                catch (Exception exception) {
                    logger.fatal(strings[33], exception);
                }
            }
            // Outside standalone mode, main returns at once. In standalone mode, it also returns
            // early when the property at index 26 is set.
            if (!JavaAgent.isStandalone()) return;
            if (System.getProperty(strings[26]) != null) return;
            // A thread that joins itself waits until it terminates, which never happens, so this
            // parks the main thread indefinitely and keeps the process alive.
            Thread.currentThread().join();
            return;
        }
        catch (Exception exception) {
            // Any exception from the steps above, including ConfigurationException, is logged as
            // an error, and the process then exits with status 0.
            logger.error(strings[35], exception);
            System.exit(0);
        }
    }

    // Single-character strings get an extra XOR before the main decoding step.
    private static char[] decodeChars(String string) {
        // toCharArray returns a new array, which is changed in place and passed straight to
        // decodeString. Inputs of two or more characters pass through unchanged here.
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            char c = chars[0];
            chars[0] = (char)(c ^ 5);
        }
        return chars;
    }

    // XORs each character with a five-element repeating key.
    private static String decodeString(char[] chars) {
        // Each character is XORed in place with a key chosen by its position modulo 5. For
        // example, position 7 gives 7 % 5 = 2 and key 20, while positions 1 and 4 both use key 5.
        int n = 0;
        int length = chars.length;
        while (length > n) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[n] = (char)(chars[n] ^ key);
            n++;
        }
        // Interning returns the canonical instance, so equal decoded texts share one String
        // object.
        return new String(chars).intern();
    }
}
