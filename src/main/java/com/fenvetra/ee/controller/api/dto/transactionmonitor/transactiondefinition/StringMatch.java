/*
 * Holds a serializable string-matching rule and tests candidate strings against it. A rule is
 * given either as a StringMatchType with a pattern, or as a type name string with an extended
 * pattern. The setters on each side build working state: a compiled regex, a token array or a
 * cached int bound. They also copy plain type names across to matchType and matchPattern.
 * matchString then takes the plain path (prefix, suffix, substring, equality, regex, list
 * membership, non-empty) or the extended path (numeric range and comparisons, full regex match),
 * and applies inverse last. Equality and hashing use only the extended fields and inverse.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.ExtendedStringMatchTypes;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.spi.TokenIterator;
import com.fenvetra.ee.util.string.StringPatternUtils;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is used in various DTO to match up from String valued properties.
 */
@ProtoFile(value = "TransactionMonitor.proto")
public class StringMatch implements SingularitySerializable {

    // Flag to explicitly set this match to always true
    @SerialVersionMarker
    private transient boolean alwaysMatch;

    /**
     * Plain match kind. setExtendedMatchType may fill it in, or matchString may fill it lazily,
     * from extendedMatchType.
     */
    @FieldNumber(2)
    private StringMatchType matchType;

    /**
     * Pattern for the plain type: the delimited list for INLIST and the expression for REGEX.
     */
    @FieldNumber(3)
    private String matchPattern;

    /**
     * When true, matchString negates its computed result. It is one of the three fields that
     * equals and hashCode compare.
     */
    @FieldNumber(4)
    private boolean inverse;

    /**
     * Trimmed tokens of an INLIST pattern, filled by setMatchPattern, setExtendedMatchPattern or
     * setInList. matchInList reads them once to build inListSet.
     */
    @FieldNumber(5)
    private String[] inList;

    // We have a special marker for the string that means null
    @SerialVersionMarker
    public static final transient String APPDYNAMICS_NULL;

    // Lazily initialize these members.
    @SerialVersionMarker
    private transient Pattern regexPattern;

    /**
     * Built from inList on the first matchInList call and kept after that, so later changes to
     * inList are not picked up.
     */
    @SerialVersionMarker
    private transient Set<String> inListSet = null;

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    // Constants for parsing pattern
    @SerialVersionMarker
    public static final String INLIST_DELIMITER = "";

    /**
     * Shared instance whose matchString returns true for every candidate, null included, without
     * looking at any pattern or at inverse.
     */
    @SerialVersionMarker
    public static final StringMatch ALWAYS_MATCH = new StringMatch(true);

    /**
     * Type name as a string. A name that ExtendedStringMatchTypes does not report as extended is
     * treated as a StringMatchType name.
     */
    @FieldNumber(7)
    private String extendedMatchType;

    /**
     * Pattern for the extended type. Numeric types parse it into the intMatchPattern cache.
     */
    @FieldNumber(8)
    private String extendedMatchPattern;

    /**
     * Capture group indices that processRegexpGroups copies out of a full regex match, in this
     * order. The field is package-private.
     */
    @FieldNumber(9)
    int[] regexGroups;

    /**
     * Cache of integer match pattern
     */
    @SerialVersionMarker
    private transient int[] intMatchPattern;

    public StringMatch() {
        super();
    }

    /**
     * Private constructor for generating
     * a static ALWAYS_MATCH object
     */
    private StringMatch(boolean alwaysMatch) {
        // Only ALWAYS_MATCH uses this constructor; every other field stays at its default.
        this.alwaysMatch = alwaysMatch;
    }

    public StringMatch(StringMatchType matchType, String matchPattern) {
        // Delegates first to the string constructor, then sets the plain fields again, so they end
        // up holding the given values whatever that delegation derived.
        this(EnumUtil.nameOf(matchType, matchType), matchPattern);
        // The type must be stored before setMatchPattern runs, because that setter compiles the
        // regex or splits the INLIST tokens only when matchType already says so.
        this.setMatchType(matchType);
        this.setMatchPattern(matchPattern);
    }

    public StringMatch(String extendedMatchType, String extendedMatchPattern) {
        // Type before pattern: setExtendedMatchPattern decides what to build (regex, token list,
        // int cache) from the type already stored.
        setExtendedMatchType(extendedMatchType);
        setExtendedMatchPattern(extendedMatchPattern);
    }

    public StringMatch(StringMatchType matchType, String matchPattern, boolean inverse) {
        this(matchType, matchPattern);
        this.inverse = inverse;
    }

    public StringMatch deepCopy() {
        // Builds the copy through the setters, so derived state such as the compiled regex is
        // rebuilt rather than copied. inListSet starts empty and alwaysMatch is not carried over.
        StringMatch sm = new StringMatch();
        sm.setMatchType(this.getMatchType());
        sm.setMatchPattern(this.getMatchPattern());
        sm.setInverse(this.isInverse());
        // The extended setters run after the plain ones and may overwrite matchType and
        // matchPattern when the extended type names a plain type.
        sm.setExtendedMatchType(this.getExtendedMatchType());
        sm.setExtendedMatchPattern(this.getExtendedMatchPattern());
        // The regexGroups array itself is passed, so the original and the copy share it.
        sm.setRegexGroups(this.getRegexGroups());
        String [] inList = this.getInList();
        if (inList != null) {
            // Entries go into a new array, so the copy's list can change without touching this
            // one; setInList replaces any tokens the pattern setters derived.
            List<String> newInListList = new ArrayList<String>();
            for (String entry : inList) {
                newInListList.add(entry);
            }
            sm.setInList(CollectionUtils.toArray(newInListList, new String[newInListList.size()]));
        }
        return sm;
    }

    public StringMatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(StringMatchType matchType) {
        this.matchType = matchType;
    }

    public String getMatchPattern() {
        return matchPattern;
    }

    public void setMatchPattern(String matchPattern) {
        // A malformed REGEX pattern throws PatternSyntaxException here, at set time, rather than
        // on the first match.
        if (matchType == StringMatchType.REGEX) {
            regexPattern = Pattern.compile(matchPattern);
        }

        if (matchType == StringMatchType.INLIST) {
            // countTokens sizes the array before the loop fills it. Each token is trimmed, so
            // surrounding spaces never take part in matching.
            TokenIterator it = StringUtils.tokenize(matchPattern, INLIST_DELIMITER);
            inList = new String[it.countTokens()];

            int i = 0;
            while (it.hasMoreTokens()) {
                inList[i++] = it.nextToken().trim();
            }
        }

        // Stored after the derived state; for other types only this field changes.
        this.matchPattern = matchPattern;
    }

    public boolean isInverse() {
        return inverse;
    }

    public void setInverse(boolean inverse) {
        this.inverse = inverse;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            if (matchType.equals(StringMatchType.NOT_EMPTY)) {
                return false;
            } else {
                return true;
            }
        }

        if (!(obj instanceof StringMatch)) {
            return false;
        }

        // Only extendedMatchPattern, extendedMatchType and inverse are compared, so two rules that
        // differ only in matchType, matchPattern or inList are equal here.
        StringMatch sm = (StringMatch) obj;

        // Equality based on match pattern
        if (extendedMatchPattern != null) {
            // Two null patterns count as equal; a null against a non-null does not.
            if (sm.extendedMatchPattern == null || !this.extendedMatchPattern.equals(sm.extendedMatchPattern)) {
                return false;
            }
        } else {
            if (sm.extendedMatchPattern != null) {
                return false;
            }
        }

        // Equality based on match type
        if (extendedMatchType != null) {
            if (sm.extendedMatchType == null || !this.extendedMatchType.equals(sm.extendedMatchType)) {
                return false;
            }
        } else {
            if (sm.extendedMatchType != null) {
                return false;
            }
        }

        // Equality based on inverse
        if (inverse != sm.isInverse()) {
            return false;
        }

        return true;
    }

    public static boolean safeEquals(StringMatch sm1, StringMatch sm2) {
        // Two nulls are equal and a single null is not; otherwise equals decides.
        if (sm1 == null) {
            return sm2 == null;
        }
        if (sm2 == null) {
            return false;
        }
        return sm1.equals(sm2);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields equals compares, so equal objects hash alike. A null
        // string field contributes -1.
        int result = 17;
        result = 37 * result + (extendedMatchType == null ? -1 : extendedMatchType.hashCode());
        result = 37 * result + Boolean.valueOf(inverse).hashCode();
        result = 37 * result + (extendedMatchPattern == null ? -1 : extendedMatchPattern.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Output opens with a table entry, adds a labelled part for each field that is set, and
        // closes with '}'.
        sb.append(stringTable[9]);

        if (extendedMatchType != null) {
            sb.append(stringTable[8])
               .append(extendedMatchType);
            sb.append (stringTable[3])
               .append(extendedMatchPattern)
               .append('\'');
        }

        if (matchType != null) {
            sb.append (stringTable[4])
               .append(matchType);
            sb.append(stringTable[1])
               .append(matchPattern)
              .append('\'');
        }
        if (inverse) {
            sb.append(stringTable[7])
                .append(inverse);
        }
        if (inList != null) {
            sb.append(stringTable[11])
                .append(CollectionUtils.asList(inList).toString());
        }
        if (alwaysMatch) {
            sb.append(stringTable[6])
                .append(alwaysMatch);
        }
        if (regexPattern != null) {
            sb.append(stringTable[2]).
                append(regexPattern);
        }
        if(regexGroups != null) {
            sb.append(stringTable[10])
                .append(CollectionUtils.arrayToString(regexGroups));
        }
        if (intMatchPattern != null) {
            // parseIntMatchPattern returns the cached array here, since intMatchPattern is already
            // non-null.
            sb.append(stringTable[5])
                .append(CollectionUtils.arrayToString(parseIntMatchPattern()));
        }

        sb.append('}');
        return sb.toString();
    }

    /**
     * For matchType == INLIST, gets the current value of the inList items
     */
    public String[] getInList() {
        return inList;
    }

    public void setInList(String[] inList) {
        this.inList = inList;
    }

    public boolean matchString(String candidate) {
        // Checked before anything else, so inverse and all patterns are ignored for ALWAYS_MATCH.
        if (alwaysMatch) {
            return true;
        }

        boolean match = false;

        // Regular match types; extended match types are handled in the else branch
        if (extendedMatchType == null || !ExtendedStringMatchTypes.isExtended(extendedMatchType)) {
            // Populate normal types from the extended ones
            if (matchType == null && extendedMatchType != null) {
                // These fill-ins change the object's own fields, so the first call can leave
                // matchType and matchPattern set for later calls.
                matchType = EnumUtil.valueOf(StringMatchType.class, extendedMatchType);
            }
            if (matchPattern == null && extendedMatchPattern != null) {
                matchPattern = extendedMatchPattern;
            }
            // Returns before inverse is applied, so a rule without a pattern (other than
            // NOT_EMPTY) yields false even when inverse is true.
            if (matchType != StringMatchType.NOT_EMPTY && matchPattern == null) {
                return false;
            }

            if (candidate == null) {
                // A null candidate does not match; inverse is still applied below
                match = false;
            } else {
                // Example: CONTAINS with pattern abc and candidate xabcx gives match true; with
                // inverse set, the method returns false.
                switch (matchType) {
                    case STARTSWITH:
                        match = matchStartsWith(candidate);
                        break;
                    case ENDSWITH:
                        match = matchEndsWith(candidate);
                        break;
                    case CONTAINS:
                        match = matchContains(candidate);
                        break;
                    case EQUALS:
                        match = matchEquals(candidate);
                        break;
                    case REGEX:
                        match = matchRegex(candidate);
                        break;
                    case INLIST:
                        match = matchInList(candidate);
                        break;
                    case NOT_EMPTY:
                        // A null candidate never reaches here, so NOT_EMPTY with null gives false
                        // before inverse.
                        match = checkIfNotEmptyWithoutNullCheck(candidate);
                        break;
                    default:
                        throw new IllegalStateException(stringTable[29]
                                + matchType + stringTable[22]);
                }
            }
        } else {
            if (candidate == null) {
                // A null candidate does not match; inverse is still applied below
                match = false;
            } else if (extendedMatchType.equals(stringTable[26])) {
                // The extended type is compared with table entries. Each numeric branch parses the
                // candidate as an int against the cached parseIntMatchPattern result.
                match = matchRange(candidate);
            } else if (extendedMatchType.equals(stringTable[25])) {
                match = matchLessThan(candidate, true);
            } else if (extendedMatchType.equals(stringTable[27])) {
                match = matchLessThan(candidate, false);
            } else if (extendedMatchType.equals(stringTable[28])) {
                match = matchGreaterThan(candidate, true);
            } else if (extendedMatchType.equals(stringTable[23])) {
                match = matchGreaterThan(candidate, false);
            } else if (extendedMatchType.equals(stringTable[21])) {
                // This branch needs regexPattern already compiled by setExtendedMatchPattern.
                // Unlike matchRegex, it does not compile on demand, and the whole candidate must
                // match.
                match = regexPattern.matcher(candidate).matches();
            } else {
                // Any other extended type name throws, with a message built from table entries and
                // matchType.
                throw new IllegalStateException(stringTable[24]
                    + matchType + stringTable[20]);
            }

        }

        // Example: a numeric comparison on a non-numeric candidate gives false, which inverse
        // turns into true.
        if (inverse) {
            return !match;
        }
        return match;
    }

    private boolean checkIfNotEmptyWithoutNullCheck(String candidate) {
        // Only called with non-null candidates; the empty string is the single value that fails.
        if (candidate.length() != 0)
            return true;
        return false;
    }

    public StringBuilder processRegexpGroups(String data, String arrayDelimiter) {
        // Returns null when no groups are configured, so callers can tell a rule without
        // extraction from an empty result.
        if (isRegexpValueMatch()) {
            StringBuilder sb = new StringBuilder();
            processRegexpGroups(data, arrayDelimiter, sb);
            return sb;
        } else {
            return null;
        }
    }

    public void processRegexpGroups(String data, String arrayDelimiter, StringBuilder sb) {
        if (isRegexpValueMatch()) {
            // Requires regexPattern to be set. The whole of data must match, otherwise nothing is
            // appended.
            Matcher matcher = regexPattern.matcher(data);
            if (matcher.matches()) {
                if (sb == null)
                    sb = new StringBuilder();
                int count = matcher.groupCount();
                // Example: pattern (\w+)-(\d+), groups {2,1}, data ab-12 and a comma delimiter
                // give 12,ab. Indices above groupCount are skipped, and group 0 is the whole
                // match.
                for (int i = 0; i < regexGroups.length; i++) {
                    if (regexGroups[i] <= count) {
                        sb.append(matcher.group(regexGroups[i]));
                        // The delimiter follows each appended group whose position is not the last
                        // in regexGroups.
                        if (i < regexGroups.length - 1)
                            sb.append(arrayDelimiter);
                    }
                }
            }
        }
    }

    private boolean isRegexpValueMatch() {
        // Null and empty arrays both mean no group extraction.
        if (regexGroups == null) {
            return false;
        } else if (regexGroups.length > 0) {
            return true;
        } else {
            return false;
        }
    }

    private boolean matchGreaterThan(String candidate, boolean isParam2Inlcudeed) {
        // A malformed pattern throws from parseIntMatchPattern, which sits outside the try; only a
        // candidate that is not an int becomes false.
        int[] p = parseIntMatchPattern();
        try {
            // Example: with bound 10 and candidate 10, the inclusive form gives true and the
            // exclusive form false.
            if (!isParam2Inlcudeed) {
                return Integer.parseInt(candidate) > p[0] ? true : false;
            } else {
                return Integer.parseInt(candidate) >= p[0] ? true : false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean matchLessThan(String candidate, boolean isParam2Inlcudeed) {
        // Mirrors matchGreaterThan: p[0] is the bound, and the flag decides whether equality
        // counts.
        int[] p = parseIntMatchPattern();
        try {
            if (!isParam2Inlcudeed) {
                return Integer.parseInt(candidate) < p[0] ? true : false;
            } else {
                return Integer.parseInt(candidate) <= p[0] ? true : false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean matchRange(String candidate) {
        int[] p = parseIntMatchPattern();
        try {
            int c = Integer.parseInt(candidate);
            // Both ends are inclusive: with bounds {5,10}, candidate 10 matches and 11 does not. A
            // pattern whose first bound exceeds its second matches nothing.
            return (c >= p[0] && c <= p[1]) ? true : false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean matchStartsWith(String candidate) {
        return candidate.startsWith(matchPattern);
    }

    private boolean matchEndsWith(String candidate) {
        return candidate.endsWith(matchPattern);
    }

    private boolean matchContains(String candidate) {
        return candidate.contains(matchPattern);
    }

    private boolean matchEquals(String candidate) {
        // Exact, case-sensitive comparison against the stored pattern.
        return matchPattern.equals(candidate);
    }

    private boolean matchRegex(String candidate) {
        // Compiled on first use and kept, so a rule whose pattern was not set through
        // setMatchPattern still gets its regex here.
        if (regexPattern == null) {
            regexPattern = Pattern.compile(matchPattern);
        }

        return StringPatternUtils.containsMatch(regexPattern, candidate);
    }

    private boolean matchInList(String candidate) {
        if (inListSet == null) {
            HashSet<String> inListSetLocal = new HashSet<String>();
            // Membership is exact and case-sensitive against the stored tokens.
            CollectionUtils.addAll(inListSetLocal, inList);
            inListSet = inListSetLocal;
        }
        return inListSet.contains(candidate);
    }

    /**
     * Returns true if both arrays are identical in order and the
     * StringMatch values are equal (or both arrays are null).
     */
    public static boolean safeEquals(StringMatch[] a1, StringMatch[] a2) {
        // Order matters: the same rules in a different order are not equal.
        if (a1 == null) {
            return a2 == null;
        }

        if (a2 == null) {
            return false;
        }

        if (a1.length != a2.length) {
            return false;
        }

        for (int i = 0; i < a1.length; i++) {
            if (!safeEquals(a1[i], a2[i])) {
                return false;
            }
        }

        return true;
    }

    public static boolean isEmptyPattern(String pattern) {
        // A pattern of only whitespace counts as empty.
        return pattern == null || pattern.trim().length() == 0;
    }

    public static boolean isEmpty(StringMatch pattern) {
        // NOT_EMPTY needs no pattern, so such a rule is not empty even with a blank pattern.
        return pattern == null
                || (isEmptyPattern(pattern.getMatchPattern()) && pattern.getMatchType() != StringMatchType.NOT_EMPTY);
    }

    //---------------------------------------------
    // Extended features methods
    //---------------------------------------------

    /**
     * Gets the extendedMatchType
     *
     * @return Returns the extendedMatchType.
     */
    public String getExtendedMatchType() {
        return extendedMatchType;
    }

    /**
     * Sets the extendedMatchType
     *
     * @param extendedMatchType
     *          The extendedMatchType to set.
     */
    public void setExtendedMatchType(String extendedMatchType) {
        // For plain names this derives matchType and copies an already set extendedMatchPattern,
        // so setting the type after the pattern still fills matchPattern. Unlike setMatchPattern,
        // no regex or token list is built here.
        this.extendedMatchType = extendedMatchType;
        if (extendedMatchType == null) {
            return;
        }
        // Populate normal types. If not an ext match type, then presume
        // this maps to a regular StringMatchType
        if (!ExtendedStringMatchTypes.isExtended(extendedMatchType)) {
            matchType = EnumUtil.valueOf(StringMatchType.class, extendedMatchType);
            if (extendedMatchPattern != null) {
                matchPattern = extendedMatchPattern;
            }
        }
    }

    /**
     * Gets the regexGroups
     *
     * @return Returns the regexGroups.
     */
    public int[] getRegexGroups() {
        return regexGroups;
    }

    /**
     * Sets the regexGroups
     *
     * @param regexGroups
     *          The regexGroups to set.
     */
    public void setRegexGroups(int[] regexGroups) {
        this.regexGroups = regexGroups;
    }

    /**
     * Gets the extendedMatchPattern
     *
     * @return Returns the extendedMatchPattern.
     */
    public String getExtendedMatchPattern() {
        return extendedMatchPattern;
    }

    /**
     * Initialize patterns with these values
     * Sets the extendedMatchPattern
     *
     * @param extendedMatchPattern
     *          The extendedMatchPattern to set.
     */
    public void setExtendedMatchPattern(String extendedMatchPattern) {
        this.extendedMatchPattern = extendedMatchPattern;
        if (extendedMatchPattern == null) {
            return;
        }
        // Plain, non-extended types also get the pattern in matchPattern, which matchString reads.
        if (!ExtendedStringMatchTypes.isExtended(extendedMatchType)) {
            matchPattern = extendedMatchPattern;
        }
        if (extendedMatchType == null) {
            return;
        }

        // Initialize the types
        if (extendedMatchType.equals(stringTable[18])
            || extendedMatchType.equals(stringTable[19])) {
            // For the type names held in two table entries the pattern is compiled here, so a
            // malformed pattern throws at set time.
            regexPattern = Pattern.compile(extendedMatchPattern);
        }
        else if (extendedMatchType.equals(stringTable[14])) {
            // Tokenized the same way setMatchPattern does for INLIST, with each token trimmed.
            TokenIterator it = StringUtils.tokenize(extendedMatchPattern, INLIST_DELIMITER);
            inList = new String[it.countTokens()];

            int i = 0;
            while (it.hasMoreTokens()) {
                inList[i++] = it.nextToken().trim();
            }
        }
        else if (extendedMatchType.equals(stringTable[12])
            || extendedMatchType.equals(stringTable[16])
            || extendedMatchType.equals(stringTable[17])
            || extendedMatchType.equals(stringTable[13])
            || extendedMatchType.equals(stringTable[15])) {
            // Called for its side effect of filling the intMatchPattern cache, so a non-numeric
            // pattern throws NumberFormatException at set time.
            parseIntMatchPattern();
        }
    }

    /**
     * Parses the extendedMatchPattern into an int array
     * @return int[]
     */
    public int[] parseIntMatchPattern() {
        // Filled once and then returned as-is, even if extendedMatchPattern later changes. Returns
        // null while extendedMatchType is null.
        if (intMatchPattern == null && extendedMatchType != null) {
            if (extendedMatchType.equals(stringTable[0])) {
                // For the type named by table entry 0, the pattern splits into at most two tokens,
                // a lower and an upper bound. For example, tokens 5 and 10 give {5,10}, which
                // matchRange reads as p[0] and p[1].
                String[] tokens = StringPatternUtils.splitWithLimit(extendedMatchPattern, "", 2);
                int[] pair = new int[2];
                pair[0] = Integer.parseInt(tokens[0]);
                pair[1] = Integer.parseInt(tokens[1]);
                intMatchPattern = pair;
            }
            else {
                int[] pair = new int[1];
                // Every other type yields a one-element array holding the single bound.
                pair[0] = Integer.parseInt(extendedMatchPattern);
                intMatchPattern = pair;
            }
        }
        return intMatchPattern;
    }

    private static final String[] stringTable;

    static {
        // Runs once at class initialization, after the static field initializers above such as
        // ALWAYS_MATCH. Every table lookup in this class reads the array built here.
        APPDYNAMICS_NULL = decodeString("");

        // Thirty entries, indexed directly by the methods above, so the indices must stay in step
        // with those uses.
        String[] table = new String[30];
        table[0] = decodeString("");
        table[1] = decodeString("");
        table[2] = decodeString("");
        table[3] = decodeString("");
        table[4] = decodeString("");
        table[5] = decodeString("");
        table[6] = decodeString("");
        table[7] = decodeString("");
        table[8] = decodeString("");
        table[9] = decodeString("");
        table[10] = decodeString("");
        table[11] = decodeString("");
        table[12] = decodeString("");
        table[13] = decodeString("");
        table[14] = decodeString("");
        table[15] = decodeString("");
        table[16] = decodeString("");
        table[17] = decodeString("");
        table[18] = decodeString("");
        table[19] = decodeString("");
        table[20] = decodeString("");
        table[21] = decodeString("");
        table[22] = decodeString("");
        table[23] = decodeString("");
        table[24] = decodeString("");
        table[25] = decodeString("");
        table[26] = decodeString("");
        table[27] = decodeString("");
        table[28] = decodeString("");
        table[29] = decodeString("");
        stringTable = table;
    }

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decodeString(String encoded) {
        // Example: the character at index 7 takes the key from case 2, since 7 % 5 = 2. Applying
        // the routine twice returns the input.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned, so each table entry is the canonical String instance for its content.
        return new String(chars).intern();
    }
}
