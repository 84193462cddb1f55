/*
 * Builds a TransactionMatchPointConfig from a DOM element. parseMatchPointConfig reads a boolean
 * attribute, then a discovery child, then an optional container of custom match point definitions.
 * The discovery child supplies an enabled flag, a naming scheme resolved through the
 * DiscoveryStrategyProvider, exclude rules, an optional discovery resolution and naming-scheme
 * properties. Every rule element, in exclude rules and custom definitions alike, is found under
 * the tag named by the injected MatchPointRuleParser's getRuleType, and that parser also turns it
 * into an IMatchPointRule. Element and attribute names, like log text, are taken by index from the
 * decoded logMessages table.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.transactiondefinition.AgentMatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.DiscoveryResolution;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.DiscoveryResolutionLabels;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ExcludeRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.proto.MatchPointConfigReader;
import com.fenvetra.proto.MatchPointRuleParser;
import com.fenvetra.ee.util.XmlDocumentHelper;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parses the match point config xml into an object.
 *
 */
public class MatchPointConfigParser implements MatchPointConfigReader {
    /**
     * Indexed string table whose entries serve both as log text and as the XML element and
     * attribute names looked up below, so reordering entries changes what gets parsed.
     */
    private static final String[] logMessages = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };
    private static final Logger logger = Logger.getLogger(decode(""));
    /**
     * Root element to parse; when null, parseMatchPointConfig returns a config with everything off
     * instead of parsing.
     */
    private Element configElement;
    /**
     * Reports the tag name of rule elements and converts each such element into a rule.
     */
    private MatchPointRuleParser ruleFactory;
    /**
     * Resolves the naming scheme name read from the discovery element into a NamingScheme.
     */
    private DiscoveryStrategyProvider namingSchemeRegistry;

    public MatchPointConfigParser(Element configElement, MatchPointRuleParser ruleFactory, DiscoveryStrategyProvider namingSchemeRegistry) {
        this.configElement = configElement;
        this.ruleFactory = ruleFactory;
        this.namingSchemeRegistry = namingSchemeRegistry;
    }

    // Strings are kept XOR-encoded and decoded once when the class is loaded
    private static String decode(String encoded) {
        // Each character is XORed with a key picked by its index modulo 5, so the five keys below
        // repeat in a cycle along the string.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    public TransactionMatchPointConfig parseMatchPointConfig() {
        // A missing config element gives the controller flag false and null discovery and custom
        // definitions, rather than an error.
        if(configElement == null) {
            logger.debug(logMessages[7]);
            return new TransactionMatchPointConfig(false, null, null);
        }
        
        // The guard avoids serializing the whole element to a string unless trace logging is on.
        if(logger.isTraceEnabled()) {
        	logger.trace(logMessages[8] + XmlDocumentHelper.toXmlStringSafe(configElement));        	
        }

        // Boolean.parseBoolean yields false for a missing attribute (null) or any text other than
        // a case-insensitive true, so the flag defaults off.
        boolean useControllerConfig = Boolean.parseBoolean(XmlUtils.getAttributes(configElement).get(logMessages[9]));
        MatchPointDiscoveryConfig discoveryConfig = parseDiscoveryConfig(configElement);

        return new TransactionMatchPointConfig(useControllerConfig, discoveryConfig, parseCustomDefinitions());
    }

    /**
     * Parses custom match point definitions from the config element
     *
     * @return the definitions, or null if there is no custom match point element
     */
    private Set<CustomMatchPointDefinition> parseCustomDefinitions() {
        // Returning null here lets callers tell an absent container apart from a present one with
        // no valid definitions, which yields an empty set.
        Element customMatchPointsEle = XmlUtils.getChildElement((Node) configElement, logMessages[4]);
        if(customMatchPointsEle != null) {
            return parseCustomDefinitionList(customMatchPointsEle);
        }
        else {
            return null;
        }
    }


    /**
     * Parse discovery config
     *
     * @param matchPointConfigElement
     * @return MatchPointDiscoveryConfig
     */
    private MatchPointDiscoveryConfig parseDiscoveryConfig(Element matchPointConfigElement) {

        logger.trace(logMessages[16]);

        Element discoveryEle = XmlUtils.getChildElement((Node) matchPointConfigElement, logMessages[14]);
        // Without a discovery child, discovery is disabled with no naming scheme and no exclude
        // rules.
        if(discoveryEle == null) {
            logger.debug(logMessages[11]);
            
            return new AgentMatchPointDiscoveryConfig(false, null, null, logger);
        }

        boolean enabled = Boolean.parseBoolean(XmlUtils.getAttributes(discoveryEle).get(logMessages[18]));

        //Parse out the naming scheme
        Element namingSchemeEle = XmlUtils.getChildElement((Node) discoveryEle, logMessages[10]);
        Map<String, String> namingSchemeAttrs = XmlUtils.getAttributes(namingSchemeEle);
        // The same name is resolved through namingSchemeRegistry and also recorded as the naming
        // scheme type in the DiscoveryNamingConfig below.
        String namingSchemeName = namingSchemeAttrs.get(logMessages[15]);

        logger.trace(logMessages[12] + namingSchemeName);

        NamingScheme namingScheme = namingSchemeRegistry.getNamingScheme(namingSchemeName);

        // Exclude rules are parsed with no catch, so a failing rule aborts the whole parse, unlike
        // custom definitions, which are skipped one by one.
        MatchPointDiscoveryConfig discoveryConfig = new AgentMatchPointDiscoveryConfig(enabled, namingScheme,
                                                                                        parseExcludeRules(discoveryEle), logger);
        
        DiscoveryNamingConfig namingConfig = new DiscoveryNamingConfig();
        namingConfig.setNamingSchemeType(namingSchemeName);
        discoveryConfig.setNamingConfig(namingConfig);
        
        // The resolution is set only for a non-empty attribute; otherwise the config keeps the
        // value it was constructed with.
        String discoveryResolutionLabel = discoveryEle.getAttribute(logMessages[17]);
        if (discoveryResolutionLabel != null && !"".equals(discoveryResolutionLabel)) {
        	DiscoveryResolution discoveryResolutionType = DiscoveryResolutionLabels.fromLabel(discoveryResolutionLabel);
        	discoveryConfig.setDiscoveryResolution(discoveryResolutionType);
        }

        // One attribute map feeds both the discovery config and the naming config, the latter
        // after conversion to name-value pairs.
        Map<String, String> attrPairs = XmlUtils.getAttributeMap(namingSchemeEle, logMessages[13]);
        discoveryConfig.setNamingSchemeProperties(attrPairs);
        namingConfig.setProperties(NameValuePair.convertMap(attrPairs));

        return discoveryConfig;
    }

    /**
     * Parses the custom definitions found under the supplied node. A definition
     * that fails to parse is logged and skipped.
     *
     * @param customMatchPointsEle
     * @return the parsed definitions
     */
    private Set<CustomMatchPointDefinition> parseCustomDefinitionList(Element customMatchPointsEle) {
        // Catching Throwable means a malformed definition, even one raising an Error, is logged at
        // warn and dropped while the rest are still collected. Results go into a HashSet, so
        // definitions that are equal under CustomMatchPointDefinition.equals collapse into one.
        List<Element> customMatchPoints = XmlUtils.getChildElementsByName((Node) customMatchPointsEle, logMessages[5]);
        Set<CustomMatchPointDefinition> matchPoints = new HashSet<CustomMatchPointDefinition>();
        for (Element matchPointEle : customMatchPoints) {
            try {
                CustomMatchPointDefinition matchPointDef = parseCustomDefinition(matchPointEle);
                matchPoints.add(matchPointDef);
            } catch (Throwable e) {
                logger.warn(logMessages[6], e);
            }
        }
        return matchPoints;
    }

    /**
     * Parses a single custom definition from the supplied node. The name and id
     * are read from its attributes, and its rule child is parsed as the rule.
     *
     * @param defNode
     * @return the parsed definition
     */
    private CustomMatchPointDefinition parseCustomDefinition(Element defNode) {
        Map<String, String> attrs = XmlUtils.getAttributes(defNode);
        String name = attrs.get(logMessages[3]);
        // The id is read as an int with fallback 0 and then widened to long.
        long id = StringUtils.toIntOrDefault(attrs.get(logMessages[2]), 0);

        // The rule child is located by the tag the rule parser reports, so the parser and the XML
        // must agree on that name.
        Element ruleNode = XmlUtils.getChildElement((Node) defNode, ruleFactory.getRuleType());
        
        if (logger.isTraceEnabled()) {
        	logger.trace(logMessages[0] + XmlDocumentHelper.toXmlStringSafe(ruleNode));
        }
        
        IMatchPointRule rule = parseRule(ruleNode);

        if (logger.isTraceEnabled()) {
        	logger.trace(logMessages[1] + rule);
        }
        
        // The id is set after construction because the constructor takes only the name and the
        // rule.
        CustomMatchPointDefinition def = new CustomMatchPointDefinition(name, rule);
        def.setId(id);

        return def;
    }


    /**
     * Parses exclude rules given the supplied base node.
     *
     * @param baseNode
     * @return an empty array if no exclude rules exist
     */
    private ExcludeRule[] parseExcludeRules(Element baseNode) {
        // A missing exclude-rule container gives an empty array, never null.
        Element excludeRuleBaseRule = XmlUtils.getChildElement((Node) baseNode, logMessages[22]);
        if(excludeRuleBaseRule == null) {
            return new ExcludeRule[]{};
        }

        List<Element> excludeRuleNodes = XmlUtils.getChildElementsByName((Node) excludeRuleBaseRule, logMessages[19]);
        // The array is sized to the matching children and filled in document order. Each
        // ExcludeRule gets a null first argument and the parsed rule.
        ExcludeRule[] excludeRules = new ExcludeRule[excludeRuleNodes.size()];
        int idx = 0;
        for(Element excludeRuleNode : excludeRuleNodes) {
            Element ruleNode = XmlUtils.getChildElement((Node) excludeRuleNode, ruleFactory.getRuleType());
            
            if (logger.isDebugEnabled()) {
            	logger.debug(logMessages[20] + XmlDocumentHelper.toXmlStringSafe(ruleNode));
            }
            
            IMatchPointRule rule = parseRule(ruleNode);
            
            if (logger.isDebugEnabled()) {
            	logger.debug(logMessages[21] + rule);
            }
            
            excludeRules[idx++] = new ExcludeRule(null, rule);
        }

        return excludeRules;
    }

    /**
     * Returns the rule from the supplied node
     *
     * @param ruleNode
     * @return the parsed rule
     */
    private IMatchPointRule parseRule(Element ruleNode) {
        // Delegates wholly to the injected parser; a null ruleNode from a missing child is passed
        // on as is.
        IMatchPointRule rule = ruleFactory.parse(ruleNode);
        return rule;
    }
}
