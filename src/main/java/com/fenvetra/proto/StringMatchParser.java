package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.XmlDocumentHelper;

/**
 * Reads and writes a {@link StringMatch} as one element: the match type (a {@code StringMatchType} name or an
 * extended type) and the inverse flag are attributes, the pattern is the element's text.
 * The attribute names are this project's own keys ({@link MatchRuleXmlKeys}).
 */
public final class StringMatchParser {

    private StringMatchParser() {
    }

    /** @return the match the element holds, or null if there is no element */
    public static StringMatch parse(Element element) {
        if (element == null) {
            return null;
        }
        StringMatch match = new StringMatch();
        String type = element.getAttribute(MatchRuleXmlKeys.MATCH_TYPE);
        if (type.length() != 0) {
            match.setExtendedMatchType(type);
        }
        match.setExtendedMatchPattern(element.getTextContent().trim());
        match.setInverse(Boolean.parseBoolean(element.getAttribute(MatchRuleXmlKeys.INVERSE)));
        return match;
    }

    public static StringMatch parseStringMatch(Element element) {
        return parse(element);
    }

    /** Appends the match under {@code parent} as an element named {@code name}; nothing if the match is null. */
    public static Element append(XmlDocumentHelper doc, Element parent, String name, StringMatch match) {
        if (match == null) {
            return null;
        }
        String pattern = match.getExtendedMatchPattern() != null ? match.getExtendedMatchPattern() : match.getMatchPattern();
        Element element = doc.appendText(parent, name, pattern);
        String type = match.getExtendedMatchType() != null ? match.getExtendedMatchType()
                : match.getMatchType() != null ? match.getMatchType().name() : null;
        if (type != null) {
            element.setAttribute(MatchRuleXmlKeys.MATCH_TYPE, type);
        }
        if (match.isInverse()) {
            element.setAttribute(MatchRuleXmlKeys.INVERSE, "true");
        }
        return element;
    }
}
