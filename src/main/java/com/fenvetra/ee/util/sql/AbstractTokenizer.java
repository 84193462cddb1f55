package com.fenvetra.ee.util.sql;

/**
 * Walks a string token by token; subclasses say where each token ends in {@link #nextToken()}.
 * A token starts at {@code position} and is {@code tokenLength} characters long.
 */
public abstract class AbstractTokenizer {

    protected static final char[] whitespaceChars = { ' ', '\t', '\r', '\n' };

    protected final String source;
    protected final int length;
    protected int position;
    protected int tokenLength;

    protected AbstractTokenizer(String source) {
        this.source = source;
        this.length = source.length();
    }

    public abstract boolean nextToken();

    public void reset() {
        position = 0;
        tokenLength = 0;
    }

    public boolean isAtEnd() {
        return position + tokenLength >= length;
    }

    public String currentToken() {
        return source.substring(position, Math.min(position + tokenLength, length));
    }

    /** The character at offset i from the start of the current token, or 0 past the end. */
    public char charAt(int i) {
        int p = position + i;
        return p >= 0 && p < length ? source.charAt(p) : 0;
    }

    public boolean isDigit() {
        return isDigitAt(0);
    }

    public boolean isDigitAt(int i) {
        return Character.isDigit(charAt(i));
    }

    public boolean isConnectorAt(int i) {
        char c = charAt(i);
        return c == '.' || c == '-' || c == '_';
    }

    /** True on a quote character, and past the end so that an open quote ends there. */
    public boolean isQuote() {
        char c = charAt(0);
        return position >= length || c == '"' || c == '\'';
    }

    public boolean isCharIn(char[] chars) {
        if (position >= length) {
            return false;
        }
        char c = source.charAt(position);
        for (char x : chars) {
            if (x == c) {
                return true;
            }
        }
        return false;
    }

    /** Whether the text at the current position starts with the given characters, ignoring case. */
    public boolean startsWith(char[] chars) {
        return source.regionMatches(true, position, new String(chars), 0, chars.length);
    }

    public boolean isToken(char c) {
        return tokenLength == 1 && charAt(0) == c;
    }

    public boolean nextTokenIs(char c) {
        return nextToken() && isToken(c);
    }

    public boolean nextTokenMatches(char[] chars) {
        return nextToken() && tokenLength == chars.length && startsWith(chars);
    }

    public int tokenAsInt() {
        try {
            return Integer.parseInt(currentToken());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number formed by the digits from offset i of the current token. */
    public int numberAt(int i) {
        int value = 0;
        while (i < tokenLength && isDigitAt(i)) {
            value = value * 10 + (charAt(i) - '0');
            i++;
        }
        return value;
    }
}
