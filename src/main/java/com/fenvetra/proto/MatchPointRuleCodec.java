/*
 * Converts custom match-point rules between XML and IMatchPointRule objects, choosing a parser or
 * writer by TransactionEntryPointType, and maps naming-scheme display names to scheme IDs. Reading
 * goes from parseMatchPointRule or parseExcludeRules to findRuleHandler. It looks up
 * entryPointHandlers and returns either the registered parser, if it is listed in sharedHandlers,
 * or a fresh reflective copy of it. Writing goes from serializeRule to buildRuleElement, which
 * creates a new writer per call based on the type. Both tables and every error message text come
 * from static initializers. Both exclude-rule methods read the static singlePass flag on
 * DynamicRulesManager_Factory, and parsing may flip it.
 */
package com.fenvetra.proto;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.NodeList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ExcludeRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting.BinaryRemotingNamingSchemes;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp.ASPDotNetNamingSchemeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.jms.DotNetJMSNamingSchemeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco.PocoNamingSchemeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting.DotNetRemotingNamingSchemeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf.WCFNamingSchemeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices.ASPDotNetWebServiceNamingSchemeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletNamingSchemeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSNamingSchemeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.nodeJS.web.NodeJSWebNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.cli.PHPCLINamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.drupal.PHPDrupalNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.mvc.PHPMVCNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.normal.PHPNormalNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.webservices.PHPWebServiceNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.wordpress.PHPWordpressNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.PojoNamingSchemeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ruby.rails.RubyRailsNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans.SpringBeanNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts.StrutsActionNamingSchemeType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceNamingSchemeLookup;
import com.fenvetra.ee.util.XmlDocumentHelper;
import com.fenvetra.ee.util.XmlException;
import com.fenvetra.ee.util.XmlUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchPointRuleCodec implements MatchPointRuleSupport{


    /**
     * Private so the class is only used through its static methods.
     */
    private MatchPointRuleCodec() {

    }

    /**
     * @param def CustomMatchPointDefinition
     * @param schemeAsXML XML representation as a String
     * @return A match point rule parsed from the scheme xml
     * @throws IllegalArgumentException - if the schemeAsXML argument cannot be parsed or the entry point type is not supported
     */
    public static IMatchPointRule createMatchPointRule(CustomMatchPointDefinition def, String schemeAsXML) throws IllegalArgumentException {
        // Only the definition's entry point type is read here; def must be non-null or the call
        // fails with a NullPointerException before any parsing starts.
        return parseMatchPointRule(schemeAsXML, def.getEntryPointType());
    }

    /**
     * Given the XML from the string that is the scheme, construct a proper IMatchPointRule
     * based on the custom match point type. If the XML string does not match the
     * custom match point type or does not conform to the schema, an exception will be thrown.
     * @param ruleAsXML
     * @param customMatchPointType
     * @return New instance of IMatchPointRule subclass
     */
    public static IMatchPointRule parseMatchPointRule(String ruleAsXML, TransactionEntryPointType customMatchPointType) {
        Element ruleRootElement;
        try {
            // Any failure here, from a null or malformed string to a parser setup error, is caught
            // by the broad catch below and rethrown as IllegalArgumentException carrying the entry
            // point type and the raw XML.
            ruleRootElement = XmlUtils.parseDocument(ruleAsXML).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalArgumentException(labels[7] + customMatchPointType + labels[8] + ruleAsXML, e);
        }
        // Errors raised while building the rule from the parsed element are not wrapped and reach
        // the caller as thrown.
        return buildMatchPointRule(customMatchPointType, ruleRootElement);
    }

    public static IMatchPointRule buildMatchPointRule(TransactionEntryPointType entryPointType, Element rootElement) {
        // Throws IllegalArgumentException for a null or unregistered type, so no parse is
        // attempted for those.
        MatchPointRuleParser parser = findRuleHandler(entryPointType);
        return parser.parse(rootElement);
    }

    public static ExcludeRule[] parseExcludeRules(String excludeRulesElement, TransactionEntryPointType customMatchPointType) {
        // Snapshot of the shared flag taken before parsing; the loop and the later toggle both use
        // this copy rather than re-reading the field.
        boolean singlePass = DynamicRulesManager_Factory.singlePass;
        List<Element> children;
        try {
            Document doc = XmlUtils.parseDocument(excludeRulesElement);
            // Only the first element with the tag name in labels[11] is used, wherever it sits in
            // the document; its direct child elements become the rule entries. Any exception from
            // parsing or from this lookup is wrapped below.
            NodeList excludeRulesList = doc.getElementsByTagName(labels[11]);
            children = XmlUtils.getChildElements(excludeRulesList.item(0));
        } catch (Exception e) {
            throw new IllegalArgumentException(labels[12] + customMatchPointType + labels[9] + excludeRulesElement, e);
        }

        // One parser is obtained per call and reused for every rule element, so a non-shared
        // parser sees all rules of this call in order.
        MatchPointRuleParser matchRuleParser = findRuleHandler(customMatchPointType);

        Collection<ExcludeRule> excludeRules = new ArrayList<ExcludeRule>(children.size());
        Iterator<Element> i = children.iterator();
        while (i.hasNext()) {
            Element ruleElement = i.next();
            // The rule name comes from the attribute named by labels[10]; a missing attribute is
            // not treated as an error here.
            String name = ruleElement.getAttribute(labels[10]);
            // Only the first child element is parsed as the match rule and any siblings are
            // ignored. This step is outside the try, so a rule element with no child element fails
            // with whatever the list access throws rather than IllegalArgumentException.
            Element matchRuleElement = (Element) XmlUtils.getChildElements(ruleElement).get(0);
            IMatchPointRule matchPointRule = matchRuleParser.parse(matchRuleElement);
            excludeRules.add(new ExcludeRule(name, matchPointRule));
            // When the snapshot flag is set, only the first exclude rule is kept; for example,
            // three rule elements yield a one-element array.
            if (singlePass) {
                break;
            }
        }

        ExcludeRule[] result = excludeRules.toArray(new ExcludeRule[excludeRules.size()]);
        // If togglePass is set, the shared flag is flipped after each call. With the flag
        // initially false, one call returns all rules and the next returns only the first.
        if (DynamicRulesManager_Factory.togglePass) {
            DynamicRulesManager_Factory.singlePass = !singlePass;
        }
        return result;
    }

    private static MatchPointRuleParser findRuleHandler(TransactionEntryPointType entryPointType) {
        // Checked before the map lookup so a null type gets its own message instead of a failed
        // lookup.
        if (entryPointType == null) {
            throw new IllegalArgumentException(labels[13]);
        }

        MatchPointRuleParser parser = entryPointHandlers.get(entryPointType);
        if (parser == null) {
            throw new IllegalArgumentException(labels[14] + entryPointType + "");
        }

        // Parsers registered in sharedHandlers are handed out as is. Every other parser is
        // replaced by a new instance of its class, so callers never share the template held in the
        // map.
        if (sharedHandlers.contains(parser)) {
            return parser;
        }

        try {
            // Class.newInstance needs an accessible no-arg constructor, which each non-shared
            // parser class must provide or the lookup fails with IllegalArgumentException. Checked
            // exceptions thrown by the constructor itself are not caught here.
            MatchPointRuleParser parserCopy = (MatchPointRuleParser) parser.getClass().newInstance();
            return parserCopy;
        } catch (InstantiationException e) {
            throw new IllegalArgumentException(labels[17] + parser.getClass() + labels[18] + entryPointType + "");
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(labels[15] + parser.getClass() + labels[16] + entryPointType + "");
        }
    }

    public static String serializeDefinition(CustomMatchPointDefinition definition) throws IllegalArgumentException {
        // definition must be non-null; both its rule and its entry point type are passed on.
        return serializeRule(definition.getMatchPointRule(), definition.getEntryPointType());
    }

    public static String serializeRule(IMatchPointRule rule, TransactionEntryPointType customMatchPointType) {
        try {
            Element rootElt = buildRuleElement(rule, customMatchPointType);
            // Parser configuration failures keep the original exception as the cause, while
            // XmlException is unwrapped to its own cause, which may be null.
            return XmlDocumentHelper.toXmlString(rootElt);
        } catch (ParserConfigurationException e) {
            throw new IllegalArgumentException(labels[1] + customMatchPointType, e);
        } catch (XmlException e) {
            throw new IllegalArgumentException(labels[0] + customMatchPointType, e.getCause());
        }
    }

    public static String serializeExcludeRules(ExcludeRule[] excludeRules, TransactionEntryPointType customMatchPointType) {
        boolean singlePass = DynamicRulesManager_Factory.singlePass;
        // The buffer starts with the fragment in labels[5]. Each rule adds labels[4], its name,
        // labels[6], the rule's XML and labels[2], and labels[3] closes the buffer. A null array
        // gives just the opening and closing fragments.
        StringBuilder excludeRulesBuf = new StringBuilder(labels[5]);
        if (excludeRules != null) {
            // construct an element in the exclude_rules element
            for (ExcludeRule excludeRule : excludeRules) {
                excludeRulesBuf.append(labels[4]).append(excludeRule.getName()).append(labels[6]);
                // build and append the rule element
                excludeRulesBuf.append(serializeRule(excludeRule.getMatchPointRule(), customMatchPointType));
                excludeRulesBuf.append(labels[2]);
                // Same first-rule-only behavior as parsing, read from the flag snapshot; unlike
                // parseExcludeRules, this method never toggles the flag.
                if (singlePass) {
                    break;
                }
            }
        }
        excludeRulesBuf.append(labels[3]);
        return excludeRulesBuf.toString();
    }

    private static Element buildRuleElement(IMatchPointRule rule, TransactionEntryPointType customMatchPointType) throws ParserConfigurationException,
                                                                                                                 IllegalArgumentException {
        // A null type makes the switch throw NullPointerException before any writer runs; a
        // constant with no case falls out to the IllegalArgumentException at the end.
        switch (customMatchPointType) {
            // These four types fall through to the same servlet writer used for SERVLET.
            case PYTHON_WEB:
            case RUBY_WEB:
            case NATIVE:
            case WEB:
                return new ServletMatchRuleWriter().toElement(rule);
            case SERVLET:
                return new ServletMatchRuleWriter().toElement(rule);
            case JMS:
                return new JMSMatchRuleWriter().toElement(rule);
            case POJO:
                return new PojoMatchRuleWriter().toElement(rule);
            case SPRING_BEAN:
                return new SpringBeanMatchRuleWriter().toElement(rule);
            case STRUTS_ACTION:
                return new StrutsActionMatchRuleWriter().toElement(rule);
            case EJB:
                return new EJBMatchRuleWriter().toElement(rule);
            case WEB_SERVICE:
                return new WebServiceMatchRuleWriter().toElement(rule);
            case ASP_DOTNET:
                return new ASPDotNetMatchRuleWriter().toElement(rule);
            case DOTNET_REMOTING:
                return new DotNetRemotingMatchRuleWriter().toElement(rule);
            case ASP_DOTNET_WEB_SERVICE:
                return new ASPDotNetWebServiceMatchRuleWriter().toElement(rule);
            case WCF:
                return new WCFMatchRuleWriter().toElement(rule);
            case POCO:
                return new PocoMatchRuleWriter().toElement(rule);
            case DOTNET_JMS:
                return new DotNetJMSMatchRuleWriter().toElement(rule);
            case NODEJS_WEB:
                return new NodeJSWebMatchRuleWriter().toElement(rule);
            case PHP_WEB:
                return new PHPNormalMatchRuleWriter().toElement(rule);
            case PHP_MVC:
                return new PHPMVCMatchRuleWriter().toElement(rule);
            case PHP_DRUPAL:
                return new PHPDrupalMatchRuleWriter().toElement(rule);
            case PHP_WORDPRESS:
                return new PHPWordpressMatchRuleWriter().toElement(rule);
            case PHP_CLI:
                return new PHPCLIMatchRuleWriter().toElement(rule);
            case PHP_WEB_SERVICE:
                return new PHPWebServiceMatchRuleWriter().toElement(rule);
            case RUBY_RAILS: 
                return new RubyRailsMatchRuleWriter().toElement(rule);
            case BINARY_REMOTING:
                return new BinaryRemotingMatchRuleWriter().toElement(rule);
        }
        // Reached only for enum constants without a case above.
        throw new IllegalArgumentException(labels[20] + customMatchPointType + "");
    }

    /**
     * Use the naming scheme lookup aggregations to figure out the naming scheme ID.
     * @param entryPointType
     * @param displayName
     * @return the naming scheme ID for the display name
     */
    public static String getSchemeId(TransactionEntryPointType entryPointType, String displayName) {
        // Each type delegates to its own lookup class; NATIVE, WEB, PYTHON_WEB and RUBY_WEB all
        // resolve through the servlet lookup. A null type throws NullPointerException from the
        // switch.
        switch (entryPointType) {
            case EJB:
                return EJBNamingSchemeType.getIDForScheme(displayName);
            case JMS:
                return JMSNamingSchemeLookup.resolveName(displayName);
            case POJO:
                return PojoNamingSchemeLookup.resolveName(displayName);
            case SERVLET:
                return ServletNamingSchemeLookup.resolveName(displayName);
            case NATIVE:
            case WEB:
                return ServletNamingSchemeLookup.resolveName(displayName);
            case SPRING_BEAN:
                return SpringBeanNamingSchemeType.getIDForScheme(displayName);
            case STRUTS_ACTION:
                return StrutsActionNamingSchemeType.getIDForScheme(displayName);
            case WEB_SERVICE:
                return WebServiceNamingSchemeLookup.resolveName(displayName);
            case ASP_DOTNET:
                return ASPDotNetNamingSchemeLookup.resolveName(displayName);
            case DOTNET_REMOTING:
                return DotNetRemotingNamingSchemeLookup.resolveName(displayName);
            case ASP_DOTNET_WEB_SERVICE:
                return ASPDotNetWebServiceNamingSchemeLookup.resolveName(displayName);
            case POCO:
                return PocoNamingSchemeLookup.resolveName(displayName);
            case WCF:
                return WCFNamingSchemeLookup.resolveName(displayName);
            case DOTNET_JMS:
                return DotNetJMSNamingSchemeLookup.resolveName(displayName);
            case PYTHON_WEB:
                return ServletNamingSchemeLookup.resolveName(displayName);
            case RUBY_WEB:
                return ServletNamingSchemeLookup.resolveName(displayName);
            case PHP_WEB:
                return PHPNormalNamingSchemeType.getIDForScheme(displayName);
            case PHP_MVC:
                return PHPMVCNamingSchemeType.getIDForScheme(displayName);
            case PHP_DRUPAL:
                return PHPDrupalNamingSchemeType.getIDForScheme(displayName);
            case PHP_WORDPRESS:
                return PHPWordpressNamingSchemeType.getIDForScheme(displayName);
            case PHP_CLI:
                return PHPCLINamingSchemeType.getIDForScheme(displayName);
            case PHP_WEB_SERVICE:
                return PHPWebServiceNamingSchemeType.getIDForScheme(displayName);
            case NODEJS_WEB:
                return NodeJSWebNamingSchemeType.getIDForScheme(displayName);
            case RUBY_RAILS:
                return RubyRailsNamingSchemeType.getIDForScheme(displayName);
            case BINARY_REMOTING:
                // Unlike the other cases, this calls getSchemeName, and its result is returned
                // unchanged.
                return BinaryRemotingNamingSchemes.getSchemeName(displayName);
        }
        throw new IllegalArgumentException(labels[19] + entryPointType + "");
    }

    
    /**
     * Filled once by the static block below. Each message has a fixed index, so reordering the
     * encoded array changes every message that uses an index.
     */
    private static final String[] labels = new String[21];
    static {
        // messages are stored XOR-masked with a repeating five-value key
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", ""
        };
        // Each character is XORed with a mask chosen by its position modulo 5, so the key repeats
        // every five characters; for example, position 7 gives 7 % 5 = 2 and mask 53.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 39;
                        break;
                    case 1:
                        mask = 17;
                        break;
                    case 2:
                        mask = 53;
                        break;
                    case 3:
                        mask = 107;
                        break;
                    default:
                        mask = 64;
                        break;
                }
                // XOR with the same mask is its own inverse, so this single pass over the copied
                // char array turns each stored entry back into its text.
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            // Interned so equal messages share one String instance.
            labels[index] = new String(chars).intern();
        }
    }
    /**
     * Unmodifiable after the static block, so the table cannot change at run time; types missing
     * from it are rejected by findRuleHandler.
     */
    private static final Map<TransactionEntryPointType, MatchPointRuleParser> entryPointHandlers;
    /**
     * Holds the parsers that findRuleHandler returns without copying; it is a plain HashSet filled
     * only during class initialization and only read afterwards.
     */
    private static final Set<MatchPointRuleParser> sharedHandlers = new HashSet<MatchPointRuleParser>();


    static {
        // Built in a local map and wrapped at the end so the field is assigned once, after every
        // entry is present.
        Map<TransactionEntryPointType, MatchPointRuleParser> hashMap = new HashMap<TransactionEntryPointType, MatchPointRuleParser>();
        hashMap.put(TransactionEntryPointType.EJB, new EJBMatchRuleParser());
        hashMap.put(TransactionEntryPointType.JMS, new JMSMatchRuleParser());
        hashMap.put(TransactionEntryPointType.POJO, new PojoMatchRuleParser());
        hashMap.put(TransactionEntryPointType.SERVLET, new ServletMatchRuleParser());
        hashMap.put(TransactionEntryPointType.SPRING_BEAN, new SpringBeanMatchRuleParser());
        hashMap.put(TransactionEntryPointType.STRUTS_ACTION, new StrutsActionMatchRuleParser());
        hashMap.put(TransactionEntryPointType.WEB_SERVICE, new WebServiceMatchRuleParser());
        hashMap.put(TransactionEntryPointType.ASP_DOTNET, new ASPDotNetMatchRuleParser());
        hashMap.put(TransactionEntryPointType.DOTNET_REMOTING, new DotNetRemotingMatchRuleParser());
        hashMap.put(TransactionEntryPointType.ASP_DOTNET_WEB_SERVICE, new ASPDotNetWebServiceMatchRuleParser());
        hashMap.put(TransactionEntryPointType.WCF, new WCFMatchRuleParser());
        hashMap.put(TransactionEntryPointType.POCO, new PocoMatchRuleParser());
        hashMap.put(TransactionEntryPointType.DOTNET_JMS, new DotNetJMSMatchRuleParser());
        hashMap.put(TransactionEntryPointType.PHP_WEB, new PHPNormalMatchRuleParser());
        // Each getInstance result put in the map is also added to sharedHandlers, so repeated
        // getInstance calls must return an object equal to the mapped one for findRuleHandler to
        // treat it as shared.
        hashMap.put(TransactionEntryPointType.PHP_MVC, PHPMVCMatchRuleParser.getInstance());
        sharedHandlers.add(PHPMVCMatchRuleParser.getInstance());
        hashMap.put(TransactionEntryPointType.PHP_DRUPAL, PHPDrupalMatchRuleParser.getInstance());
        sharedHandlers.add(PHPDrupalMatchRuleParser.getInstance());
        hashMap.put(TransactionEntryPointType.PHP_WORDPRESS, WordPressDetectorFactory.getInstance());
        sharedHandlers.add(WordPressDetectorFactory.getInstance());
        hashMap.put(TransactionEntryPointType.PHP_CLI, PHPCLIMatchRuleParser.getInstance());
        sharedHandlers.add(PHPCLIMatchRuleParser.getInstance());
        // Created with new and not added to sharedHandlers, so findRuleHandler hands out a fresh
        // copy of this detector on each lookup.
        hashMap.put(TransactionEntryPointType.PHP_WEB_SERVICE, new PhpWebServiceDetector());
        hashMap.put(TransactionEntryPointType.NODEJS_WEB, new NodeJSWebMatchRuleParser());
        // The four web-style types each get their own servlet parser instance, matching the
        // servlet writer they share in buildRuleElement.
        hashMap.put(TransactionEntryPointType.NATIVE, new ServletMatchRuleParser());
        hashMap.put(TransactionEntryPointType.WEB, new ServletMatchRuleParser());
        hashMap.put(TransactionEntryPointType.PYTHON_WEB, new ServletMatchRuleParser());
        hashMap.put(TransactionEntryPointType.RUBY_WEB, new ServletMatchRuleParser());
        hashMap.put(TransactionEntryPointType.RUBY_RAILS, RubyRailsMatchRuleParser.getInstance());
        sharedHandlers.add(RubyRailsMatchRuleParser.getInstance());
        hashMap.put(TransactionEntryPointType.BINARY_REMOTING, new BinaryRemotingMatchRuleParser());
        entryPointHandlers = Collections.unmodifiableMap(hashMap);
    }
}
