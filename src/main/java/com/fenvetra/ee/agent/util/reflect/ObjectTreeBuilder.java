/*
 * Turns an object graph into ObjectTree nodes. describe starts build with an empty identity map of
 * the objects on the current path. build makes each node from the class name and the valueOf text,
 * then descends by array index, map entry, collection order or instance field, giving each child
 * one less depth. isLeaf, depth and the path map stop descent, and toTreeNameValuePair copies the
 * finished tree into controller DTOs.
 */
package com.fenvetra.ee.agent.util.reflect;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Describes an object as a tree down to a depth: its instance fields (of its class and the classes above it),
 * the elements of arrays and collections, and the entries of maps. Values of simple types (strings, numbers,
 * booleans, characters, enums, classes) are leaves. An object met again on the path is not descended into.
 * Long lists are cut at {@link #MAX_CHILDREN} elements, long strings at {@link #MAX_VALUE_LENGTH} characters.
 */
public class ObjectTreeBuilder {

    public static final int MAX_CHILDREN = 100;
    public static final int MAX_VALUE_LENGTH = 1024;

    private ObjectTreeBuilder() {
    }

    /** The description of the object, descending depth levels below it (0: the object alone). */
    public static ObjectTree describe(Object obj, int depth) {
        // Identity rather than equals: two equal but distinct objects are both described, and only
        // the very same object counts as a repeat.
        return build(null, obj, depth, new IdentityHashMap<Object, Boolean>());
    }

    private static ObjectTree build(String name, Object obj, int depth, IdentityHashMap<Object, Boolean> path) {
        if (obj == null) {
            return new ObjectTree(name, null, "null");
        }
        Class<?> cls = obj.getClass();
        ObjectTree node = new ObjectTree(name, cls.getName(), valueOf(obj));
        // Example: describe(list, 1) gives the list's node plus one node per element, each built
        // with depth 0 and so without children of its own.
        if (depth <= 0 || isLeaf(cls) || path.containsKey(obj)) {
            return node;
        }
        // The finally block removes the object again, so the map holds only ancestors. An object
        // reached through two sibling fields is described under both; only a cycle back to an
        // ancestor stops.
        path.put(obj, Boolean.TRUE);
        try {
            if (cls.isArray()) {
                int n = Array.getLength(obj);
                // Only the first 100 elements get children, but the node's value still shows the
                // full length, e.g. int[250].
                for (int i = 0; i < n && i < MAX_CHILDREN; i++) {
                    node.addChild(build("[" + i + "]", Array.get(obj, i), depth - 1, path));
                }
            } else if (obj instanceof Map) {
                int i = 0;
                for (Iterator<?> it = ((Map<?, ?>) obj).entrySet().iterator(); it.hasNext() && i < MAX_CHILDREN; i++) {
                    Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
                    // The child is named by the key's string form, so two keys with the same text
                    // give same-named children, and getChild finds the first.
                    node.addChild(build(String.valueOf(e.getKey()), e.getValue(), depth - 1, path));
                }
            } else if (obj instanceof Collection) {
                int i = 0;
                for (Iterator<?> it = ((Collection<?>) obj).iterator(); it.hasNext() && i < MAX_CHILDREN; i++) {
                    node.addChild(build("[" + i + "]", it.next(), depth - 1, path));
                }
            } else {
                for (Field f : instanceFields(cls)) {
                    Object v;
                    try {
                        f.setAccessible(true);
                        v = f.get(obj);
                    } catch (RuntimeException e) {
                        // When setAccessible or the read fails, the field gets a placeholder child
                        // typed by its declared type.
                        node.addChild(new ObjectTree(f.getName(), f.getType().getName(), "<inaccessible>"));
                        continue;
                    } catch (IllegalAccessException e) {
                        node.addChild(new ObjectTree(f.getName(), f.getType().getName(), "<inaccessible>"));
                        continue;
                    }
                    node.addChild(build(f.getName(), v, depth - 1, path));
                    // Placeholder children count toward the limit, but the break is tested only
                    // after a field that was read.
                    if (node.getChildren().size() >= MAX_CHILDREN) {
                        break;
                    }
                }
            }
        } catch (RuntimeException e) {
            // a collection that changed or failed while iterated: keep what was read
        } finally {
            path.remove(obj);
        }
        return node;
    }

    static List<Field> instanceFields(Class<?> cls) {
        List<Field> fields = new ArrayList<Field>();
        // The object's own class's fields come first, then each superclass's; a field hidden by a
        // same-named subclass field appears twice.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    static boolean isLeaf(Class<?> cls) {
        // The superclass test catches enum constants that have bodies, whose anonymous class is
        // not itself an enum.
        return cls.isPrimitive() || cls.isEnum() || cls == String.class || Number.class.isAssignableFrom(cls)
                || cls == Boolean.class || cls == Character.class || cls == Class.class
                || (cls.getSuperclass() != null && cls.getSuperclass().isEnum());
    }

    static String valueOf(Object obj) {
        String s;
        try {
            if (obj.getClass().isArray()) {
                // Arrays show their component type and length, e.g. java.lang.String[3].
                s = obj.getClass().getComponentType().getName() + "[" + Array.getLength(obj) + "]";
            } else if (obj instanceof Class) {
                s = ((Class<?>) obj).getName();
            } else {
                s = String.valueOf(obj);
            }
        } catch (RuntimeException e) {
            // Used when toString throws, so the node still gets a value.
            s = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
        }
        // Example: a 2000-character text becomes its first 1024 characters plus "...", 1027
        // characters in all.
        if (s != null && s.length() > MAX_VALUE_LENGTH) {
            s = s.substring(0, MAX_VALUE_LENGTH) + "...";
        }
        return s;
    }

    /** The tree as the controller's named values: the name, the value and the children, all the way down. */
    public static com.fenvetra.ee.controller.api.dto.transientoperations.TreeNameValuePair toTreeNameValuePair(
            ObjectTree tree) {
        // One call per child keeps the DTO tree the same shape as the ObjectTree; a node without
        // children gets no children array.
        if (tree == null) {
            return null;
        }
        com.fenvetra.ee.controller.api.dto.transientoperations.TreeNameValuePair pair =
                new com.fenvetra.ee.controller.api.dto.transientoperations.TreeNameValuePair();
        pair.setName(tree.getName());
        pair.setValue(tree.getValue());
        java.util.List<ObjectTree> children = tree.getChildren();
        if (children != null && !children.isEmpty()) {
            com.fenvetra.ee.controller.api.dto.transientoperations.TreeNameValuePair[] converted =
                    new com.fenvetra.ee.controller.api.dto.transientoperations.TreeNameValuePair[children.size()];
            for (int i = 0; i < converted.length; i++) {
                converted[i] = toTreeNameValuePair(children.get(i));
            }
            pair.setChildren(converted);
        }
        return pair;
    }
}
