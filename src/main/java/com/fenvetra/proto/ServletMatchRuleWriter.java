/*
 * Serializes a servlet match rule into XML under a given root element, using the base writer's
 * appendMatch helper for each string match. Parameters and headers share one layout: a container
 * element holding one entry per item, each with an optional match-type attribute plus name and
 * value matches. Cookies reuse that entry layout and add a path match to each entry. A null array
 * writes no container, while an empty array writes an empty one.
 */
package com.fenvetra.proto;

import static com.fenvetra.proto.MatchRuleXmlKeys.*;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.CookieMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.HTTPParameterMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

/**
 * Writes a servlet match rule: the HTTP method, the string matches of class name, URI, servlet name, port and host,
 * and the parameter, header and cookie matches. XPath, XML binding, method split and rule properties are not written.
 */
public class ServletMatchRuleWriter extends AbstractMatchRuleWriter {

    @Override
    protected void write(IMatchPointRule matchRule, Element root) {
        // The cast expects only servlet rules here; any other rule type throws ClassCastException.
        ServletMatchRule rule = (ServletMatchRule) matchRule;
        // The method is written by its enum constant name, and nothing is written when it is
        // unset.
        if (rule.getHttpMethod() != null) {
            doc.appendText(root, HTTP_METHOD, rule.getHttpMethod().name());
        }
        appendMatch(root, CLASS_NAME, rule.getClassName());
        appendMatch(root, URI, rule.getUri());
        appendMatch(root, SERVLET_NAME, rule.getServletName());
        appendMatch(root, PORT, rule.getPort());
        appendMatch(root, HOST, rule.getHost());
        // Parameters and headers go through the same helper and differ only in the container
        // element name.
        appendParameters(root, PARAMETERS, rule.getParameters());
        appendParameters(root, HEADERS, rule.getHeaders());
        // Checked here rather than in appendParameters because cookie entries also carry a path
        // match.
        if (rule.getCookies() != null) {
            Element cookies = doc.appendElement(COOKIES, root);
            for (CookieMatchData cookie : rule.getCookies()) {
                // The returned entry is kept so the path match can be added under it, after its
                // name and value.
                Element entry = appendEntry(cookies, cookie.getMatchType(), cookie.getName(), cookie.getValue());
                appendMatch(entry, PATH, cookie.getPath());
            }
        }
    }

    /**
     * Writes nothing for a null array, and an empty container for an empty one.
     */
    private void appendParameters(Element root, String name, HTTPParameterMatchData[] parameters) {
        if (parameters != null) {
            Element list = doc.appendElement(name, root);
            for (HTTPParameterMatchData parameter : parameters) {
                appendEntry(list, parameter.getMatchType(), parameter.getName(), parameter.getValue());
            }
        }
    }

    /**
     * Takes the match type as any enum so both parameter and cookie match types fit, and returns
     * the entry for callers that add more children.
     */
    private Element appendEntry(Element list, Enum<?> matchType, StringMatch name, StringMatch value) {
        Element entry = doc.appendElement(ENTRY, list);
        if (matchType != null) {
            entry.setAttribute(MATCH_TYPE, matchType.name());
        }
        appendMatch(entry, NAME, name);
        appendMatch(entry, VALUE, value);
        return entry;
    }
}
