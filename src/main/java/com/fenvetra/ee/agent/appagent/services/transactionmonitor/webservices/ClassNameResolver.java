/*
 * Derives four names for an arbitrary object by reflection and fixes them at construction: a class
 * name, a simple name cut from it, a display name and an alternate name, all served through the
 * NameSource getters. The class name comes from ReflectiveAccessor, falling back to a reflective
 * method call whose result is probed again. The display name can fall back to the alternate-name
 * logic. Reflection failures (ReflectionException2) are logged at debug level and replaced by
 * fixed message strings instead of being thrown.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

public final class ClassNameResolver
    implements NameSource
{

    private static final Logger logger;
    private static final String NAMES_FIELD_NAMES[];
    private static final String CLASS_FIELD_NAMES[];
    private static final String REFLECTION_NAMES[];
    private static final String CLASS_LAST_NAME_SEGMENT_SEPARATOR;
    private static final String SEPARATOR;
    /**
     * Not null: resolveClassName maps a missing value to an empty string.
     */
    private final String className;
    private final String simpleName;
    private final String displayName;
    private final String alternateName;
    private static final String messages[];

    public ClassNameResolver(Object it)
    {
        boolean noSuchValue = DynamicRulesManager_Factory.flowToggle;
        // The class name is resolved first because simpleName is derived from it; the other two
        // names read the object on their own.
        className = resolveClassName(it);
        simpleName = toSimpleName(className);
        displayName = resolveDisplayName(it);
        alternateName = resolveAlternateName(it);
        if(noSuchValue)
            DynamicRulesManager_Factory.flowFlag ^= 1;
    }

    @Override
    public String getSimpleName()
    {
        return simpleName;
    }

    @Override
    public String getClassName()
    {
        return className;
    }

    @Override
    public String getDisplayName()
    {
        return displayName;
    }

    @Override
    public String getAlternateName()
    {
        return alternateName;
    }

    /**
     * Returns the part of the name after the last separator. Null or empty input yields an empty
     * string. An index error is logged at debug level and also yields an empty string.
     */
    private String toSimpleName(String str)
    {
        int i = 0;
        if(StringUtils.isNullOrEmpty(str))
            return "";
        try
        {
            i = str.lastIndexOf("");
            return str.substring(i + 1, str.length());
        }
        catch(IndexOutOfBoundsException ex)
        {
            if(logger.isDebugEnabled())
                logger.debug(messages[12], ex);
        }
        return "";
    }

    /**
     * Takes the first non-null value among CLASS_FIELD_NAMES, and a null value maps to
     * messages[5]. A value starting with messages[2] is replaced by the alternate name, which in
     * turn falls back to messages[4] when it is null or equals messages[3]. A reflection failure
     * yields messages[1].
     */
    private String resolveDisplayName(Object it)
    {
        try
        {
            String name = (String)ReflectionUtils.getFirstValue(it, CLASS_FIELD_NAMES);
            if(name == null)
                return messages[5];
            if(!name.startsWith(messages[2]))
                return name;
            // resolveAlternateName runs again here, since the constructor assigns the
            // alternateName field only after displayName.
            name = resolveAlternateName(it);
            return name != null && !name.equals(messages[3]) ? name : messages[4];
        }
        catch(ReflectionException2 e)
        {
            if(logger.isDebugEnabled())
                logger.debug(messages[0], e);
        }
        return messages[1];
    }

    /**
     * Accepts the first non-empty NAMES_FIELD_NAMES value on the object itself. Otherwise it
     * invokes method messages[8] with REFLECTION_NAMES, reads the same field names from that
     * result and keeps only the text after the last separator. A null result yields messages[9]
     * and a reflection failure yields messages[7].
     */
    private String resolveAlternateName(Object it)
    {
        try
        {
            String name = (String)ReflectionUtils.getFirstValue(it, NAMES_FIELD_NAMES);
            if(name != null && name.length() != 0)
                return name;
            String focus = (String)ReflectionUtils.getFirstValue(ReflectionUtils.invokeMethod(it, messages[8], ReflectionTypes.STRING_ARG, REFLECTION_NAMES), NAMES_FIELD_NAMES);
            if(focus == null)
                return messages[9];
            int i = -1;
            if((i = focus.lastIndexOf("")) == -1)
                return focus;
            return focus.substring(i + 1);
        }
        catch(ReflectionException2 e)
        {
            if(logger.isDebugEnabled())
                logger.debug(messages[6], e);
        }
        return messages[7];
    }

    /**
     * Static so it can run inside the constructor and be used without an instance. If the direct
     * lookup finds nothing, the object is replaced by the result of method messages[11] and looked
     * up once more; a failure of that call is only logged. The result is not null.
     */
    public static String resolveClassName(Object pojo)
    {
        String focus = ReflectiveAccessor.getStringField(pojo);
        if(focus == null)
            try
            {
                pojo = ReflectionUtils.invokeMethod(pojo, messages[11], ReflectionTypes.STRING_ARG, REFLECTION_NAMES);
                focus = ReflectiveAccessor.getStringField(pojo);
            }
            catch(ReflectionException2 e)
            {
                if(logger.isDebugEnabled())
                    logger.debug(messages[10], e);
            }
        return focus != null ? focus : "";
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String str)
    {
        // Each char is XORed with a key chosen by its index modulo 5, so the key sequence repeats
        // every five characters; for example, index 7 uses the case-2 key 0x50. The result is
        // interned.
        char ch[] = str.toCharArray();
        for(int i = 0; i < ch.length; i++)
            switch(i % 5)
            {
            case 0:
                ch[i] ^= 0x4f;
                break;

            case 1:
                ch[i] ^= 0x72;
                break;

            case 2:
                ch[i] ^= 0x50;
                break;

            case 3:
                ch[i] ^= 0x41;
                break;

            default:
                ch[i] ^= 0x63;
                break;
            }

        return (new String(ch)).intern();
    }

    static 
    {
        // Runs once at class initialisation, so messages, logger and the name arrays are all set
        // before any constructor or static method can read them.
        CLASS_LAST_NAME_SEGMENT_SEPARATOR = decodeString("");
        SEPARATOR = decodeString("");
        messages = (new String[] {
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("")
        });
        logger = Logger.getLogger(decodeString(""));
        NAMES_FIELD_NAMES = (new String[] {
            decodeString(""), decodeString("")
        });
        CLASS_FIELD_NAMES = (new String[] {
            decodeString(""), decodeString("")
        });
        REFLECTION_NAMES = (new String[] {
            decodeString("")
        });
    }
}
