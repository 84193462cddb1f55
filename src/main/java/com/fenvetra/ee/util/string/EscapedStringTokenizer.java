package com.fenvetra.ee.util.string;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text at delimiter characters, except where a delimiter follows the escape character.
 * Tokens keep their escapes; {@link #unescape} takes them out.
 */
public class EscapedStringTokenizer {

    private final List<String> tokens = new ArrayList<String>();
    private int next;

    public EscapedStringTokenizer(String text, String delimiters, boolean returnDelimiters, char escape) {
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == escape && i + 1 < text.length()) {
                current.append(c).append(text.charAt(++i));
            } else if (delimiters.indexOf(c) >= 0) {
                tokens.add(current.toString());
                current.setLength(0);
                if (returnDelimiters) {
                    tokens.add(String.valueOf(c));
                }
            } else {
                current.append(c);
            }
        }
        tokens.add(current.toString());
    }

    public boolean hasMoreTokens() {
        return next < tokens.size();
    }

    public String nextToken() {
        return tokens.get(next++);
    }

    /** Drops the escape character in front of delimiter characters and of itself. */
    public static String unescape(String text, String delimiters, char escape) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == escape && i + 1 < text.length()
                    && (delimiters.indexOf(text.charAt(i + 1)) >= 0 || text.charAt(i + 1) == escape)) {
                c = text.charAt(++i);
            }
            out.append(c);
        }
        return out.toString();
    }
}
