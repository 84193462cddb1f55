/*
 * Turns JMX attribute values into MBeanAttribute entries, and also resolves attribute paths,
 * parses string values into MBean types and invokes operations. collectAttribute starts a
 * recursive walk at depth 1 in which collectValue reports numbers, booleans and strings through
 * collectPrimitive and descends into arrays, tabular data, maps, composite data and bean
 * properties, gathering children into a map that becomes the value of one entry. Only the
 * top-level call, which passes no map, writes to the collector. The static maxDepth, shared by all
 * instances, ends the descent. convertParams and convertToAttributeType both rely on
 * parseValueOfType, and invokeOperation reuses parsed calls from invocationCache.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanAttribute;
import com.fenvetra.ee.util.string.EscapedStringTokenizer;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.TabularDataSupport;

@Singleton
public class CallStackSample {

    /**
     * The static initializer fills TEXT before any instance exists, so this lookup already sees
     * the decoded table.
     */
    private final Logger logger = Logger.getLogger(TEXT[2]);

    public static int DEFAULT_MAX_DEPTH = 5;
    /**
     * Volatile so a new limit set from another thread is seen by later collectValue calls. Depth
     * grows by one per array element or map, table or composite key, but by two per bean property,
     * because collectValue passes depth + 1 to collectBeanProperties, which adds one again; with
     * the default 5 a bean nested two levels below the attribute is already cut off.
     */
    public static volatile int maxDepth = DEFAULT_MAX_DEPTH;

    /**
     * Keyed by the full operation string; entries are only added, never removed, so each distinct
     * string is parsed once for the life of this instance.
     */
    private Map<String, InvocationHolder> invocationCache = new HashMap<String, InvocationHolder>();

    private static final String EXTRA_TEXT;
    private static final char ESCAPE_CHAR = '\\';
    // encoded string table, decoded once when the class is initialised
    private static final String[] TEXT;

    static {
        EXTRA_TEXT = decode("");
        // Decoded position by position, so TEXT[i] is the decoded form of encoded[i] and the
        // indexes used below refer to this order.
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        TEXT = decoded;
    }

    /**
     * XORs each char with one of five masks picked by its position modulo 5, so applying decode
     * twice restores the input.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask cycles with period five, e.g. the char at index 7 takes the case 2 mask
            // because 7 % 5 == 2.
            switch (i % 5) {
                case 0:
                    mask = 114;
                    break;
                case 1:
                    mask = 55;
                    break;
                case 2:
                    mask = 11;
                    break;
                case 3:
                    mask = 32;
                    break;
                default:
                    mask = 52;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interned so equal decoded entries share one String instance.
        return new String(chars).intern();
    }

    @Inject
    public CallStackSample() {

    }

    /**
     * Entry point for one attribute value: passing no value map makes the result land in the
     * collector, and at most one entry is added per call, none for a null value or a failure that
     * is logged. The writable flag from info survives only for primitive results and for the depth
     * cut-off; nested structures are always reported as read-only.
     */
    public void collectAttribute(String prefix, Object o, List<MBeanAttribute> collector, MBeanAttributeInfo info) {
        collectValue(prefix, o, collector, null, info.isWritable(), 1);
    }

    /**
     * The order of the type tests matters: TabularDataSupport is checked before Map because it
     * also implements Map, and primitives go first so strings and numbers are never introspected
     * as beans.
     */
    private void collectValue(
            String prefix,
            Object o,
            List<MBeanAttribute> collector,
            Map<String, Object> valueMap,
            boolean isWriteable,
            int depth) {
        // A null value adds nothing, so null bean properties or map values leave no key in the
        // parent map.
        if (o == null) {
            return;
        }

        try {
            // At the depth limit a value is still reported, but as a primitive or as its
            // toString() text, with no further descent.
            if (depth >= maxDepth) {
                if (!collectPrimitive(prefix, o, collector, valueMap, isWriteable)) {
                    addAttribute(prefix, o.getClass().getName(), o.toString(), collector, valueMap, isWriteable);
                }
                return;
            }

            if (collectPrimitive(prefix, o, collector, valueMap, isWriteable)) {
                return;
            }

            // introspect arrays
            if (o.getClass().isArray()) {
                // Children are stored under the prefix plus their index with no separator, e.g.
                // prefix Foo and two elements give keys Foo0 and Foo1.
                Map<String, Object> arrayMap = new HashMap<String, Object>();
                collectArrayElements(prefix, o, collector, arrayMap, isWriteable, depth);
                addAttribute(prefix, o.getClass().getName(), arrayMap, collector, valueMap, false);
                return;
            }

            if (o instanceof TabularDataSupport) {
                // nested tabular data support introspection
                Map<String, Object> tabularMap = new HashMap<String, Object>();
                TabularDataSupport mbt = (TabularDataSupport) o;

                for (Object key : mbt.keySet()) {
                    // Each table key is the List of index values for a row, so the child name is
                    // the prefix plus that list's text, e.g. T plus [x] gives T[x], and get with
                    // the list as an array returns the row.
                    collectValue(prefix + key.toString(), mbt.get(((List<?>) key).toArray()), collector, tabularMap,
                            false, depth + 1);
                }

                // Getter values of the table object itself are merged into the same map as its
                // rows.
                collectBeanProperties(prefix, o, collector, tabularMap, false, depth + 1);

                addAttribute(prefix, o.getClass().getName(), tabularMap, collector, valueMap, false);
                return;
            }

            if (o instanceof Map) {
                // nested map introspection
                Map<String, Object> nestedMap = new HashMap<String, Object>();
                Map<?, ?> mapObj = (Map<?, ?>) o;

                for (Object key : mapObj.keySet()) {
                    // we unescape the string keys since they are provided as a map attribute
                    Object escapedKey =
                            key instanceof String ? EscapedStringTokenizer.unescape((String) key, TEXT[4], '\\') : key;
                    collectValue(prefix + escapedKey.toString(), mapObj.get(key), collector, nestedMap, false,
                            depth + 1);
                }

                addAttribute(prefix, o.getClass().getName(), nestedMap, collector, valueMap, false);
                return;
            }

            if (o instanceof CompositeData) {
                // nested composite data support introspection
                Map<String, Object> compositeMap = new HashMap<String, Object>();
                CompositeData mbCompositeData = (CompositeData) o;

                for (String key : mbCompositeData.getCompositeType().keySet()) {
                    // we unescape the composite keys since it is provided as a map attribute
                    String escapedKey = EscapedStringTokenizer.unescape(key, TEXT[3], '\\');
                    collectValue(prefix + escapedKey, mbCompositeData.get(key), collector, compositeMap, false,
                            depth + 1);
                }

                // As for tables, bean properties of the composite object are added next to its
                // item values, so a property name equal to an item name overwrites that item.
                collectBeanProperties(prefix, o, collector, compositeMap, false, depth + 1);

                addAttribute(prefix, o.getClass().getName(), compositeMap, collector, valueMap, false);
                return;
            }

            // we don't introspect collections. since identifying them
            // by an ordered index makes it
            // too messy. sufficient to call toString on the object.
            if (o instanceof Collection) {
                addAttribute(prefix, o.getClass().getName(), o.toString(), collector, valueMap, false);
                return;
            }

            // finally introspect as java bean property names
            Map<String, Object> beanMap = new HashMap<String, Object>();
            boolean nestedWriteable = false;
            // Bean properties get a non-writable map; when no property could be read the object
            // falls through to its toString() text below.
            if (collectBeanProperties(prefix, o, collector, beanMap, nestedWriteable, depth + 1)) {
                addAttribute(prefix, o.getClass().getName(), beanMap, collector, valueMap, nestedWriteable);
                return;
            }

            // don't know how to introspect
            addAttribute(prefix, o.getClass().getName(), o.toString(), collector, valueMap, nestedWriteable);

        } catch (Throwable th) {
            // Any failure is only logged, so one broken value drops its own entry while its
            // siblings, handled by the parent loop, are still collected.
            logger.error(th);
        }
    }

    /**
     * Numbers are normalized to Long and tagged with the primitive type name, so Float and Double
     * lose their fraction, e.g. 2.9 becomes 2 tagged double. Strings are tried as long, then as
     * double, then kept as text: "42" gives 42 tagged long, "3.7" gives 3 tagged double, "NaN"
     * gives 0 tagged double, and "abc" stays a String. Any other type, Character included, returns
     * false.
     */
    private boolean collectPrimitive(
            String prefix,
            Object obj,
            List<MBeanAttribute> collector,
            Map<String, Object> valueMap,
            boolean isWriteable) {
        try {
            Object moRef = null;
            String type = Object.class.getName();
            if (obj instanceof Long) {
                moRef = ((Long) obj);
                type = long.class.getName();
            } else if (obj instanceof Integer) {
                moRef = Long.valueOf(((Integer) obj));
                type = int.class.getName();
            } else if (obj instanceof Float) {
                moRef = Long.valueOf(((Float) obj).longValue());
                type = float.class.getName();
            } else if (obj instanceof Double) {
                moRef = Long.valueOf(((Double) obj).longValue());
                type = double.class.getName();
            } else if (obj instanceof Short) {
                moRef = Long.valueOf(((Short) obj));
                type = short.class.getName();
            } else if (obj instanceof Byte) {
                moRef = Long.valueOf(((Byte) obj));
                type = byte.class.getName();
            } else if (obj instanceof Boolean) {
                moRef = obj;
                type = boolean.class.getName();
            } else if (obj instanceof String) {
                try {
                    moRef = Long.parseLong(((String) obj));
                    type = long.class.getName();
                } catch (NumberFormatException e) {
                    try {
                        moRef = Long.valueOf(Double.valueOf(((String) obj)).longValue());
                        type = double.class.getName();
                    } catch (NumberFormatException ej) {
                        type = String.class.getName();
                        moRef = obj;
                    }
                }
            }

            // False lets collectValue go on to the structured cases.
            if (moRef == null) {
                return false;
            }

            addAttribute(prefix, type, moRef, collector, valueMap, isWriteable);
            return true;
        } catch (Throwable th) {
            logger.error(th);
        }

        return false;
    }

    /**
     * Array.get boxes primitive elements, so an int[] element reaches collectPrimitive as an
     * Integer; the element depth is one more than the array's.
     */
    private void collectArrayElements(
            String prefix,
            Object o,
            List<MBeanAttribute> collector,
            Map<String, Object> valueMap,
            boolean isWriteable,
            int depth) {
        try {
            int len = Array.getLength(o);
            for (int i = 0; i < len; i++) {
                Object ao = Array.get(o, i);
                collectValue(prefix + i + "", ao, collector, valueMap, isWriteable, depth + 1);
            }
        } catch (Throwable th) {
            logger.error(th);
        }
    }

    /**
     * Returns true once any readable property was read, even if its value was null and so added
     * nothing. Properties without a read method and the two names at TEXT[12] and TEXT[14] are
     * skipped.
     */
    private boolean collectBeanProperties(
            String prefix,
            Object o,
            List<MBeanAttribute> collector,
            Map<String, Object> valueMap,
            boolean isWriteable,
            int depth) {
        boolean collectedProperties = false;
        try {
            for (PropertyDescriptor pd : Introspector.getBeanInfo(o.getClass()).getPropertyDescriptors()) {
                Method readMethod = pd.getReadMethod();

                String propName = pd.getName();
                if (readMethod == null || TEXT[12].equals(propName) || TEXT[14].equals(propName)) {
                    continue;
                }

                Object param = null;

                String methodName = readMethod.getName();
                // The child name comes from the read method's name with a three or two char prefix
                // removed, not from the descriptor name, so its letter case follows the method.
                if (methodName.startsWith(TEXT[13])) {
                    methodName = methodName.substring(3);
                } else if (methodName.startsWith(TEXT[11])) {
                    methodName = methodName.substring(2);
                }

                // The catch sits outside the loop, so a throwing getter ends the whole loop:
                // properties already read stay in the map and the rest are skipped.
                param = pd.getReadMethod().invoke(o);

                collectValue(prefix + methodName, param, collector, valueMap, isWriteable, depth + 1);
                collectedProperties = true;
            }
        } catch (Throwable th) {
            logger.error(th);
        }

        return collectedProperties;
    }

    /**
     * With a value map the entry is stored there under its full name and the type and writable
     * flag are dropped; a repeated name replaces the earlier value.
     */
    private void addAttribute(
            String name,
            String type,
            Object value,
            List<MBeanAttribute> collector,
            Map<String, Object> valueMap,
            boolean isWriteable) {
        if (null != valueMap) {
            valueMap.put(name, value);
            return;
        } else {
            MBeanAttribute mbA = new MBeanAttribute();
            mbA.setName(name);
            mbA.setType(type);
            mbA.setValue(value);
            mbA.setWritable(isWriteable);
            collector.add(mbA);
        }
    }

    /**
     * Resolves an attribute path that may step into fields, map or composite keys and array or table indexes.
     */
    public Object resolveAttributePath(final MBeanServer server, final String attributePath, final ObjectName on)
            throws Exception {
        // A path naming a real attribute is returned at once; a null result or any exception falls
        // through to the step-by-step walk below.
        try {
            Object attr = server.getAttribute(on, attributePath.toString());
            if (attr != null) {
                return attr;
            }
        } catch (Exception ex) {
            // check for composite cases
        }

        // The tokenizer returns the separators as tokens, so the loop reads an operator token and
        // then a name token, and index steps read one more token for the closing bracket.
        final EscapedStringTokenizer ct = new EscapedStringTokenizer(attributePath, TEXT[8], true, '\\');
        Object subResult = server.getAttribute(on, ct.nextToken());

        // A step that yields null ends the walk and null is returned.
        while ((subResult != null) && ct.hasMoreTokens()) {
            final String compositOp = ct.nextToken();

            final String aSubAttr = ct.nextToken();
            if (compositOp.charAt(0) == '.') {
                // field
                try {
                    // Three member names are tried in turn, the name with the TEXT[7] prefix, with
                    // the TEXT[9] prefix, then the bare name; only the last failure propagates.
                    subResult = ReflectionUtils.getMemberValue(subResult, TEXT[7] + aSubAttr);
                } catch (Exception e) {
                    try {
                        subResult = ReflectionUtils.getMemberValue(subResult, TEXT[9] + aSubAttr);
                    } catch (Exception ee) {
                        // try simple property path
                        subResult = ReflectionUtils.getMemberValue(subResult, aSubAttr);
                    }
                }
            } else if (compositOp.charAt(0) == ':') {
                // key
                if (ReflectionUtils.isAssignable(subResult.getClass(), Map.class)) {
                    subResult = ((Map<?, ?>) subResult).get(aSubAttr);
                } else if (ReflectionUtils.isAssignable(subResult.getClass(), CompositeData.class)) {
                    subResult = ((CompositeData) subResult).get(aSubAttr);
                } else {
                    // For any other type the step only logs, leaving subResult unchanged so the
                    // walk goes on from the same object.
                    logger.warn(TEXT[6] + subResult.getClass());
                }
            } else if (compositOp.charAt(0) == '[') {
                // index
                if (subResult instanceof TabularDataSupport) {
                    final String rowKey = "" + aSubAttr + "";
                    TabularDataSupport table = (TabularDataSupport) subResult;
                    Set<?> keys = table.keySet();
                    boolean recordFound = false;
                    for (Object key : keys) {
                        // The token must equal the row key list's text form; the loop does not
                        // stop at a match, so with several matching rows the last one wins.
                        if (key.toString().equals(rowKey)) {
                            subResult = table.get(((List<?>) key).toArray());
                            recordFound = true;
                        }
                    }
                    if (!recordFound) {
                        // When no row matches, subResult stays the whole table.
                        logger.error(attributePath + TEXT[5] + rowKey);
                    }
                    // skip the closing token of the index
                    ct.nextToken();
                } else {
                    // A non-numeric index throws NumberFormatException out of the method.
                    final int index = Integer.parseInt(aSubAttr);
                    try {
                        // A primitive array fails this cast and is handled in the catch, which
                        // boxes the element; an out-of-range index on an object array is also
                        // caught, and as no branch below matches, subResult stays the array.
                        subResult = ((Object[]) subResult)[index];
                    } catch (Throwable th) {
                        if (subResult instanceof int[]) {
                            subResult = ((int[]) subResult)[index];
                        } else if (subResult instanceof long[]) {
                            subResult = ((long[]) subResult)[index];
                        } else if (subResult instanceof double[]) {
                            subResult = ((double[]) subResult)[index];
                        } else if (subResult instanceof float[]) {
                            subResult = ((float[]) subResult)[index];
                        } else if (subResult instanceof short[]) {
                            subResult = ((short[]) subResult)[index];
                        } else if (subResult instanceof boolean[]) {
                            subResult = ((boolean[]) subResult)[index];
                        } else if (subResult instanceof char[]) {
                            subResult = ((char[]) subResult)[index];
                        } else if (subResult instanceof byte[]) {
                            subResult = ((byte[]) subResult)[index];
                        }
                    }
                    // skip the closing token of the index
                    ct.nextToken();
                }
            }
        }

        return subResult;
    }

    /**
     * signature must be at least as long as params; each String is parsed into the type named at
     * the same position, a Boolean passes through unchanged, and a null element raises
     * NullPointerException while the message is built.
     */
    public Object[] convertParams(String[] signature, Object[] params) throws Exception {
        Object[] typedParams = new Object[params.length];

        for (int i = 0; i < params.length; i++) {
            if (params[i] instanceof String) {
                typedParams[i] = parseValueOfType(signature[i], (String) params[i]);
            } else if (params[i] instanceof Boolean) {
                typedParams[i] = params[i];
            } else {
                throw new UnsupportedOperationException(TEXT[1] + params[i].getClass().getName() + TEXT[0]
                        + params[i]);
            }
        }

        return typedParams;
    }

    public Object convertToAttributeType(final String attr, Object value, ObjectName oName, MBeanServer mbeanServer)
            throws Exception {
        // The attribute's declared type drives the parse; a matching attribute whose value is
        // neither String nor Boolean still falls through to the exception below.
        MBeanInfo mbInfo = mbeanServer.getMBeanInfo(oName);
        for (MBeanAttributeInfo ainfo : mbInfo.getAttributes()) {
            if (ainfo.getName().equals(attr)) {
                if (value instanceof String) {
                    return parseValueOfType(ainfo.getType(), (String) value);
                } else if (value instanceof Boolean) {
                    return value;
                }
            }
        }

        throw new UnsupportedOperationException(TEXT[18]
                + ((value != null) ? value.getClass().getName() : null) + TEXT[17]
                + value);
    }

    /**
     * Accepts both primitive and wrapper names, e.g. int or java.lang.Integer with "12" gives
     * Integer 12. Boolean.parseBoolean never throws, so "yes" gives false; char and other types
     * throw, and bad numbers raise NumberFormatException.
     */
    private Object parseValueOfType(String type, String value) throws Exception {
        if (int.class.getName().equals(type) || Integer.class.getName().equals(type)) {
            return Integer.parseInt(value);
        } else if (float.class.getName().equals(type) || Float.class.getName().equals(type)) {
            return Float.parseFloat(value);
        } else if (double.class.getName().equals(type) || Double.class.getName().equals(type)) {
            return Double.parseDouble(value);
        } else if (short.class.getName().equals(type) || Short.class.getName().equals(type)) {
            return Short.parseShort(value);
        } else if (long.class.getName().equals(type) || Long.class.getName().equals(type)) {
            return Long.parseLong(value);
        } else if (boolean.class.getName().equals(type) || Boolean.class.getName().equals(type)) {
            return Boolean.parseBoolean(value);
        } else if (byte.class.getName().equals(type) || Byte.class.getName().equals(type)) {
            return Byte.parseByte(value);
        } else if (String.class.getName().equals(type)) {
            return value;
        }

        throw new UnsupportedOperationException(TEXT[15] + type + TEXT[16] + value);
    }

    public Object invokeOperation(MBeanServer server, String operation, ObjectName oName) throws Exception {
        int lpIndex = operation.indexOf("");
        if (lpIndex == -1) {
            throw new IllegalArgumentException(TEXT[10] + operation);
        }
        // The operation name is the text before lpIndex; the rest of the string carries the
        // parameter types and argument values.
        final String opName = operation.substring(0, lpIndex);

        // The whole string, including argument values, is the cache key, so the same call reuses
        // the same argument objects on every invoke.
        InvocationHolder invokationCtx = invocationCache.get(operation);
        if (invokationCtx == null) {
            Class<?>[] paramClasses = ReflectionUtils.parseParameterTypes(operation, lpIndex);
            Object[] opArgs = ReflectionUtils.parseArgumentValues(operation, lpIndex);
            String[] paramSignature = null;
            if (opArgs.length > 0) {
                paramSignature = new String[opArgs.length];
                for (int i = 0; i < paramSignature.length; i++) {
                    // Assumes parseParameterTypes returns at least as many types as there are
                    // parsed arguments.
                    paramSignature[i] = paramClasses[i].getName();
                }
            } else {
                // With no arguments both the signature and the argument array stay null in the
                // cached holder.
                opArgs = null;
            }

            invokationCtx = new InvocationHolder(paramSignature, opArgs);
            invocationCache.put(operation, invokationCtx);
        }

        return server.invoke(oName, opName, invokationCtx.arguments, invokationCtx.parameterTypes);
    }

    /**
     * Returns true only when the contains test passes and the path does not exactly equal any
     * declared attribute name of the MBean.
     */
    public boolean isNonAttributePath(MBeanServer server, String attributeTestPath, ObjectName oName)
            throws InstanceNotFoundException, IntrospectionException, ReflectionException {
        boolean isNonAttr = false;
        if (attributeTestPath.contains("")) {
            isNonAttr = true;

            for (MBeanAttributeInfo a : server.getMBeanInfo(oName).getAttributes()) {
                if (attributeTestPath.equals(a.getName())) {
                    isNonAttr = false;
                    break;
                }
            }
        }

        return isNonAttr;
    }

}
