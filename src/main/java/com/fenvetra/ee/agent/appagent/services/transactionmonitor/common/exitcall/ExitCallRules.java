/*
 * Holds the agent's rules for exit calls: a master on/off switch, which exit point types are
 * captured, excluded or analysed in detail, and three sets of custom names read from entries that
 * start with the custom prefix. The constructor parses four entries of a property map, and
 * servicePropertyChanged re-parses one list whenever its key arrives, so the same parse methods
 * serve both start-up and live updates. Each parse clears its group of flags and sets them again
 * from the tokens, and the query methods map every exit point type onto one flag per group, so
 * types in one group share one answer. The static initializer builds the string table, logger,
 * property names and custom prefix before any instance exists.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointHandler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.spi.TokenIterator;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents the complete set of rules affecting all exit calls.
 */
public class ExitCallRules implements ServicePropertyListener {
    /**
     * Created at the end of the static initializer, after the string table, from one more value
     * built the same way as the table entries.
     */
    private static final Logger logger;

    /**
     * Appended to log text and passed as the separator to the tokenizing and splitting calls
     * below.
     */
    private static final String EMPTY = "";

    /**
     * Public property names, each assigned once in the static initializer from a value built the
     * same way as the string table entries; the instance code reads its own keys from the string
     * table, not from these constants.
     */
    public static final String EXIT_CALL_CAPTURE_PROPERTY;
    public static final String EXIT_CALL_DETAIL_PROPERTY;
    public static final String EXIT_CALL_EXCLUDE_PROPERTY;
    public static final String EXIT_CALL_FILTER_PROPERTY;
    public static final String EXIT_CALL_ENABLED_PROPERTY;
    public static final String EXIT_CALL_HANDLER_PROPERTY;

    /**
     * @see ExitCallRules#isEnabled()
     */
    private volatile boolean enabled = true;
    /**
     * @see ExitCallRules#isCaptured(TransactionExitPointType)
     */
    private volatile boolean primaryEnabled = false;
    /**
     * Each flag below answers isCaptured for one group of types: groupFour for WEB_SERVICE,
     * AXIS_CLIENT, ASYNC and OSGI, third for NETVIZ, eighth for SOCKET, groupNine for both JMS
     * types, eleven for JNDI, twelve for ERROR and thirteen for CUSTOM.
     */
    private volatile boolean groupFourEnabled = false;
    private volatile boolean thirdEnabled = false;
    private volatile boolean eighthEnabled = false;
    private volatile boolean groupNineEnabled = false;
    private volatile boolean elevenEnabled = false;
    private volatile boolean twelveEnabled = false;
    private volatile boolean thirteenEnabled = false;
    /**
     * Replaced as a whole, never changed in place, when the capture list has a custom entry;
     * because the field is volatile, a reader in isExitPointName sees either the old set or the
     * new one.
     */
    private volatile Set<String> exitPointNames = new HashSet<String>();
    /**
     * @see ExitCallRules#isExcluded(TransactionExitPointType)
     */
    private volatile boolean primaryExcluded = false;
    /**
     * Same grouping as the capture flags, but read by isExcluded and rebuilt by
     * parseNamedExitPoints.
     */
    private volatile boolean groupFourExcluded = false;
    private volatile boolean thirdExcluded = false;
    private volatile boolean eighthExcluded = false;
    private volatile boolean groupNineExcluded = false;
    private volatile boolean elevenExcluded = false;
    private volatile boolean twelveExcluded = false;
    private volatile boolean thirteenExcluded = false;
    /**
     * Filled only from the custom entry of the exclude list and read by isCustomName; a parse
     * whose value has no custom entry leaves the previous set in place.
     */
    private volatile Set<String> namedExitPoints = new HashSet<String>();
    /**
     * @see ExitCallRules#isDetailed(TransactionExitPointType, CallNode)
     */
    private volatile boolean groupFourDetailed = false;
    /**
     * Detail flags cover fewer groups than the capture and exclude flags; DATABASE,
     * REVERSE_EXIT_POINT and NETVIZ have none and are detailed only through a parent node in
     * isDetailed.
     */
    private volatile boolean eighthDetailed = false;
    private volatile boolean groupNineDetailed = false;
    private volatile boolean elevenDetailed = false;
    private volatile boolean twelveDetailed = false;
    private volatile boolean thirteenDetailed = false;
    /**
     * Filled only from the custom entry of the detail list and read by isCustomTypeName; like the
     * other name sets it survives a parse that has no custom entry.
     */
    private volatile Set<String> customTypeNames = new HashSet<String>();

    /**
     * Indexed by TransactionExitPointType ordinal; a null slot means no handler for that type. Set
     * once in the constructor and not replaced by property changes.
     */
    private ExitPointHandler[] handlers;

    /**
     * Twenty-eight entries filled in order by the static initializer; the parsers use fixed
     * indices into it for map keys, property keys, alias names and log text, so the order of the
     * entries must not change.
     */
    private final static String[] strings;
    /**
     * A token that starts with this prefix is read as a list of custom names rather than as a type
     * name.
     */
    private static final String customPrefix;

    /**
     * Reads the master switch and the capture, exclude and detail lists from four map entries; a
     * missing key gives null from the map, which goes to the parser as is, and a value the parser
     * treats as empty leaves that group at its defaults (enabled, every flag off).
     */
    public ExitCallRules(Map<String, String> map, ExitPointHandler[] exitPointHandlers) {
        parseEnabled(map.get(strings[8]));
        parseExitPointNames(map.get(strings[9]));
        parseNamedExitPoints(map.get(strings[7]));
        parseCustomTypeNames(map.get(strings[6]));
        // None of the parse calls above reads the handlers, so assigning the array last changes
        // nothing for them, but isHandled and isCaptured need it before their first call.
        handlers = exitPointHandlers;
    }

    /**
     * @return true if the specified type is handled
     */
    public boolean isHandled(TransactionExitPointType type) {
        // The array must have a slot for the ordinal of every type asked about, or the lookup
        // throws ArrayIndexOutOfBoundsException.
        ExitPointHandler handler = handlers[type.ordinal()];
        // A handler that is present but reports itself disabled counts as not handled, the same as
        // an empty slot.
        return (handler != null) && handler.isEnabled();
    }

    /**
     * Exit call analysis is enabled.
     */
    public boolean isEnabled() {
        // Set only by parseEnabled, which makes it true unless a non-empty value parses as false.
        return enabled;
    }

    /**
     * Perform exit call analysis on the node.
     */
    public boolean isExitPointName(String exitPointName) {
        // Exact, case-sensitive lookup in the set built from the custom entry of the capture list;
        // the name is not trimmed or normalized here.
        return exitPointNames.contains(exitPointName);
    }

    /**
     * Perform exit call analysis on this type.
     */
    public boolean isCaptured(TransactionExitPointType type) {
        // Either the group flag or an enabled handler is enough; for example SOCKET with
        // eighthEnabled false still returns true when the handler at SOCKET's ordinal is present
        // and enabled. CUSTOM reads only its flag and never consults a handler, and types not
        // listed fall to false.
        switch (type) {
            case DATABASE:
            case REVERSE_EXIT_POINT:
                return primaryEnabled || isHandled(type);
            case NETVIZ:
                return thirdEnabled || isHandled(type);
            case WEB_SERVICE:
            case AXIS_CLIENT:
            case ASYNC:
            case OSGI:
                return groupFourEnabled || isHandled(type);
            case SOCKET:
                return eighthEnabled || isHandled(type);
            case JMS_SENDER:
            case JMS_RECEIVER:
                return groupNineEnabled || isHandled(type);
            case JNDI:
                return elevenEnabled || isHandled(type);
            case ERROR:
                return twelveEnabled || isHandled(type);
            case CUSTOM:
                return thirteenEnabled;
            default:
                return false;
        }
    }

    /**
     * The name is listed among the custom names of the excluded types.
     */
    public boolean isCustomName(String exitPointName) {
        // Exact lookup in the set built from the custom entry of the exclude list.
        return namedExitPoints.contains(exitPointName);
    }

    /**
     * Exit calls of this type are excluded.
     */
    public boolean isExcluded(TransactionExitPointType type) {
        // Reads only the flags set by parseNamedExitPoints, with no handler check; ASYNC is not
        // listed here, so it falls to the default and is never reported as excluded.
        switch (type) {
            case DATABASE:
            case REVERSE_EXIT_POINT:
                return primaryExcluded;
            case NETVIZ:
                return thirdExcluded;
            case WEB_SERVICE:
            case AXIS_CLIENT:
            case OSGI:
                return groupFourExcluded;
            case SOCKET:
                return eighthExcluded;
            case JMS_SENDER:
            case JMS_RECEIVER:
                return groupNineExcluded;
            case JNDI:
                return elevenExcluded;
            case ERROR:
                return twelveExcluded;
            case CUSTOM:
                return thirteenExcluded;
            default:
                return false;
        }
    }

    /**
     * Perform detailed analysis of this custom type name.
     */
    public boolean isCustomTypeName(String typeName) {
        // Exact lookup in the set built from the custom entry of the detail list.
        return customTypeNames.contains(typeName);
    }

    /**
     * Perform detailed analysis of this type.
     * Always true when a parent node is given whose detail is not disabled.
     */
    public boolean isDetailed(TransactionExitPointType type, CallNode parentExitPoint) {
        // The parent check comes first, so for example a DATABASE call under a parent that is not
        // disabled returns true even though the switch below would give false for DATABASE.
        if (parentExitPoint != null && !parentExitPoint.isDisabled()) {
            return true;
        }

        // Without a usable parent only the parsed detail flags decide, and types with no detail
        // flag fall to false.
        switch (type) {
            case WEB_SERVICE:
            case AXIS_CLIENT:
            case OSGI:
                return groupFourDetailed;
            case SOCKET:
                return eighthDetailed;
            case JMS_SENDER:
            case JMS_RECEIVER:
                return groupNineDetailed;
            case JNDI:
                return elevenDetailed;
            case ERROR:
                return twelveDetailed;
            case CUSTOM:
                return thirteenDetailed;
            default:
                return false;
        }
    }

    @Override
    public void servicePropertyChanged(String serviceName, String key, String value) {
        // Every change is logged, including keys that match none of the four lists below.
        logger.info(strings[11] + key + strings[12] + value + EMPTY);
        // Keys are compared in this order and the first match returns, so each change re-parses at
        // most one list; serviceName is not used, and a key that matches none of the four leaves
        // every rule as it was.
        if (key.equals(strings[14])) {
            parseExitPointNames(value);
            return;
        }
        if (key.equals(strings[13])) {
            parseNamedExitPoints(value);
            return;
        }
        if (key.equals(strings[10])) {
            parseCustomTypeNames(value);
            return;
        }
        if (key.equals(strings[15])) {
            parseEnabled(value);
        }
    }

    /**
     * Clearing every detail flag first makes each new value replace the previous detail list
     * rather than add to it.
     */
    private void parseCustomTypeNames(String names) {
        groupFourDetailed = false;
        eighthDetailed = false;
        groupNineDetailed = false;
        elevenDetailed = false;
        twelveDetailed = false;
        thirteenDetailed = false;

        // An empty value leaves every detail flag off but keeps the previous customTypeNames set.
        if (StringUtils.isEmpty(names)) {
            return;
        }

        // Each token is trimmed and handled on its own, so one bad token affects only itself.
        for (TokenIterator it = StringUtils.tokenize(names, EMPTY); it.hasMoreTokens(); ) {
            String token = it.nextToken().trim();
            try {
                //string prefix signals a custom name
                if (token.startsWith(customPrefix)) {
                    // The whole custom entry becomes the new set; if the value holds several
                    // custom entries, each one replaces the last and only the final one is kept.
                    List<String> list = splitCustomEntries(token);
                    Set<String> names2 = new HashSet<String>(list.size());
                    for (String s : list) {
                        names2.add(s);
                    }
                    // The set is built in full before this volatile write publishes it, so
                    // isCustomTypeName never sees a partly filled set.
                    customTypeNames = names2;
                    logger.info(strings[18] + customTypeNames);
                    continue;
                }

                // Normalized before parseType, so the type lookup gets a normalized form of the
                // token and not the raw text.
                token = StringUtils.normalize(token);
                TransactionExitPointType type = parseType(token);
                logger.info(EnumUtil.getDisplayName(type, type) + strings[16]);

                // Several types share one flag, so naming OSGI, for example, also makes
                // WEB_SERVICE and AXIS_CLIENT detailed.
                switch (type) {
                    case WEB_SERVICE:
                    case AXIS_CLIENT:
                    case OSGI:
                        groupFourDetailed = true;
                        break;
                    case SOCKET:
                        eighthDetailed = true;
                        break;
                    case JMS_SENDER:
                    case JMS_RECEIVER:
                        groupNineDetailed = true;
                        break;
                    case JNDI:
                        elevenDetailed = true;
                        break;
                    case ERROR:
                        twelveDetailed = true;
                        break;
                    case CUSTOM:
                        thirteenDetailed = true;
                        break;
                    default:
                        // A type that parses but has no detail flag, such as DATABASE, is only
                        // logged and changes nothing.
                        logger.info(strings[17] + token);
                        break;
                }
            } catch (Exception e) {
                // Any failure on this token, such as a name parseType rejects or a custom entry
                // too short to split, is logged as a warning and the loop moves on to the next
                // token.
                logger.warn(strings[19] + token);
            }
        }
    }

    private static TransactionExitPointType parseType(String token) {
        // All type names in the three list parsers go through this single lookup, so it decides
        // which spellings the lists accept.
        return EnumUtil.valueOf(TransactionExitPointType.class, token);
    }

    private List<String> splitCustomEntries(final String token) {
        // The length of CUSTOM's enum name, measured the same way as the prefix test in the
        // callers.
        final int typeLength = EnumUtil.getName(TransactionExitPointType.CUSTOM, TransactionExitPointType.CUSTOM).length();
        // Skips the type name plus one separator character; for example, with a six-character type
        // name the names start at index 7. A token with nothing after the name makes substring
        // throw, and the caller's catch logs it.
        final String rest = token.substring(typeLength + 1);
        return StringUtils.splitToList(rest, EMPTY);
    }

    /**
     * Defaults to enabled so that an empty or missing value never turns exit call analysis off.
     */
    private void parseEnabled(String value) {
        enabled = true;

        if (StringUtils.isEmpty(value)) {
            return;
        }

        // Boolean.parseBoolean returns true only for "true" in any letter case, so any other
        // non-empty text, such as "yes", disables analysis.
        enabled = Boolean.parseBoolean(value);
    }

    private void parseExitPointNames(String names) {
        // Cleared first so that a new capture list replaces the old one; the name set
        // exitPointNames is not cleared here.
        primaryEnabled = false;
        thirdEnabled = false;
        groupFourEnabled = false;
        eighthEnabled = false;
        groupNineEnabled = false;
        elevenEnabled = false;
        twelveEnabled = false;

        // An empty value leaves every capture flag off, so isCaptured then depends on the handlers
        // alone.
        if (StringUtils.isEmpty(names)) {
            return;
        }

        for (TokenIterator it = StringUtils.tokenize(names, EMPTY); it.hasMoreTokens(); ) {
            String token = it.nextToken().trim();
            try {
                //string prefix signals a custom name
                if (token.startsWith(customPrefix)) {
                    List<String> list = splitCustomEntries(token);
                    Set<String> names2 = new HashSet<String>(list.size());
                    for (String s : list) {
                        names2.add(s);
                    }
                    // Published only after it is fully built; when several custom entries appear,
                    // the last one wins.
                    exitPointNames = names2;
                    logger.info(strings[0] + exitPointNames);
                    continue;
                }

                token = StringUtils.normalize(token);
                //two other type names are read as WEB_SERVICE
                if (token.equals(strings[4]) || token.equals(strings[1])) {
                    // The alias is replaced with WEB_SERVICE's enum name before parseType, so it
                    // sets groupFourEnabled like an explicit WEB_SERVICE entry.
                    token = EnumUtil.getName(TransactionExitPointType.WEB_SERVICE, TransactionExitPointType.WEB_SERVICE);
                }
                TransactionExitPointType type = parseType(token);
                logger.info(EnumUtil.getDisplayName(type, type) + strings[2]);

                // Types not listed here, such as ASYNC, reach the default branch and are only
                // logged, so naming them sets no flag.
                switch (type) {
                    case DATABASE:
                    case REVERSE_EXIT_POINT:
                        primaryEnabled = true;
                        break;
                    case NETVIZ:
                        thirdEnabled = true;
                        break;
                    case WEB_SERVICE:
                    case AXIS_CLIENT:
                    case OSGI:
                        groupFourEnabled = true;
                        break;
                    case SOCKET:
                        eighthEnabled = true;
                        break;
                    case JMS_SENDER:
                    case JMS_RECEIVER:
                        groupNineEnabled = true;
                        break;
                    case JNDI:
                        elevenEnabled = true;
                        break;
                    case ERROR:
                        twelveEnabled = true;
                        break;
                    default:
                        logger.info(strings[5] + token);
                        break;
                }
            } catch (Exception e) {
                // One failing token is logged and skipped; the flags already set by earlier tokens
                // in the same value stay set.
                logger.warn(strings[3] + token);
            }
        }
    }

    private void parseNamedExitPoints(String names) {
        // Cleared first so that a new exclude list replaces the old one; namedExitPoints is only
        // replaced when a custom entry is present.
        primaryExcluded = false;
        thirdExcluded = false;
        groupFourExcluded = false;
        eighthExcluded = false;
        groupNineExcluded = false;
        elevenExcluded = false;
        twelveExcluded = false;

        // An empty value means no type is excluded, but the previous custom names stay.
        if (StringUtils.isEmpty(names)) {
            return;
        }

        for (TokenIterator it = StringUtils.tokenize(names, EMPTY); it.hasMoreTokens(); ) {
            String token = it.nextToken().trim();

            try {
                //string prefix signals a custom name
                if (token.startsWith(customPrefix)) {
                    List<String> list = splitCustomEntries(token);
                    Set<String> names2 = new HashSet<String>(list.size());
                    for (String s : list) {
                        names2.add(s);
                    }
                    // Replaced, not merged, so a later custom entry in the same value discards the
                    // names from an earlier one.
                    namedExitPoints = names2;
                    logger.info(strings[20] + namedExitPoints);
                    continue;
                }

                token = StringUtils.normalize(token);
                //two other type names are read as WEB_SERVICE
                if (token.equals(strings[22]) || token.equals(strings[24])) {
                    // As in the capture list, the alias makes the token parse as WEB_SERVICE, but
                    // here it sets groupFourExcluded; the aliases are read from other table
                    // entries than those in parseExitPointNames.
                    token = EnumUtil.getName(TransactionExitPointType.WEB_SERVICE, TransactionExitPointType.WEB_SERVICE);
                }
                TransactionExitPointType type = parseType(token);
                logger.info(strings[21] + EnumUtil.getDisplayName(type, type) + strings[26]);

                // Excluding one type excludes its whole group; for example, naming JMS_RECEIVER
                // also excludes JMS_SENDER.
                switch (type) {
                    case DATABASE:
                    case REVERSE_EXIT_POINT:
                        primaryExcluded = true;
                        break;
                    case NETVIZ:
                        thirdExcluded = true;
                        break;
                    case WEB_SERVICE:
                    case AXIS_CLIENT:
                    case OSGI:
                        groupFourExcluded = true;
                        break;
                    case SOCKET:
                        eighthExcluded = true;
                        break;
                    case JMS_SENDER:
                    case JMS_RECEIVER:
                        groupNineExcluded = true;
                        break;
                    case JNDI:
                        elevenExcluded = true;
                        break;
                    case ERROR:
                        twelveExcluded = true;
                        break;
                    default:
                        // A type with no exclusion flag is logged and changes nothing.
                        logger.info(strings[25] + token);
                        break;
                }

            } catch (Exception e) {
                // The warning names the failing token, and the loop goes on with the remaining
                // ones.
                logger.warn(strings[23] + token);
            }
        }
    }

    static {
        // Each table entry is built the same way: every character of a literal is XORed with a key
        // that cycles through five values by position mod 5, and the result is interned. The
        // entries go in order from index 0.
        String[] strings2 = new String[28];
        int i = 0;

        String s;
        s = "";
        char[] chars = s.toCharArray();
        int len = chars.length;
        int j1;
        // Only this first entry uses a for loop; the while loops that follow carry out the same
        // transform.
        for (j1 = 0; len > j1; j1++) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
        }
        // The post-increment of i places each result at the next index, so the positions in the
        // table follow the order of these blocks.
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        strings2[i++] = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        // The table is published only once all 28 entries are filled; the value built in the block
        // just above is not stored in the table and is used only as the logger's name.
        strings = strings2;
        logger = Logger.getLogger((new String(chars)).intern());
        // Built from CUSTOM's enum name through the same EnumUtil.getName call that
        // splitCustomEntries uses for its length, so the prefix test and the split agree on the
        // name.
        customPrefix = EnumUtil.getName(TransactionExitPointType.CUSTOM, TransactionExitPointType.CUSTOM) + EMPTY;

        // The six public property names are built with the same transform, each assigned once in
        // the order of these blocks.
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        EXIT_CALL_ENABLED_PROPERTY = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        EXIT_CALL_HANDLER_PROPERTY = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        EXIT_CALL_EXCLUDE_PROPERTY = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        EXIT_CALL_CAPTURE_PROPERTY = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        EXIT_CALL_DETAIL_PROPERTY = (new String(chars)).intern();
        s = "";
        chars = s.toCharArray();
        len = chars.length;
        j1 = 0;
        while (len > j1) {
            chars[j1] = (char) (chars[j1] ^ (j1 % 5 != 0 ? (j1 % 5 != 1 ? (j1 % 5 != 2 ? (j1 % 5 != 3 ? 66 : 91) : 115) : 67) : 81));
            j1++;
        }
        EXIT_CALL_FILTER_PROPERTY = (new String(chars)).intern();
    }
}
