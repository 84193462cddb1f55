/*
 * A process-wide map from one string to another, capped in size and reached through the single
 * instance built in the static initializer. get returns whatever the map holds for the key. store
 * adds an entry only while the map's total size is below 10000. Otherwise store refuses the entry
 * and logs the rejected pair and both size figures at debug level. This class never removes
 * entries.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.util.org.apache.log4j.Logger;

public class StringCache
    implements StringCacheApi
{
    private static final Logger logger;
    private static final StringCache INSTANCE;
    /**
     * Private and touched only by get and store, so the cap in store governs all growth through
     * this class.
     */
    private final JavaSpecificMap<String, String> cache = new JavaSpecificMap<String, String>();
    private static final String messages[];


    public static StringCache getInstance()
    {
        return INSTANCE;
    }

    private StringCache()
    {
    }

    @Override
    public String get(String ref)
    {
        return cache.get(ref);
    }

    @Override
    public boolean store(String ref, String str)
    {
        // The cap is checked with getTotalSize, while the debug message reports both size() and
        // getTotalSize(). Once the cap is reached, even a put on an existing key is refused and
        // returns false.
        if(cache.getTotalSize() < 10000)
        {
            cache.put(ref, str);
            return true;
        }
        if(logger.isDebugEnabled())
            logger.debug(messages[3] + ref + messages[2] + str + messages[0] + cache.size() + messages[1] + cache.getTotalSize() + "");
        return false;
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String str)
    {
        char ch[] = str.toCharArray();
        for(int i = 0; i < ch.length; i++)
            switch(i % 5)
            {
            case 0:
                ch[i] ^= 0x68;
                break;

            case 1:
                ch[i] ^= 0x0e;
                break;

            case 2:
                ch[i] ^= 0x40;
                break;

            case 3:
                ch[i] ^= 0x5c;
                break;

            default:
                ch[i] ^= 0x19;
                break;
            }

        return (new String(ch)).intern();
    }

    static 
    {
        messages = (new String[] {
            decode(""), decode(""), decode(""), decode("")
        });
        logger = Logger.getLogger(decode(""));
        // INSTANCE is created last, after messages and logger, so store can log as soon as the
        // instance is reachable.
        INSTANCE = new StringCache();
    }
}
