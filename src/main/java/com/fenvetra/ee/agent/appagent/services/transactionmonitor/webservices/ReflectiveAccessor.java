/*
 * Static reflection helpers that pull values out of objects whose types are not known at compile
 * time. getStringField reads the first available field named in LOOKUP_NAMES. The two property
 * getters first unwrap the object through a named field, then invoke a named method on it with a
 * String-typed argument. They return null when the wrapped object is missing or the call fails,
 * logging the failure at debug level.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ReflectiveAccessor
{

    private static final Logger logger;
    private static final Object STRING_GETTER_ARGS[];
    private static final Object OBJECT_GETTER_ARGS[];
    private static final String LOOKUP_NAMES[];
    private static final String messages[];

    /**
     * Reuses the parameter to hold the looked-up value, and a reflection failure turns it into
     * null. The cast throws ClassCastException if the value found is not a String.
     */
    public static String getStringField(Object it)
    {
        try
        {
            it = ReflectionUtils.getFirstValue(it, LOOKUP_NAMES);
        }
        catch(ReflectionException2 e)
        {
            if(logger.isDebugEnabled())
                logger.debug(messages[5], e);
            it = null;
        }
        return (String)it;
    }

    public static String getStringProperty(Object pojo)
    {
        try
        {
            pojo = getWrappedObject(pojo);
            // The object getter below follows the same steps but calls method messages[4] with
            // OBJECT_GETTER_ARGS and returns the result uncast.
            return pojo != null ? (String)ReflectionUtils.invokeMethod(pojo, messages[1], ReflectionTypes.STRING_ARG, STRING_GETTER_ARGS) : null;
        }
        catch(ReflectionException2 e)
        {
            if(logger.isDebugEnabled())
                logger.debug(messages[2], e);
        }
        return null;
    }

    public static Object getObjectProperty(Object pojo)
    {
        try
        {
            pojo = getWrappedObject(pojo);
            return pojo != null ? ReflectionUtils.invokeMethod(pojo, messages[4], ReflectionTypes.STRING_ARG, OBJECT_GETTER_ARGS) : null;
        }
        catch(ReflectionException2 e)
        {
            if(logger.isDebugEnabled())
                logger.debug(messages[3], e);
        }
        return null;
    }

    /**
     * Shared first step of both property getters; it throws instead of logging so each caller can
     * log its own message.
     */
    private static Object getWrappedObject(Object pojo)
        throws ReflectionException2
    {
        return ReflectionUtils.getFieldValue(pojo, messages[0], true);
    }

    /**
     * Only single-character arrays are altered, by XORing their one char with 0x46. Longer arrays
     * pass through unchanged to decodeString.
     */
    private static char[] toXorChars(String str)
    {
        char ch[] = str.toCharArray();
        if(ch.length < 2)
            ch[0] ^= 0x46;
        return ch;
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(char ch[])
    {
        // The key depends on the index modulo 5. A one-char input gets 0x46 from toXorChars and
        // then 0x4e here at index 0, a combined XOR of 0x08.
        int i = 0;
        for(int len = ch.length; len > i; i++)
            switch(i % 5)
            {
            case 0: // '\0'
                ch[i] ^= 0x4e;
                break;

            case 1: // '\001'
                ch[i] ^= 0x30;
                break;

            case 2: // '\002'
                ch[i] ^= 0x39;
                break;

            case 3: // '\003'
                ch[i] ^= 0x48;
                break;

            default:
                ch[i] ^= 0x46;
                break;
            }

        return (new String(ch)).intern();
    }

    static 
    {
        messages = (new String[] {
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))
        });
        // The logger name is a decoded prefix followed by this class's simple name.
        logger = Logger.getLogger(decodeString(toXorChars("")) + ReflectiveAccessor.class.getSimpleName());
        STRING_GETTER_ARGS = (new Object[] {
            decodeString(toXorChars(""))
        });
        OBJECT_GETTER_ARGS = (new Object[] {
            decodeString(toXorChars(""))
        });
        LOOKUP_NAMES = (new String[] {
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))
        });
    }
}
