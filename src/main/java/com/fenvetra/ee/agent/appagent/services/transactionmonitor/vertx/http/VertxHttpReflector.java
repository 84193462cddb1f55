/*
 * Reads request properties from an untyped request object by reflection and returns a fallback
 * when a read fails. Each getter uses one entry of the decoded string table as the field or
 * accessor to read and a nearby entry as its warning prefix. The static initializer fills that
 * table before any static method can run. Getters catch ReflectionException2, log a warning unless
 * the exception reports itself as ignorable, and return an empty string, null or 0. collectHeaders
 * builds a map from header names to joined values, and setSessionValue calls a two-argument method
 * on a session object read from the request.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VertxHttpReflector implements VertxHttpSupport
{
    private static final String spareText;
	/**
	 * Lookup table read by fixed index, with each getter pairing one entry as a reflection target
	 * and one as a log prefix, so reordering the encoded array changes what every getter reads and
	 * logs.
	 */
	private static final String[] strings;

    static
    {
        spareText = decode("");
        // The array has 26 entries, indexes 0 through 25, and getScheme reads index 25, so
        // shrinking the array would make that getter throw ArrayIndexOutOfBoundsException.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++)
        {
            // Each entry is decoded once at class load, so the getters index the finished table
            // directly instead of decoding on every call.
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
    }

    // XOR-decodes an obfuscated string literal with a five-value key cycle.
    private static String decode(String encoded)
    {
        // toCharArray returns a new array, so changing chars in place leaves the argument
        // unchanged; an empty input skips the loop and yields an empty string.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            // The key repeats every five characters: positions 0, 5 and 10 share one key,
            // positions 1, 6 and 11 the next, and so on.
            switch (index % 5)
            {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 1;
                    break;
            }
            // XOR with the same key twice gives back the original char, so running this routine on
            // its own output restores the input.
            chars[index] = (char) (chars[index] ^ key);
        }
        // intern returns the pooled instance, so equal decoded texts share one String object.
        return new String(chars).intern();
    }

    protected static String getServerName(Logger logger, Object requestObj)
    {
        try
        {
            // Only ReflectionException2 is caught, so a value that is not a String reaches the
            // caller as ClassCastException.
            return (String) ReflectionUtils.readValue(requestObj, strings[11]);
        } catch (ReflectionException2 ex)
        {
            if (!ex.isIgnorable())
            {
                logger.warn(strings[12] +ex.getMessage(),
                        ex.getCause());
            }

            // A failed read gives an empty string here, while the other String getters in this
            // class return null.
            return "";
        }
    }

    protected static String getUri(Logger logger, Object requestObj)
    {
        try
        {
            return (String) ReflectionUtils.readValue(requestObj, strings[10]);
        } catch (ReflectionException2 ex)
        {
            if (!ex.isIgnorable())
            {
                logger.warn(strings[9]+ex.getMessage(),
                        ex.getCause());
            }

            return null;
        }
    }

    protected static String getScheme(Logger logger, Object requestObj)
    {
        try
        {
            return (String) ReflectionUtils.readValue(requestObj, strings[24]);
        } catch (ReflectionException2 ex)
        {
            if (!ex.isIgnorable())
            {
                logger.warn(strings[25]+ex.getMessage(),
                        ex.getCause());
            }

            return null;
        }
    }    

    protected static String getRemoteHost(Logger logger, Object requestObj)
    {
        try
        {
            return (String) ReflectionUtils.readValue(requestObj, strings[14]);
        } catch (ReflectionException2 ex)
        {
            if (!ex.isIgnorable())
            {
                logger.warn(strings[13] +ex.getMessage(),
                        ex.getCause());
            }

            return null;
        }
    }

    protected static int getRemotePort(Logger logger, Object requestObj)
    {
        try
        {
            // The Integer result is unboxed to int, so a null value throws NullPointerException
            // instead of reaching the catch; only a failed read returns 0.
            return (Integer) ReflectionUtils.readValue(requestObj, strings[8]);
        } catch (ReflectionException2 ex)
        {
            if (!ex.isIgnorable())
            {
                logger.warn(strings[7] +ex.getMessage(),
                        ex.getCause());
            }

            return 0;
        }
    }

    protected static String getMethod(Logger logger, Object requestObj)
    {
        try
        {
            return (String) ReflectionUtils.readValue(requestObj, strings[3]);
        } catch (ReflectionException2 ex)
        {
            if (!ex.isIgnorable())
            {
                logger.warn(strings[2]+ex.getMessage(),
                        ex.getCause());
            }

            return null;
        }
    }

    protected static int getServerPort(Logger logger, Object requestObj)
    {
        try
        {
            return  (Integer) ReflectionUtils.readValue(requestObj, strings[0]);
        } catch (ReflectionException2 ex)
        {
            if (!ex.isIgnorable())
            {
                logger.warn(strings[1]+ex.getMessage(),
                        ex.getCause());
            }

            return 0;
        }
    }

    protected static String getRemoteAddress(Logger logger, Object requestObj)
    {
        try
        {
            return (String) ReflectionUtils.readValue(requestObj, strings[23]);
        } catch (ReflectionException2 ex)
        {
            if (!ex.isIgnorable())
            {
                logger.warn(strings[22] +ex.getMessage(),
                        ex.getCause());
            }

            return null;
        }
    }

    
    protected static Map<String,String> collectHeaders(Logger logger, Object requestObj )
    {
		Map<String,String> map = new HashMap<String,String>();
		// One table entry names the set of header names and the other gives the prefix used to
		// find each name's value list.
		collectEntries(map, requestObj, strings[6], strings[4]);
		
		// An empty map is logged at warn level but still returned, so callers always get a map,
		// never null.
		if(map.isEmpty())
		{
			logger.warn(strings[5]);
		}
		
		return map;
	}
    
    
    
    // Reads a set of names, then for each name the value list stored under the prefix plus that name.
    private static void collectEntries(
			Map<String, String> map,
			
			Object requestObj,
			String optKeyField,
			String valueListField) {
		// lookupValue is null-checked here instead of caught, and a null name set leaves the map
		// untouched.
		Object names = ReflectionUtils.lookupValue(requestObj, optKeyField);
		
		
		Object values;
		if (names != null) {
			// The unchecked cast expects a Set of String; an element of another type fails with
			// ClassCastException during iteration.
			for (String name : ((Set<String>) names)) {

				
				
				// The lookup key is built from the value-list prefix and the current name, so each
				// name is read from its own entry.
				values = ReflectionUtils.lookupValue(requestObj,valueListField + "" + name+"");
				
				
				if( values != null)
				{
					// A name with no value list is skipped; otherwise StringUtils.join flattens
					// the list into a single string for the map.
					map.put(name, StringUtils.join((List)values));
				}				
			}

		}
	}

    protected static String getRequestPath(Logger logger, Object requestObj)
    {
        try
        {
            return (String) ReflectionUtils.readValue(requestObj, strings[21]);
        } catch (ReflectionException2 ex)
        {
            if (!ex.isIgnorable())
            {
                logger.warn(strings[20]+ex.getMessage(),
                        ex.getCause());
            }

            return null;
        }
    }
    
    
    
    protected static void setSessionValue(Logger logger, Object requestObj, String s)
    {
        try
        {
            // The session is read from the request first; a null session is logged at debug level
            // and ends the call with nothing stored.
            Object session = ReflectionUtils.readObject(requestObj, strings[19]);

            if (session == null)
            {
                logger.debug(strings[18]);
                return;
            }
            

            // The session method receives a fixed key from the table and the caller's string s,
            // using the two-parameter signature from ReflectionTypes.
            ReflectionUtils.invoke(session,
                    strings[17],
                    ReflectionTypes.TWO_PARAM_TYPES,
                    new Object[]{strings[15], s});

        } catch (ReflectionException2 ex)
        {
            if (!ex.isIgnorable())
            {
                // Unlike the getters, a failure here is logged at error level with the whole
                // exception, and nothing is returned or rethrown.
                logger.error(strings[16], ex);
            }
        }
    }

}
