/*
 * Package-level helpers for persistent DTOs: a collection size, a thrower for unsupported
 * operations, and element-wise copying of typed arrays.
 */
package com.fenvetra.ee.controller.api.dto;

import com.appdynamics.ClassMarker;

import java.lang.reflect.Array;
import java.util.Collection;

@ClassMarker(enabled=true)
public class PersistentObjectUtils
{
    private static final String unsupportedMessage;

    // message text is stored XOR-encoded and decoded at class load
    static
    {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        unsupportedMessage = new String(chars).intern();
    }

    static int sizeOf(Collection collection)
    {
        return collection.size();
    }

    /**
     * Declared to return APersistentObject although it always throws, so a caller can write return
     * throwUnsupported(); where a value is required.
     */
    static APersistentObject throwUnsupported()
    {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    static <T extends APersistentObject> T[] copyArray(Class<T> clazz, T[] object)
    {
        // A null input gives an empty array of the requested type, so this method returns an array
        // in both branches.
        if (object == null)
        {
            return (T[]) (APersistentObject[])Array.newInstance(clazz, 0);
        }
        // Array.newInstance with clazz gives the array the runtime component type T, so the final
        // cast to T[] matches the actual object; each slot receives ao.copy() in source order.
        APersistentObject[] copy = (APersistentObject[])Array.newInstance(clazz, object.length);
        int i = 0;
        for (APersistentObject ao : object)
        {
            copy[(i++)] = ao.copy();
        }

        return (T[]) copy;
    }
}
