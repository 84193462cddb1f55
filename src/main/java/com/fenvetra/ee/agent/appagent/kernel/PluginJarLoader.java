/*
 * Loads SDK plugin classes from a JAR and turns them into plugin instances. The JAR's signature is
 * first checked against the trust store from the config manager, and then the JAR is added to a
 * new JarClassLoader. A manifest attribute can limit which classes are loaded. Each matching class
 * entry is loaded, and the first template type it extends picks the create helper that builds it
 * and injects an SDK logger. The result goes into the caller's SdkPluginCollector.
 * setConfigManager must run before loadPluginsFromJar, and the static block must fill the string
 * table and logger before any other member is used.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.SDKLoggerImpl;
import com.appdynamics.instrumentation.sdk.ASDKPlugin;
import com.appdynamics.instrumentation.sdk.logging.ISDKLogger;
import com.appdynamics.instrumentation.sdk.template.ADataCollector;
import com.appdynamics.instrumentation.sdk.template.AEntry;
import com.appdynamics.instrumentation.sdk.template.AExit;
import com.appdynamics.instrumentation.sdk.template.AGenericInterceptor;
import com.appdynamics.instrumentation.sdk.template.AInfoPoint;
import com.appdynamics.instrumentation.sdk.template.AMidDataCollector;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.JarVerifier;
import com.fenvetra.ee.agent.appagent.services.JarVerifierFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.util.JarClassLoader;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.IOException;
import java.security.KeyStore;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * The PluginJarLoader loads SDK plugin classes from a JAR.  The loader
 * will also handle the case in which we need to support multiple classes in a single SDK Plugin JAR,
 * using the JAR Manifest.
 */
public class PluginJarLoader {
    
    /**
     * Shared by the instance method and the static create helpers. It is assigned only in the
     * static block, from a decoded name.
     */
    private static Logger logger;

    /**
     * Builds a new JarVerifier on each load call. Verification can be switched off, which the
     * isVerificationDisabled check below reads.
     */
    private final JarVerifierFactory certificateValidator = new JarVerifierFactory();
    /**
     * Read at the start of every load, where getTrustStore is called on it, so it must be set
     * through setConfigManager first.
     */
    private IConfigManager configManager;

    private static final String lookupKeyOne;
    private static final String lookupKeyTwo;
    /**
     * Number of characters cut from the end of a class entry's name. With a suffix of k
     * characters, an entry name of n characters keeps its first n - k characters.
     */
    private static final int classSuffixLength;
    /**
     * Holds 34 decoded strings, filled once in the static block. They supply the log messages, the
     * manifest attribute name, the class-entry suffix and the logger-injection method names, each
     * picked by a fixed index.
     */
    private static final String[] stringTable;

    /**
     * Verifies and loads one JAR and sorts each loaded class into the collector by type. It
     * returns false when the trust store is missing or verification fails. Otherwise it returns
     * whether the collector holds anything, including plugins added by earlier calls with the same
     * collector.
     */
    public boolean loadPluginsFromJar(JarFile jarFile, SdkPluginCollector pluginCollector) {

        // Read once per call. When true, the skip branches below fall through instead of
        // continuing, and the entry loop stops after the first entry.
        boolean wtf = DynamicRulesManager_Factory.CONTROL_FLAG;

        // A new loader is made for each call, built on this class's own loader and a log4j-backed
        // adapter, so each JAR's classes come from their own loader instance.
        JarClassLoader jarClassLoaderof = new JarClassLoader(this.getClass().getClassLoader(), new LoggerAdapter(logger));

        // A null trust store is allowed only when verification is disabled, which the next check
        // enforces.
        KeyStore keyStore = configManager.getTrustStore();

        JarVerifier verifier = this.certificateValidator.createVerifier();
		// Rejects the JAR before any of its classes are reachable and returns false, even if the
		// collector already holds plugins.
		if (!verifier.isVerificationDisabled() && keyStore == null) 
		{
			logger.warn(stringTable[19]+jarFile.getName());
			return false;
		}
		
		 // A JAR that fails verify is rejected here, before addJar, so none of its classes can be
		 // loaded through this loader.
		 if (!verifier.verify(keyStore, jarFile)) 
		 {
		 	logger.warn(stringTable[22]+jarFile.getName());
		 	return false;
		 }
                
         // Runs only after both checks pass. Every loadClass call below depends on this JAR being
         // added.
         jarClassLoaderof.addJar(jarFile.getName());

        // did the user specify a class name or names?
        Set<String> definitiveClassesList = null;
        // The set stays null when there is no manifest, no attribute or a read error, and then
        // every class entry is a candidate. A non-null set means only the listed names are loaded.
        // The label lets a blank attribute leave early with an empty set, which filters out every
        // entry.
        readManifest:
        try {
            // If this throws IOException, the set is still null, so a failed manifest read falls
            // back to loading every class in the JAR.
            Manifest mf = jarFile.getManifest();
            if (mf != null) {
                Attributes x = mf.getMainAttributes();
                // The attribute name comes from stringTable[12]. When the attribute is absent, no
                // restriction applies.
                String definitiveClasses = x.getValue(stringTable[12]);
                if (definitiveClasses != null) {

                    // OK this is the path they deliberately want
                    definitiveClassesList = new HashSet<String>();

                    // Blank value: warn and leave the block with an empty, non-null set. Example:
                    // with the flag false, every entry is then skipped, and the method returns
                    // true only if the collector already held plugins.
                    if (StringUtils.isBlank(definitiveClasses)) {
                        logger.warn(stringTable[14]);
                        if (!wtf) {
                            break readManifest;
                        }
                    }

                    // OK we have some classes to load
                    String[] specifiedClassNames = definitiveClasses.split("");
                    // Each piece is trimmed. Empty pieces are only logged at debug level, and
                    // duplicate names collapse in the HashSet.
                    for (String specifiedClassName : specifiedClassNames) {
                        String theLastestSpecifiedClassName = specifiedClassName.trim();
                        if (!StringUtils.isEmpty(theLastestSpecifiedClassName)) {
                            logger.info(String.format(stringTable[26]
                                    , theLastestSpecifiedClassName, jarFile.getName()));
                            definitiveClassesList.add(theLastestSpecifiedClassName);
                        }
                        else {
                            if (logger.isDebugEnabled()) {
                                logger.debug(stringTable[18]);
                            }
                        }

                    }
                }
            }
        }
        catch (IOException e) {
            logger.error(stringTable[27]+jarFile.getName(), e);
        }

        // Walks every entry in the JAR. Only names ending in the suffix from stringTable[15] are
        // handled, and all other entries are passed over.
        Enumeration<JarEntry> entries = jarFile.entries();
        while (entries.hasMoreElements()) {
            JarEntry entry = entries.nextElement();
            String name = entry.getName();

            if (name.endsWith(stringTable[15])) {
                name = name.replace("", "");
                // The shortened name is what is checked against the manifest set and passed to
                // loadClass.
                name = name.substring(0, name.length() - classSuffixLength);

                // user deliberately broke it up? then only load the ones called out
                if ( definitiveClassesList != null && !definitiveClassesList.contains(name) && !wtf) {
                    // skip it
                    continue;
                }

                Class pluginClass = null;
                try {
                    // A class that cannot be found is logged with its name and skipped.
                    pluginClass = jarClassLoaderof.loadClass(name);
                } catch (ClassNotFoundException e) {
                	logger.warn(stringTable[25]+name, e);
                    if (!wtf) {
                        continue;
                    }
                }

                // Dereferences pluginClass, so it relies on the load above having succeeded.
                if (logger.isDebugEnabled()) {
                    logger.debug(stringTable[17]+pluginClass.getName());
                }

                // is it an entry point?
                if ((ReflectionUtils.isSubclassOf(pluginClass, AEntry.class))) {
                    try {
                        AEntry aEntry = createEntry(pluginClass);
                        if (aEntry != null) {
                            pluginCollector.addEntry(aEntry);
                        }
                        // Skips the remaining type checks even when the factory returned null, in
                        // which case nothing is registered.
                        continue;
                    }
                    catch (ReflectionException2 e) {
                        // A failed construction or logger injection is logged, and the entry is
                        // skipped.
                        logger.warn(stringTable[21]+pluginClass.getName(), e);
                        if (!wtf) {
                            continue;
                        }
                    }
                }

                // Reached only for classes that did not match AEntry.
                if ((ReflectionUtils.isSubclassOf(pluginClass, AExit.class))) {
                    try {
                        AExit aExit = createExit(pluginClass);
                        if (aExit != null) {
                            pluginCollector.addExit(aExit);
                        }
                        continue;
                    }
                    catch (ReflectionException2 e) {
                        logger.warn(stringTable[13]+pluginClass.getName(), e);
                        if (!wtf) {
                            continue;
                        }
                    }
                }

                // Reached only for classes that matched neither AEntry nor AExit.
                if ((ReflectionUtils.isSubclassOf(pluginClass, ADataCollector.class))) {
                    try {
                        ADataCollector aDataCollector = createDataCollector(pluginClass);
                        if (aDataCollector != null) {
                            pluginCollector.addDataCollector(aDataCollector);
                        }
                        continue;
                    }
                    catch (ReflectionException2 e) {
                        logger.warn(stringTable[24]+pluginClass.getName(), e);
                        if (!wtf) {
                            continue;
                        }
                    }
                }

                if ((ReflectionUtils.isSubclassOf(pluginClass, AInfoPoint.class))) {
                    try {
                        AInfoPoint aInfoPoint = createInfoPoint(pluginClass);
                        if (aInfoPoint != null) {
                            pluginCollector.addInfoPoint(aInfoPoint);
                        }
                        continue;
                    }
                    catch (ReflectionException2 e) {
                        logger.warn(stringTable[20]+pluginClass.getName(), e);
                        if (!wtf) {
                            continue;
                        }
                    }
                }

                // Checked after AInfoPoint, so a class extending both is registered only as an
                // info point.
                if ((ReflectionUtils.isSubclassOf(pluginClass, AGenericInterceptor.class))) {
                    try {
                        AGenericInterceptor aGenericInterceptor  =createInterceptor(pluginClass);
                        if (aGenericInterceptor != null) {
                            pluginCollector.addInterceptor(aGenericInterceptor);
                        }
                        continue;
                    }
                    catch (ReflectionException2 e) {
                        logger.warn(stringTable[16]+pluginClass.getName(), e);
                        if (!wtf) {
                            continue;
                        }
                    }
                }

                // Last check in the chain. No continue follows a success because the loop body
                // ends here.
                if ((ReflectionUtils.isSubclassOf(pluginClass, AMidDataCollector.class))) {
                    try {
                        AMidDataCollector midDataCollector = createMidDataCollector(pluginClass);
                        if (midDataCollector != null) {
                            pluginCollector.addMidDataCollector(midDataCollector);
                        }
                    }
                    catch (ReflectionException2 e) {
                        logger.warn(stringTable[23]+pluginClass.getName(), e);
                        if (!wtf) {
                            continue;
                        }
                    }
                }
            }

            // With the flag true, only the first JAR entry is ever examined.
            if (wtf)
				break;
        }

        // True if any of the six collector lists is non-empty. The lists are not limited to this
        // JAR, so a JAR that adds nothing still yields true when the collector was filled earlier.
        return !pluginCollector.getEntries().isEmpty() || !pluginCollector.getExits().isEmpty()
                || !pluginCollector.getInfoPoints().isEmpty() || !pluginCollector.getDataCollectors().isEmpty()
                || !pluginCollector.getInterceptors().isEmpty() || !pluginCollector.getMidDataCollectors().isEmpty(); // we found stuff
    }

    /**
     * Instantiates through the no-arg constructor and names an SDKLoggerImpl from stringTable[31]
     * plus the simple class name. That logger is then passed to the method named by
     * stringTable[33]. The cast holds because the caller checked the AEntry subclass first. Any
     * ReflectionException2 propagates to the caller's catch, and the instance is dropped.
     */
    private static AEntry createEntry(Class pluginClass) throws ReflectionException2 {
        if (logger.isDebugEnabled()) {
            logger.debug(stringTable[32] + pluginClass.getName());
        }
        // create an instance
        Object schkplug = ReflectionUtils.newInstance(pluginClass, new Class[]{}, new Object[]{});

        // Then inject a logger wrapper into that plugin
        ISDKLogger anotherLog4jThingYouSaying2me = new SDKLoggerImpl(stringTable[31] + pluginClass.getSimpleName());
        // ASDKPlugin is passed as the lookup class with a single ISDKLogger parameter. A failure
        // here also surfaces as ReflectionException2.
        ReflectionUtils.invokeMethod(ASDKPlugin.class, schkplug
                , stringTable[33], new Class[]{ISDKLogger.class}
                , new Object[]{anotherLog4jThingYouSaying2me});

        // return the instance
        return (AEntry) schkplug;
    }

    /**
     * Follows the same build-and-inject steps as createEntry, using slots 8, 6 and 7 for the debug
     * message, logger name prefix and method name.
     */
    private static AExit createExit(Class pluginClass) throws ReflectionException2 {
        if (logger.isDebugEnabled()) {
            logger.debug(stringTable[8] + pluginClass.getName());
        }

        // create an instance
        Object schkplug = ReflectionUtils.newInstance(pluginClass, new Class[]{}, new Object[]{});

        // Then inject a logger wrapper into that plugin
        ISDKLogger anotherLog4jThingYouSaying2me = new SDKLoggerImpl(stringTable[6] + pluginClass.getSimpleName());
        ReflectionUtils.invokeMethod(ASDKPlugin.class, schkplug
                , stringTable[7], new Class[]{ISDKLogger.class}
                , new Object[]{anotherLog4jThingYouSaying2me});

        // return the instance
        return (AExit) schkplug;
    }

    /**
     * Follows the same steps as createEntry for data collectors, using slots 28, 30 and 29.
     */
    private static ADataCollector createDataCollector(Class pluginClass) throws ReflectionException2 {
        if (logger.isDebugEnabled()) {
            logger.debug(stringTable[28] + pluginClass.getName());
        }

        // create an instance
        Object schkplug = ReflectionUtils.newInstance(pluginClass, new Class[]{}, new Object[]{});

        // Then inject a logger wrapper into that plugin
        ISDKLogger anotherLog4jThingYouSaying2me = new SDKLoggerImpl(stringTable[30] + pluginClass.getSimpleName());
        ReflectionUtils.invokeMethod(ASDKPlugin.class, schkplug
                , stringTable[29], new Class[]{ISDKLogger.class}
                , new Object[]{anotherLog4jThingYouSaying2me});

        // return the instance
        return (ADataCollector) schkplug;
    }

    /**
     * Follows the same steps for generic interceptors, using slots 0, 2 and 1.
     */
    private static AGenericInterceptor createInterceptor(Class pluginClass) throws ReflectionException2 {
        if (logger.isDebugEnabled()) {
            logger.debug(stringTable[0] + pluginClass.getName());
        }

        // create an instance
        Object schkplug = ReflectionUtils.newInstance(pluginClass, new Class[]{}, new Object[]{});

        // Then inject a logger wrapper into that plugin
        ISDKLogger anotherLog4jThingYouSaying2me = new SDKLoggerImpl(stringTable[2] + pluginClass.getSimpleName());
        ReflectionUtils.invokeMethod(ASDKPlugin.class, schkplug
                , stringTable[1], new Class[]{ISDKLogger.class}
                , new Object[]{anotherLog4jThingYouSaying2me});

        // return the instance
        return (AGenericInterceptor) schkplug;

    }

    /**
     * Follows the same steps for info points, using slots 3, 5 and 4.
     */
    private static AInfoPoint createInfoPoint(Class pluginClass) throws ReflectionException2 {
        if (logger.isDebugEnabled()) {
            logger.debug(stringTable[3] + pluginClass.getName());
        }

        // create an instance
        Object schkplug = ReflectionUtils.newInstance(pluginClass, new Class[]{}, new Object[]{});

        // Then inject a logger wrapper into that plugin
        ISDKLogger anotherLog4jThingYouSaying2me = new SDKLoggerImpl(stringTable[5] + pluginClass.getSimpleName());
        ReflectionUtils.invokeMethod(ASDKPlugin.class, schkplug
                , stringTable[4], new Class[]{ISDKLogger.class}
                , new Object[]{anotherLog4jThingYouSaying2me});

        // return the instance
        return (AInfoPoint) schkplug;
    }

    /**
     * Follows the same steps for mid data collectors, using slots 9, 10 and 11.
     */
    private static AMidDataCollector createMidDataCollector(Class pluginClass) throws ReflectionException2 {
        if (logger.isDebugEnabled()) {
            logger.debug(stringTable[9] + pluginClass.getName());
        }

        // create an instance
        Object schkplug = ReflectionUtils.newInstance(pluginClass, new Class[]{}, new Object[]{});

        // Then inject a logger wrapper into that plugin
        ISDKLogger anotherLog4jThingYouSaying2me = new SDKLoggerImpl(stringTable[10] + pluginClass.getSimpleName());
        ReflectionUtils.invokeMethod(ASDKPlugin.class, schkplug
                , stringTable[11], new Class[]{ISDKLogger.class}
                , new Object[]{anotherLog4jThingYouSaying2me});

        // return the instance
        return (AMidDataCollector) schkplug;
    }


    /**
     * Must be called before loadPluginsFromJar, which reads the trust store through this
     * reference.
     */
    public void setConfigManager(IConfigManager configManager) {
        this.configManager = configManager;
    }

    // decodes an XOR-masked string literal
    private static String decode(String encoded) {
        // Works on a copy of the characters, so the input string is left unchanged.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key cycles through five values by position. Example: index 7 gives 7 % 5 = 2, so
            // key 74, and index 10 gives 0, so key 30.
            switch (index % 5) {
            case 0 : 
                key = 30;
                break;
            case 1 : 
                key = 65;
                break;
            case 2 : 
                key = 74;
                break;
            case 3 : 
                key = 121;
                break;
            default : 
                key = 91;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    static {
        // Runs once when the class is initialised, before any method here can run. It sets the
        // logger that every method logs through.
        lookupKeyOne = decode("");
        lookupKeyTwo = decode("");
        // All 34 slots, indexes 0 to 33, are read somewhere in the methods above.
        String[] strings = new String[34];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        strings[6] = decode("");
        strings[7] = decode("");
        strings[8] = decode("");
        strings[9] = decode("");
        strings[10] = decode("");
        strings[11] = decode("");
        strings[12] = decode("");
        strings[13] = decode("");
        strings[14] = decode("");
        strings[15] = decode("");
        strings[16] = decode("");
        strings[17] = decode("");
        strings[18] = decode("");
        strings[19] = decode("");
        strings[20] = decode("");
        strings[21] = decode("");
        strings[22] = decode("");
        strings[23] = decode("");
        strings[24] = decode("");
        strings[25] = decode("");
        strings[26] = decode("");
        strings[27] = decode("");
        strings[28] = decode("");
        strings[29] = decode("");
        strings[30] = decode("");
        strings[31] = decode("");
        strings[32] = decode("");
        strings[33] = decode("");
        stringTable = strings;
        logger = Logger.getLogger(decode(""));
        // The suffix length is taken from a decoded string's length, so it always matches that
        // string.
        classSuffixLength = decode("").length();
    }
}
