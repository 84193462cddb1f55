/*
 * Static helpers over String and java.util.regex for splitting, prefix and suffix checks, regex
 * replacement and building one regex from a set of literal words. Most methods hand their
 * arguments straight to the matching String or Pattern call, so any string argument used as a
 * regex follows regex rules and not literal text.
 */
package com.fenvetra.ee.util.string;

import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

public class StringHelper2
{
    private static final Pattern splitPattern = Pattern.compile("");
    private static final String emptyMarker = "";
    private static final String[] strings = {"", "", "", ""};
    
    /**
     * Each word goes through Pattern.quote, so regex metacharacters in it match literally. The
     * fixed fragments strings[1] and strings[0] wrap each quoted word, and strings[2] is prepended
     * only when the flag is true. An empty set yields a pattern made of the optional prefix alone,
     * and words appear in the set iterator's order.
     */
    public static Pattern buildPattern(Set<String> paramSet, boolean paramBoolean)
    {
        StringBuilder localStringBuilder = new StringBuilder();
        if (paramBoolean) {
            localStringBuilder.append(strings[2]);
        }
        Iterator<String> localIterator = paramSet.iterator();
        while (localIterator.hasNext())
        {
            String str = localIterator.next();
            localStringBuilder.append("");
            localStringBuilder.append(strings[1] + Pattern.quote(str) + strings[0]);
        }
        return Pattern.compile(localStringBuilder.toString());
    }
    
    /**
     * Splits only at the first occurrence, so "a=b=c" with '=' gives ["a", "b=c"]. With no
     * occurrence the result holds one element, the input itself, and a separator at the very end
     * gives an empty second part.
     */
    public static String[] splitOnce(String paramString, char paramChar)
    {
        int i = paramString.indexOf(paramChar);
        if (i == -1) {
            return new String[] { paramString };
        }
        return new String[] { paramString.substring(0, i), paramString.substring(i + 1, paramString.length()) };
    }
    
    /**
     * The separator is a regex, and trailing empty strings are dropped as String.split does.
     */
    public static String[] split(String paramString1, String paramString2)
    {
        return paramString1.split(paramString2);
    }
    
    /**
     * A positive limit caps the array length, zero drops trailing empty strings, and a negative
     * limit keeps them.
     */
    public static String[] splitWithLimit(String paramString1, String paramString2, int paramInt)
    {
        return paramString1.split(paramString2, paramInt);
    }
    
    static String[] splitByPattern(String paramString)
    {
        return splitPattern.split(paramString);
    }
    
    public static boolean containsMatch(Pattern paramPattern, String paramString)
    {
        // find() succeeds on a match anywhere in the text, not only on a whole-string match.
        return paramPattern.matcher(paramString).find();
    }
    
    public static boolean endsWith(String paramString1, String paramString2, boolean paramBoolean)
    {
        return paramString1.endsWith(paramString2);
    }
    
    public static boolean startsWith(String paramString1, String paramString2, boolean paramBoolean)
    {
        return paramString1.startsWith(paramString2);
    }
    
    public static String replaceAll(String paramString1, String paramString2, String paramString3)
    {
        // The second argument is a regex and the third a replacement text in which $ and backslash
        // are special.
        return paramString1.replaceAll(paramString2, paramString3);
    }
    
    public static String stripMarker(String paramString)
    {
        // Null passes through unchanged; otherwise every match of strings[3], read as a regex, is
        // removed.
        if (paramString != null) {
            return replaceAll(paramString, strings[3], "");
        }
        return paramString;
    }
}
