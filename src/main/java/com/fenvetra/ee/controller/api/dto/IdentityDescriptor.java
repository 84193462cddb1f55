/*
 * Holds an identity's numeric id, type, name and display name as a mutable bean. Equality and
 * hashing both use all four fields. toString joins the fields with label texts that are decoded
 * once when the class loads.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.IdentityType;

public class IdentityDescriptor
{
    private long id;
    private IdentityType type;
    private String name;
    private String displayName;
    /**
     * Filled once by the static block below and read only by toString; toString does not read the
     * labels in the order they are stored here.
     */
    private static final String[] strings;

    // label texts are stored XOR-encoded and decoded at class load
    static
    {
        String[] encoded = { "", "", "", "", "" };
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++)
        {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int key;
                // The XOR key depends only on the character's position mod 5, so character 7 uses
                // the same key as character 2, in every entry.
                switch (i % 5)
                {
                    case 0:
                        key = 23;
                        break;
                    case 1:
                        key = 120;
                        break;
                    case 2:
                        key = 3;
                        break;
                    case 3:
                        key = 105;
                        break;
                    default:
                        key = 98;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            strings[index] = new String(chars).intern();
        }
    }

    public IdentityDescriptor()
    {
    }

    public long getId()
    {
        return this.id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public IdentityType getType()
    {
        return this.type;
    }

    public void setType(IdentityType type)
    {
        this.type = type;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o != null && getClass() == o.getClass())
        {
            IdentityDescriptor other = (IdentityDescriptor) o;
            // Fields are compared with the cheap checks first; type is compared by reference,
            // while name and displayName call String.equals on this object's values, so those two
            // need to be set.
            if (this.id != other.id)
            {
                return false;
            }
            if (this.type != other.type)
            {
                return false;
            }
            if (!this.name.equals(other.name))
            {
                return false;
            }
            return this.displayName.equals(other.displayName);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Combines the same four fields as equals with the usual multiply-by-31 scheme, so equal
        // objects hash equally; the long id is folded by XORing its high and low halves, e.g. id
        // 4294967297 (2^32+1) gives 0x100000001 ^ 1, whose low 32 bits are 0, the same as id 0.
        return 31 * (31 * (31 * (int) (this.id ^ this.id >>> 32) + this.type.hashCode()) + this.name.hashCode())
                + this.displayName.hashCode();
    }

    @Override
    public String toString()
    {
        // Labels are appended in stored order 0, 1, 4, 3, 2, each ahead of its field; name and
        // displayName are each followed by a single quote, and a closing brace ends the text.
        StringBuilder builder = new StringBuilder(strings[0]);
        builder.append(strings[1]).append(this.id);
        builder.append(strings[4]).append(this.type);
        builder.append(strings[3]).append(this.name).append('\'');
        builder.append(strings[2]).append(this.displayName).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
