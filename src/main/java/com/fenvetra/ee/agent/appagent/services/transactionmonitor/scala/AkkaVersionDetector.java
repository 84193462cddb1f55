/*
 * Detects, once per thread, which Akka generation a class loader carries by probing for marker
 * classes, and tracks exit-call correlation ids for objects. computeExitCallId builds an id from a
 * transaction context's business transaction and exit call info. associateExitCallId and storeId
 * bind that id to an object in a shared identity-keyed map, and getId or stashId later read or
 * move it. stashId and stashName park values in a per-thread map under two sentinel keys, and
 * takeStashedId and takeStashedName consume them, so a stash is taken on the thread that made it.
 * Every string the class uses is produced by xorToString in the static initializer, before any
 * method can run.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.ConcurrentRefMapBuilder;
import com.fenvetra.ee.util.collections.ConcurrentRefMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AkkaVersionDetector
{
    private static final String fieldName;
    private static final String alternateFieldName;
    private static final String fallbackFieldName;
    
    static final Set<String> ignoredClassNames;
    
    static final Set<String> ignoredPackages;
    /**
     * Shared by all threads; keys are compared by identity, so two equal but distinct objects keep
     * separate ids.
     */
    private static ConcurrentRefMap<Object, String> exitCallIds;
    
    /**
     * detectAkkaVersion probes only while the current thread's value here is UNSET.
     */
    private static final ThreadLocal<ScalaUtils.AKKA_VERSION> akkaVersionCache;
    
    /**
     * A fresh Object compared by identity, so this key cannot collide with any other key in the
     * pending map.
     */
    static final Object exitCallIdKey;
    
    static final Object nameKey;
    
    /**
     * Per-thread scratch map; the methods here use only two slots, one per sentinel key.
     */
    private static final ThreadLocal<Map<Object, String>> pendingValues;
    
    private static Logger log;
    
    private static final String[] logMessages;
    
    static
    {
        alternateFieldName = xorToString(toXorChars(""));
        fieldName = xorToString(toXorChars(""));
        fallbackFieldName = xorToString(toXorChars(""));
        
        // Log messages and probe class names share this table and are read by fixed index; all 19
        // entries are used below, so inserting or reordering one shifts what each index means.
        logMessages = new String[] {
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars(""))
        };
        
        ignoredClassNames = new HashSet<String>();
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        ignoredClassNames.add(xorToString(toXorChars("")));
        
        ignoredPackages = new HashSet<String>();
        ignoredPackages.add(xorToString(toXorChars("")));
        ignoredPackages.add(xorToString(toXorChars("")));
        
        // Identity-keyed map from tracked objects to their exit call ids
        ConcurrentRefMapBuilder localBuilder = new ConcurrentRefMapBuilder()
            .withOptions(EnumSet.of(ConcurrentReferenceHashMap.Option.IDENTITY_COMPARISONS))
            .withCapacity(2000);
        localBuilder = localBuilder.withName(xorToString(toXorChars("")));
        exitCallIds = localBuilder.withCategory(xorToString(toXorChars(""))).build();
        
        // Probing in detectAkkaVersion runs only while this thread-local yields UNSET, so its
        // initial value decides whether detection happens at all.
        akkaVersionCache = new ExitCallNameResolver();
        exitCallIdKey = new Object();
        nameKey = new Object();
        pendingValues = new PendingExitCallValues();
        // Assigned last, so nothing earlier in this block may log.
        log = Logger.getLogger(xorToString(toXorChars("")));
    }
    
    /**
     * Tries three marker classes from newest to oldest and keeps the first that loads: index 2
     * gives ATLEAST_24X, index 6 ATLEAST_22X, index 9 ATMOST_21X, and none gives UNIDENTIFIED. The
     * answer is cached per thread, not per loader, so a later call on the same thread with a
     * different loader returns the first answer.
     */
    static ScalaUtils.AKKA_VERSION detectAkkaVersion(ClassLoader paramClassLoader)
    {
        ScalaUtils.AKKA_VERSION localAkkaVersion = akkaVersionCache.get();
        if (localAkkaVersion == ScalaUtils.AKKA_VERSION.UNSET) {
            try
            {
                // Passing true initializes the probed class, so its static initializer runs in
                // that loader.
                Class.forName(logMessages[2], true, paramClassLoader);
                localAkkaVersion = ScalaUtils.AKKA_VERSION.ATLEAST_24X;
                akkaVersionCache.set(localAkkaVersion);
                log.debug(logMessages[8]);
            }
            catch (ClassNotFoundException localClassNotFoundException1)
            {
                try
                {
                    Class.forName(logMessages[6], true, paramClassLoader);
                    localAkkaVersion = ScalaUtils.AKKA_VERSION.ATLEAST_22X;
                    akkaVersionCache.set(localAkkaVersion);
                    log.debug(logMessages[4]);
                }
                catch (ClassNotFoundException localClassNotFoundException2)
                {
                    try
                    {
                        Class.forName(logMessages[9], true, paramClassLoader);
                        localAkkaVersion = ScalaUtils.AKKA_VERSION.ATMOST_21X;
                        akkaVersionCache.set(localAkkaVersion);
                        log.debug(logMessages[0]);
                    }
                    catch (ClassNotFoundException localClassNotFoundException3)
                    {
                        localAkkaVersion = ScalaUtils.AKKA_VERSION.UNIDENTIFIED;
                        akkaVersionCache.set(localAkkaVersion);
                        log.debug(logMessages[5]);
                    }
                    catch (Exception localException3)
                    {
                        // A failure other than a missing class stops probing at this level and is
                        // logged as an error instead of falling through to an older marker.
                        localAkkaVersion = ScalaUtils.AKKA_VERSION.UNIDENTIFIED;
                        akkaVersionCache.set(localAkkaVersion);
                        log.error(logMessages[1] + localException3);
                        log.debug(localException3);
                    }
                }
                catch (Exception localException2)
                {
                    localAkkaVersion = ScalaUtils.AKKA_VERSION.UNIDENTIFIED;
                    akkaVersionCache.set(localAkkaVersion);
                    log.error(logMessages[3] + localException2);
                    log.debug(localException2);
                }
            }
            catch (Exception localException1)
            {
                localAkkaVersion = ScalaUtils.AKKA_VERSION.UNIDENTIFIED;
                akkaVersionCache.set(localAkkaVersion);
                log.error(logMessages[7] + localException1);
                log.debug(localException1);
            }
        }
        return localAkkaVersion;
    }
    
    /**
     * Stores nothing when no id can be computed, so an earlier id for the same object stays in
     * place.
     */
    public static void associateExitCallId(Object paramObject, TransactionContext2 paramTransactionContext2)
    {
        String str = computeExitCallId(paramTransactionContext2);
        if (str != null) {
            exitCallIds.put(paramObject, str);
        }
    }
    
    /**
     * Same null rule as associateExitCallId, for callers that already hold the id.
     */
    static void storeId(Object paramObject, String paramString)
    {
        if (paramString != null) {
            exitCallIds.put(paramObject, paramString);
        }
    }
    
    static void stashId(Object paramObject)
    {
        // Moves the id out of the shared map into this thread's stash, so the shared map no longer
        // holds it for that object.
        pendingValues.get().put(exitCallIdKey, exitCallIds.remove(paramObject));
    }
    
    public static String getId(Object paramObject, boolean paramBoolean)
    {
        // True consumes the mapping so the id is handed out once; false peeks and leaves it for
        // later callers.
        return paramBoolean ? (String)exitCallIds.remove(paramObject) : (String)exitCallIds.get(paramObject);
    }
    
    static String takeStashedId()
    {
        // Removing rather than reading means a second take on this thread returns null until
        // stashId runs again.
        return pendingValues.get().remove(exitCallIdKey);
    }
    
    static void stashName(String paramString)
    {
        // Overwrites any name stashed earlier on this thread and not yet taken.
        pendingValues.get().put(nameKey, paramString);
    }
    
    static String takeStashedName()
    {
        return pendingValues.get().remove(nameKey);
    }
    
    /**
     * Checks, in order, the context, its business transaction, registration, the exit call info
     * and its name, and when all hold returns the correlation header built from context and exit
     * call info. On a failed check with debug logging off it returns null at once; with debug on
     * it logs the reason and returns null unless continueOnFailure is set.
     */
    static String computeExitCallId(TransactionContext2 paramTransactionContext)
    {
        // When set, a failed check is only logged and evaluation goes on
        boolean continueOnFailure = DynamicRulesManager_Factory.continueOnFailure;
        String str = null;
        boolean bool = log.isDebugEnabled();
        if (paramTransactionContext == null)
        {
            if (!bool) {
                return str;
            }
            log.debug(logMessages[12]);
            if (!continueOnFailure) {
                return str;
            }
        }
        BusinessTransaction2 localObject = paramTransactionContext.getBusinessTransaction();
        if (localObject == null)
        {
            if (!bool) {
                return str;
            }
            log.debug(logMessages[14]);
            if (!continueOnFailure) {
                return str;
            }
        }
        // An unregistered transaction yields no id; the debug message reports its name and enabled
        // flag.
        if (!localObject.isRegistered())
        {
            if (!bool) {
                return str;
            }
            log.debug(logMessages[18] + localObject.getName() + logMessages[11] + localObject.isEnabled());
            if (!continueOnFailure) {
                return str;
            }
        }
        ExitCallInfo localExitCallInfo = paramTransactionContext.getExitCallInfo();
        if (localExitCallInfo == null)
        {
            if (!bool) {
                return str;
            }
            log.debug(logMessages[15] + paramTransactionContext);
            if (!continueOnFailure) {
                return str;
            }
        }
        String str1 = localExitCallInfo.getName2();
        if (str1 == null)
        {
            if (!bool) {
                return str;
            }
            log.debug(logMessages[13] + paramTransactionContext + logMessages[16] + localExitCallInfo);
            if (!continueOnFailure) {
                return str;
            }
        }
        if (bool)
        {
            log.debug(logMessages[17] + localExitCallInfo + logMessages[10] + str1);
        }
        // Only this line produces a non-null result; every earlier exit leaves str null.
        str = ExitCallCorrelator.getCorrelationHeader(paramTransactionContext, localExitCallInfo);
        
        return str;
    }
    
    // Prepares an encoded string for decoding
    private static char[] toXorChars(String paramString)
    {
        char[] arrayOfChar = paramString.toCharArray();
        // Only a one-character input gets the extra XOR with 0x70 on its first char; longer inputs
        // reach xorToString unchanged.
        if (arrayOfChar.length < 2) {
            arrayOfChar[0] ^= 0x70;
        }
        return arrayOfChar;
    }
    
    // Decodes the characters with a repeating five-value XOR key
    private static String xorToString(char[] paramArrayOfChar)
    {
        int i = paramArrayOfChar.length;
        char[] arrayOfChar = paramArrayOfChar;
        for (int j = 0; i > j; j++)
        {
            char c = arrayOfChar[j];
            int key;
            // The key is picked by position modulo 5: index 7 gives 7 % 5 = 2 and key 11, and
            // index 9 falls to the default 112.
            switch (j % 5)
            {
            case 0: 
                key = 66;
                break;
            case 1: 
                key = 40;
                break;
            case 2: 
                key = 11;
                break;
            case 3: 
                key = 26;
                break;
            default: 
                key = 112;
                break;
            }
            // Writes back into the given array, so the caller's array is overwritten.
            arrayOfChar[j] = (char)(c ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(arrayOfChar).intern();
    }
}
