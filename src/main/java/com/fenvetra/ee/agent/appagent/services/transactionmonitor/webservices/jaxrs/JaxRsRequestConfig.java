/*
 * Holds a shared, volatile list of request segments that describes how a request is named, plus a
 * small map of informational properties. The constructor registers the instance as a
 * property-change listener and then passes the initial properties through servicePropertyChanged,
 * so startup and later updates follow the same path. One property is turned into literal and
 * parameter segments by parseRules. An empty value restores a fixed default list, and a parse
 * failure leaves the current list in place, logs a warning and publishes a configuration-error
 * event. Two other properties are normalized into the properties map, and every constant comes
 * from decode in the static block.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.NamingSchemeNames;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.URISegmentScheme;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsConfiguration.ParserState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request.LiteralSegment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request.RequestSegment;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is used to hold the cached settings for the JAXRS scanner.
 */
public class JaxRsRequestConfig implements ServicePropertyListener {
    private static final Logger logger;
    
    public static final String configPrefix;
    public static final String configSuffix;
    
    public static final String keyServiceName;
    public static final String keyEventName;
    
    public static final String keyRulesName;
    public static final String keyHeaderName;
    public static final String keyParamName;
    public static final String keyCaseName;
    public static final String keyIndexName;
    public static final String keyDefaultName;

    /**
     * This is used to extract the numeric index from a parameter name.
     */
    private static final Pattern intParamPattern;
    
    /**
     * These are the valid types of "things" that can be used in the request formatter.
     */
    private static Set<String> knownTypes;
    
    /**
     * This holds the default result when no configuration has been set up.
     */
    private static final List<RequestSegment> defaultRequests;
    
    /**
     * Used for the placeholder literals in the default list and as an initial property value;
     * addLiteral would drop empty text, but the default list is built directly, so these empty
     * segments stay in it.
     */
    private static final String EMPTY = "";
    
    /**
     * This holds the current parsed request segments.
     */
    private static volatile List<RequestSegment> requests;
    
    /**
     * This holds the real values for the service.
     */
    private static final ConcurrentHashMap<String, String> properties;

    /**
     * Constants looked up by position throughout the class: property names compared in
     * servicePropertyChanged, parts of log and error messages, and the names of the default
     * segments.
     */
    private static final String[] strings;
    
    static {
        // decode the encoded string constants in their original order
        keyDefaultName = decode(toXoredChars(""));
        keyRulesName = decode(toXoredChars(""));
        keyEventName = decode(toXoredChars(""));
        keyParamName = decode(toXoredChars(""));
        keyCaseName = decode(toXoredChars(""));
        keyIndexName = decode(toXoredChars(""));
        configPrefix = decode(toXoredChars(""));
        configSuffix = decode(toXoredChars(""));
        keyHeaderName = decode(toXoredChars(""));
        keyServiceName = decode(toXoredChars(""));

        // Every strings[n] lookup below depends on this exact order, so inserting or moving an
        // entry shifts all later indices.
        String[] strings_ = new String[26];
        strings_[0] = decode(toXoredChars(""));
        strings_[1] = decode(toXoredChars(""));
        strings_[2] = decode(toXoredChars(""));
        strings_[3] = decode(toXoredChars(""));
        strings_[4] = decode(toXoredChars(""));
        strings_[5] = decode(toXoredChars(""));
        strings_[6] = decode(toXoredChars(""));
        strings_[7] = decode(toXoredChars(""));
        strings_[8] = decode(toXoredChars(""));
        strings_[9] = decode(toXoredChars(""));
        strings_[10] = decode(toXoredChars(""));
        strings_[11] = decode(toXoredChars(""));
        strings_[12] = decode(toXoredChars(""));
        strings_[13] = decode(toXoredChars(""));
        strings_[14] = decode(toXoredChars(""));
        strings_[15] = decode(toXoredChars(""));
        strings_[16] = decode(toXoredChars(""));
        strings_[17] = decode(toXoredChars(""));
        strings_[18] = decode(toXoredChars(""));
        strings_[19] = decode(toXoredChars(""));
        strings_[20] = decode(toXoredChars(""));
        strings_[21] = decode(toXoredChars(""));
        strings_[22] = decode(toXoredChars(""));
        strings_[23] = decode(toXoredChars(""));
        strings_[24] = decode(toXoredChars(""));
        strings_[25] = decode(toXoredChars(""));
        strings = strings_;

        logger = Logger.getLogger(decode(toXoredChars("")));

        intParamPattern = Pattern.compile(decode(toXoredChars("")));
    
        // Three request segments separated by two empty literals, wrapped as unmodifiable so
        // callers of getRequests cannot alter the shared default.
        defaultRequests = Collections.unmodifiableList(Arrays.asList(
                new RequestSegment(strings[23]), 
                new LiteralSegment(EMPTY),
                new RequestSegment(strings[24]), 
                new LiteralSegment(EMPTY), 
                new RequestSegment(strings[25])));
        
        // requests is only ever set to defaultRequests or to a non-null parsed list, so
        // getRequests returns a list even before any configuration arrives.
        requests = defaultRequests;
        
        // addParam lower-cases names with Locale.ROOT before checking this set, so an entry
        // containing upper-case letters could never match.
        Set<String> set = new HashSet<String>();
        set.add(decode(toXoredChars("")));
        set.add(decode(toXoredChars("")));
        set.add(decode(toXoredChars("")));
        set.add(decode(toXoredChars("")));
        set.add(decode(toXoredChars("")));
        set.add(decode(toXoredChars("")));
        knownTypes = Collections.unmodifiableSet(set);
                
        // The two initial entries are overwritten by later puts, and the concurrent map lets
        // readers of getProperties see updates without external locking.
        properties = new ConcurrentHashMap<String, String>();
        properties.put(decode(toXoredChars("")), EMPTY);
        properties.put(decode(toXoredChars("")), 
                NamingSchemeNames.getName(URISegmentScheme.FIRST_N_SEGMENTS));
    }
    
    public JaxRsRequestConfig(ConfigData data, IConfigManager configManager) {
        // Registration comes first, and then the initial values go through the same handler that
        // later changes use.
        configManager.registerConfigPropertyChangeListener(strings[6], new String[] {strings[4], strings[5], strings[7]}, 
                this);

        applyProperties(data.getProperties());
    }
    
    /**
     * Skips listener registration and the initial properties, so the instance depends only on the
     * static state set up by the initializer.
     */
    protected JaxRsRequestConfig() {}
    
    /**
     * Apply a set of configuration changes to the running configuration.
     */
    private void applyProperties(Map<String, String> properties) {
        int ex = DynamicRulesManager_Factory.ex;
        
        // Each entry is passed to servicePropertyChanged with strings[15] as the service name, the
        // same way a live change arrives; when ex is nonzero the loop stops after the first entry.
        for(String property : properties.keySet()) {
            // mock a call to the change listener.
            servicePropertyChanged(strings[15], property, 
                    properties.get(property));
            if (ex != 0) {
                break;
            }
        }
    }
    
    @Override
    public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue) {
        int ex = DynamicRulesManager_Factory.ex;
        
        logger.info(strings[18] + propertyName + strings[21] + propertyValue);
        
        if(strings[16].equals(propertyName)) {
            // An empty rules value restores the default segments instead of producing an empty
            // list.
            if(StringUtil.isEmpty(propertyValue)) {
                requests = defaultRequests;
                if (ex == 0) {
                    return;
                }
            }
            
            // A null result means the text did not parse, so the previous list stays in force;
            // assigning the finished list to the volatile field lets other threads see it fully
            // built.
            List<RequestSegment> segments = parseRules(propertyValue);
            if(segments != null) {
                requests = segments;
            }
            if (ex == 0) {
                return;
            }
        }
        if(strings[19].equals(propertyName)) {
            // The value is parsed with a fallback of 0 and stored back as a decimal string under a
            // different key, strings[22].
            int value = StringUtil.parseInt(propertyValue, 0);
            
            properties.put(strings[22], Integer.toString(value));
            if (ex == 0) {
                return;
            }
        }
        
        if(strings[20].equals(propertyName)) {
            // The value goes through parseScheme and back through getName, so the map holds the
            // name that NamingSchemeNames produces rather than the raw input.
            properties.put(strings[17], NamingSchemeNames.getName(NamingSchemeNames.parseScheme(propertyValue)));
        }
    }

    /**
     * Returns the shared list itself, which is either the unmodifiable default or a parsed
     * ArrayList, so callers must not modify it.
     */
    public static List<RequestSegment> getRequests() {
        return requests;
    }
    /**
     * Parse the default input string for configuration options.
     * @return the parsed segments, or null if the configuration could not be parsed
     */
    protected static List<RequestSegment> parseRules(String configuration) {
        // Plain text becomes literal segments and each {name} or {name:getter} becomes a parameter
        // segment, while a backslash copies the next character literally, even inside braces; for
        // example, a\{b yields the single literal a{b.
        int ex = DynamicRulesManager_Factory.ex;
        
        List<RequestSegment> results = new ArrayList<RequestSegment>();
        
        StringBuilder literalBuilder = new StringBuilder();
        
        JaxRsConfiguration.ParserState state = ParserState.TEXT;
        
        String paramName = null;
        
        try {
            for(int i = 0; i < configuration.length(); i++) {
                if (configuration.charAt(i) == '\\') {
                    // escape sequences just get appended to the end of the string.
                    i++;
                    // A trailing lone backslash is dropped.
                    if(i >= configuration.length()) {
                        break;
                    }
                    
                    literalBuilder.append(configuration.charAt(i));
                    if (ex == 0) {
                        continue;
                    }
                }
                
                if(state == ParserState.TEXT) {
                    if(configuration.charAt(i) == '{') {
                        // An opening brace flushes the pending text as a literal before the
                        // parameter is collected.
                        addLiteral(literalBuilder.toString(), results);
                        literalBuilder = new StringBuilder();
                        state = ParserState.PARAM;
                        if (ex == 0) {
                            continue;
                        }
                    }
                    if(configuration.charAt(i) == '}') {
                        // A closing brace outside a parameter is an error, and the message carries
                        // its index.
                        throw new ConfigParseException(strings[12] + i, null);
                    }
                    
                    literalBuilder.append(configuration.charAt(i));
                } else {
                    if(configuration.charAt(i) == '{') {
                        // Nested braces are rejected.
                        throw new ConfigParseException(strings[14] + i, null);
                    }
                    
                    if(configuration.charAt(i) == '}') {
                        if(state == ParserState.GETTER_CHAIN) {
                            addParam(paramName, literalBuilder.toString(), results);
                            
                            if (ex != 0) {
                                addParam(literalBuilder.toString(), null, 
                                        results);
                            }
                        } else {
                            addParam(literalBuilder.toString(), null, results);
                        }
                        paramName = null;
                        literalBuilder = new StringBuilder();

                        state = ParserState.TEXT;
                    } else if(configuration.charAt(i) == ':') {
                       // The text before the colon becomes the name and the rest becomes the
                       // getter; a later colon restarts the split, so {a:b:c} gives name b and
                       // getter c.
                       paramName = literalBuilder.toString();
                       state = ParserState.GETTER_CHAIN;
                       literalBuilder = new StringBuilder();
                       if (ex != 0) {
                           literalBuilder.append(configuration.charAt(i));
                       }
                    } else {
                        literalBuilder.append(configuration.charAt(i));
                    }
                }
                
                if (ex != 0) {
                    break;
                }
            }
            
            // Reaching the end inside braces means a parameter was never closed.
            if(state == ParserState.GETTER_CHAIN || state == ParserState.PARAM) {
                throw new ConfigParseException(strings[13], null);
            }
            
            // Flushes any text after the last parameter.
            addLiteral(literalBuilder.toString(), results);
            return results;
        } catch(ConfigParseException ex2) {
            String configErrorString = strings[8];
            logger.warn(strings[10], ex2);
            
            TransactionMonitor monitor = AgentContext.getTransactionMonitor();
            if(monitor != null && monitor.getEventService() != null) {
                long currentTime = System.currentTimeMillis();
                Map<String,String> props = new HashMap<String,String>();
                props.put(strings[11], ex2.getMessage());

                AgentEventData data = new AgentEventData(
                        currentTime,
                        NotificationSeverity.ERROR,
                        EventType.AGENT_CONFIGURATION_ERROR,
                        props,
                        strings[9]
                    );
                monitor.getEventService().publishEvent(data);
            }
            
            return null;
        }
    }
    
    /**
     * Helper to add a literal segment.
     */
    private static void addLiteral(String literal, List<RequestSegment> segments) {
        // Skipping empty text keeps adjacent parameters such as {a}{b} from producing an empty
        // literal between them.
        if(StringUtil.isNotEmpty(literal)) {
            segments.add(new LiteralSegment(literal));
        }
    }
    /**
     * Helper to add a parameter segment.
     * @param getter The getter definition.
     */
    private static void addParam(String paramName, String getter, List<RequestSegment> segments) throws ConfigParseException {
        // Known names match case-insensitively but are stored with their original case; the getter
        // is null when the braces held no colon.
        if(knownTypes.contains(paramName.toLowerCase(Locale.ROOT))) {
            segments.add(
                    new RequestSegment(paramName, getter));
            return;
        }
        
        Matcher intParamMatcher = intParamPattern.matcher(paramName.toLowerCase(Locale.ROOT));
        // matches() requires the whole lower-cased name to fit the pattern, and group 1 is parsed
        // with -1 as the failure marker.
        if(intParamMatcher.matches()) {
            int value = StringUtil.parseInt(intParamMatcher.group(1), -1);
            if (value == -1) {
                throw new ConfigParseException(strings[2] + 
                        intParamMatcher.group(1), null);
            }
            
            segments.add(new RequestSegment(strings[1], getter, value));
            if (DynamicRulesManager_Factory.ex == 0) {
                return;
            }
        }
        
        // Reached when a name is neither a known type nor accepted by the index pattern.
        throw new ConfigParseException(strings[3] + paramName + 
                strings[0], null);
    }

    /**
     * Get some informational details about this request reader.
     */
    public static Map<String,String> getProperties() {
        // Returns the live map, not a copy, so readers see later updates.
        return properties;
    }
    /**
     * This function converts a string to an XOR char array 
     * for use with decode()
     * 
     * @param str String as input, with first letter Xored
     * @return a char array with the first letter Xored again with the same char.
     */
    private static char[] toXoredChars(String str) {
        char[] c = str.toCharArray();
        // Only arrays shorter than two characters have their first character XORed with 0x3D;
        // longer arrays are returned unchanged.
        if (c.length < 2) {
            // only need to xor the first character if length is one.
            c[0] = (char) (c[0] ^ 0x3D);
        }
        return c;
    }

    /**
     * Decode the string
     * 
     * @param c an array of chars
     * @return a String generated from the array of chars
     */
    private static String decode(char[] c) {

        // Each character is XORed with a key picked from five values by position, so index 7 uses
        // 7 % 5 = 2 and key 39; the result is interned.
        for (int i = 0, n = c.length; i < n; i++) {
            int key = 0;
            switch (i%5) {
            case 0: 
                key = 109;
                break;
            case 1: 
                key = 7;
                break;
            case 2: 
                key = 39;
                break;
            case 3: 
                key = 54;
                break;
            default: 
                key = 61;
                break;
            }
            c[i] = (char) (c[i] ^ key);
        }
        return new String(c).intern();
    }
}
