package com.fenvetra.ee.agent.appagent.services.transactionmonitor.discovery;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CorrelationHeaderBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodCallContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.ref.WeakReference;

public class TargetClassResolver
{
    private static final String[] keys;

    private static final String[] candidateClassNames;

    private static final Class[] objectParamTypes = new Class[] { Object.class };

    private static volatile WeakReference<Class> cachedClass = new WeakReference<Class>(null);

    private static volatile boolean loadFailureLogged = false;

    private static boolean classNotFound = false;

    /**
     * Loads and caches the first candidate class visible to the class loader of the given target.
     *
     * @param logger the <code>Logger</code> used to log error and debug-level messages
     *
     * @return the loaded class, or null if none could be loaded
     */
    public static Class findTargetClass(Object target, Logger logger)
    {
        Class cls = (Class)cachedClass.get();
        if ((null == cls) && (! classNotFound))
        {
            ClassLoader classLoader = target.getClass().getClassLoader();
            for (String className : candidateClassNames)
            {
                try
                {
                    cls = ReflectionUtils.loadClass(className, false, classLoader);
                    cachedClass = new WeakReference<Class>(cls);
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(keys[4] + className);
                    }
                    break;
                } 
                catch (ClassNotFoundException e)
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(e.toString() + keys[6], e);
                    }
                }
            }

            classNotFound = (cls == null);

            if (classNotFound && (! loadFailureLogged))
            {
                loadFailureLogged = true;
                logger.error(keys[5]);
            }
        }

        return cls;
    }

    /**
     * Resolves the name from the first element of the given arguments.
     *
     * @return the resolved name, or null if it could not be resolved
     */
    public static String getNameFromArgs(Object[] args) throws ReflectionException2
    {
        return getNameFromObject(args[0]);
    }
    
    public static String getNameFromObject(Object target) throws ReflectionException2
    {
        String ejbName = null;

        Object rootNameHolder = target;
        if (null != rootNameHolder)
        {
            Object middleHolder = ReflectionUtils.findAndInvoke(rootNameHolder, keys[7]);
            if (null != middleHolder)
            {
                Object finalNameHolder = ReflectionUtils.invoke(middleHolder, keys[9]);
                if (null != finalNameHolder)
                {
                    ejbName = (String)ReflectionUtils.invokeWithArguments(finalNameHolder, keys[8], objectParamTypes, new CorrelationHeaderBuilder().build());
                }
            }
        }

        return ejbName;
    }
    
    /**
     * Gets a name for the invoked object of the specified <code>MethodCallContext</code>.
     * If the object is an instance of the resolved target class, the name is read from it
     * reflectively; otherwise it is derived from the object's simple class name.
     *
     * @param mctx the <code>MethodCallContext</code> in question
     *
     * @return the resolved name
     */
    public static String getInvokedName(MethodCallContext mctx, Logger logger)
    {
        Object iObj = mctx.getInvocation().getInvokedObject();
        String tName = keys[2];
        try
        {
            Class tgtCls = findTargetClass(iObj, logger);
            if ((null != tgtCls) && tgtCls.isAssignableFrom(iObj.getClass()))
            {
                String temp = (String)ReflectionUtils.invokeMethod(tgtCls, iObj, keys[0], ReflectionUtils.NO_PARAMETER_TYPES, ReflectionUtils.NO_ARGUMENTS);
                if (null != temp)
                {
                    tName = temp;
                }
            }
            else
            {
                tName = iObj.getClass().getSimpleName() + keys[3];
            }
        }
        catch (ReflectionException2 re)
        {
            logger.error(keys[1], re);
        }
        return tName;
    }

    // Reverses the XOR masking applied to the string constants of this class.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 27;
                    break;
                case 1:
                    mask = 31;
                    break;
                case 2:
                    mask = 51;
                    break;
                case 3:
                    mask = 13;
                    break;
                default:
                    mask = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars);
    }

    // CHECKSTYLE IGNORE FOR NEXT MIN LINE
    static
    {
        String[] tempKeys = new String[10];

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

        // 6
        tempKeys[6] = decode("").intern();

        // 7
        tempKeys[7] = decode("").intern();

        // 8
        tempKeys[8] = decode("").intern();

        // 9
        tempKeys[9] = decode("").intern();

        keys = tempKeys;

        String[] tempNames = new String[2];

        // 0
        tempNames[0] = decode("").intern();

        // 1
        tempNames[1] = decode("").intern();

        candidateClassNames = tempNames;
    }
}
