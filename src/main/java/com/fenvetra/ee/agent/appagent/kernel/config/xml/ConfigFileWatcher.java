/*
 * Keeps agent configuration in step with an XML file and with name/value properties pushed from a
 * controller, and forwards per-class property values to registered listeners. The watchdog base
 * class drives doOnChange, which parses the document, pushes a property block and scrub rules into
 * ConfigManager, and hands active BT nodes to registered handlers. On the first load doOnChange
 * only fills the rule cache; on later loads, while the file-driven flag is on, it compares the
 * document against that cache and notifies. Controller data arrives through loadNodeProperties and
 * applyProperties, which act only while that flag is off and reuse the same removeStale then
 * updateListeners sequence, so cachedRules, listeners and tracker are shared by both paths.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.ConfigListener;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigTracker;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigElementHandler;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.util.MapSanitizer;
import com.fenvetra.ee.agent.util.scrub.ScrubFilter;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.ee.rest.controller.request.NodeProperties;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DateFormatter;
import com.fenvetra.ee.util.XmlDocumentHelper;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;
import com.fenvetra.util.org.apache.log4j.helpers.FileWatchdog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts both as a file watchdog and as a ConfigListener, so node configuration exchanged with the
 * controller is applied against the same rule cache that file reloads use.
 */
public class ConfigFileWatcher extends FileWatchdog implements ConfigListener
{
    /**
     * Table of log messages, element names and attribute names, filled by the static initializer
     * through decode; the code refers to entries only by index.
     */
    private static final String[] strings;

    /**
     * Created at the end of the static initializer, after strings is filled.
     */
    private static Logger log;
    private static final String  staticLabel;

    /**
     * Keyed by class name, then property name, then a set of listeners; updateListeners and
     * removeStale only act on properties that have an entry here.
     */
    private final JavaSpecificMap<String, Map<String, Set<ServicePropertyListener>>> listeners    = new JavaSpecificMap<String, Map<String, Set<ServicePropertyListener>>>();
    /**
     * Keyed by the class attribute of a BT node; invokeHandler looks a handler up on every file
     * load.
     */
    private final JavaSpecificMap<String, ConfigElementHandler>                      handlers     = new JavaSpecificMap<String, ConfigElementHandler>();
    /**
     * Last rule applied per class name and property; the first load fills it, later updates change
     * it through notifyChange, updateValue and removeStale, and applyProperties reads it to decide
     * whether a controller value may override.
     */
    private final JavaSpecificMap<String, Map<String, ConfigRule>>                   cachedRules  = new JavaSpecificMap<String, Map<String, ConfigRule>>();
    /**
     * addListener registers each class/property pair here, and applyProperties uses its
     * lookupClassName to route a controller property to a class.
     */
    private final PropertyRegistry                                                   ruleStore;

    /**
     * Receives every value pushed to listeners or cleared, and is also offered controller
     * properties that no class claims.
     */
    private final ConfigTracker                     tracker;
    /**
     * Set from the file's property block; when true, file reloads are compared and applied while
     * controller properties are ignored, and when false the reverse holds.
     */
    private boolean                                                                  enabled;

    /**
     * doOnChange returns early until the constructor sets this, so any call arriving before
     * tracker and ruleStore are assigned does nothing.
     */
    private boolean                                                                  initialized  = false;
    /**
     * Separates the first successful rule load, which only seeds cachedRules, from later ones,
     * which are compared and notified.
     */
    private boolean                                                                  documentLoaded = false;
    /**
     * Timestamp of the last controller properties, reported by populateNodeProperties; reset to 0
     * when a file reload finds file-driven rules off.
     */
    private long                                                                     timestamp = 0;
    /**
     * Controller properties with non-overridable values put back in place of controller ones; null
     * until applyProperties first completes.
     */
    private Map<String, String>                                                      resolved;

    /**
     * Names the thread, creates the tracker and stores ruleStore before enabling doOnChange, then
     * runs it once so the rule cache is seeded during construction.
     */
    public ConfigFileWatcher(String filename, PropertyRegistry ruleStore)
    {
        super(filename);
        this.setName(strings[8]);
        tracker = new ConfigTracker();
        this.ruleStore = ruleStore;
        initialized = true;
        doOnChange();
    }

    /**
     * When the agent context reports a bundled config, the packaged resource is parsed instead of
     * the watched file; parse and IO failures propagate to doOnChange, which logs them.
     */
    private Document openDocument() throws IOException, SAXException,
            ParserConfigurationException
    {
        Document document;
        if (AgentContext2.getInstance().usesBundledConfig()) {
            document = XmlUtils.parseDocument(ConfigResource.load());
        } else {
            document = XmlUtils.parseDocument(new File(filename));
        }
        return document;
    }
    
    /**
     * Called for each detected change. The order matters: the property block is applied first so
     * that enabled reflects this file before applyRules checks it, handlers run on every load, and
     * rule processing comes last. Any Throwable is logged and swallowed, so the watchdog keeps
     * running and state from the previous load stays in place.
     */
    protected void doOnChange() {
        if (!initialized) {
            return;
        }
        
        if(log.isDebugEnabled())
        {
            log.debug(strings[14] + DateFormatter.format(Clock.now()) + "");
        }
        try
        {
            Document document = openDocument();

            Element root = document.getDocumentElement();

            if(log.isTraceEnabled())
            {
                log.trace(strings[15] + XmlDocumentHelper.toXmlString(root));
            }

            {
                // The block is optional; when it is absent, ConfigManager keeps its properties and
                // enabled keeps its previous value.
                Element counterElement = XmlUtils.getChildElement(root,
                        strings[9]);
                if (counterElement != null)
                {
                    // Extract name=value pairs
                    Map<String, String> properties = XmlUtils.getNameValuePairs(counterElement,
                                                 strings[12]);
                    ConfigManager.getInstance().updateProperties(properties);
                    
                    // Read back from ConfigManager after the update with false as the default, so
                    // a block without this entry turns file-driven rules off.
                    enabled = ConfigManager.getInstance().getBoolean(strings[17], false);
                    log.info(strings[13] + enabled);
                }
            }

            // Invalid scrub rules are only logged; setScrubRules is then not called, so earlier
            // scrub rules remain and the rest of the load still runs.
            try
            {
                // Parse out any scrub rules.
                Set scrubs = ScrubFilter.parseRules(root);
                ConfigManager.getInstance().setScrubRules(scrubs);
                log.info(strings[16] + scrubs.size() + strings[18]);
            }
            catch(IllegalArgumentException e)
            {
                log.warn(strings[10], e);
            }

            notifyHandlers(document);
            
            // documentLoaded is set only inside loadRulesOnce, so until one load gets through it,
            // every load takes this first-load branch and no listener is notified.
            if ( !documentLoaded ) {
                loadRulesOnce(document);
            } else {
                applyRules(document);
            }

        } catch(Throwable e)
        {
            log.warn(strings[11], e); 
        }
    }
    
    /**
     * Adds every entry of the second map into the first: a new property is inserted as it is, and
     * an existing one is combined by calling merge on the rule already in the first map. By the
     * code, source is the map that changes. For example, first {x: r1} and second {x: r2, y: r3}
     * end as {x: r1 merged with r2, y: r3}.
     */
    private void mergeRules(Map<String, ConfigRule> source, Map<String, ConfigRule> destination) {
        for (String property : destination.keySet())
        {
            ConfigRule newRule = destination.get(property);
            if ( !source.containsKey(property) ) {
                source.put(property, newRule);
            } else {
                ConfigRule oldRule = source.get(property);   
                oldRule.merge(newRule);
            }
        }
    }
    
    /**
     * Builds rules per name from two places. BT nodes under the wrapper element contribute only
     * when active and when they have the expected child; then top-level elements with a non-blank
     * name attribute contribute, merged into BT rules of the same name. Empty rule maps are
     * dropped at both steps, so each name in the result has at least one rule.
     */
    private Map<String, Map<String, ConfigRule>> collectRules(Document document) {
        Map<String, Map<String, ConfigRule>> rulesByBTName =
            new HashMap<String, Map<String, ConfigRule>>();

        Element top = document.getDocumentElement();

        // collect rules per BT
        {
            Element wrapperNode = XmlUtils.getChildElement(top, strings[28]);
            List<Element> btNodes = XmlUtils.getChildElements(wrapperNode, strings[22]);
            for (Element btNode : btNodes) {
                String btName = (String) XmlUtils.getAttributes(btNode).get(strings[23]);
                // Parsed with false as the default, so a node is skipped unless its attribute says
                // otherwise.
                boolean active = StringUtils.parseBoolean((String) XmlUtils.getAttributes(btNode).get(strings[24]), false);

                if (active) {
                    Element instrNode = XmlUtils.getChildElement(btNode, strings[26]);
                    if (instrNode != null) {
                        Map<String, ConfigRule> rules = ConfigElementParser.parseRules(instrNode,
                                strings[27],
                                AgentConfigOrigin.APP_AGENT_CONFIG);
                        if (!rules.isEmpty()) {
                            rulesByBTName.put(btName, rules);
                        }
                    }
                }
            }
        }

        // collect top-level rules, merge into BT rules
        {
            List<Element> instrNodes = XmlUtils.getChildElements(top, strings[25]);
            for (Element instrNode : instrNodes) {
                String btName = (String) XmlUtils.getAttributes(instrNode).get(strings[21]);
                Map<String, ConfigRule> rules = ConfigElementParser.parseRules(instrNode,
                        strings[29],
                        AgentConfigOrigin.APP_AGENT_CONFIG);

                // Top-level entries without a name are dropped, so their rules reach no class.
                if (!StringUtils.isBlank(btName)) {
                    if (!rules.isEmpty()) {
                        Map<String, ConfigRule> btRules = rulesByBTName.get(btName);
                        if (btRules != null) {
                            mergeRules(btRules, rules);
                        } else {
                            rulesByBTName.put(btName, rules);
                        }
                    }
                }
            }
        }

        return rulesByBTName;
    }
    
    /**
     * Puts the rules of each name found into the cache; names cached before but absent from this
     * document keep their old rules. The info loop runs before the puts, so it shows the cache as
     * it was. documentLoaded is set last, so a failure in collectRules leaves the next load
     * treated as a first load.
     */
    private void loadRulesOnce(Document document) {
        Map<String, Map<String, ConfigRule>> rulesByBTName = collectRules(document);
        
        if(log.isDebugEnabled()) {        
            for (String btName : rulesByBTName.keySet()) {
                log.debug(strings[69] + rulesByBTName.get(btName) + "");
            }
        }
        
        if (log.isInfoEnabled())
        {
            for (KeyIterator i = cachedRules.keyIterator(); i.hasNext();)
            {
                String key = (String) i.next();
                log.info(strings[71] + key + strings[70] + cachedRules.get(key) + "");
            }
        }    
        
        for (String btName: rulesByBTName.keySet()) {
            cachedRules.put(btName, rulesByBTName.get(btName));
        }    
        documentLoaded = true;
    }

    /**
     * When file-driven rules are off it resets timestamp to 0 and returns, so
     * populateNodeProperties then reports 0. Otherwise each name found is handled by clearing
     * stale rules and then pushing current values, all tagged with the file origin.
     */
    private void applyRules(Document document) {
        if (!enabled)
        {
            log.info(strings[3]);
            timestamp = 0;
            return;
        }
        
        log.info(strings[1]); 
        log.info(strings[4]);

        Map<String, Map<String, ConfigRule>> rulesByBTName = collectRules(document);

        for (String btName: rulesByBTName.keySet()) {
            Map<String, ConfigRule> rules = rulesByBTName.get(btName);
            if (log.isDebugEnabled())
            {
                log.debug(strings[0] + rulesByBTName.get(btName) + strings[5] + btName + "");
            }
            // Runs before updateListeners so that vanished properties are notified with an empty
            // value and removed from the cache first; only names present in the new document are
            // checked, so a name that vanished entirely keeps its cached rules.
            removeStale(btName, rules, AgentConfigOrigin.APP_AGENT_CONFIG);
            updateListeners(btName, rules);
        } 

        log.info(strings[2]);
    }

    /**
     * Returns a new empty map when the name has nothing cached; that map is not stored, so writing
     * to it leaves the cache unchanged.
     */
    protected Map<String, ConfigRule> getRules(String rule) {
        Map<String, ConfigRule> rules = cachedRules.get(rule);
        if (rules == null) {
            rules = new HashMap<String,ConfigRule>();
        }
        return rules;
    }
    
    /**
     * Falls back to an empty map when the conversion returns null.
     */
    protected Map<String, String> getProperties(String rule) {
        Map<String, String> properties = ConfigElementParser.toPropertyMap(cachedRules.get(rule));
        if (properties == null) {
            properties = new HashMap<String, String>();
        }
        return properties;
    }    

    /**
     * A later registration under the same key replaces the earlier handler.
     */
    public void registerHandler(String className, ConfigElementHandler handler)
    {
        handlers.put(className, handler);
    }

    /**
     * Registers the pair with ruleStore first, then adds the listener to a set, so registering the
     * same listener twice for one property keeps one entry. The two branches differ only in
     * whether the class map already exists.
     */
    public void addListener(String className, String property, ServicePropertyListener listener)
    {
        ruleStore.register(className, property);
        Map<String, Set<ServicePropertyListener>> classListeners = listeners.get(className);
        if (classListeners == null)
        {
            classListeners = new HashMap<String, Set<ServicePropertyListener>>();
            if (log.isTraceEnabled())
            {
                log.trace(strings[37] + property + strings[38] + className + strings[36] + listener + "");
            }
            Set<ServicePropertyListener> objListeners = new HashSet<ServicePropertyListener>();
            objListeners.add(listener);
            classListeners.put(property, objListeners);
            listeners.put(className, classListeners);
        } else {
            if (log.isTraceEnabled())
            {
                log.trace(strings[34] + property + strings[33] + className + strings[35] + listener + "");
            }
            Set<ServicePropertyListener> objListeners = classListeners.get(property);
            if (objListeners == null)
            {
                objListeners = new HashSet<ServicePropertyListener>();
                classListeners.put(property, objListeners);
            }
            objListeners.add(listener);
        }
    }

    /**
     * Walks the same wrapper and BT node layout as collectRules, using names from other entries of
     * strings, and passes each active node's child element to the handler keyed by the node's
     * class attribute; nodes without that child are skipped.
     */
    private void notifyHandlers(Document document)
    {
        if(log.isDebugEnabled())
        {
            log.debug(strings[63]);
        }
        Element top = document.getDocumentElement();
        Element wrapperNode = XmlUtils.getChildElement(top, strings[58]);
        List<Element> btNodes = XmlUtils.getChildElements(wrapperNode, strings[64]);
        for(Element btNode : btNodes)
        {
            String cl = (String)XmlUtils.getAttributes(btNode).get(strings[61]);
            boolean active = StringUtils.parseBoolean((String)XmlUtils.getAttributes(btNode).get(strings[59]), false);
            if(!active)
            {
                continue;
            }
            Element instrNode = XmlUtils.getChildElement(btNode, strings[60]);
            if(instrNode != null)
            {
                if(log.isDebugEnabled())
                {
                    log.debug(strings[62] + cl);
                }
                invokeHandler(cl, instrNode);
            }
        }
    }

    /**
     * Passes the object to the tracker, which receives values through the tracker.update calls in
     * this class.
     */
    public void track(Object source) {
        tracker.track(source);
    }

    /**
     * Returns null before any controller properties have been applied, or when the property was
     * not among them.
     */
    public String getValue(String property) {
        return (resolved != null) ? resolved.get(property) : null;
    }

    /**
     * A missing handler is not an error and is only logged at debug level; the event carries the
     * rule node and null.
     */
    private void invokeHandler(String key, Element ruleNode)
    {
        ConfigElementHandler handler = (ConfigElementHandler)handlers.get(key);
        if(handler != null)
        {
            handler.handle(new ConfigElementEvent(ruleNode, null));
        } else if(log.isDebugEnabled())
        {
            log.debug(strings[7] + key);
        }
    }

    /**
     * Controller path, skipped while file-driven rules are on. Each property is routed by
     * ruleStore.lookupClassName; unclaimed ones are offered to the tracker. A claimed property
     * gets a new CONTROLLER rule unless its cached rule is not overridable, which is then kept and
     * its value written back into map. Example: map {p: "5"}, p belongs to class C, cached
     * non-overridable rule "2": map becomes {p: "2"}, resolved holds "2", and C gets the old rule,
     * so updateValue changes nothing.
     */
    protected void applyProperties(Map<String,String> map)
    {
        log.info(strings[54]);
        if (enabled)
        {
            log.info(strings[56]);
            return;
        }

        boolean debugIsEnabled = log.isDebugEnabled();

        MapSanitizer.sanitize(map);
        
        Map<String, Map<String, ConfigRule>> regRules = new HashMap<String, Map<String, ConfigRule>>();
        Map<String, String> globalProps = new HashMap<String, String>();
        Map<String, ConfigRule> filteredRules = new HashMap<String, ConfigRule>();

        for (String property : map.keySet()) {
            String className = ruleStore.lookupClassName(property);              
            if ( StringUtils.isEmpty(className) ) {
                // Whether or not the tracker accepts it, the property is skipped; the info line
                // only marks properties that neither a class nor the tracker took.
                if ( tracker.update(property, map.get(property)) ) {
                    continue;
                }
                 
                log.info(strings[51] + property + strings[53]);   
                continue;
            }
            
            String ruleValue = map.get(property);
                      
            ConfigRule rule = getRules(className).get(property);
            
            // With no cached rule, or an overridable one, the controller value wins and is tagged
            // CONTROLLER, so removeStale later clears it only during controller updates.
            if (rule == null)
            {
                rule = new ConfigRule(ruleValue, AgentConfigOrigin.CONTROLLER);
                if(debugIsEnabled)
                {
                    log.debug(strings[49] + property + strings[57] + ruleValue + strings[48]);
                }
            } else if (rule.isOverridable()) {                
                rule = new ConfigRule(ruleValue, AgentConfigOrigin.CONTROLLER);
                    if(debugIsEnabled)
                    {
                        log.debug(strings[55] + property + strings[47] + ruleValue + strings[46]);
                    }
            } else {
                filteredRules.put(property, rule);
                log.info(strings[43] + property + strings[52] + rule.getValue() + "");
            }

            // Properties of the class named by strings[44] go to ConfigManager with their
            // effective value instead of to listeners, so they skip the stale and listener steps
            // below.
            if (className.equals(strings[44]))
            {
                globalProps.put(property, rule.getValue());
            } else {
                Map<String, ConfigRule> classRules = regRules.get(className);
                if (classRules == null) {
                    classRules = new HashMap<String, ConfigRule>();
                    regRules.put(className, classRules);
                }
                classRules.put(property, rule);
            }
        }
        
        // Runs after the loop over map's keys has finished, so that map and resolved show the
        // non-overridable value in place of the controller one.
        for (String property : filteredRules.keySet()) {
            ConfigRule rule = filteredRules.get(property);
            map.put(property, rule.getValue());
        }

        if (globalProps.size() > 0)
        {
            ConfigManager.getInstance().updateProperties(globalProps);
        }

        // Set before listeners are notified, so getValue already returns the new values while
        // listeners run.
        resolved = CollectionUtils.copyOf(map);

        log.info(strings[45]);
        
        // Uses the CONTROLLER origin, so rules loaded from the file are never cleared by a
        // controller push; classes absent from this push are not checked for stale rules.
        for (String className: regRules.keySet()) {
            Map<String, ConfigRule> rules = regRules.get(className);           
            removeStale(className, rules, AgentConfigOrigin.CONTROLLER);
            updateListeners(className, rules);
        } 
        
        log.info(strings[50]);
    }
    
    /**
     * Only properties with listeners for this class are handled; rules for other properties are
     * neither notified nor cached here. An uncached property goes through notifyChange, which
     * always notifies, and a cached one through updateValue, which notifies only on a change.
     * Exceptions are caught per property, so one failing listener does not stop the rest.
     */
    private void updateListeners(String className, Map<String, ConfigRule> rules) {
        Map<String, ConfigRule> cachedRules = this.cachedRules.get(className);
        Map<String, Set<ServicePropertyListener>> classListeners = this.listeners.get(className);
        if (classListeners != null)
        {
            for (String property : rules.keySet()) {
                try
                {
                    if (classListeners.containsKey(property))
                    {
                        Set<ServicePropertyListener> objListeners = classListeners.get(property);
                        ConfigRule rule = rules.get(property);

                        // notifyChange creates and stores a map when none existed; re-reading it
                        // afterwards makes later properties in this loop use the stored map
                        // instead of a null one.
                        if ( (cachedRules == null) || cachedRules.isEmpty() || !cachedRules.containsKey(property) ) {
                            notifyChange(cachedRules, className, property, rule, objListeners);
                            // pick up the map that notifyChange may have created
                            cachedRules = this.cachedRules.get(className);
                        } else {
                            updateValue(cachedRules, className, property, rule, objListeners);
                        }
                    }
                } catch (Exception e)
                {
                    log.error(strings[6] + property, e);
                }                
            }
        }
    }
    
    /**
     * Notifies every listener, then the tracker, then stores the rule, creating the per-class map
     * when classRules is null; the caller must re-read cachedRules to see that new map.
     */
    private void notifyChange(Map<String, ConfigRule> classRules, String className, String property, ConfigRule rule, Set<ServicePropertyListener> objListeners) {        
        String ruleValue = rule.getValue();
        log.debug(strings[31] + className + strings[32] + property + strings[30] + ruleValue + "");
        for(ServicePropertyListener listener : objListeners)
        {
            listener.servicePropertyChanged(className, property, ruleValue);
        }
        tracker.update(property, ruleValue);
        if (classRules == null) {
            classRules = new HashMap<String, ConfigRule>();
        } 
        classRules.put(property, rule);
        cachedRules.put(className, classRules);
    }
    
    /**
     * Returns without notifying when the cached rule is not overridable or the value is unchanged,
     * so a non-overridable rule pins its value. Example: cached overridable "3" and new "3" does
     * nothing; new "4" notifies listeners and the tracker with "4" and caches the new rule.
     */
    private void updateValue(Map<String, ConfigRule> classRules, String className, String property, ConfigRule rule, Set<ServicePropertyListener> objListeners) {        
        boolean debugIsEnabled = log.isDebugEnabled();
        ConfigRule oldRule = classRules.get(property);
        
        String newValue = rule.getValue();
        if (debugIsEnabled) {
            // Callers reach this only after finding the property in classRules, which is why
            // oldRule is dereferenced directly.
            log.debug(strings[39] + property + "" + oldRule.getValue());
        }         
        
        if (!oldRule.isOverridable() || CollectionUtil2.areEqual(oldRule.getValue(), newValue)) {
            return;
        }
        
        if (debugIsEnabled) {
            log.debug(strings[40] + className + strings[41] + property + strings[42] + newValue + "");
        }        
        for(ServicePropertyListener listener : objListeners)
        {
            listener.servicePropertyChanged(className, property, newValue);
        }
        tracker.update(property, newValue);
        classRules.put(property, rule);
    }   
    
    /**
     * Clears cached rules of one class for properties missing from currentRules. A property
     * qualifies only if it has listeners, its cached rule is overridable, and that rule came from
     * the same origin as this update. Each one is notified with an empty value, and removal
     * happens after the loop so the key set is not changed while being iterated. Example: cache
     * {a: file, b: controller}, file update with {} clears a only.
     */
    private void removeStale(String className, Map<String, ConfigRule> currentRules, AgentConfigOrigin origin) {
        Map<String, ConfigRule> classRules = this.cachedRules.get(className);
        // Without cached rules or listeners for the class there is nothing to clear or notify.
        if (classRules == null) {
            return;
        }
        Map<String, Set<ServicePropertyListener>> classListeners = this.listeners.get(className);
        if (classListeners == null) {
            return;
        }

        Iterator<String> propIt = classRules.keySet().iterator();
        ArrayList<String> staleRules = new ArrayList<String>();
        while (propIt.hasNext()) {
            String property = propIt.next();
            if ( classListeners.containsKey(property) ) {
                ConfigRule cachedRule = classRules.get(property);
                if (cachedRule.isOverridable() && !currentRules.containsKey(property) && (cachedRule.getOrigin() == origin)) {
                    log.debug(strings[19] + className + strings[20] + property + "");
                    staleRules.add(property);
                    Set<ServicePropertyListener> objListeners = classListeners.get(property);
                    for (ServicePropertyListener listener : objListeners)
                    {
                        listener.servicePropertyChanged(className, property, "");
                    }
                    tracker.update(property, "");
                }
            }
        }
        for (String property : staleRules) {
            classRules.remove(property);
        }
    }

    /**
     * A registered node reports -1; otherwise the last stored timestamp, which is 0 until
     * controller properties arrive or after a reload found file-driven rules off.
     */
    @Override
    public void populateNodeProperties(NodeConfiguration cfg)
    {
        NodeProperties props;
        if (cfg.isRegistered()) {
            props = new NodeProperties(-1L, null);
        } else {
            long timestamp = this.timestamp;
            props = new NodeProperties(timestamp, null);
        }
        cfg.setNodeProperties(props);
    }

    @Override
    public void loadNodeProperties(NodeConfiguration cfg)
    {
        NodeProperties props = cfg.getNodeProperties();
        // A missing payload leaves timestamp and properties unchanged.
        if (props == null) return;

        // Stored before applyProperties, so the timestamp advances even when the values are
        // ignored because file-driven rules are on.
        timestamp = props.getTimestamp();
        Map<String,String> map = NameValuePair.convertNameValuePairsToMap(props.getNameValuePairs());

        if(log.isDebugEnabled()) {
            log.debug(strings[65] + timestamp);
            log.debug(strings[66]);
            for (String key : map.keySet()) {
                log.debug(strings[68] + key + strings[67] + map.get(key) + "");
            }
        }
        applyProperties(map);
    }

    /**
     * XORs each character with a key that cycles through five values by index, so indexes 0 and 5
     * use 100 and index 7 uses 54; applying it twice returns the input. The result is interned, so
     * equal results share one instance.
     */
    private static String decode(String src) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 100;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        staticLabel = decode("");
        String[] encoded = {
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        };
        // Index-parallel to encoded, so strings[i] is decode(encoded[i]) for each i.
        String[] values = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            values[i] = decode(encoded[i]);
        }
        strings = values;
        // Created after strings is filled, so log stays unset while the table is built.
        log = Logger.getLogger(decode(""));
    }
}
