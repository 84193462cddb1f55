/*
 * Escapes the five XML special characters through one shared encoder that keeps no state between
 * calls.
 */
package com.fenvetra.ee.util;

public class EncodingUtil {

    /** Escapes text for XML content and attribute values. */
    public static final XmlEncoder XML_ENCODER = new XmlEncoder();

    public static class XmlEncoder {

        public String encode(String text) {
            // Null in gives null out.
            if (text == null) {
                return null;
            }
            StringBuilder out = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // Each character is mapped once in a single pass, so "a<b" gives "a&lt;b"; a
                // second call would turn "&lt;" into "&amp;lt;".
                switch (c) {
                    case '&':
                        out.append("&amp;");
                        break;
                    case '<':
                        out.append("&lt;");
                        break;
                    case '>':
                        out.append("&gt;");
                        break;
                    case '"':
                        out.append("&quot;");
                        break;
                    case '\'':
                        out.append("&apos;");
                        break;
                    // Every other character passes through unchanged, control characters included.
                    default:
                        out.append(c);
                }
            }
            return out.toString();
        }
    }
}
