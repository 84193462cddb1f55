/*
 * A serializable holder for name/value pairs, user comments, typed pairs and a sequence number. It
 * also has a lookup that collects the values whose names contain a given text. Subclasses built
 * through the protected constructor are checked against a null pair array. The public constructor
 * and the setters store whatever they are given.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.util.collections.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NameValueContainer implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Message for the NullPointerException thrown by the protected constructor, decoded once by
     * the static block below.
     */
    private static final String nullArrayMessage;
    private NameValuePair[] nameValuePairs;
    private UserComment[] userComments;
    private long sequence;
    private TypedNameValuePair[] typedNameValuePairs;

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
                    key = 79;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        nullArrayMessage = new String(chars).intern();
    }

    public NameValueContainer()
    {
    }

    public String[] findValuesByName(String key)
    {
        List values = new ArrayList();
        // Iterates the current pair array directly, so the pairs have to be set before this lookup
        // is called.
        for (NameValuePair nvp : getNameValuePairs())
        {
            // This is a substring match, not an equality test: key "id" matches pairs named "id",
            // "userId" and "width", and the values are collected for all of them.
            if (nvp.getName().indexOf(key) >= 0)
            {
                values.add(nvp.getValue());
            }
        }
        // Returned values follow the order of the pair array; the target array is presized to the
        // list length, so the list's elements fill it directly.
        return (String[]) CollectionUtils.toArray(values, new String[values.size()]);
    }

    public NameValuePair[] getNameValuePairs()
    {
        return this.nameValuePairs;
    }

    public void setNameValuePairs(NameValuePair[] pairs)
    {
        this.nameValuePairs = pairs;
    }

    /**
     * Rejects null up front so subclasses built this way start with a usable pair array; the array
     * reference is stored as given, not copied.
     */
    protected NameValueContainer(NameValuePair[] pairs)
    {
        if (pairs == null)
            throw new NullPointerException(nullArrayMessage);
        this.nameValuePairs = pairs;
    }

    public UserComment[] getUserComments()
    {
        return this.userComments;
    }

    public void setUserComments(UserComment[] userComments)
    {
        this.userComments = userComments;
    }

    public void setSequence(long sequence)
    {
        this.sequence = sequence;
    }

    public long getSequence()
    {
        return this.sequence;
    }

    public TypedNameValuePair[] getTypedNameValuePairs()
    {
        return this.typedNameValuePairs;
    }

    public void setTypedNameValuePairs(TypedNameValuePair[] typedNameValuePairs)
    {
        this.typedNameValuePairs = typedNameValuePairs;
    }
}
