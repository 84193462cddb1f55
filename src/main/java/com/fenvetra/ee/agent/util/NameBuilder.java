/*
 * Builds a name from a call stack session's entry point followed by the values of a parameter map.
 * The entry point name is used only when the session exists, is not anonymous and has a named
 * entry point. The separator is added only when parameters follow. Values are joined with dots in
 * the map's iteration order, and keys are left out.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallStackSession;

import java.util.Iterator;
import java.util.Map;

public class NameBuilder
{
    private static final String nameSeparator;

    static {
	    char ac[] = "".toCharArray();
	    int k = ac.length;
	    for(int l = 0; k > l; l++)
	    {
	        char c = ac[l];
	        char c1 = 0;
	        switch (l % 5)
	        {
	        case 0: // '\0'
	        	c1 = '\021';
	        	break;
	
	        case 1: // '\001'
	        	c1 = 39;
	        	break;
	
	        case 2: // '\002'
	        	c1 = 'p';
	        	break;
	
	        case 3: // '\003'
	        	c1 = 'l';
	        	break;
	
	        default:
	        	c1 = 'd';
	        	break;
	        }
	        ac[l] = (char)(c ^ c1);
	    }
	
	    String s1 = (new String(ac)).intern();
	    nameSeparator = s1;
	
    }

    public static String buildQualifiedName(Map<String, String> queryParams, CallStackSession sess) {
		boolean flag = DynamicRulesManager_Factory.loopFlag != 0;
        StringBuilder name = new StringBuilder();

        if ((sess != null) && (!sess.isAnonymous()) && (sess.getEntryPoint() != null) && (sess.getEntryPoint().getName() != null)) {
            name.append(sess.getEntryPoint().getName());
            if ((queryParams != null) && (queryParams.size() > 0)) {
                name.append(nameSeparator);
            }
		}
        int count = 0;
        if (queryParams != null) {
            Iterator<String> keys = queryParams.keySet().iterator();
            do {
                if (!keys.hasNext()) {
                    break;
                }
                // With entry point orders and values a and b, the result is orders, the separator,
                // then a.b. A null value appends the text null.
                name.append(queryParams.get(keys.next()));
                count++;
                // The count check keeps a dot off the end after the last value.
                if (count < queryParams.size()) {
                    name.append(".");
                }
			} while (!flag);
		}
        return name.toString();
    }

}
