/*
 * Reports custom exit calls through a single shared handler, naming each call by reflectively
 * invoking a method on the instrumented object. handleExitCall resolves that name, stores it on
 * the caller context, then passes the call to the inherited reportExitCall; any exception is
 * logged as a warning and not rethrown. The fallback properties are one map built in the
 * constructor and returned for every call, while the identifying properties are a new map holding
 * the caller's identifier. The two static initializers must run in order: keys, then logger, then
 * the instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.discovery;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallProperty;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

public class CustomExitCallDetector extends AbstractExitCallHandler
{
    /**
     * Assigned in the second static block, before the instance is created, and also handed to
     * TargetClassResolver for its lookup logging.
     */
    private static final Logger logger;

    /**
     * The only instance, since the constructor is private; it is set last in the second static
     * block.
     */
    private static final CustomExitCallDetector instance;

    /**
     * Six interned keys, used by index: 0 is the warning message, 1 the default target name, 2 the
     * reflected method name, 3 the fallback property key, 4 the display-name runtime key and 5 the
     * identifying property key.
     */
    private static final String[] keys;

    /**
     * One shared zero-length array, so createRuntimeValues allocates nothing per call.
     */
    private static final String[] emptyNames = new String[0];

    /**
     * Sized for its single entry; callers of generateFallbackProperties all receive this same map
     * instead of a copy.
     */
    private final Map<String, String> properties = new HashMap<String, String>(1);

    private final LoggerAdapter reporter;

    private CustomExitCallDetector()
    {
        super();

        // Stores the exit type under keys[3], the only entry this map ever holds.
        properties.put(keys[3], EnumUtil.nameOf(TransactionExitPointType.CUSTOM, 
                                                TransactionExitPointType.CUSTOM));

        reporter = new LoggerAdapter(logger);
    }

    public static CustomExitCallDetector getInstance()
    {
        return instance;
    }

    @Override
    public String[] createRuntimeValues()
    {
        return emptyNames;
    }

    @Override
    protected String generateDisplayName(Object instrumentationTarget,
                                         String className,
                                         String methodName,
                                         Object[] args,
                                         Throwable throwable, 
                                         Object returnValue, 
                                         CallNode callerCtxt,
                                         Map<String, String> runtimeValues,
                                         Map<String, String> fallbackProperties)
    {
        // The display name is read only from the runtime values under keys[4] and is null when
        // that key is absent.
        return runtimeValues.get(keys[4]);
    }

    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return TransactionExitPointType.CUSTOM;
    }

    @Override
    public String getOldFashionedCacheKey(CallNode entryPoint, Object target)
    {
        return null;
    }

    @Override
    protected Map<String, String> generateFallbackProperties(
                                                             Object instrumentationTarget,
                                                             String className, 
                                                             String methodName,
                                                             Object[] args,
                                                             Throwable throwable, 
                                                             Object returnValue,
                                                             CallNode callerCtxt) throws Exception
    {
        return properties;
    }

    @Override
    public void handleExitCall(Object instrumentationTarget,
                               String className,
                               String methodName, 
                               Object[] args, 
                               Throwable throwable, 
                               Object returnValue,
                               ExitCallHook irh,
                               CallNode callerCtxt) 
    {
        try
        {
            // The name is resolved first because it is both stored on the caller context and
            // passed to reportExitCall.
            String name = resolveTargetName(instrumentationTarget);

            ((ExitCallContext)callerCtxt).setTargetName(name);

            super.reportExitCall(instrumentationTarget,    
                                 className, 
                                 methodName,
                                 args,
                                 throwable,
                                 returnValue,
                                 callerCtxt,
                                 name);
        }
        catch (Exception e)
        {
            // A failure in name resolution, the context cast or reporting is only logged, so the
            // instrumented call never sees it.
            logger.warn(keys[0], e);
        }
    }

    private String resolveTargetName(Object instrumentationTarget) throws ReflectionException2, ClassNotFoundException
    {
        // Starts from the default name, which is replaced only when the target is an instance of
        // the resolved class and the reflective call returns non-null.
        String name = keys[1];
        // Returns null when no candidate class loaded; after one such failure findTargetClass does
        // not try again, and a loaded class is cached only weakly.
        Class tgtCls = TargetClassResolver.findTargetClass(instrumentationTarget, logger);
        // The candidate class is loaded through the target's class loader, but the target need not
        // be an instance of it, so this check guards the reflective call.
        if ((null != tgtCls) && tgtCls.isAssignableFrom(instrumentationTarget.getClass()))
        {
            // Invokes the no-argument method named by keys[2] as declared on tgtCls; a non-String
            // result throws ClassCastException, which handleExitCall catches.
            String temp = (String)ReflectionUtils.invokeMethod(tgtCls, instrumentationTarget, keys[2], ReflectionUtils.NO_PARAMETER_TYPES, ReflectionUtils.NO_ARGUMENTS);
            if (null != temp)
            {
                name = temp;
            }
        }
        return name;
    }

    @Override
    protected Map<String, String> generateIdentifyingProperties(Object target,
                                                                String className, 
                                                                String methodName,
                                                                Object[] args,
                                                                Throwable throwable, 
                                                                Object returnValue,
                                                                CallNode callerCtxt) throws Exception
    {
        // Unlike the shared fallback map, a new map is built on each call, holding the caller's
        // identifier under keys[5].
        Map map = new HashMap(1);
        map.put(keys[5], callerCtxt.getIdentifier());
        return map;
    }

    @Override
    public String getRuntimeValue(ExitCallProperty prop,
                                  CallNode handleToParent, 
                                  Object instrumentationTarget)
    {
        return null;
    }

    // Reverses the XOR masking applied to the string constants of this class.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            // Index 6 gives 6 % 5 = 1, so it uses the case-1 mask.
            switch (i % 5)
            {
                case 0:
                    mask = 85;
                    break;
                case 1:
                    mask = 105;
                    break;
                case 2:
                    mask = 43;
                    break;
                case 3:
                    mask = 34;
                    break;
                default:
                    mask = 30;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars);
    }

    // CHECKSTYLE IGNORE FOR NEXT MIN LINES
    static
    {
        // All six keys are filled in a local array before it is published to the final field.
        String[] tempKeys = new String[6];

        // 0
        tempKeys[0] = decode("").intern();

        // 1
        tempKeys[1] = decode("").intern();

        // 2
        tempKeys[2] = decode("").intern();

        // 3
        tempKeys[3] = decode("").intern();

        // 4
        tempKeys[4] = decode("").intern();

        // 5
        tempKeys[5] = decode("").intern();

        keys = tempKeys;
    }

    // CHECKSTYLE IGNORE FOR NEXT MIN LINES
    static 
    {
        // This block comes after the keys block in the source, so the keys are already set when
        // the constructor runs below.
        final String loggerName = decode("").intern();

        logger = Logger.getLogger(loggerName);

        // The singleton needs the keys and the logger, so it is created last.
        instance = new CustomExitCallDetector();
    }
}
