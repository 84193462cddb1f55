/*
 * Applies and reads configured values on arbitrary objects through reflection, driven by a
 * RuleDescriptor that names either a method or a field. applyRule writes a value and extractValue
 * reads one back as a string. Both check the method name first and consult the field name only
 * when no method name is set. Log texts, a default argument and thread-name prefixes come from a
 * static string table built once in the static initializer. isAgentThread classifies the calling
 * thread by name and caches the answer per thread.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassNameResolver;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Utility class to assist the reflection code in applying rules and extracting values.
 */
public class ReflectionHelper
{
    public static final String name;
    private static final Logger log;
    /**
     * Per-thread cache for isAgentThread; null means the current thread has not been classified
     * yet.
     */
    private static final ThreadLocal<Boolean> threadFlags = new ThreadLocal<Boolean>();
    /**
     * Seventeen entries addressed by index: most are log text, index 8 is the default argument
     * used by extractValue, and indexes 3 and 4 are thread-name prefixes.
     */
    private static final String[] messages;

    static
    {
        name = decode("");
        messages = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
        };
        log = Logger.getLogger(decode(""));
    }

    /** Reverses the XOR masking applied to the embedded strings. */
    private static String decode(String masked)
    {
        // toCharArray returns a copy, so the argument string is left unchanged.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            // Positions 0, 5, 10 and so on use the first key, positions 1, 6, 11 the second, and
            // so on; running the same pass twice restores the input because XOR is its own
            // inverse.
            switch (i % 5)
            {
            case 0:
                key = 0x7D;
                break;
            case 1:
                key = 0x77;
                break;
            case 2:
                key = 0x14;
                break;
            case 3:
                key = 0x71;
                break;
            default:
                key = 0x6C;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the pooled instance, so equal results from separate calls are the same
        // object.
        return new String(chars).intern();
    }

    /**
     * Writes value2 into target as the descriptor directs. With a method name and no param type,
     * it calls a one-argument method typed by the value type, passing value2 after
     * ClassNameResolver.wrapArgument converts it. With a param type, it calls a two-argument
     * method, passing value unchanged and then the converted value2. Without a method name, it
     * sets the named field to the raw value2 string. Reflection failures propagate to the caller.
     */
    public static void applyRule(Object target, RuleDescriptor descriptor, String value, String value2)
        throws Exception
    {
        if (log.isDebugEnabled()) {
            log.debug(messages[0] + descriptor.getParamType());
        }

        if (StringUtils.isNotEmpty(descriptor.getMethodName()))
        {
            Class methodParamType = descriptor.getParamType();

            if (methodParamType == null)
            {
                Class paramType = descriptor.getValueType();

                Object paramValue2 = ClassNameResolver.wrapArgument(paramType, value2);

                ReflectionUtils.invokeMethod(target, descriptor.getMethodName(), new Class[] { paramType }, new Object[] { paramValue2 });
            }
            else
            {
                Class secondParamType = descriptor.getValueType();

                Object paramValue2 = ClassNameResolver.wrapArgument(secondParamType, value2);

                ReflectionUtils.invokeMethod(target, descriptor.getMethodName(), new Class[] { methodParamType, secondParamType }, new Object[] { value, paramValue2 });

                if (log.isDebugEnabled()) {
                    log.debug(messages[1] + descriptor.getMethodName());
                }
            }
            // Returning here means a descriptor that carries both a method name and a field name
            // only ever uses the method.
            return;
        }

        // When neither name is set, nothing is written and no error is raised.
        if (StringUtils.isNotEmpty(descriptor.getFieldName())) {
            ReflectionUtils.setFieldValue(target, descriptor.getFieldName(), value2, true);
            if (log.isDebugEnabled()) {
                log.debug(messages[2] + descriptor.getFieldName());
            }
        }
    }

    /**
     * Reads a value from target as a string. It returns null when the member yields null, when
     * neither name is set, or when the reflective call fails; failures are logged rather than
     * thrown.
     */
    public static String extractValue(Object target, RuleDescriptor descriptor)
        throws Exception
    {
        if (StringUtils.isNotEmpty(descriptor.getMethodName()))
        {
            String result = null;

            Class methodParamType = descriptor.getParamType();

            if (methodParamType == null) {
                try {
                    Object obj = ReflectionUtils.invokeNoArgMethod(target, descriptor.getMethodName());

                    if (log.isDebugEnabled()) {
                        log.debug(messages[14] + descriptor.getMethodName() + messages[10] + obj);
                    }
                    if (obj != null) {
                        result = obj.toString();
                    }
                }
                catch (Exception e)
                {
                    log.error(messages[15] + e);
                    log.debug(e);
                }
            }
            else
            {
                // A non-empty descriptor param value replaces this default; either way, the single
                // argument is passed as a String.
                String paramValue = messages[8];
                if (StringUtils.isNotEmpty(descriptor.getParamValue()))
                {
                    paramValue = descriptor.getParamValue();
                }
                try
                {
                    Object obj = ReflectionUtils.invokeMethod(target, descriptor.getMethodName(), new Class[] { methodParamType }, new Object[] { paramValue });

                    if (log.isDebugEnabled())
                        log.debug(messages[13] + descriptor.getMethodName() + messages[11] + methodParamType + messages[6] + paramValue + messages[16] + obj);
                    if (obj != null) {
                        result = obj.toString();
                    }
                }
                catch (Exception e) {
                    log.error(messages[5] + e);
                    log.debug(e);
                }
            }
            return result;
        }

        if (StringUtils.isNotEmpty(descriptor.getFieldName()))
        {
            try
            {
                // A field holding a non-String value makes this cast throw ClassCastException,
                // which the catch below logs before falling through to return null.
                String resultObj = (String) ReflectionUtils.getFieldValue(target, descriptor.getFieldName(), true);

                if (log.isDebugEnabled()) {
                    log.debug(messages[12] + descriptor.getFieldName() + messages[9] + resultObj);
                }

                return resultObj;
            }
            catch (Exception e)
            {
                log.error(messages[7] + descriptor.getFieldName(), e);
            }
        }

        return null;
    }

    /**
     * Unlike extractValue, exceptions from the call reach the caller; a null result stays null
     * instead of being turned into a string.
     */
    public static String invokeStringMethod(Object target, Class paramType, String methodName, String paramValue)
        throws Exception
    {
        Object resultObj = ReflectionUtils.invokeMethod(target, methodName, new Class[] { paramType }, new Object[] { paramValue });

        if (resultObj != null) {
            return resultObj.toString();
        }
        return null;
    }

    public static boolean isAgentThread()
    {
        Boolean flag = threadFlags.get();

        // The name check runs only on the first call per thread, so renaming the thread afterward
        // does not change the cached answer.
        if (flag == null) {
            flag = new Boolean((Thread.currentThread().getName().startsWith(messages[3])) || (Thread.currentThread().getName().startsWith(messages[4])));
            threadFlags.set(flag);
        }

        return flag.booleanValue();
    }
}
