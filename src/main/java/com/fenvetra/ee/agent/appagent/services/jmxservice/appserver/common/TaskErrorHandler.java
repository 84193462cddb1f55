/*
 * Binds one JMXMetricRule to one ObjectName and derives the per-name data needed to collect that
 * rule's metrics. The constructor builds a JMX QueryExp from the rule's query expressions,
 * extracts key values from the name's key properties, and reads a pattern flag from the ObjectName
 * by reflection. Getters pass rule values through, with blank strings turned into null. Attribute
 * states are built lazily on first request. A failure counter disables the handler once it reaches
 * a fixed limit. Many setters do nothing, so rule-backed values can only change through the rule
 * itself or the instance-name override.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.controller.api.dto.jmx.JMXAttributeDefinition;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;
import com.fenvetra.ee.controller.api.dto.jmx.QueryExpression;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;
import javax.management.Query;
import javax.management.QueryExp;

public class TaskErrorHandler extends MBeanDescriptor {

    /**
     * Holds the value of an ObjectName field read by reflection. It stays false if that read
     * fails.
     */
    private boolean propertyPattern;
    private final ObjectName objectName;
    /**
     * A plain flag that this class only stores; it never reads it.
     */
    private boolean reported;
    private final JMXMetricRule rule;
    /**
     * Set either directly or by recordFailure once the failure limit is reached. Nothing here
     * clears it except setDisabled(false).
     */
    private boolean disabled;
    /**
     * An opaque slot that callers may attach to this handler. This class never inspects it.
     */
    private Object userData;
    /**
     * Stays null when the rule has no query expressions or its logical operator matches none of
     * the known values.
     */
    private QueryExp query;
    /**
     * Null until the first getAttributes call, after which the same list is returned on every
     * call.
     */
    private List<JmxAttributeState> attributes;
    private static final Logger log;
    /**
     * True when the ObjectName's domain equals lookupStrings[10].
     */
    private boolean langDomain;
    /**
     * True when the domain equals lookupStrings[11]. Only then is keyValues filled.
     */
    private boolean keyed;
    /**
     * Remains null for non-keyed names.
     */
    private String[] keyValues;

    /**
     * User defined instance name that takes precedence over the rule's instance name
     */
    private String instanceNameOverride;
    /**
     * Number of recorded failures at which the handler disables itself.
     */
    private static final int failureLimit = 5;
    /**
     * Counts failures since construction or the last resetFailureCount call.
     */
    private int failureCount = 0;
    private String defaultCategory;
    private final JmxAttributeStateFactory attributeFactory;

    /**
     * The fields must be assigned before the three helper calls run, because each helper reads
     * rule or objectName. buildQuery may also write a default operator back into the rule's
     * MBeanQuery.
     */
    public TaskErrorHandler(JMXMetricRule rule, ObjectName objectName, JmxAttributeStateFactory attributeFactory) {
        this.rule = rule;
        this.attributeFactory = attributeFactory;
        this.objectName = objectName;
        buildQuery();
        parseKeyValues();
        readPropertyPattern();

    }

    public boolean isKeyed() {
        return keyed;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getDefaultCategory() {
        return defaultCategory;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * Looks up the field named by lookupStrings[12] on ObjectName and lifts its access check
     * before reading it from this name. Any failure, such as a missing field or a refused access,
     * is swallowed.
     */
    private void readPropertyPattern() {
        try {
            Field field = ObjectName.class.getDeclaredField(lookupStrings[12]);
            field.setAccessible(true);
            propertyPattern = (Boolean) field.get(this.objectName);
        } catch (Exception e) {
            // the flag stays false when the field cannot be read
        }
    }

    public boolean getPropertyPattern() {
        return propertyPattern;
    }

    public ObjectName getObjectName() {
        return objectName;
    }

    public String[] getKeyValues() {
        return keyValues;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /**
     * The domain is read twice, once for each flag. Only a keyed name goes on to key-value
     * extraction.
     */
    private void parseKeyValues() {
        langDomain = lookupStrings[10].equals(objectName.getDomain());

        // The assignment inside the condition stores the keyed flag and gates the parsing in one
        // step.
        if (this.keyed = objectName.getDomain().equals(lookupStrings[11])) {
            int propCount = objectName.getKeyPropertyList().size();

            List<String> list = new ArrayList<String>(propCount);
            this.keyValues = new String[propCount];
            StringBuilder buffer = new StringBuilder();
            // Reads properties named lookupStrings[9] followed by 0, 1, and so on, up to the
            // number of key properties. The value for index i lands at position i of keyValues.
            // The buffer is cleared each pass so only one suffix is ever appended.
            for (int i = 0; i < propCount; i++) {
                buffer.setLength(0);
                buffer.append(lookupStrings[9]).append(i);
                String val = objectName.getKeyPropertyList().get(buffer.toString());
                //Trim double quotes that may be present
                int length = val.length();
                // Strips the quotes only when both ends carry one. The value "abc" with quotes
                // becomes abc. A lone quote character, with length 1, or a value quoted on one
                // side only, is kept as it is.
                if ((length < 2) || (val.charAt(0) != '"') || (val.charAt(length - 1) != '"')) {
                    //Unquoted pattern value
                    list.add(val);
                } else {
                    //Quoted pattern value
                    list.add(val.substring(1, length - 1));
                }
            }

            // The list already has exactly propCount entries, so toArray fills the pre-sized
            // keyValues array in place.
            list.toArray(keyValues);
        }
    }

    /**
     * Returns the list of attribute states built from the rule's attribute definitions
     *
     * @return - The list of attribute states
     */
    public List<JmxAttributeState> getAttributes() {
        // Builds the list on the first call and caches it. Attribute definitions added to the rule
        // later are not picked up.
        if (null == attributes) {
            attributes = new ArrayList<JmxAttributeState>();

            JMXAttributeDefinition attrDefs[] = rule.getAttributeDefinitions();

            // A null or empty definition array leaves an empty list, not null. Each definition
            // gets its own state from the shared factory, in array order.
            if (null != attrDefs && attrDefs.length > 0) {
                for (JMXAttributeDefinition attrDef : attrDefs) {
                    final JmxAttributeState state = attributeFactory.createState(attrDef);
                    attributes.add(state);
                }
            }
        }
        return attributes;
    }

    /**
     * Reads the raw pattern string straight from the rule's MBeanQuery, without the blank-to-null
     * treatment the other getters apply.
     */
    public String getMbeanPattern2() {
        return rule.getMbeanQuery().getMbeanPattern();
    }

    public String getDomain() {
        return objectName.getDomain();
    }

    public boolean isLangDomain() {
        return langDomain;
    }

    public void setMetricCategory(String mc) {
        // intentionally does nothing
    }

    /**
     * Returns the metric category of this metric
     *
     * @return - Metric category
     */
    public String getMetricCategory() {
        return rule.getMetricCategory();
    }

    public void setInstanceIdentifier(String instanceIdentifier) {
        // intentionally does nothing
    }

    /**
     * A blank identifier, such as null, empty or only whitespace, is reported as null rather than
     * passed through.
     */
    public String getInstanceIdentifier() {
        if (StringUtils.isBlank(rule.getInstanceIdentifier())) {
            return null;
        } else {
            return rule.getInstanceIdentifier();
        }
    }

    public void setInstanceName(String instanceName) {
        // intentionally does nothing
    }

    /**
     * Returns the instance name of this metric
     *
     * @return - Metric instance name
     */
    public String getInstanceName() {

        //if instance name override is enabled then return the instanceNameOverride
        if (!StringUtils.isBlank(instanceNameOverride)) {
            // A non-blank override wins even when the rule has its own instance name.
            return instanceNameOverride;
        } else if (StringUtils.isBlank(rule.getInstanceName())) {
            // Reached only when the override is blank. A blank rule instance name becomes null.
            return null;
        } else {
            return rule.getInstanceName();
        }
    }

    /**
     * Overrides the default instance name with the given value
     */
    public void setInstanceNameOverride(String instanceNameOverride) {
        this.instanceNameOverride = instanceNameOverride;
    }

    /**
     * This getter always returns null, and its setter below discards the argument.
     */
    public QueryExpressionType getQueryExpressionType() {
        return null;
    }

    public void setQueryExpressionType(QueryExpressionType s) {
        // intentionally does nothing
    }

    public String getBeanDescription() {
        return null;
    }

    public void setBeanDescription(String s) {
        // intentionally does nothing
    }

    public String getBeanAlias() {
        return null;
    }

    public void setBeanAlias(String s) {
        // intentionally does nothing
    }

    public String getBeanName() {
        // A blank rule bean name is reported as null.
        if (StringUtils.isBlank(rule.getBeanName())) {
            return null;
        } else {
            return rule.getBeanName();
        }

    }

    public void setBeanName(String s) {
        // intentionally does nothing
    }


    public QueryExp getQuery() {
        return query;
    }

    /**
     * Replaces the query built in the constructor. The rule is not updated to match.
     */
    public void setQuery(QueryExp query) {
        this.query = query;
    }

    /**
     * Combines the expressions left to right. For three expressions e0, e1 and e2 under an
     * AND-style operator the result is and(and(e0, e1), e2). Only the first is built on its own,
     * so the loops start at 1.
     */
    void buildQuery() {
        MBeanQuery mbeanQuery = rule.getMbeanQuery();
        QueryExpression queryExps[] = mbeanQuery.getQueryExpressions();

        if (null != queryExps && queryExps.length > 0) {
            // A missing operator is written into the rule's own MBeanQuery, so other readers of
            // the rule see the default too.
            if (StringUtils.isNullOrEmpty(mbeanQuery.getQueryLogicalOperator())) {
                //Set the default query logical operator
                mbeanQuery.setQueryLogicalOperator(lookupStrings[5]);
            }

            // lookupStrings[4] and lookupStrings[6] both lead to AND chaining.
            if (lookupStrings[4].equals(mbeanQuery.getQueryLogicalOperator())
                    || lookupStrings[6].equals(mbeanQuery.getQueryLogicalOperator())) {
                int length = queryExps.length;

                query = createQueryExp(queryExps[0]);

                for (int i = 1; i < length; i++) {
                    query = Query.and(query, createQueryExp(queryExps[i]));
                }
            } else if (lookupStrings[7].equals(mbeanQuery.getQueryLogicalOperator())) {
                int length = queryExps.length;

                query = createQueryExp(queryExps[0]);

                for (int i = 1; i < length; i++) {
                    query = Query.or(query, createQueryExp(queryExps[i]));
                }
            }
        }
    }

    /**
     * The value is read through the rule DTO's getVaue accessor, spelled as it is declared.
     */
    private QueryExp createQueryExp(QueryExpression exp) {
        QueryExp retVal = null;
        String name = exp.getName();
        String value = exp.getVaue();

        // Each expression type maps to one javax.management.Query factory: match for
        // lookupStrings[1], anySubString for [2], initialSubString for [3] and finalSubString for
        // [0].
        if (lookupStrings[1].equals(exp.getQueryExpressionType())) {
            retVal = Query.match(Query.attr(name), Query.value(value));
        } else if (lookupStrings[2].equals(exp.getQueryExpressionType())) {
            retVal = Query.anySubString(Query.attr(name), Query.value(value));
        } else if (lookupStrings[3].equals(exp.getQueryExpressionType())) {
            retVal = Query.initialSubString(Query.attr(name), Query.value(value));
        } else if (lookupStrings[0].equals(exp.getQueryExpressionType())) {
            retVal = Query.finalSubString(Query.attr(name), Query.value(value));
        }

        // Null when the expression type matches none of the four known types.
        return retVal;
    }

    public JMXMetricRule getMetricRule() {
        return rule;
    }

    public long getId() {
        return rule.getId();
    }

    public boolean isExcluded() {
        return rule.isExclude();
    }

    /**
     * Records an error for this rule
     *
     * @return true if the rule has been disabled as a result of this failure
     */
    public boolean recordFailure() {
        // Counts every call, including those made after the handler is already disabled.
        ++failureCount;
        // With a limit of 5, calls one through four return false. The fifth and every later call,
        // until a reset, log the message, disable the handler and return true.
        if (failureCount >= failureLimit) {
            // The format in lookupStrings[8] receives this handler as its argument.
            log.info(String.format(lookupStrings[8], this));
            setDisabled(true);
            return true;
        }
        return false;
    }

    /**
     * Reset failure count
     */
    public void resetFailureCount() {
        // Clears only the counter. A handler that is already disabled stays disabled until
        // setDisabled(false) is called.
        failureCount = 0;
    }

    /**
     * Filled once by the static block below. Its indexes 0 to 12 are referenced throughout the
     * class.
     */
    private static final String[] lookupStrings;

    // Decodes the lookup strings and the logger name
    static {
        // Every entry is written into this 13-slot array in index order, from 0 to 12.
        String[] decoded = new String[13];
        String[] target = decoded;

        // stringID starts at -1, so the first pass takes the default branch and fills index 0.
        int index = 0;
        String currentString = "";
        int stringID = -1;

        while (true) {
            String s = currentString;

            int key = -1;
            char[] charArray = s.toCharArray();
            int length = charArray.length;

            int pos = 0;

            // Each character is XORed with a key chosen by its position modulo 5. The five keys
            // repeat as a cycle along the string.
            while (length > pos) {
                int ch = charArray[pos];

                switch (pos % 5) {
                    case 0:

                        key = 93;
                        break;
                    case 1:

                        key = 35;
                        break;
                    case 2:

                        key = 113;
                        break;
                    case 3:

                        key = 85;
                        break;
                    default:

                        key = 122;
                }

                charArray[pos] = (char) (ch ^ key);

                pos++;
            }

            String evalString = new String(charArray).intern();

            // Each case stores the decoded string at the current index, advances the index by one
            // and moves to the next stringID. Control then loops back for the next string.
            switch (stringID) {
                case 0:
                    target[index] = evalString;
                    target = decoded;
                    index = 2;
                    currentString = "";
                    stringID = 1;
                    continue;
                case 1:
                    target[index] = evalString;
                    target = decoded;
                    index = 3;
                    currentString = "";
                    stringID = 2;
                    continue;
                case 2:
                    target[index] = evalString;
                    target = decoded;
                    index = 4;
                    currentString = "";
                    stringID = 3;
                    continue;
                case 3:
                    target[index] = evalString;
                    target = decoded;
                    index = 5;
                    currentString = "";
                    stringID = 4;
                    continue;
                case 4:
                    target[index] = evalString;
                    target = decoded;
                    index = 6;
                    currentString = "";
                    stringID = 5;
                    continue;
                case 5:
                    target[index] = evalString;
                    target = decoded;
                    index = 7;
                    currentString = "";
                    stringID = 6;
                    continue;
                case 6:
                    target[index] = evalString;
                    target = decoded;
                    index = 8;
                    currentString = "";
                    stringID = 7;
                    continue;
                case 7:
                    target[index] = evalString;
                    target = decoded;
                    index = 9;
                    currentString = "";
                    stringID = 8;
                    continue;
                case 8:
                    target[index] = evalString;
                    target = decoded;
                    index = 10;
                    currentString = "";
                    stringID = 9;
                    continue;
                case 9:
                    target[index] = evalString;
                    target = decoded;
                    index = 11;
                    currentString = "";
                    stringID = 10;
                    continue;
                case 10:
                    target[index] = evalString;
                    target = decoded;
                    index = 12;
                    currentString = "";
                    stringID = 11;
                    continue;
                // Case 11 fills the last slot, index 12, and leaves the switch without a continue.
                // The break that follows then ends the outer loop.
                case 11:
                    target[index] = evalString;
                    break;
                // Runs only on the first pass, when stringID is still -1. It writes index 0 and
                // hands off to case 0.
                default:
                    target[index] = evalString;
                    target = decoded;
                    index = 1;
                    currentString = "";
                    stringID = 0;
                    continue;
            }
            break;
        }

        // The static final field is assigned only after all 13 slots are filled.
        lookupStrings = decoded;

        char[] loggerChars = "".toCharArray();
        int loggerLength = loggerChars.length;

        // Decodes the logger name with the same five-key position cycle used for the lookup
        // strings.
        for (int pos = 0; loggerLength > pos; pos++) {
            int ch = loggerChars[pos];
            int key;

            switch (pos % 5) {
                case 0:

                    key = 93;
                    break;
                case 1:

                    key = 35;
                    break;
                case 2:

                    key = 113;
                    break;
                case 3:

                    key = 85;
                    break;
                default:

                    key = 122;
            }

            loggerChars[pos] = (char) (ch ^ key);
        }

        // Creates the logger from the decoded name. recordFailure uses it to report a disabled
        // rule.
        log = Logger.getLogger(new String(loggerChars).intern());
    }

}
