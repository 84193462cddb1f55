/*
 * An enumeration over at most one URL, created with a JarClassLoader owner. hasMoreElements
 * reports true until nextElement has been called once, and a later call to nextElement throws
 * IllegalStateException.
 */
package com.fenvetra.ee.util;

import java.net.URL;
import java.util.Enumeration;

class UrlEnumeration implements Enumeration<URL> {
    final JarClassLoader owner;
    final URL url;
    /**
     * Public, so outside code can read or reset it; setting it back to false lets the same URL be
     * returned again.
     */
    public boolean consumed;
    private static final String exhaustedMessage;
    
    // XOR-decodes the exception message
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        char[] buffer = chars;
        
        int i = 0;
        while (length > i) {
            char[] arr = buffer;
            int pos = i;
            char c = arr[pos];
            int factor;
            
            switch (i % 5) {
                case 0:
                    factor = 44;
                    break;
                case 1:
                    factor = 51;
                    break;
                case 2:
                    factor = 126;
                    break;
                case 3:
                    factor = 90;
                    break;
                default:
                    factor = 23;
                    break;
            }
            
            arr[pos] = (char)(c ^ factor);
            length = chars.length;
            i++;
        }
        
        String result = new String(buffer).intern();
        exhaustedMessage = result;
    }
    
    UrlEnumeration(JarClassLoader jarClassLoader, URL aURL) {
        owner = jarClassLoader;
        url = aURL;
        consumed = false;
    }
    
    @Override
    public boolean hasMoreElements() {
        // A null URL makes the enumeration empty from the start.
        return url != null && !consumed;
    }
    
    @Override
    public URL nextElement() {
        // Throws only after one earlier call; with a null URL, which hasMoreElements reports as
        // empty, the first call still returns null.
        if (consumed) {
            throw new IllegalStateException(exhaustedMessage);
        }
        
        consumed = true;
        return url;
    }
}
