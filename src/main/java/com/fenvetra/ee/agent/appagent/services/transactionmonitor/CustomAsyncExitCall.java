/*
 * Describes an asynchronous custom exit call. isAsync always returns true, and getExitCall builds
 * a key of type CUSTOM_ASYNC. That key's info holds a one-entry map from a decoded key constant to
 * the identifier passed to the constructor. The static initializer sets the key constant once,
 * when the class loads, before any instance can use it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallSource;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.HashMap;
import java.util.Map;

public class CustomAsyncExitCall implements ExitCallSource{

    /**
     * Set once by the constructor; it becomes the only value in each key that getExitCall builds.
     */
    private String identifier;
    private static final String identifierKey;

    public CustomAsyncExitCall(String pIdentifier){
        identifier = pIdentifier;
    }

    @Override
    public boolean isAsync()
    {
        return true;
    }

    @Override
    public ExitCallKey getExitCall()
    {
        // A new map is created on every call, so keys from separate calls never share mapping
        // state.
        Map<String, String> identMapping = new HashMap<String, String>();
        identMapping.put(identifierKey, identifier);
        ExitCallKey key = new ExitCallKey(new ExitCallInfo(TransactionExitPointType.CUSTOM_ASYNC, identMapping));
        return key;
    }

    // Decodes the string constant.
    static {
        identifierKey = decode("");
    }

    /**
     * XORs each character with a key picked by its position modulo five, then returns the interned
     * result; for index 7, 7 % 5 = 2 selects key 116.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0 :
                    key = 57;
                    break;
                case 1 :
                    key = 91;
                    break;
                case 2 :
                    key = 116;
                    break;
                case 3 :
                    key = 40;
                    break;
                default :
                    key = 81;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
