/*
 * Shortens a path string in one of two ways set at construction: stripping a fixed number of
 * trailing segments, or splitting at a separator and keeping the first piece. Paths that match
 * hostPattern in full or contain a colon are returned unchanged before either mode runs. Each
 * truncation that does run is logged with the input and the result through the format in
 * literals[1].
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.string.StringHelper2;

import java.util.regex.Pattern;

public class PathTruncator {
    private static final Pattern hostPattern;
    private static final String[] literals;
    /**
     * Number of trailing segments to strip; zero or less turns this mode off.
     */
    private int levels;
    /**
     * True for the no-argument constructor, and in the int constructor only when levels is
     * positive.
     */
    private boolean splitOnSeparator;

    /**
     * With levels of zero or less neither mode is on, so truncate returns the path unchanged apart
     * from the log line.
     */
    protected PathTruncator(int levels) {
        this.levels = levels;
        this.splitOnSeparator = this.levels > 0;
    }

    /**
     * Default mode: no segment stripping, only the split at literals[0] keeping the first piece.
     */
    protected PathTruncator() {
        this.splitOnSeparator = true;
        this.levels = 0;
    }

    public String truncate(String path, Logger2 log) {
        boolean breakLoops = DynamicRulesManager_Factory.breakLoops;
        // These checks run before any cutting, so a path with any colon is returned as is and
        // nothing is logged for it.
        if (matchesPattern(path) || hasScheme(path)) {
            return path;
        }
        String result = path;
        if (this.levels > 0) {
            int end = path.length();
            int remaining = this.levels;
            // Strip one trailing segment per level
            while (remaining > 0) {
                // Each pass searches backwards from one position before the previous cut, so the
                // separator just used is not found again; when none is left the loop stops and end
                // keeps the last cut.
                int lastIndexOf = path.lastIndexOf("", end - 1);
                if (lastIndexOf < 0 && !breakLoops) {
                    break;
                }
                end = lastIndexOf;
                remaining--;
                if (breakLoops) {
                    break;
                }
            }
            // The result ends just before the last separator found. Example: a path with one
            // separator and levels 2 is cut there on the first pass, the second pass finds
            // nothing, so one segment is removed; with no separator at all end stays at
            // path.length() and the whole path comes back.
            String substring = path.substring(0, end);
            result = substring;
            if (!breakLoops) {
                log.info(String.format(literals[1], path, substring));
                return substring;
            }
        }
        if (this.splitOnSeparator) {
            result = StringHelper2.split(path, literals[0])[0];
        }
        log.info(String.format(literals[1], path, result));
        return result;
    }

    private boolean hasScheme(String path) {
        return path.indexOf(":") >= 0;
    }

    /**
     * matches() requires the whole path to fit the pattern, not just a part of it.
     */
    private boolean matchesPattern(String path) {
        return hostPattern.matcher(path).matches();
    }

    static {
        // Builds literals and compiles hostPattern once at class load, so both are ready before
        // any truncate call.
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            char value = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 117;
                    break;
            }
            chars[index] = (char) (value ^ key);
        }
        String[] decoded = {new String(chars).intern(), ""};
        char[] patternChars = "".toCharArray();
        int patternLength = patternChars.length;
        for (int index = 0; index < patternLength; index++) {
            char value = patternChars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 117;
                    break;
            }
            patternChars[index] = (char) (value ^ key);
        }
        hostPattern = Pattern.compile(new String(patternChars).intern());
        literals = decoded;
    }
}
