package com.fenvetra.ee.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public final class SafeObjectInputStream extends ObjectInputStream {

    private static final String firstSpareString;
    private static final String secondSpareString;

    /**
     * Creates an ObjectInputStream that will only deserialize objects with
     * the provided name.
     *
     * @param in   The input stream
     * @param name The expected name
     * @throws java.io.IOException
     */
    public SafeObjectInputStream(InputStream in, String name) throws IOException {
        super(in);
        this.expectedName = name;
    }

    /**
     * Creates an ObjectInputStream that will only deserialize objects with
     * names with prefixes matching the whitelist.
     *
     * @param in The input stream
     * @throws java.io.IOException
     */
    public SafeObjectInputStream(InputStream in) throws IOException {
        super(in);
        this.expectedName = null;
    }
    private final String expectedName;

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc)
            throws IOException, ClassNotFoundException {

        String name = desc.getName();
        // to account for arrays, which begin with one or more "[": "[Lfoo.bar;"
        int startIndex = (name.indexOf('[') == -1 ? 0 : name.lastIndexOf('[') + 2);
        String pureJavaClassName = name.substring(startIndex);

        // allow only expected name
        if (expectedName != null && !pureJavaClassName.equals(expectedName)) {
            throw new InvalidClassException(messages[4], desc.getName());
        }

        // Allow only names starting with one of the permitted prefixes.
        if (pureJavaClassName.length() > 0 && // catches primitive types
                !pureJavaClassName.startsWith(messages[2]) &&
                !pureJavaClassName.startsWith(messages[1]) &&
                !pureJavaClassName.startsWith(messages[3]) &&
                !pureJavaClassName.startsWith(messages[5])) {
            throw new InvalidClassException(messages[0], desc.getName());
        }

        return super.resolveClass(desc);
    }
    private static final String[] messages;

    // decodes the message strings
    static {

        String[] s = new String[6] ;
        String first = null;
        String second = null;
        int currentState = 5;
        String decrypted = "";
        do {
            char[] chars = decrypted.toCharArray();
            for (int i = 0, charsLength = chars.length; charsLength > i; ++i) {
                char c = chars[i];
                switch (i % 5) {
                    case 0: c ^= (char) 21;break;
                    case 1: c ^= (char) 112;break;
                    case 2: c ^= (char) 14;break;
                    case 3: c ^= (char) 53;break;
                    default: c ^= (char) 10;
                }
                chars[i] = c;
            }
            String data = new String(chars).intern();
            switch(currentState) {
                case 0: s[1] = data; currentState = 1; s = s; decrypted = "";continue;
                case 1: s[2] = data; currentState = 2; s = s; decrypted = "";continue;
                case 2: s[3] = data; currentState = 3; s = s; decrypted = "";continue;
                case 3: s[4] = data; currentState = 4; s = s; decrypted = "";continue;
                case 4: s[5] = data; break;
                case 5: first = data; currentState = 6; s = s; decrypted = "";continue;
                case 6: second = data; currentState = -1; s = s; decrypted = "";continue;
                default: s[0] = data; currentState = 0; s = s; decrypted = "";continue;
            }
            break;
        } while (true);
        firstSpareString = first;
        secondSpareString = second;
        messages = s;}

}
