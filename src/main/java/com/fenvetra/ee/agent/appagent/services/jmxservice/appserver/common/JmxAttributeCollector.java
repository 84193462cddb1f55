/*
 * Collects JMX attribute values for app-server monitoring by overriding the hooks of
 * AbstractAppServerService: finding object names, deriving a metric key per MBean, reading a value
 * and recording it. Object names come from the set the attribute already holds for a server, or
 * else from an MBeanQueryTask run on the agent's task scheduler and awaited for up to 5000 ms.
 * Values are read through JmxAttributeAccessor, either by invoking an operation or by resolving an
 * attribute path. Recorded values go to transactionRegistry and, when the descriptor names a
 * managed type and the attribute names a field, also to the matching managed object from
 * JmxDataSource.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AbstractAppServerService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerSettings;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.MBeanQueryTask;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.statistics.AManagedObject;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;

/**
 * @responsibility Captures JMX attribute values.
 */
@Singleton
public class JmxAttributeCollector extends AbstractAppServerService{

    private final AppServerSettings agentLookup;
    private final TaskScheduler scheduler;
    /**
     * Source of the managed objects that recordValue forwards values to; it is protected, so
     * subclasses can reach it.
     */
    protected JmxDataSource managedObjects;
    /**
     * Does the actual MBean reads for getAttributeValue.
     */
    private JmxAttributeAccessor attributeReader;

    /**
     * Log and label texts, read by index across the class; index 3 is the service name passed to
     * the base constructor.
     */
    private static final String[] messages;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""
        };
        String[] s = new String[21];
        // Each entry is run through decode once, when the class loads, so lookups by index later
        // cost nothing.
        for (int i = 0; i < encoded.length; i++) {
            s[i] = decode(encoded[i]);
        }
        messages = s;
    }

    /**
     * Each character is XORed with one of five masks, picked by its position modulo 5, and the
     * result is interned; this is applied once to every entry of messages.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 5) {
                case 0:
                    mask = 9;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 90;
                    break;
                case 3:
                    mask = 49;
                    break;
                default:
                    mask = 42;
                    break;
            }
            chars[n] = (char) (chars[n] ^ mask);
        }
        return new String(chars).intern();
    }

    @Inject
    public JmxAttributeCollector(AppServerContext appContext, AgentConfiguration2 aConfig, AppServerSettings appAgentLookup, MetricRegistryImpl aRegistry,
                                 JmxDataSource managedObjectLookup,
                                 JmxAttributeAccessor jmxAttrReader, JmxConfig jmxConfig) {
        super(appContext, aRegistry, messages[3], jmxConfig);
        this.agentLookup = appAgentLookup;
        // The scheduler is taken from the agent configuration once, here, and every later query
        // task in queryObjectNames goes through it.
        this.scheduler = aConfig.getTaskScheduler();
        this.managedObjects = managedObjectLookup;
        this.attributeReader = jmxAttrReader;
    }

    /**
     * Determine a specific key for the given object
     *
     * @param aDescriptor
     *            MBean descriptor
     * @param name
     *            ObjectName
     * @return The key value to use for the JMX metric tree
     */
    @Override
    public String resolveKey(MBeanDescriptor aDescriptor, ObjectName name) {
        String keyName = null;

        // An explicit key attribute on the descriptor takes precedence; the key list and the
        // default key name are consulted only when it is null.
        keyName = aDescriptor.getKeyAttribute();

        if (null == keyName) {
            String keyNames = aDescriptor.getKeyList();

            if (keyNames != null) {
                // The structured key syntax is tried first; its result, when not null, is returned
                // without tokenizing the key list.
                String keyValue = extractKeyPart(name, keyNames);
                if (keyValue != null) {
                    return keyValue;
                }

                // Otherwise each key-list token is looked up as a key property of the object name,
                // and the non-blank values are concatenated in token order.
                StringTokenizer tokenizer = new StringTokenizer(keyNames, "");
                while (tokenizer.hasMoreTokens()) {
                    String aKeyName = tokenizer.nextToken();
                    if (commonServices.isTraceEnabled()) {
                        commonServices.trace(messages[12]
                                + aKeyName + messages[13]
                                + name.getKeyProperty(aKeyName)	+ "");
                    }
                    if (keyNames.equals(messages[10])) {
                        keyName = null;
						continue;
                    }

                    String value = name.getKeyProperty(aKeyName);
                    if (!StringUtils.isBlank(value)) {
						if (!StringUtils.isBlank(keyName)) {
							keyName = keyName + "" + value;
						} else {
							keyName = value;
						}
					}
                }
                // With a key list present this return is final: the default key name is not tried,
                // even when no token produced a value and keyName is still null.
                return keyName;
            }

            if (commonServices.isTraceEnabled()) {
                commonServices.trace(messages[11]
                        + name.getKeyProperty(getDefaultKeyName()));
            }
            // No key attribute and no key list: the property named by getDefaultKeyName is used,
            // which is null if the object name lacks that property.
            keyName = name.getKeyProperty(getDefaultKeyName());
        }

        return keyName;
    }

    /**
     * Parse out the key part of the given mbean object name from the configured key string.
     * The key named before the separator is looked up in the object name, its value is split,
     * and the requested parts are joined into the result.
     *
     * @param oName - Object name
     * @param keyToParse - Configured key string.
     * @return Key string or null if key could not be parsed from the given ObjectName and keyToParse.
     */
    public String extractKeyPart (ObjectName oName, String keyToParse) {

        try {
            // Text before the separator names a key property, and text after it is the split
            // expression; with no separator this is not the structured form, so null sends
            // resolveKey on to plain tokenizing.
            int separatorIndex = keyToParse.indexOf(messages[16]);
            if (separatorIndex == -1) return null;
            String exp = keyToParse.substring(separatorIndex+1);
            if (!exp.startsWith(messages[18])
                    || !exp.endsWith("")) return null;
            String keyName = keyToParse.substring(0, separatorIndex);
            // keyName now holds the property value from the object name, not the configured name;
            // it is null when the object name lacks that property.
            keyName = oName.getKeyProperty(keyName);

            String splitOn = exp.substring(exp.indexOf("")+1, exp.indexOf(""));
            int indicesStart = exp.indexOf("");
            int indicesEnd = exp.indexOf("");
            // Both index markers must be found past position 0, in order; otherwise nothing is
            // built and the method falls through to return null.
            if (indicesStart > 0 && indicesEnd > 0 && indicesStart < indicesEnd) {
                if (null == keyName) return null;

                // split treats splitOn as a regular expression, so an invalid pattern throws and
                // is caught below.
                String[] values = keyName.split(splitOn);

                String[] requestedIndicies = exp.substring(indicesStart+1, indicesEnd).split("");

                StringBuilder builder = new StringBuilder();

                for(int i = 0; i < requestedIndicies.length; i++) {
                    // A non-numeric index throws NumberFormatException, and a negative one throws
                    // ArrayIndexOutOfBoundsException; both are caught below, so the whole key
                    // becomes null instead of a partial one.
                    int idx = Integer.parseInt(requestedIndicies[i]);

                    // An index past the end appends a fixed filler text instead of failing; for
                    // example, a value split into 2 parts and indices 0 and 3 gives part 0
                    // followed by the filler.
                    if (idx < values.length) {
                        builder.append(values[idx]);
                    } else {
                        builder.append(messages[17]);
                    }
                }

                return builder.toString();
            }
        } catch (Throwable t) {
            // Any failure while parsing is logged with the configured key string and turned into a
            // null result, so resolveKey moves on to plain tokenizing.
            commonServices.error(messages[20]
                    + keyToParse + messages[19] + t);
        }

        return null;
    }

    /**
     * Get the value for a particular attribute
     *
     * @param aServer
     *            MBeanServer
     * @param mbeanAttribute
     *            Attribute state
     * @param oName
     *            object name
     * @return Attribute value
     */
    @Override
    public Object getAttributeValue(MBeanServer aServer, JmxAttributeState mbeanAttribute, ObjectName oName)
            throws Exception {
        String attributeName = mbeanAttribute.getAttributeName();

        if (commonServices.isDebugEnabled()) {
            commonServices.debug(messages[0]
                    + attributeName + messages[1] + oName
                    + messages[2] + aServer
                    + "");
        }

        // Names that the accessor does not treat as attribute paths are run as MBean operations,
        // and the operation's result is returned as the value.
        if (attributeReader.isNonAttributePath(aServer, attributeName, oName)) {
            return attributeReader.invokeOperation(aServer, attributeName, oName);
        }

        return attributeReader.resolveAttributePath(aServer, attributeName, oName);
    }

    @Override
    protected void recordValue(MBeanDescriptor aDescriptor, JmxAttributeState mbeanAttribute, ObjectName oName,
                               Long value, String key) throws CollectionAbortException {
        // The result slot is looked up by domain, resolved key and metric name, so attributes
        // sharing all three write to the same slot.
        MBeanQueryResult result = transactionRegistry.resolve(aDescriptor.getDomain(), key, mbeanAttribute.getMetricName(), mbeanAttribute);
        transactionRegistry.store(result, mbeanAttribute, value);

        // The registry store above always happens; forwarding to a managed object needs both a
        // managed type on the descriptor and a field name on the attribute.
        if (StringUtils.isNullOrEmpty(aDescriptor.getManagedType()) ||
              StringUtils.isNullOrEmpty(mbeanAttribute.getFieldName())) return ;

        // Pass the value on to the managed object, if there is one.
        AManagedObject managedObject = managedObjects.findManagedObject(aDescriptor
                .getManagedType(), aDescriptor
                .getDomain(), oName.getCanonicalName());

        // A missing managed object is not an error; the value has already been stored in the
        // registry.
        if (managedObject != null) {
            try {
                // The Long is narrowed with intValue, so only its low 32 bits reach the managed
                // object; 4294967297 arrives as 1.
                managedObject.setValue(mbeanAttribute.getFieldName(), value.intValue());
            } catch (ReflectionException2 e) {
                commonServices.error(messages[15]
                        + mbeanAttribute.getAttributeName() + messages[14] + oName, e);
            }
        }
    }

    /**
     * This method is used to determine if any JMX collection task should be skipped.
     *
     * @param oName
     * @param mbeanAttribute
     * @param checkForever
     * @return True if attribute collection task should be skipped, otherwise false.
     */
    @Override
    protected boolean shouldSkip(ObjectName oName, JmxAttributeState mbeanAttribute, boolean checkForever) {
        // The checks run in a fixed order, and the first match returns true: object names marked
        // for abort, then forever-increasing attributes (only when checkForever is set), then
        // object names the attribute already contains.
        if (CollectionAbortException.isAbortTarget(oName)) {
            if (commonServices.isDebugEnabled()) {
              commonServices.debug(messages[7] + oName);
            }
            return true;
      } else if (mbeanAttribute.isForeverIncreasing() && checkForever) {
            if (commonServices.isDebugEnabled()) {
                commonServices.debug(messages[6]
                        + mbeanAttribute + messages[5]);
            }

            return true;

        } else if (mbeanAttribute.containsObjectName(oName)) {
            if (commonServices.isDebugEnabled()) {
                commonServices.debug(messages[8]
                        + oName + messages[9]);
            }

            return true;
        }

        return false;
    }

    /**
     * Query mbean server for list of object names.
     *
     * @param mbeanInfo
     *            descriptor
     * @param attribute
     *            attribute state
     * @param pattern
     *            pattern for query.
     * @param filter
     *            query expression.
     * @param mbeanServer
     *            MBean server
     * @return set of object names.
     */
    @Override
    protected Set<ObjectName> queryObjectNames(MBeanDescriptor mbeanInfo,
                                               JmxAttributeState attribute, ObjectName pattern, QueryExp filter,
                                               MBeanServer mbeanServer) throws Exception {
        // Object names already stored for this server are reused, so the MBean server is queried
        // only when the attribute has none stored for it.
        Set<ObjectName> objectNames = attribute.getServerNames(mbeanServer);
        if (objectNames == null) {
            // run the query as a scheduled task and wait for it.
            MBeanQueryTask task = new MBeanQueryTask(agentLookup, pattern, filter, mbeanServer);
            // A delay of 0 ms starts the query at once on the scheduler; the calling thread then
            // blocks in get.
            ScheduledTask scheduledTask = scheduler.schedule(task, 0L, AgentTimeUnit.MILLISECONDS);

            try {
                // The wait is capped at 5000 ms so that a slow MBean server cannot hold up
                // collection indefinitely.
                objectNames = (Set<ObjectName>) scheduledTask.get(5000L);
                mbeanInfo.markRefreshed();
                // The names are stored only after a query that completes, so later calls reuse
                // them until they are replaced.
                attribute.putServerNames(mbeanServer, objectNames);
            } catch (TimeoutException timeoutExcept) {
                // On timeout the task is cancelled, nothing is stored, and null is returned, so
                // the next call runs the query again.
                scheduledTask.cancel(true);
                if (mbeanInfo.isVerbose()) {
                    String message = messages[4];
                    commonServices.info(String.format(message, attribute));
                }
            }
        }
        return objectNames;
    }

}
