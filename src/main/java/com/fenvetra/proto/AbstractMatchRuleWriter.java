package com.fenvetra.proto;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.XmlDocumentHelper;

/**
 * Common base of the match rule writers: builds the rule element in a new document, sets the flags common to all
 * rules as the parsers read them, and lets the subclass append the rest. The element names are this project's
 * own keys ({@link MatchRuleXmlKeys}).
 */
public abstract class AbstractMatchRuleWriter {

    protected XmlDocumentHelper doc;

    public Element toElement(IMatchPointRule rule) throws ParserConfigurationException {
        doc = new XmlDocumentHelper();
        Element root = doc.createElement(MatchRuleXmlKeys.RULE);
        doc.getDocument().appendChild(root);
        root.setAttribute(MatchRuleXmlKeys.ENABLED, Boolean.toString(rule.isEnabled()));
        root.setAttribute(MatchRuleXmlKeys.EXCLUDED, Boolean.toString(rule.isExcluded()));
        write(rule, root);
        return root;
    }

    protected abstract void write(IMatchPointRule rule, Element root);

    protected Element appendMatch(Element parent, String name, StringMatch match) {
        return StringMatchParser.append(doc, parent, name, match);
    }

    protected void appendMatches(Element parent, String name, String childName, StringMatch[] matches) {
        if (matches != null) {
            for (StringMatch match : matches) {
                appendMatch(doc.appendElement(name, parent), childName, match);
            }
        }
    }
}
