package com.fenvetra.ee.agent.util.scrub;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.NodeList;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A sensitive-data filter: the names it hides the values of (by a match type and a value) and the kinds of
 * data it applies to. In the agent's configuration file a filter is written
 * {@code <sensitive-data-filter applies-to="environment-variables,system-properties" match-type="CONTAINS" value="password"/>},
 * usually inside {@code <sensitive-data-filters>}. Name matches other than REGEX ignore case.
 */
public class ScrubFilter {

    /** How a filter's value is matched against a name. */
    public enum MatchType {
        EQUALS, STARTSWITH, ENDSWITH, CONTAINS, REGEX
    }

    public static final String ELEMENT = "sensitive-data-filter";
    public static final String APPLIES_TO = "applies-to";
    public static final String MATCH_TYPE = "match-type";
    public static final String VALUE = "value";

    private final Set<SensitiveDataConfig.Type> appliesTo;
    private final MatchType matchType;
    private final String value;
    private final Pattern pattern;

    /**
     * @param appliesTo the kinds of data; null or empty for all
     * @param matchType how the value is matched
     * @param value the value; for REGEX a regular expression that the whole name must match
     * @throws IllegalArgumentException for a missing match type or value, or a bad regular expression
     */
    public ScrubFilter(Set<SensitiveDataConfig.Type> appliesTo, MatchType matchType, String value) {
        if (matchType == null) {
            throw new IllegalArgumentException("A sensitive-data filter needs a match type");
        }
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException("A sensitive-data filter needs a value");
        }
        this.appliesTo = (appliesTo == null || appliesTo.isEmpty())
                ? EnumSet.allOf(SensitiveDataConfig.Type.class) : EnumSet.copyOf(appliesTo);
        this.matchType = matchType;
        this.value = value;
        if (matchType == MatchType.REGEX) {
            try {
                this.pattern = Pattern.compile(value);
            } catch (PatternSyntaxException e) {
                throw new IllegalArgumentException("Bad regular expression in a sensitive-data filter: " + value, e);
            }
        } else {
            this.pattern = null;
        }
    }

    /** A filter on names that contain the value, for all kinds of data. */
    public static ScrubFilter contains(String value) {
        return new ScrubFilter(null, MatchType.CONTAINS, value);
    }

    public Set<SensitiveDataConfig.Type> getAppliesTo() {
        return Collections.unmodifiableSet(appliesTo);
    }

    public MatchType getMatchType() {
        return matchType;
    }

    public String getValue() {
        return value;
    }

    public boolean appliesTo(SensitiveDataConfig.Type type) {
        return type == null || appliesTo.contains(type);
    }

    /** Whether the filter hides the value of the name in data of the type (any type if null). */
    public boolean matches(String name, SensitiveDataConfig.Type type) {
        if (name == null || !appliesTo(type)) {
            return false;
        }
        switch (matchType) {
            case REGEX:
                return pattern.matcher(name).matches();
            case EQUALS:
                return name.equalsIgnoreCase(value);
            case STARTSWITH:
                return name.toLowerCase(Locale.ROOT).startsWith(value.toLowerCase(Locale.ROOT));
            case ENDSWITH:
                return name.toLowerCase(Locale.ROOT).endsWith(value.toLowerCase(Locale.ROOT));
            case CONTAINS:
            default:
                return name.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
        }
    }

    /**
     * The filters of the {@code sensitive-data-filter} elements at any depth under the root (the root itself
     * included), in document order. An element without applies-to applies to all kinds of data; without
     * match-type it matches names that contain the value.
     *
     * @throws IllegalArgumentException for an element without a value, or with an unknown match type or kind of data
     */
    public static Set<ScrubFilter> parseRules(Element root) {
        Set<ScrubFilter> filters = new LinkedHashSet<ScrubFilter>();
        if (root == null) {
            return filters;
        }
        if (ELEMENT.equals(root.getTagName())) {
            filters.add(parse(root));
        }
        NodeList list = root.getElementsByTagName(ELEMENT);
        for (int i = 0; i < list.getLength(); i++) {
            filters.add(parse((Element) list.item(i)));
        }
        return filters;
    }

    static ScrubFilter parse(Element e) {
        Set<SensitiveDataConfig.Type> types = EnumSet.noneOf(SensitiveDataConfig.Type.class);
        String applies = e.getAttribute(APPLIES_TO);
        if (applies != null && applies.trim().length() > 0) {
            for (String part : applies.split(",")) {
                if (part.trim().length() == 0) {
                    continue;
                }
                SensitiveDataConfig.Type t = SensitiveDataConfig.Type.fromName(part);
                if (t == null) {
                    throw new IllegalArgumentException("Unknown kind of data in a sensitive-data filter: " + part.trim());
                }
                types.add(t);
            }
        }
        MatchType mt = MatchType.CONTAINS;
        String m = e.getAttribute(MATCH_TYPE);
        if (m != null && m.trim().length() > 0) {
            try {
                mt = MatchType.valueOf(m.trim().toUpperCase(Locale.ROOT).replace("_", ""));
            } catch (IllegalArgumentException ex) {
                throw new IllegalArgumentException("Unknown match type in a sensitive-data filter: " + m.trim());
            }
        }
        return new ScrubFilter(types, mt, e.getAttribute(VALUE));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ScrubFilter)) {
            return false;
        }
        ScrubFilter f = (ScrubFilter) o;
        return matchType == f.matchType && value.equals(f.value) && appliesTo.equals(f.appliesTo);
    }

    @Override
    public int hashCode() {
        return (matchType.hashCode() * 31 + value.hashCode()) * 31 + appliesTo.hashCode();
    }

    @Override
    public String toString() {
        return "ScrubFilter{" + matchType + " '" + value + "' applies to " + appliesTo + "}";
    }
}
