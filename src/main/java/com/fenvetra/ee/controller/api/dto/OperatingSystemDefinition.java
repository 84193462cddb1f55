/*
 * Pairs an operating-system type with the property definitions that apply to it. toString renders
 * both, framed by labels decoded once when the class loads.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.util.collections.ArrayFormatter;

public class OperatingSystemDefinition
{
    private OSType osType;
    private PropertyDefinition[] propertyDefinitions;
    private static final String[] labels;

    // label texts are stored XOR-encoded and decoded at class load
    static
    {
        // The XOR key for each character depends only on its position mod 5 and is the same for
        // every entry in the array.
        String[] encoded = { "", "", "", "", "", "" };
        labels = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++)
        {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int key;
                switch (i % 5)
                {
                    case 0:
                        key = 109;
                        break;
                    case 1:
                        key = 93;
                        break;
                    case 2:
                        key = 92;
                        break;
                    case 3:
                        key = 81;
                        break;
                    default:
                        key = 101;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            labels[index] = new String(chars).intern();
        }
    }

    public OSType getOsType()
    {
        return this.osType;
    }

    public void setOsType(OSType osType)
    {
        this.osType = osType;
    }

    /**
     * Returns the stored array reference itself, so element changes made through it are visible to
     * this object.
     */
    public PropertyDefinition[] getPropertyDefinitions()
    {
        return this.propertyDefinitions;
    }

    public void setPropertyDefinitions(PropertyDefinition[] propertyDefinitions)
    {
        this.propertyDefinitions = propertyDefinitions;
    }

    @Override
    public String toString()
    {
        // Output order is label 1, the type, labels 0 and 4, the property definitions as formatted
        // by ArrayFormatter, then labels 2 and 5; the type goes through string concatenation, so
        // an unset type prints as "null".
        return labels[1] + this.osType + labels[0] + labels[4]
                + ArrayFormatter.format(this.propertyDefinitions) + labels[2] + labels[5];
    }
}
