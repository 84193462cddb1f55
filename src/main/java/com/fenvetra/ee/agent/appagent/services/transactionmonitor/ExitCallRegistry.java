/*
 * Builds at class load a fixed set of backend-discovery rules for outgoing calls (JDBC, HTTP, RMI,
 * JMS, web service and generic) and hands them out through static getters. The static block fills
 * each attribute-name map first. It then builds every named rule from a default config, resolving
 * its identity against one of those maps, or calling initialize() when there is no map. Last, it
 * scans the annotated sub-type name constants of ExitPointDelegateNames, builds one rule per
 * sub-type that has a matching config, and publishes them for lookup by getExitPoint. All state is
 * static and written only during class initialization.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi.RMIExitCallConstants;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitPointDelegateNames;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPExitCallConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.JDBCExitCallConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.JMSExitCallConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.WebServiceExitCallConstants;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.AnnotatedFieldScanner;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExitCallRegistry
{
    /**
     * Declared first so that, under textual static-initializer order, the logger exists before the
     * static block can reach the warn call in its field loop.
     */
    private static Logger logger = Logger.getLogger(decodeString(toCharArrayXor("")));

    /**
     * Attribute maps feed the identity resolution of the rules below. The fields are final but the
     * HashMaps are mutable and public, so any change a caller makes is shared by every rule that
     * received the same map.
     */
    public static final Map<String, String> webServiceTags = new HashMap();
    public static final Map<String, String> webServiceDetails = new HashMap();
    public static final Map<String, String> genericDetails = new HashMap();
    public static final Map<String, String> httpAttributes = new HashMap();
    public static final Map<String, String> webServiceKeys = new HashMap();
    public static final Map<String, String> sharedAttributes = new HashMap();
    public static final Map<String, String> jdbcAttributes = new HashMap();
    public static final Map<String, String> httpUrlAttributes = new HashMap();
    public static final Map<String, String> rmiAttributes = new HashMap();
    public static final Map<String, String> jmsTopicAttributes = new HashMap();
    public static final Map<String, String> jmsQueueAttributes = new HashMap();
    public static final Map<String, String> emptyAttributes = new HashMap();
    public static final Map<String, String> jmsDestinationAttributes = new HashMap();
    public static final Map<String, String> jmsExitAttributes = new HashMap();
    /**
     * Values are put already lowercased with String.toLowerCase(), which uses the default locale.
     */
    public static final Map<String, String> normalizedAttributes = new HashMap();
    public static final Map<String, String> lowercasedAttributes = new HashMap();

    /**
     * Package-private and non-final, so code in the same package can replace a rule after
     * initialization. The getters return whatever is stored at the time of the call.
     */
    static BackendDiscoveryRule webServiceExitPoint;
    static BackendDiscoveryRule jdbcExitPoint;
    static BackendDiscoveryRule httpUrlExitPoint;
    static BackendDiscoveryRule rmiExitPoint;
    static BackendDiscoveryRule genericExitPoint;
    static BackendDiscoveryRule jmsTopicExitPoint;
    static BackendDiscoveryRule jmsQueueExitPoint;
    static BackendDiscoveryRule emptyExitPoint;
    static BackendDiscoveryRule emptyJmsExitPoint;
    static BackendDiscoveryRule emptyHttpExitPoint;
    static BackendDiscoveryRule jmsDestinationExitPoint;
    static BackendDiscoveryRule httpExitPoint;
    static BackendDiscoveryRule webServiceDetailsExitPoint;
    static BackendDiscoveryRule jmsTopicDestinationExitPoint;
    static BackendDiscoveryRule webServiceKeysExitPoint;
    static BackendDiscoveryRule genericDetailsExitPoint;
    static BackendDiscoveryRule httpAttributesExitPoint;
    static BackendDiscoveryRule normalizedExitPoint;
    static BackendDiscoveryRule lowercasedExitPoint;
    /**
     * Starts as an empty HashMap and is replaced once, at the end of the static block, by a copy
     * of the sub-type rules. Until that point getExitPoint sees no entries.
     */
    private static Map<String, BackendDiscoveryRule> exitPointsBySubType = new HashMap();

    /**
     * Each getter returns a rule assigned in the static block. Once class initialization finishes
     * without an exception, each of these getters returns a constructed rule, not null.
     */
    public static BackendDiscoveryRule getWebServiceExitPoint()
    {
        return webServiceExitPoint;
    }

    public static BackendDiscoveryRule getWebServiceDetailsExitPoint() {
        return webServiceDetailsExitPoint;
    }

    public static BackendDiscoveryRule getJmsTopicDestinationExitPoint() {
        return jmsTopicDestinationExitPoint;
    }

    public static BackendDiscoveryRule getHttpExitPoint() {
        return httpExitPoint;
    }

    public static BackendDiscoveryRule getWebServiceKeysExitPoint() {
        return webServiceKeysExitPoint;
    }

    public static BackendDiscoveryRule getGenericDetailsExitPoint() {
        return genericDetailsExitPoint;
    }

    public static BackendDiscoveryRule getHttpAttributesExitPoint() {
        return httpAttributesExitPoint;
    }

    public static BackendDiscoveryRule getJdbcExitPoint()
    {
        return jdbcExitPoint;
    }

    public static BackendDiscoveryRule getHttpUrlExitPoint()
    {
        return httpUrlExitPoint;
    }

    public static BackendDiscoveryRule getRmiExitPoint()
    {
        return rmiExitPoint;
    }

    public static BackendDiscoveryRule getGenericExitPoint()
    {
        return genericExitPoint;
    }

    public static BackendDiscoveryRule getJmsTopicExitPoint()
    {
        return jmsTopicExitPoint;
    }

    public static BackendDiscoveryRule getJmsQueueExitPoint()
    {
        return jmsQueueExitPoint;
    }

    public static BackendDiscoveryRule getEmptyExitPoint() {
        return emptyExitPoint;
    }

    public static BackendDiscoveryRule getEmptyJmsExitPoint() {
        return emptyJmsExitPoint;
    }

    public static BackendDiscoveryRule getJmsDestinationExitPoint() {
        return jmsDestinationExitPoint;
    }

    public static BackendDiscoveryRule getNormalizedExitPoint() {
        return normalizedExitPoint;
    }

    public static BackendDiscoveryRule getLowercasedExitPoint() {
        return lowercasedExitPoint;
    }

    /**
     * Looks up a rule built from ExitPointDelegateNames. Following the Map.get contract, it
     * returns null for a sub-type that had no matching config or whose field could not be read.
     */
    public static BackendDiscoveryRule getExitPoint(String s)
    {
        return (BackendDiscoveryRule)exitPointsBySubType.get(s);
    }

    /**
     * All attribute maps are filled before any rule is built, so each resolveIdentities call
     * receives a fully populated map. The sub-type rules are built after the named ones, and the
     * lookup table is assigned last.
     */
    static
    {
        // Values are names that EnumUtil.nameOf derives from the WebServiceExitCallConstants
        // constants; keys are decoded string literals.
        webServiceTags.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(WebServiceExitCallConstants.SERVICE_NAME, WebServiceExitCallConstants.SERVICE_NAME));
        webServiceTags.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(WebServiceExitCallConstants.TRANSPORT_URL, WebServiceExitCallConstants.TRANSPORT_URL));
        webServiceTags.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(WebServiceExitCallConstants.OPERATION_NAME, WebServiceExitCallConstants.OPERATION_NAME));
        webServiceTags.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(WebServiceExitCallConstants.SOAP_ACTION, WebServiceExitCallConstants.SOAP_ACTION));

        webServiceTags.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(WebServiceExitCallConstants.VENDOR_NAME, WebServiceExitCallConstants.VENDOR_NAME));
        // Uses the same constants as webServiceTags except VENDOR_NAME, and backs
        // webServiceDetailsExitPoint.
        webServiceDetails.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(WebServiceExitCallConstants.SERVICE_NAME, WebServiceExitCallConstants.SERVICE_NAME));
        webServiceDetails.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(WebServiceExitCallConstants.TRANSPORT_URL, WebServiceExitCallConstants.TRANSPORT_URL));
        webServiceDetails.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(WebServiceExitCallConstants.OPERATION_NAME, WebServiceExitCallConstants.OPERATION_NAME));
        webServiceDetails.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(WebServiceExitCallConstants.SOAP_ACTION, WebServiceExitCallConstants.SOAP_ACTION));

        // Both keys and values here are decoded literals rather than enum-derived names.
        webServiceKeys.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        webServiceKeys.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        webServiceKeys.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        webServiceKeys.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        webServiceKeys.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        webServiceKeys.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        webServiceKeys.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        genericDetails.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        httpAttributes.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        httpAttributes.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        httpAttributes.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        httpAttributes.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        httpAttributes.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")));
        // The values come from JDBCExitCallConstants via EnumUtil.nameOf and are resolved by
        // jdbcExitPoint.
        jdbcAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JDBCExitCallConstants.HOST, JDBCExitCallConstants.HOST));
        jdbcAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JDBCExitCallConstants.PORT, JDBCExitCallConstants.PORT));
        jdbcAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JDBCExitCallConstants.SCHEMA, JDBCExitCallConstants.SCHEMA));
        jdbcAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JDBCExitCallConstants.VENDOR, JDBCExitCallConstants.PORT));

        jdbcAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JDBCExitCallConstants.MAJOR_VERSION, JDBCExitCallConstants.MAJOR_VERSION));

        jdbcAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JDBCExitCallConstants.URL, JDBCExitCallConstants.URL));
        httpUrlAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(HTTPExitCallConstants.HOST, HTTPExitCallConstants.HOST));
        httpUrlAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(HTTPExitCallConstants.PORT, HTTPExitCallConstants.PORT));

        httpUrlAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(HTTPExitCallConstants.URI, HTTPExitCallConstants.URI));
        httpUrlAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(HTTPExitCallConstants.QUERY_STRING, HTTPExitCallConstants.QUERY_STRING));
        rmiAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(RMIExitCallConstants.HOST, RMIExitCallConstants.HOST));
        rmiAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(RMIExitCallConstants.PORT, RMIExitCallConstants.PORT));
        rmiAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(RMIExitCallConstants.URL, RMIExitCallConstants.URL));
        jmsTopicAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.DESTINATION_NAME, JMSExitCallConstants.DESTINATION_NAME));
        jmsTopicAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.DESTINATION_TYPE, JMSExitCallConstants.DESTINATION_TYPE));
        jmsTopicAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.VENDOR, JMSExitCallConstants.VENDOR));
        jmsQueueAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.DESTINATION_NAME, JMSExitCallConstants.DESTINATION_NAME));
        jmsQueueAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.DESTINATION_TYPE, JMSExitCallConstants.DESTINATION_TYPE));
        jmsDestinationAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.HOST, JMSExitCallConstants.HOST));
        jmsDestinationAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.DESTINATION_NAME, JMSExitCallConstants.DESTINATION_NAME));
        jmsDestinationAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.DESTINATION_TYPE, JMSExitCallConstants.DESTINATION_TYPE));
        jmsDestinationAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.VENDOR, JMSExitCallConstants.VENDOR));
        jmsExitAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.DESTINATION_NAME, JMSExitCallConstants.DESTINATION_NAME));
        jmsExitAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.DESTINATION_TYPE, JMSExitCallConstants.DESTINATION_TYPE));
        jmsExitAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.HOST, JMSExitCallConstants.HOST));
        jmsExitAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.PORT, JMSExitCallConstants.PORT));
        jmsExitAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.MAJOR_VERSION, JMSExitCallConstants.MAJOR_VERSION));
        jmsExitAttributes.put(decodeString(toCharArrayXor("")), EnumUtil.nameOf(JMSExitCallConstants.VENDOR, JMSExitCallConstants.VENDOR));
        // Each value is lowercased after decoding; normalizedExitPoint resolves against these
        // entries.
        normalizedAttributes.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")).toLowerCase());
        normalizedAttributes.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")).toLowerCase());
        normalizedAttributes.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")).toLowerCase());
        normalizedAttributes.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")).toLowerCase());
        lowercasedAttributes.put(decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")).toLowerCase());

        // Each named rule pairs a default config with a default identity and resolves that
        // identity against one attribute map built above.
        jdbcExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.JDBC_CONFIG);
        jdbcExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.JDBC_IDENTITY, jdbcAttributes);
        httpAttributesExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.HTTP_ATTRIBUTES_CONFIG);
        httpAttributesExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.HTTP_ATTRIBUTES_IDENTITY, httpAttributes);
        httpUrlExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.HTTP_URL_CONFIG);
        httpUrlExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.HTTP_URL_IDENTITY, httpUrlAttributes);
        rmiExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.RMI_CONFIG);
        rmiExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.RMI_IDENTITY, rmiAttributes);
        webServiceExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.WEB_SERVICE_CONFIG);
        webServiceExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.WEB_SERVICE_IDENTITY, webServiceTags);
        webServiceDetailsExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.WEB_SERVICE_DETAILS_CONFIG);
        webServiceDetailsExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.WEB_SERVICE_DETAILS_IDENTITY, webServiceDetails);

        jmsTopicExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.JMS_TOPIC_CONFIG);
        jmsTopicExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.JMS_TOPIC_IDENTITY, jmsTopicAttributes);
        jmsQueueExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.JMS_QUEUE_CONFIG);
        jmsQueueExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.JMS_QUEUE_IDENTITY, jmsQueueAttributes);
        // These three rules take no attribute map and are set up through initialize() instead of
        // resolveIdentities.
        emptyExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.EMPTY_CONFIG);
        emptyExitPoint.initialize();
        emptyJmsExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.EMPTY_JMS_CONFIG);
        emptyJmsExitPoint.initialize();
        emptyHttpExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.EMPTY_HTTP_CONFIG);
        emptyHttpExitPoint.initialize();
        // httpExitPoint and httpUrlExitPoint both receive the same httpUrlAttributes instance, so
        // an entry added to that map is visible to both rules.
        httpExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.HTTP_CONFIG);
        httpExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.HTTP_IDENTITY, httpUrlAttributes);
        jmsTopicDestinationExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.JMS_TOPIC_DESTINATION_CONFIG);
        jmsTopicDestinationExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.JMS_TOPIC_DESTINATION_IDENTITY, jmsDestinationAttributes);
        webServiceKeysExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.WEB_SERVICE_KEYS_CONFIG);
        webServiceKeysExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.WEB_SERVICE_KEYS_IDENTITY, webServiceKeys);
        genericDetailsExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.GENERIC_DETAILS_CONFIG);
        genericDetailsExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.GENERIC_DETAILS_IDENTITY, genericDetails);
        jmsDestinationExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.JMS_DESTINATION_CONFIG);
        jmsDestinationExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.JMS_DESTINATION_IDENTITY, jmsExitAttributes);
        // Resolved against sharedAttributes, which the static block does not fill.
        genericExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.GENERIC_CONFIG);
        genericExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.GENERIC_IDENTITY, sharedAttributes);
        normalizedExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.NORMALIZED_CONFIG);
        normalizedExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.NORMALIZED_IDENTITY, normalizedAttributes);
        lowercasedExitPoint = new BackendDiscoveryRule(com.fenvetra.ee.controller.BackendDiscoveryDefaults.LOWERCASED_CONFIG);
        lowercasedExitPoint.resolveIdentities(com.fenvetra.ee.controller.BackendDiscoveryDefaults.LOWERCASED_IDENTITY, lowercasedAttributes);
        // Filled locally and assigned to the shared field only once the loop has finished, so
        // getExitPoint moves straight from the initial empty map to the complete one.
        Map newExitPointsBySubType = new HashMap();

        // Each annotated field of ExitPointDelegateNames is expected to hold a sub-type name as a
        // String.
        List<Field> fields = AnnotatedFieldScanner.getFields(ExitPointDelegateNames.class);

        // The configs are read once and compared against every field in the loop below.
        BackendDiscoveryConfig[] backendDiscoveryConfigs = BackendDiscoveryConfigSource.getConfigs();

        // Build a rule for every delegate sub-type that has a matching discovery config
        for (Field f : fields)
            try {
                // Reads with a null target, as for a static field. A value that is null or not a
                // String is skipped without creating a rule.
                Object value = ReflectionUtils.getFieldValue(f, null);
                if ((value != null) && (value instanceof String)) {
                    String subType = (String)value;
                    // Every config is checked, not just the first match. If two configs share a
                    // sub-type, the later one's rule overwrites the earlier in the map. For
                    // example, configs A then B both naming sub-type X leave B's rule under X.
                    for (BackendDiscoveryConfig config : backendDiscoveryConfigs) {
                        if (subType.equals(config.getExitPointSubType())) {
                            BackendDiscoveryRule rule = new BackendDiscoveryRule(config);
                            rule.initialize();
                            newExitPointsBySubType.put(subType, rule);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure on one field is logged together with that field and the loop goes on,
                // so one unreadable field does not abort class initialization or drop the other
                // sub-types.
                logger.warn(decodeString(toCharArrayXor("")) + f);
            }

        // Replaces the initial empty map with a copy of the local map, made through
        // CollectionUtils.unmodifiableCopy.
        exitPointsBySubType = CollectionUtils.unmodifiableCopy(newExitPointsBySubType);
    }

    // First step of decoding an obfuscated string literal
    private static char[] toCharArrayXor(String s)
    {
        // String.toCharArray returns a new array, so the in-place changes here and in decodeString
        // never touch the literal itself.
        char[] chars = s.toCharArray();
        // Only a one-character input is altered, with its sole char XORed with '\n'. Its result
        // then passes through decodeString as well, where index 0 is XORed again with 0x17. Longer
        // inputs reach decodeString unchanged.
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ '\n');
        }
        return chars;
    }

    // XORs each character with a five-element rotating key and interns the result
    private static String decodeString(char[] chars) {
        // Works in place on the given array. Each position is XORed with one of five key values,
        // chosen by its index modulo 5.
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            // The key cycles with the index. For example, index 0 uses 0x17, index 6 gives 6 % 5 =
            // 1 and uses 'i', index 7 gives 2 and uses '=', index 8 gives 3 and uses 0x1F, and
            // index 9 gives 4 and falls to the default '\n'.
            switch (i % 5) {
            case 0:
                chars[i] = (char)(c ^ 0x17);
                break;
            case 1:
                chars[i] = (char)(c ^ 'i');
                break;
            case 2:
                chars[i] = (char)(c ^ '=');
                break;
            case 3:
                chars[i] = (char)(c ^ 0x1F);
                break;
            default:
                chars[i] = (char)(c ^ '\n');
            }
        }
        // intern() returns the canonical pooled instance, so repeated decodings of equal text
        // yield the same String object.
        return new String(chars).intern();
    }
}
