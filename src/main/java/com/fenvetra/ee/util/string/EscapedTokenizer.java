/*
 * Splits a string into tokens at any of a set of delimiter chars, where an escape char lets a
 * delimiter, or the escape char itself, be part of a token. The constructor parses the first token
 * in advance, and each nextToken call returns that token and parses the following one, so
 * hasMoreTokens only checks whether a token is waiting. escapeDelimiters produces input that this
 * tokenizer reads back unchanged.
 */
package com.fenvetra.ee.util.string;

public class EscapedTokenizer {

    private final String input;
    private final String delimiters;
    private final boolean returnDelims;
    private final char escape;
    /**
     * Index of the next char to scan; it only moves forward, so the tokenizer can be read through
     * once.
     */
    private int position;
    private boolean escaped;
    private String nextToken;

    public EscapedTokenizer(String input, String delimiters, boolean returnDelims, char escape) {
        this.input = input;
        this.delimiters = delimiters;
        this.returnDelims = returnDelims;
        this.escape = escape;
        // Parsing one token ahead is what lets hasMoreTokens work without scanning.
        this.nextToken = parseNext();
    }

    public String nextToken() {
        String token = nextToken;
        // Once the input is used up, parseNext returns null, so later calls keep returning null.
        nextToken = parseNext();
        return token;
    }

    private String parseNext() {
        StringBuilder builder = null;
        while (position < input.length()) {
            // Cleared for each new token attempt so an escape cannot carry over past a delimiter.
            escaped = false;
            for (; position < input.length(); position++) {
                final char c = input.charAt(position);
                if (isDelimiter(c)) {
                    if (escaped) {
                        // remove escape char from builder and add delim char
                        builder.setCharAt(builder.length() - 1, c);
                        escaped = false;
                    } else {
                        if (returnDelims) {
                            if (builder != null) {
                                // the delimiter stays in place and is returned as the next token
                                break;
                            }
                            builder = new StringBuilder();
                            builder.append(c);
                            position++;
                            break;
                        } else {
                            position++;
                            break;
                        }
                    }
                } else {
                    // A doubled escape keeps the escape char already appended and drops the second
                    // one, so "\\" yields a single "\".
                    if (c == escape && escaped) {
                        escaped = false;
                    } else {
                        if (builder == null) {
                            builder = new StringBuilder();
                        }
                        builder.append(c);
                        // An escape char followed by an ordinary char stays in the token, and so
                        // does an escape char at the end of the input.
                        escaped = (c == escape);
                    }
                }
            }
            // if token is empty, continue
            if (builder != null) {
                // With returnDelims off, runs of delimiters produce no empty tokens, because the
                // outer loop keeps scanning until a token has chars.
                break;
            }
        }
        return (builder != null) ? builder.toString() : null;
    }

    public boolean hasMoreTokens() {
        return (nextToken != null);
    }

    private boolean isDelimiter(char c) {
        return containsChar(c, delimiters);
    }

    private static boolean containsChar(char c, String chars) {
        return (chars.indexOf(c) >= 0);
    }

    /**
     * Prefixes every delimiter and every escape char with the escape char, so "a,b\" becomes
     * "a\,b\\"; tokenizing a non-empty result with the same settings gives the original back as
     * one token.
     */
    public static String escapeDelimiters(String input, String delimiters, char escape) {
        StringBuilder builder = new StringBuilder();
        for (char c : input.toCharArray()) {
            if (containsChar(c, delimiters) || c == escape) {
                builder.append(escape);
            }
            builder.append(c);
        }
        return builder.toString();
    }
}
