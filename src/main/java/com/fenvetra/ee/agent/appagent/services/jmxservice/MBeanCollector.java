/*
 * Collects a bounded set of MBean descriptions from an MBean server by reflection and returns them
 * as an array of MBean transfer objects when run is called as a privileged action. run gets filter
 * values from parsePatternValues and the instances to walk from createInstances. For each instance
 * with primary keys it builds an object name and gathers attributes of the accepted types,
 * optionally limited to the query's attributes to trend. The fields mbeanServer, objectName and
 * query are read but never assigned in this class, so the caller must set them before run. Bean
 * and attribute totals are capped by the constructor's limits, and the static
 * DynamicRulesManager_Factory.diagnosticMode changes how loops and labelled blocks exit
 * throughout.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.reflect.ReflectionTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.jmx.MBean;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanAttribute;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Array;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * As a PrivilegedExceptionAction, run can be passed to AccessController.doPrivileged. run catches
 * nothing, so any exception from the reflective or MBean server calls propagates to the caller.
 * The unchecked suppression covers the raw Class arrays and the casts of reflective results.
 */
@SuppressWarnings({"unchecked"})
class MBeanCollector implements PrivilegedExceptionAction {
    // Created as the last step of the static initializer, from a logger name decoded there, so it
    // is non-null for any instance.
    private static final Logger logger;
    // Boolean true, set once in the constructor. It is the second invoke argument in invokeArgs
    // and in the per-bean argument array built in run.
    private final Boolean trueFlag;
    // Table of 71 strings filled by the static initializer. Every log message, reflective member
    // name, type name and type suffix here is looked up by index, so each index must match its
    // slot in that table.
    private static final String[] strings;

    // Returns an MBean array of at most maxBeanCount entries when diagnosticMode is zero, or null
    // when createInstances yields null. Beans lacking primary keys are dropped, and attributeCount
    // accumulates over all beans so the attribute limit applies to the whole result, not to each
    // bean.
    @Override
    public Object run() throws Exception {
        // Read once into a local. Every later check in run uses this copy, so a change to the
        // static field during a run takes effect only on the next call.
        int diagnosticMode = DynamicRulesManager_Factory.diagnosticMode;
        // One builder is reused for every bean and emptied before each name is built, avoiding a
        // new builder per instance.
        StringBuilder objectNameBuilder = new StringBuilder();

        // parse the pattern and grab a list of required attributes for mbean instance selection
        String[] patternValues = parsePatternValues(query);
        // if no patternValues are needed, then no attribute filtering will need to be done later
        boolean skipAttributeFiltering = StringUtils.isNullOrEmpty(query.getMbeanPattern());

        // The debug message is written only when there is no pattern, that is when attributes will
        // not be gathered.
        if (logger.isDebugEnabled() && skipAttributeFiltering) {
            logger.debug(strings[38]);
        }

        // Either a one-element array holding a filter built from the pattern values, or whatever
        // the server query returns. Both are walked as arrays below.
        Object mbeanInstances = createInstances(patternValues);

        // A null result skips straight to the warning and the null return at the end of run.
        if (null != mbeanInstances) {
            // beanCount counts only beans actually added. attributeCount counts attributes added
            // across all beans and is the running total checked against maxAttributeCount.
            int beanCount = 0;
            int attributeCount = 0;
            // The instance container's type is unknown at compile time, so java.lang.reflect.Array
            // reads it. A non-array value would make getLength throw IllegalArgumentException.
            int mbeanInstancesLength = Array.getLength(mbeanInstances);
            List<MBean> mountableBeans;
            // Example: 250 instances with maxBeanCount 100 log a warning with both numbers, and
            // the list is pre-sized to 100, since no more than that will be added.
            if (mbeanInstancesLength > maxBeanCount) {
                String warnFormat = strings[22];
                logger.warn(String.format(warnFormat, mbeanInstancesLength, maxBeanCount));
                mountableBeans = new ArrayList<MBean>(maxBeanCount);
                // When diagnosticMode is nonzero the cap check below does not stop the loop, so
                // the list is sized for every instance instead.
                if (diagnosticMode != 0) {
                    mountableBeans = new ArrayList<MBean>(mbeanInstancesLength);
                }
            } else
                mountableBeans = new ArrayList<MBean>(mbeanInstancesLength);

            for (int i = 0; i < mbeanInstancesLength; i++) {
                // The check runs before the instance is examined, so with maxBeanCount 100 the
                // loop stops on reaching the instance after the hundredth added bean. Null or
                // keyless entries do not raise beanCount and do not use up the cap.
                if (beanCount >= maxBeanCount) {
                    // prevent an overload of MBeans
                    logger.info(strings[63] + maxBeanCount + strings[26]);
                    // In diagnostic mode the limit is only logged and processing continues.
                    if (diagnosticMode == 0) break;
                }
                // Null entries in the container are passed over without being counted or logged.
                Object mbean = Array.get(mbeanInstances, i);
                if (null != mbean) {
                    // The primary keys are read as a bean property by reflection and cast to
                    // String[]. A value of any other type would throw ClassCastException out of
                    // run.
                    String[] mbeanPrimaryKeys = (String[]) ReflectionUtils.getProperty(mbean, strings[57]);
                    // Beans with null or empty keys are left out entirely: no MBean is created for
                    // the result and beanCount is unchanged.
                    if (null != mbeanPrimaryKeys && mbeanPrimaryKeys.length > 0) {
                        objectNameBuilder.setLength(0);  //clear the string buffer
                        MBean mountableBean = new MBean();
                        // The name is the prefix strings[9] followed by one segment per key, each
                        // made of strings[20], the key's index and the key. Example: keys {"a",
                        // "b"} add a segment with 0 and "a", then one with 1 and "b".
                        objectNameBuilder.append(strings[9]);
                        for (int j = 0; j < mbeanPrimaryKeys.length; j++) {
                            if (j > 0) objectNameBuilder.append("");
                            objectNameBuilder.append(strings[20]).append(j).append("").append(mbeanPrimaryKeys[j]);
                            // In diagnostic mode only the first key goes into the name.
                            if (diagnosticMode != 0) break;
                        }
                        mountableBean.setObjectName(objectNameBuilder.toString());
                        // Every break out of this block lands on the add at the end, so each keyed
                        // bean is added to the result whatever happens to its attributes.
                        attributeCollection:
                        {
                            // Without a pattern no attribute is read. The bean is still reported,
                            // with the present flag false and an empty array instead of no array.
                            if (skipAttributeFiltering) {
                                // no filter is required, so no attributes are reported
                                mountableBean.setAttributesPresent(false);
                                // keep an empty attribute array rather than none
                                mountableBean.setAttributes(new MBeanAttribute[0]);
                                // Leaving here skips every MBean server call for this bean.
                                if (diagnosticMode == 0) break attributeCollection;
                            }
                            // take care of copying over the attributes that were selected as part of the matching process
                            Map<String, Object> trendedAttributes = null;
                            // When true, only attribute names found in trendedAttributes are
                            // gathered. When false, every attribute of an accepted type is
                            // gathered.
                            boolean trackAttributesToTrend = false;
                            String[] attributesToTrend = query.getAttributesToTrend();
                            // A null or empty list of attributes to trend means no name filtering,
                            // and the trace message below notes that.
                            if (null != attributesToTrend && attributesToTrend.length > 0) {
                                trackAttributesToTrend = true;
                                // The list is joined into a message only when trace logging is on,
                                // so normal runs pay nothing for it.
                                if (logger.isTraceEnabled()) {
                                    StringBuilder trendLog = new StringBuilder();
                                    trendLog.append(strings[64]);
                                    for (String name : attributesToTrend) {
                                        trendLog.append(name);
                                        if (diagnosticMode != 0) break;
                                    }
                                    trendLog.append("");
                                    logger.trace(trendLog.toString());
                                }
                                // make a temporary store for all the attributes that need to be trended
                                trendedAttributes = new HashMap<String, Object>(attributesToTrend.length);
                                for (String name : attributesToTrend) {
                                    trendedAttributes.put(name, null);
                                    if (diagnosticMode != 0) break;
                                }
                            } else if (logger.isTraceEnabled()) {
                                logger.trace(strings[41]);
                            }
                            // Builds a one-element array whose component type is the bean's own
                            // runtime class. It becomes the first invoke argument and trueFlag the
                            // second, the same two-argument shape as invokeArgs in
                            // createInstances.
                            Object mbeanInstancesToArray = Array.newInstance(mbean.getClass(), 1);
                            Object[] mbeanServerInvokeValues = new Object[2];
                            Object[] attributeNameParams = new Object[1];
                            Object[] attributeGetValueParams = new Object[1];
                            // A one-String signature, reused for every value lookup by attribute
                            // name below.
                            Class[] attributeGetValueSignature = ReflectionTypes.STRING_ARG_TYPES;
                            Array.set(mbeanInstancesToArray, 0, mbean);
                            Array.set(mbeanServerInvokeValues, 0, mbeanInstancesToArray);
                            Array.set(mbeanServerInvokeValues, 1, trueFlag);
                            // Invokes operation strings[15] on objectName with getSignature. The
                            // result is handled as an array, and null or empty means the bean has
                            // no attributes to read.
                            Object attributeNamesResult = mbeanServer.invoke(objectName, strings[15], mbeanServerInvokeValues, getSignature);
                            if (null != attributeNamesResult && Array.getLength(attributeNamesResult) > 0) {
                                // Only the first entry is used even if more come back. It serves
                                // both as the source of the name passed to the next call and as
                                // the object attribute values are read from.
                                Object attributeNameResult = Array.get(attributeNamesResult, 0);
                                // The String returned by method strings[39] is the sole parameter
                                // for operation strings[23] on the server.
                                Array.set(attributeNameParams, 0, (String) ReflectionUtils.invokeMethod(attributeNameResult, strings[39], noParameterTypes, noParameterValues));
                                // need to get a list of attributes so that we can identify the type.
                                Object attributes = mbeanServer.invoke(objectName, strings[23], attributeNameParams, getAttributeSignature);
                                // Reads the attribute array from the returned object through
                                // method strings[58]. A null array falls through to the debug log
                                // after this block.
                                Object attributeArray = ReflectionUtils.invokeMethod(attributes, strings[58], noParameterTypes, noParameterValues);
                                attributeInfo:
                                {
                                    // A null array leaves the bean's attributes unset here.
                                    if (null != attributeArray) {
                                        int attributeLength = Array.getLength(attributeArray);
                                        if (logger.isDebugEnabled()) {
                                            logger.debug(strings[65] + attributeLength + strings[27] + attributes + "");
                                        }
                                        // attributes collected so far plus this bean's, checked against the overall attribute limit
                                        int mbeanPlusAttributeCount = attributeCount + attributeLength;
                                        // make sure we're restricting the # of attributes
                                        attributeLimit:
                                        {
                                            // Example: maxAttributeCount 100, attributeCount 90
                                            // and a bean with 15 attributes gives 105 > 100, so
                                            // this bean gets none and attributeCount stays 90. A
                                            // later bean with 10 attributes (total 100) is still
                                            // taken. The full length counts here, even attributes
                                            // later rejected by type or trend list.
                                            if (mbeanPlusAttributeCount > maxAttributeCount) {
                                                // don't take any of the attributes
                                                mountableBean.setAttributesPresent(false);
                                                mountableBean.setAttributes(new MBeanAttribute[0]);
                                                // notify in logs with some info to aide in debugging.
                                                if (!logger.isDebugEnabled()) break attributeLimit;
                                                logger.debug(strings[32] + mbeanPlusAttributeCount + strings[55] + maxAttributeCount + strings[45] + mountableBean.getObjectName() + "");
                                                if (diagnosticMode == 0) break attributeLimit;
                                            }
                                            // Sized for the worst case where every attribute is
                                            // accepted.
                                            List<MBeanAttribute> foundAttributes = new ArrayList<MBeanAttribute>(attributeLength);
                                            for (int j = 0; j < attributeLength; j++) {
                                                Object attribute = Array.get(attributeArray, j);
                                                // Each attribute's type description is fetched
                                                // through method strings[35] with no arguments.
                                                String attributeType = (String) ReflectionUtils.invokeMethod(attribute, strings[35], noParameterTypes, noParameterValues);
                                                // only attributes of the accepted types are collected
                                                int typeStart = attributeType.indexOf(strings[42]);
                                                // The type name is taken from attributeType starting
                                                // five characters after where the marker strings[42]
                                                // is found.
                                                String type = attributeType.substring(typeStart + 5, attributeType.indexOf("", typeStart));
                                                // Three branches each accept certain type names,
                                                // compared ignoring case. Leaving this block ends
                                                // work on the current attribute, so in normal mode
                                                // only the first matching branch runs.
                                                typeCheck:
                                                {
                                                    // First accepted type. Its name, value and type
                                                    // suffix come from their own table entries, separate
                                                    // from the other branches.
                                                    if (strings[29].equalsIgnoreCase(type)) {
                                                        String attributeName = (String) ReflectionUtils.invokeMethod(attribute, strings[33], noParameterTypes, noParameterValues);
                                                        // not interested in the attributeValue unless it is in the list of attributes to trend
                                                        if (trackAttributesToTrend && !trendedAttributes.containsKey(attributeName)) {
                                                            // A name missing from the trend list is skipped
                                                            // whether or not trace is on. Trace only decides
                                                            // whether the skip is logged.
                                                            if (!logger.isTraceEnabled()) break typeCheck;
                                                            logger.trace(strings[37] + attributeName + "");
                                                            if (diagnosticMode == 0) break typeCheck;
                                                        }
                                                        // fetch the attribute value by name
                                                        Array.set(attributeGetValueParams, 0, attributeName);
                                                        // The value is read from the first result entry
                                                        // obtained earlier, not from the attribute
                                                        // descriptor, by calling method strings[47] with the
                                                        // attribute name.
                                                        Object attributeValue = ReflectionUtils.invokeMethod(attributeNameResult, strings[47], attributeGetValueSignature, attributeGetValueParams);
                                                        // continue making sure we have an attribute value to pull from
                                                        valueCheck:
                                                        {
                                                            // A null value is not stored. The debug message
                                                            // after the inner blocks reports it.
                                                            if (null != attributeValue) {
                                                                // convert the raw value
                                                                Object value = ReflectionHelper.normalizeValue(ReflectionUtils.getProperty(attributeValue, strings[14]));
                                                                valueAdded:
                                                                {
                                                                    // Only a non-null normalized value is stored and
                                                                    // counted, so attributeCount reflects stored
                                                                    // attributes and feeds the limit check for later
                                                                    // beans.
                                                                    if (null != value) {
                                                                        attributeCount++;
                                                                        MBeanAttribute mountableAttribute = new MBeanAttribute();
                                                                        mountableAttribute.setName(attributeName);
                                                                        // The stored type is the extracted type name plus
                                                                        // this branch's suffix strings[59].
                                                                        mountableAttribute.setType(type + strings[59]);
                                                                        mountableAttribute.setValue(value);
                                                                        foundAttributes.add(mountableAttribute);
                                                                        if (logger.isTraceEnabled()) {
                                                                            logger.trace(strings[21] + attributeCount + strings[31] + attributeType + strings[68] + mbean + "");
                                                                        }
                                                                        if (diagnosticMode == 0) break valueAdded;
                                                                    }
                                                                    // In normal mode this is reached only when
                                                                    // normalization returned null.
                                                                    if (logger.isDebugEnabled()) {
                                                                        logger.debug(strings[51] + attributeName + strings[49]);
                                                                    }
                                                                }
                                                                if (diagnosticMode == 0) break valueCheck;
                                                            }
                                                            // In normal mode this is reached only when the raw
                                                            // attribute value was null.
                                                            if (logger.isDebugEnabled()) {
                                                                logger.debug(strings[40] + attributeName + strings[67]);
                                                            }
                                                        }
                                                        // The attribute is finished, so the remaining type
                                                        // branches are not tried.
                                                        if (diagnosticMode == 0) break typeCheck;
                                                    }
                                                    // Second branch, accepting either of two type names
                                                    // and sharing one set of name, value and suffix
                                                    // table entries.
                                                    if (strings[61].equalsIgnoreCase(type) || strings[13].equalsIgnoreCase(type)) {
                                                        String attributeName = (String) ReflectionUtils.invokeMethod(attribute, strings[28], noParameterTypes, noParameterValues);
                                                        // Same trend-list filter as the first branch: the
                                                        // attribute is skipped with or without trace
                                                        // logging.
                                                        if (trackAttributesToTrend && !trendedAttributes.containsKey(attributeName)) {
                                                            if (!logger.isTraceEnabled()) break typeCheck;
                                                            logger.trace(strings[43] + attributeName + "");
                                                            if (diagnosticMode == 0) break typeCheck;
                                                        }
                                                        // fetch the attribute value by name
                                                        Array.set(attributeGetValueParams, 0, attributeName);
                                                        // Reads the value through method strings[30], with
                                                        // the same one-String signature and the same first
                                                        // result entry as the first branch.
                                                        Object attributeValue = ReflectionUtils.invokeMethod(attributeNameResult, strings[30], attributeGetValueSignature, attributeGetValueParams);
                                                        // continue making sure we have an attribute value to pull from
                                                        valueCheck:
                                                        {
                                                            if (null != attributeValue) {
                                                                // convert the raw value
                                                                Object value = ReflectionHelper.normalizeValue(ReflectionUtils.getProperty(attributeValue, strings[56]));
                                                                valueAdded:
                                                                {
                                                                    // A stored value bumps the shared attributeCount
                                                                    // exactly as in the first branch.
                                                                    if (null != value) {
                                                                        attributeCount++;
                                                                        MBeanAttribute mountableAttribute = new MBeanAttribute();
                                                                        mountableAttribute.setName(attributeName);
                                                                        // The stored type carries this branch's suffix
                                                                        // strings[24].
                                                                        mountableAttribute.setType(type + strings[24]);
                                                                        mountableAttribute.setValue(value);
                                                                        foundAttributes.add(mountableAttribute);
                                                                        if (logger.isTraceEnabled()) {
                                                                            logger.trace(strings[16] + attributeCount + strings[12] + attributeType + strings[18] + mbean + "");
                                                                        }
                                                                        if (diagnosticMode == 0) break valueAdded;
                                                                    }
                                                                    // Reached in normal mode only when normalization
                                                                    // returned null.
                                                                    if (logger.isDebugEnabled()) {
                                                                        logger.debug(strings[60] + attributeName + strings[46]);
                                                                    }
                                                                }
                                                                if (diagnosticMode == 0) break valueCheck;
                                                            }
                                                            // Reached in normal mode only when the raw value was
                                                            // null.
                                                            if (logger.isDebugEnabled()) {
                                                                logger.debug(strings[54] + attributeName + strings[8]);
                                                            }
                                                        }
                                                        if (diagnosticMode == 0) break typeCheck;
                                                    }
                                                    // Third branch. It has no valueCheck block: after
                                                    // processing a non-null value it leaves typeCheck
                                                    // directly, so the debug message after that is
                                                    // written only for a null raw value.
                                                    if (strings[50].equalsIgnoreCase(type)) {
                                                        String attributeName = (String) ReflectionUtils.invokeMethod(attribute, strings[66], noParameterTypes, noParameterValues);
                                                        // Same trend-list skip as the other branches.
                                                        if (trackAttributesToTrend && !trendedAttributes.containsKey(attributeName)) {
                                                            if (!logger.isTraceEnabled()) break typeCheck;
                                                            logger.trace(strings[25] + attributeName + "");
                                                            if (diagnosticMode == 0) break typeCheck;
                                                        }
                                                        // fetch the attribute value by name
                                                        Array.set(attributeGetValueParams, 0, attributeName);
                                                        // Value read through method strings[44] with the
                                                        // attribute name as its only argument.
                                                        Object attributeValue = ReflectionUtils.invokeMethod(attributeNameResult, strings[44], attributeGetValueSignature, attributeGetValueParams);
                                                        // continue making sure we have an attribute value to pull from
                                                        if (null != attributeValue) {
                                                            // convert the raw value
                                                            Object value = ReflectionHelper.normalizeValue(ReflectionUtils.getProperty(attributeValue, strings[52]));
                                                            valueAdded:
                                                            {
                                                                // Stored values here also count towards
                                                                // attributeCount and the limit for later beans.
                                                                if (null != value) {
                                                                    attributeCount++;
                                                                    MBeanAttribute mountableAttribute = new MBeanAttribute();
                                                                    mountableAttribute.setName(attributeName);
                                                                    // The stored type carries this branch's suffix
                                                                    // strings[36].
                                                                    mountableAttribute.setType(type + strings[36]);
                                                                    mountableAttribute.setValue(value);
                                                                    foundAttributes.add(mountableAttribute);
                                                                    if (logger.isTraceEnabled()) {
                                                                        logger.trace(strings[62] + attributeCount + strings[10] + attributeType + strings[19] + mbean + "");
                                                                    }
                                                                    if (diagnosticMode == 0) break valueAdded;
                                                                }
                                                                if (logger.isDebugEnabled()) {
                                                                    logger.debug(strings[69] + attributeName + strings[17]);
                                                                }
                                                            }
                                                            // Ends work on this attribute once a non-null raw
                                                            // value was handled, stored or not.
                                                            if (diagnosticMode == 0) break typeCheck;
                                                        }
                                                        if (logger.isDebugEnabled()) {
                                                            logger.debug(strings[11] + attributeName + strings[48]);
                                                        }
                                                    }
                                                }
                                                // In diagnostic mode only the first attribute is
                                                // examined.
                                                if (diagnosticMode != 0) break;
                                            }
                                            // Stores what was collected. An empty array results
                                            // when no attribute matched a type, passed the trend
                                            // filter or had a non-null value.
                                            mountableBean.setAttributes(foundAttributes.toArray(new MBeanAttribute[foundAttributes.size()]));
                                        }
                                        // In normal mode the debug message below is reached only
                                        // when the attribute array was null.
                                        if (diagnosticMode == 0) break attributeInfo;
                                    }
                                    // couldn't fetch an appropriate attribute entry but still inspect the mbean otherwise
                                    if (logger.isDebugEnabled()) {
                                        // The bean is still added to the result, but no attributes
                                        // are set on it here.
                                        logger.debug(strings[53] + attributes + "");
                                    }
                                }
                                // In normal mode the warning below is reached only when the first
                                // server call returned null or an empty array.
                                if (diagnosticMode == 0) break attributeCollection;
                            }
                            // mbean didn't have any attributes
                            logger.warn(strings[34] + mbean + "");
                        }
                        // Added whatever its attributes were. Only this step raises beanCount, the
                        // counter the cap check at the top of the loop tests.
                        mountableBeans.add(mountableBean);
                        beanCount++;
                    }
                }
                // In diagnostic mode only the first instance is examined.
                if (diagnosticMode != 0) break;
            }

            // Can be an empty array, for example when every instance was null or lacked primary
            // keys. That differs from the null returned below when no instances came back.
            return mountableBeans.toArray(new MBean[mountableBeans.size()]);
        }
        // no mbeans found.
        logger.warn(strings[7]);
        // Callers must tell this null, meaning no instances, apart from an empty array, meaning
        // instances were found but none qualified.
        return null;
    }

    /**
     * With pattern values, build a one-element array holding a filter created from them.
     * Otherwise, query the instances from the object name given at initialization.
     */
    private Object createInstances(String[] patternValues) throws Exception {
        // Holds either the filter array or the server's query result, and is returned as an
        // untyped Object that run reads through java.lang.reflect.Array.
        Object mbeanInstances;
        // A null or empty value list takes the server query path instead.
        if (null != patternValues && patternValues.length > 0) {
            // the filter class is loaded dynamically and built through its String[] constructor
            Class filterClass = ReflectionHelper.loadClass(mbeanServer, strings[6]);
            // A one-element array typed as the loaded filter class, so run sees the same array
            // shape as for a server query.
            mbeanInstances = Array.newInstance(filterClass, 1);
            // Wrapping patternValues in an Object[] makes reflective newInstance pass the whole
            // String[] as the one constructor argument instead of spreading its elements. A
            // missing String[] constructor throws NoSuchMethodException.
            Array.set(mbeanInstances, 0, filterClass.getConstructor(String[].class).newInstance(new Object[]{patternValues}));
            // In normal mode the server is not queried when a filter was built. In diagnostic mode
            // the filter is built and then replaced by the query result below.
            if (DynamicRulesManager_Factory.diagnosticMode == 0) {
                return mbeanInstances;
            }
        }
        // no pattern values, so query the server directly
        mbeanInstances = mbeanServer.invoke(objectName, strings[5], invokeArgs, invokeSignature);
        return mbeanInstances;
    }

    /**
     * Extract an array of Strings representing property values for which the matching mbeans require a match against.
     */
    private String[] parsePatternValues(MBeanQuery mbeanQuery) {
        // Read once. A nonzero value stops the pair loop after its first piece.
        int diagnosticMode = DynamicRulesManager_Factory.diagnosticMode;
        // parse the pattern and grab a list of required attributes for mbean instance selection
        if (logger.isDebugEnabled()) logger.debug(strings[70] + mbeanQuery + "");
        // The values are collected in order of appearance in the pattern.
        List<String> patternValues = new ArrayList<String>();
        // A null or empty pattern yields an empty array, which createInstances treats the same as
        // no pattern.
        if (!StringUtils.isNullOrEmpty(query.getMbeanPattern())) {
            // The pattern is split into pieces and each piece is split again below.
            String[] pairs = query.getMbeanPattern().split("");
            if (pairs != null) {
                for (int i = 0; i < pairs.length; i++) {
                    String[] pair = pairs[i].split("");
                    // Only pieces that split into exactly two parts add their second part. Other
                    // pieces are dropped without a log message.
                    if (null != pair && pair.length == 2)
                        patternValues.add(pair[1]);
                    if (diagnosticMode != 0) break;
                }
            }
        }
        // Never null, so callers only need to check the length.
        return patternValues.toArray(new String[patternValues.size()]);
    }

    // Upper bound on beans returned by run. The constructor does not check it.
    private final int maxBeanCount;
    // Upper bound on attributes stored across all beans of one run, compared with the running
    // attributeCount plus each bean's full attribute count.
    private final int maxAttributeCount;
    // Two-entry signature from the string table, paired with invokeArgs for the server query in
    // createInstances.
    private String[] invokeSignature;
    // Fixed arguments for that query: null first, trueFlag second. It is built once and shared by
    // every call.
    private Object[] invokeArgs;
    // Two-entry signature for operation strings[15] in run, matching the two-element argument
    // array built for each bean.
    private String[] getSignature;
    // One-entry signature for operation strings[23], which takes the single String from the first
    // result entry.
    private String[] getAttributeSignature;
    // Package-private and never assigned in this class. run and createInstances call invoke on it,
    // so it must be set before run is called.
    MBeanServer mbeanServer;
    // Target of every server invocation here. It must be set before run, like mbeanServer.
    ObjectName objectName;
    // Supplies the pattern and the attributes to trend. run reads it directly, so it too must be
    // set before run.
    MBeanQuery query;
    // Empty type and value arrays, reused for every no-argument reflective call so no new arrays
    // are made per call.
    private Class[] noParameterTypes;
    private Object[] noParameterValues;

    // Example: maxBeanCount 0 makes run return an empty array in normal mode, because the first
    // loop pass already meets the cap. maxAttributeCount 0 makes every bean with any attributes
    // get an empty array.
    public MBeanCollector(int maxBeanCount, int maxAttributeCount) {
        int diagnosticMode = DynamicRulesManager_Factory.diagnosticMode;
        // Creates a new Boolean object rather than reusing Boolean.TRUE. It is equal by equals to
        // Boolean.TRUE but not the same object.
        trueFlag = new Boolean(true);
        // The signatures are built from string table entries, so the static initializer must have
        // filled the table, which class initialization ensures before any constructor runs.
        invokeSignature = new String[]{strings[2], strings[1]};
        // The first slot stays null and only the second carries trueFlag. The array is shared by
        // every query call from createInstances.
        invokeArgs = new Object[]{null, trueFlag};
        getSignature = new String[]{strings[4], strings[3]};
        getAttributeSignature = new String[]{strings[0]};
        noParameterTypes = new Class[0];
        noParameterValues = new Object[0];
        this.maxBeanCount = maxBeanCount;
        this.maxAttributeCount = maxAttributeCount;
        // Each construction while diagnosticMode is nonzero flips the shared static flag, so two
        // constructions leave it as it was.
        if (diagnosticMode != 0) {
            DynamicRulesManager_Factory.diagnosticToggle = !DynamicRulesManager_Factory.diagnosticToggle;
        }
    }

    static {
        // Filled in slot order 0 to 70, one slot per pass of the loop below, after which it is
        // published as strings.
        String[] simpleText = new String[71];
        // Alias through which each pass writes its result, reset to simpleText after every store.
        String[] arr = simpleText;
        // Slot index for the next store, advanced by one in every case.
        int i = 0;
        // Input text for the next pass, reset in every case before continuing.
        String tmp = "";
        // Starting at -1 sends the first pass to the default case, which fills slot 0 and moves to
        // state 0.
        int j = -1;
        // Assigned only in the final state, just before the loop ends.
        String loggerName = null;
        // Leaves only through the break after the switch, reached solely from state 69. Every
        // other case continues the loop.
        while (true) {
            int state = j;
            char[] chars = tmp.toCharArray();
            // Each character is XORed with a key picked by position modulo 5. Example: positions 0
            // to 6 use keys 9, 23, 53, 2, 78, 9, 23, so the cycle repeats every five characters.
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 9;
                        break;
                    case 1:
                        key = 23;
                        break;
                    case 2:
                        key = 53;
                        break;
                    case 3:
                        key = 2;
                        break;
                    default:
                        key = 78;
                        break;
                }
                // The array from toCharArray is a fresh copy, so changing it in place leaves tmp
                // itself unaltered.
                chars[pos] ^= key;
            }
            // Interned, so equal strings in the table share one instance with any equal string
            // constant.
            String decoded = new String(chars).intern();
            switch (state) {
                // State 0 fills slot 1 and moves to state 1. Each state k up to 68 likewise fills
                // slot k + 1 and moves to state k + 1.
                case 0:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 2;
                    tmp = "";
                    j = 1;
                    continue;
                // Same pattern: store into slot 2, then set up slot 3 and state 2.
                case 1:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 3;
                    tmp = "";
                    j = 2;
                    continue;
                case 2:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 4;
                    tmp = "";
                    j = 3;
                    continue;
                case 3:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 5;
                    tmp = "";
                    j = 4;
                    continue;
                case 4:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 6;
                    tmp = "";
                    j = 5;
                    continue;
                case 5:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 7;
                    tmp = "";
                    j = 6;
                    continue;
                case 6:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 8;
                    tmp = "";
                    j = 7;
                    continue;
                case 7:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 9;
                    tmp = "";
                    j = 8;
                    continue;
                case 8:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 10;
                    tmp = "";
                    j = 9;
                    continue;
                case 9:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 11;
                    tmp = "";
                    j = 10;
                    continue;
                case 10:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 12;
                    tmp = "";
                    j = 11;
                    continue;
                case 11:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 13;
                    tmp = "";
                    j = 12;
                    continue;
                case 12:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 14;
                    tmp = "";
                    j = 13;
                    continue;
                case 13:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 15;
                    tmp = "";
                    j = 14;
                    continue;
                case 14:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 16;
                    tmp = "";
                    j = 15;
                    continue;
                case 15:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 17;
                    tmp = "";
                    j = 16;
                    continue;
                case 16:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 18;
                    tmp = "";
                    j = 17;
                    continue;
                case 17:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 19;
                    tmp = "";
                    j = 18;
                    continue;
                case 18:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 20;
                    tmp = "";
                    j = 19;
                    continue;
                case 19:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 21;
                    tmp = "";
                    j = 20;
                    continue;
                case 20:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 22;
                    tmp = "";
                    j = 21;
                    // State 21 fills slot 22, the warning format run uses when the instance count
                    // exceeds maxBeanCount.
                    continue;
                case 21:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 23;
                    tmp = "";
                    j = 22;
                    continue;
                case 22:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 24;
                    tmp = "";
                    j = 23;
                    continue;
                case 23:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 25;
                    tmp = "";
                    j = 24;
                    continue;
                case 24:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 26;
                    tmp = "";
                    j = 25;
                    continue;
                case 25:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 27;
                    tmp = "";
                    j = 26;
                    continue;
                case 26:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 28;
                    tmp = "";
                    j = 27;
                    continue;
                case 27:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 29;
                    tmp = "";
                    j = 28;
                    continue;
                case 28:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 30;
                    tmp = "";
                    j = 29;
                    continue;
                case 29:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 31;
                    tmp = "";
                    j = 30;
                    continue;
                case 30:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 32;
                    tmp = "";
                    j = 31;
                    continue;
                case 31:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 33;
                    tmp = "";
                    j = 32;
                    continue;
                case 32:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 34;
                    tmp = "";
                    j = 33;
                    continue;
                case 33:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 35;
                    tmp = "";
                    j = 34;
                    continue;
                case 34:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 36;
                    tmp = "";
                    j = 35;
                    continue;
                case 35:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 37;
                    tmp = "";
                    j = 36;
                    continue;
                case 36:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 38;
                    tmp = "";
                    j = 37;
                    continue;
                case 37:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 39;
                    tmp = "";
                    j = 38;
                    continue;
                case 38:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 40;
                    tmp = "";
                    j = 39;
                    continue;
                case 39:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 41;
                    tmp = "";
                    j = 40;
                    continue;
                case 40:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 42;
                    tmp = "";
                    j = 41;
                    continue;
                case 41:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 43;
                    tmp = "";
                    j = 42;
                    continue;
                case 42:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 44;
                    tmp = "";
                    j = 43;
                    continue;
                case 43:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 45;
                    tmp = "";
                    j = 44;
                    continue;
                case 44:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 46;
                    tmp = "";
                    j = 45;
                    continue;
                case 45:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 47;
                    tmp = "";
                    j = 46;
                    continue;
                case 46:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 48;
                    tmp = "";
                    j = 47;
                    continue;
                case 47:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 49;
                    tmp = "";
                    j = 48;
                    continue;
                case 48:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 50;
                    tmp = "";
                    j = 49;
                    continue;
                case 49:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 51;
                    tmp = "";
                    j = 50;
                    continue;
                case 50:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 52;
                    tmp = "";
                    j = 51;
                    continue;
                case 51:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 53;
                    tmp = "";
                    j = 52;
                    continue;
                case 52:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 54;
                    tmp = "";
                    j = 53;
                    continue;
                case 53:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 55;
                    tmp = "";
                    j = 54;
                    continue;
                case 54:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 56;
                    tmp = "";
                    j = 55;
                    continue;
                case 55:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 57;
                    tmp = "";
                    j = 56;
                    continue;
                case 56:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 58;
                    tmp = "";
                    j = 57;
                    continue;
                case 57:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 59;
                    tmp = "";
                    j = 58;
                    continue;
                case 58:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 60;
                    tmp = "";
                    j = 59;
                    continue;
                case 59:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 61;
                    tmp = "";
                    j = 60;
                    continue;
                case 60:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 62;
                    tmp = "";
                    j = 61;
                    continue;
                case 61:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 63;
                    tmp = "";
                    j = 62;
                    continue;
                case 62:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 64;
                    tmp = "";
                    j = 63;
                    continue;
                case 63:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 65;
                    tmp = "";
                    j = 64;
                    continue;
                case 64:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 66;
                    tmp = "";
                    j = 65;
                    continue;
                case 65:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 67;
                    tmp = "";
                    j = 66;
                    continue;
                case 66:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 68;
                    tmp = "";
                    j = 67;
                    continue;
                case 67:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 69;
                    tmp = "";
                    j = 68;
                    continue;
                // State 68 fills slot 69 and hands over to state 69, the last one.
                case 68:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 70;
                    tmp = "";
                    j = 69;
                    continue;
                // Final state: fills slot 70, the last of the 71 slots, then decodes the logger
                // name with the same five-key cycle instead of continuing.
                case 69: {
                    arr[i] = decoded;
                    // the logger name is decoded the same way
                    char[] nameChars = "".toCharArray();
                    for (int pos = 0; pos < nameChars.length; pos++) {
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 9;
                                break;
                            case 1:
                                key = 23;
                                break;
                            case 2:
                                key = 53;
                                break;
                            case 3:
                                key = 2;
                                break;
                            default:
                                key = 78;
                                break;
                        }
                        nameChars[pos] ^= key;
                    }
                    loggerName = new String(nameChars).intern();
                    // Leaves only the switch. The break right after the switch then ends the loop.
                    break;
                }
                // Reached only on the first pass, while j is still -1. It fills slot 0.
                default:
                    arr[i] = decoded;
                    arr = simpleText;
                    i = 1;
                    tmp = "";
                    j = 0;
                    continue;
            }
            // Reached only after state 69, since every other case continues the loop.
            break;
        }
        // Assigned after all 71 slots are filled, so no other code sees a partly built table.
        strings = simpleText;
        // Created last, from the name decoded in state 69.
        logger = Logger.getLogger(loggerName);
    }
}
