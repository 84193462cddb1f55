/*
 * Reflection helpers. They find fields and methods up a class hierarchy, read and write fields,
 * call methods and getter chains, build instances, parse operation strings, and test hierarchies
 * against names or matchers. The find methods return null when nothing is found. The value, call
 * and construct helpers wrap failures in ReflectionException2, named after the member or class, so
 * callers catch one unchecked type. Many public methods only forward to getValue, invokeMethod or
 * invokeGetters. No state is kept beyond the two constant arrays.
 */
package com.fenvetra.ee.agent.util.reflect;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReflectionUtils {

    /**
     * These are shared empty arrays; a lookup with NO_PARAMETER_TYPES matches only a method or
     * constructor that takes no parameters.
     */
    public static final Class<?>[] NO_PARAMETER_TYPES = new Class<?>[0];
    public static final Object[] NO_ARGUMENTS = new Object[0];

    /**
     * Walks from cls up through its superclasses and returns the first declared field of that
     * name, made accessible, so a subclass field hides a superclass one. Interfaces are not
     * searched, and the result is null when no class declares the field.
     */
    public static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /**
     * Declared methods with exactly these parameter types are searched from cls upward, so private
     * and inherited non-public methods are found. Failing that, cls.getMethod adds public
     * interface methods, such as a default method that no class declares. The result is null when
     * neither search finds one.
     */
    public static Method findMethod(Class<?> cls, String name, Class<?>[] types) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        try {
            return cls.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * The search starts at the target's class or superclass named className, so a method declared
     * only below it is not returned. A null className, or a name not in the hierarchy, falls back
     * to the target's own class.
     */
    public static Method findMethod(String className, String name, Object target, Class<?>[] types) {
        Class<?> c = target.getClass();
        while (c != null && className != null && !className.equals(c.getName())) {
            c = c.getSuperclass();
        }
        return findMethod(c != null ? c : target.getClass(), name, types);
    }

    public static Object getFieldValue(Object target, String name) {
        return getFieldValue(target, name, false);
    }

    /**
     * The quiet flag marks only a missing field; a failed read goes through getFieldValue(Field,
     * Object), whose exception is never ignorable.
     */
    public static Object getFieldValue(Object target, String name, boolean quiet) {
        Field f = findField(target.getClass(), name);
        if (f == null) {
            throw new ReflectionException2(name, null, quiet);
        }
        return getFieldValue(f, target);
    }

    /**
     * Any failure, such as a target that is not an instance of the field's class, becomes
     * ReflectionException2 named after the field, with the cause kept.
     */
    public static Object getFieldValue(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            throw new ReflectionException2(field.getName(), e);
        }
    }

    /**
     * The Field form for a target typed String, and for a null target (a static field): without it a call
     * with a Field and null would match both the Field form and the field-name form.
     */
    public static Object getFieldValue(Field field, String target) {
        // The cast selects the Object form; without it this call would resolve to this same method
        // and recurse.
        return getFieldValue(field, (Object) target);
    }

    /**
     * Both a missing field and a failed write, such as a value of the wrong type, throw with the
     * given quiet flag.
     */
    public static void setFieldValue(Object target, String name, Object value, boolean quiet) {
        Field f = findField(target.getClass(), name);
        if (f == null) {
            throw new ReflectionException2(name, null, quiet);
        }
        try {
            f.set(target, value);
        } catch (Exception e) {
            throw new ReflectionException2(name, e, quiet);
        }
    }

    /**
     * A missing method throws with no cause. When the called method itself throws, its exception
     * sits inside the InvocationTargetException that becomes the cause.
     */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) {
        Method m = findMethod(target.getClass(), name, types);
        if (m == null) {
            throw new ReflectionException2(name, null);
        }
        try {
            return m.invoke(target, args);
        } catch (Exception e) {
            throw new ReflectionException2(name, e);
        }
    }

    public static Object invokeMethod(Object target, String name) {
        return invokeMethod(target, name, NO_PARAMETER_TYPES, NO_ARGUMENTS);
    }

    /**
     * The outcome is recorded in describer instead of thrown. The method gives null both on
     * failure and when the called method returns null, so callers check isSuccess.
     */
    public static Object invokeMethod(Object target, String name, ClassDescriber describer) {
        try {
            Object result = invokeMethod(target, name);
            describer.setSuccess(true);
            return result;
        } catch (ReflectionException2 e) {
            describer.setSuccess(false);
            describer.addMessage(e.toString());
            return null;
        }
    }

    /**
     * This method and the next six all forward to invokeMethod, in its two- or four-argument form.
     */
    public static Object invokeNoArg(Object target, String name) {
        return invokeMethod(target, name);
    }

    public static Object invokeNoArgMethod(Object target, String name) {
        return invokeMethod(target, name);
    }

    public static Object invoke(Object target, String name) {
        return invokeMethod(target, name);
    }

    public static Object invoke(Object target, String name, Class<?>[] types, Object[] args) {
        return invokeMethod(target, name, types, args);
    }

    public static Object invokeWithArguments(Object target, String name, Class<?>[] types, Object... args) {
        return invokeMethod(target, name, types, args);
    }

    public static Object findAndInvoke(Object target, String name) {
        return invokeMethod(target, name);
    }

    public static Object invokeGetter(Object target, String name) {
        return invokeMethod(target, name);
    }

    /**
     * Each name is called without arguments on the previous result: names {"getRequest",
     * "getSession"} give target.getRequest().getSession(). A null along the way ends the loop and
     * is returned; an empty array returns target.
     */
    public static Object invokeGetters(Object target, String[] names) {
        Object value = target;
        for (int i = 0; value != null && i < names.length; i++) {
            value = invokeMethod(value, names[i]);
        }
        return value;
    }

    /**
     * Records the outcome of the whole chain in describer, in the same way as the describer form
     * of invokeMethod.
     */
    public static Object invokeGetters(Object target, String[] names, ClassDescriber describer) {
        try {
            Object result = invokeGetters(target, names);
            describer.setSuccess(true);
            return result;
        } catch (ReflectionException2 e) {
            describer.setSuccess(false);
            describer.addMessage(e.toString());
            return null;
        }
    }

    public static Object invokeGetterMethods(Object target, String[] names) {
        return invokeGetters(target, names);
    }

    /** Reads a field by name, or else calls a no-argument method of that name. */
    public static Object getValue(Object target, String name) {
        // A field wins over a method of the same name: a class with both a field count and a
        // method count() gives the field's value.
        Field f = findField(target.getClass(), name);
        if (f != null) {
            return getFieldValue(f, target);
        }
        return invokeMethod(target, name);
    }

    /**
     * This method and the next five are aliases of getValue.
     */
    public static Object readValue(Object target, String name) {
        return getValue(target, name);
    }

    public static Object readObject(Object target, String name) {
        return getValue(target, name);
    }

    public static Object getProperty(Object target, String name) {
        return getValue(target, name);
    }

    public static Object getPropertyValue(Object target, String name) {
        return getValue(target, name);
    }

    public static Object getMemberValue(Object target, String name) {
        return getValue(target, name);
    }

    public static Object lookupValue(Object target, String name) {
        return getValue(target, name);
    }

    /**
     * The names are tried in order and the first non-null value is returned; a name that yields
     * null or throws ReflectionException2 is passed over. Example: names {"id", "getId"} with a
     * null id field go on to call getId(). The result is null when every name fails.
     */
    public static Object getFirstValue(Object target, String[] names) {
        for (String name : names) {
            try {
                Object value = getValue(target, name);
                if (value != null) {
                    return value;
                }
            } catch (ReflectionException2 e) {
                // try the next name
            }
        }
        return null;
    }

    /** Follows a dotted path of fields or getters from the target. */
    public static Object evaluateExpression(Object target, String expression) {
        // Each dot-separated part goes through getValue, so a part may name a field or a
        // no-argument method. An empty part or a null value stops the walk: "a..b" gives a's
        // value, and an empty expression gives target.
        Object value = target;
        for (String part : expression.split("\\.")) {
            if (value == null || part.length() == 0) {
                break;
            }
            value = getValue(value, part);
        }
        return value;
    }

    public static Object newInstance(Class<?> cls) {
        return newInstance(cls, NO_PARAMETER_TYPES, NO_ARGUMENTS);
    }

    /**
     * Uses the declared constructor with exactly these parameter types, whatever its visibility; a
     * missing constructor, or one that throws, gives ReflectionException2 named after the class.
     */
    public static Object newInstance(Class<?> cls, Class<?>[] types, Object[] args) {
        try {
            Constructor<?> c = cls.getDeclaredConstructor(types);
            c.setAccessible(true);
            return c.newInstance(args);
        } catch (Exception e) {
            throw new ReflectionException2(cls.getName(), e);
        }
    }

    public static Class<?> loadClass(String name, boolean initialize, ClassLoader loader) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader);
    }

    /**
     * The test depends on the argument. With a Class, it asks whether cls can be assigned to that
     * type, so isAssignable(String.class, CharSequence.class) is true. With any other object, it
     * asks whether the object is an instance of cls; null gives false.
     */
    public static boolean isAssignable(Class<?> cls, Object target) {
        if (target instanceof Class) {
            return ((Class<?>) target).isAssignableFrom(cls);
        }
        return cls.isInstance(target);
    }

    public static String getClassName(Object target) {
        return target == null ? null : target.getClass().getName();
    }

    public static String getClassName(Class<?> cls) {
        return cls.getName();
    }

    public static String getSimpleName(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static String getSimpleClassName(Class<?> cls) {
        return cls.getSimpleName();
    }

    /**
     * Keeps the nesting marker that getSimpleName drops: java.util.Map$Entry gives Map$Entry,
     * where getSimpleName gives Entry.
     */
    public static String getShortClassName(Class<?> cls) {
        String name = cls.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static String describe(Class<?> cls) {
        return cls.getName() + "@" + Integer.toHexString(System.identityHashCode(cls.getClassLoader()));
    }

    public static String getTypeSignature(Class<?> cls) {
        return cls.getName();
    }

    /** Reads the parameter types of an operation string such as name(java.lang.String,int), after the '(' at index. */
    public static Class<?>[] parseParameterTypes(String operation, int index) throws ClassNotFoundException {
        // index is the position of the '(' and the list runs to the last ')'. Example:
        // "op(int=5,java.lang.String=x)" with index 2 gives int.class and String.class; the text
        // after each '=' is dropped.
        List<Class<?>> types = new ArrayList<Class<?>>();
        for (String part : argumentList(operation, index)) {
            String type = part.contains("=") ? part.substring(0, part.indexOf('=')).trim() : part;
            types.add(primitiveOrClass(type));
        }
        return types.toArray(new Class<?>[types.size()]);
    }

    /** Reads the argument values of an operation string such as name(int=5,java.lang.String=x), after the '(' at index. */
    public static Object[] parseArgumentValues(String operation, int index) {
        // Uses the same split as parseParameterTypes, and a part without '=' gives null. Example:
        // "op(int=5,java.lang.String=x)" gives Integer 5 and "x". A number that does not parse
        // throws NumberFormatException.
        List<Object> values = new ArrayList<Object>();
        for (String part : argumentList(operation, index)) {
            int eq = part.indexOf('=');
            String type = eq < 0 ? part : part.substring(0, eq).trim();
            String text = eq < 0 ? null : part.substring(eq + 1).trim();
            values.add(text == null ? null : convert(type, text));
        }
        return values.toArray();
    }

    private static List<String> argumentList(String operation, int index) {
        List<String> out = new ArrayList<String>();
        // Without a ')', the list runs to the end of the string; an empty list, as in op(), yields
        // no parts rather than one empty part.
        int end = operation.lastIndexOf(')');
        String inner = operation.substring(index + 1, end < 0 ? operation.length() : end).trim();
        if (inner.length() > 0) {
            for (String s : inner.split(",")) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static Class<?> primitiveOrClass(String type) throws ClassNotFoundException {
        // Primitive names are matched here because Class.forName cannot load them.
        if ("int".equals(type)) return int.class;
        if ("long".equals(type)) return long.class;
        if ("boolean".equals(type)) return boolean.class;
        if ("double".equals(type)) return double.class;
        if ("float".equals(type)) return float.class;
        if ("short".equals(type)) return short.class;
        if ("byte".equals(type)) return byte.class;
        if ("char".equals(type)) return char.class;
        return Class.forName(type);
    }

    private static Object convert(String type, String text) {
        // Wrapper and primitive names convert alike. A char takes the first character,
        // Boolean.valueOf gives false for any text but "true" in any case, and any other type
        // keeps the text as a String.
        if ("int".equals(type) || "java.lang.Integer".equals(type)) return Integer.valueOf(text);
        if ("long".equals(type) || "java.lang.Long".equals(type)) return Long.valueOf(text);
        if ("boolean".equals(type) || "java.lang.Boolean".equals(type)) return Boolean.valueOf(text);
        if ("double".equals(type) || "java.lang.Double".equals(type)) return Double.valueOf(text);
        if ("float".equals(type) || "java.lang.Float".equals(type)) return Float.valueOf(text);
        if ("short".equals(type) || "java.lang.Short".equals(type)) return Short.valueOf(text);
        if ("byte".equals(type) || "java.lang.Byte".equals(type)) return Byte.valueOf(text);
        if ("char".equals(type) || "java.lang.Character".equals(type)) return Character.valueOf(text.charAt(0));
        return text;
    }

    /** Whether the class is the parent class or below it (extends or implements it); false for nulls. */
    public static boolean isSubclassOf(Class<?> cls, Class<?> parent) {
        // This includes the class itself: isSubclassOf(String.class, String.class) is true.
        return cls != null && parent != null && parent.isAssignableFrom(cls);
    }

    /** Same as {@link #isSubclassOf}. */
    public static boolean isSubclass(Class<?> cls, Class<?> parent) {
        return isSubclassOf(cls, parent);
    }

    /** Whether the name of one of the class's superclasses (not the class itself) matches. */
    public static boolean matchesSubclass(Class<?> cls, StringMatcher match) {
        if (cls == null || match == null) {
            return false;
        }
        // The test starts above cls, so cls's own name is not tested. Object is reached from any
        // class, so a matcher accepting java.lang.Object matches every class except Object itself
        // and interfaces, whose superclass is null.
        for (Class<?> c = cls.getSuperclass(); c != null; c = c.getSuperclass()) {
            if (match.matches(c.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the name of one of the interfaces that the class itself declares matches. */
    public static boolean matchesImplementor(Class<?> cls, StringMatcher match) {
        if (cls == null || match == null) {
            return false;
        }
        // getInterfaces gives only what cls names itself, not the interfaces of superclasses or
        // the interfaces these extend.
        for (Class<?> i : cls.getInterfaces()) {
            if (match.matches(i.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the type name of one of the class's annotations (declared or inherited) matches. */
    public static boolean matchesAnnotation(Class<?> cls, StringMatcher match) {
        if (cls == null || match == null) {
            return false;
        }
        // getAnnotations includes a superclass's annotation only when its type is marked
        // @Inherited, and it sees only annotations retained at run time.
        for (java.lang.annotation.Annotation a : cls.getAnnotations()) {
            if (match.matches(a.annotationType().getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the name of one of the interfaces that the class implements matches: those it declares, those
     * its superclasses declare and the interfaces those extend.
     */
    public static boolean matchesAllImplementors(Class<?> cls, StringMatcher match) {
        if (cls == null || match == null) {
            return false;
        }
        // seen lets an interface that is reached twice, such as one declared by both a class and
        // its superclass, be tested only once. matchesInterface goes depth-first into the
        // interfaces that each one extends.
        List<Class<?>> seen = new ArrayList<Class<?>>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (matchesInterface(i, match, seen)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean matchesInterface(Class<?> i, StringMatcher match, List<Class<?>> seen) {
        if (seen.contains(i)) {
            return false;
        }
        seen.add(i);
        if (match.matches(i.getName())) {
            return true;
        }
        for (Class<?> sup : i.getInterfaces()) {
            if (matchesInterface(sup, match, seen)) {
                return true;
            }
        }
        return false;
    }

    /** Calls the method that the given class declares, on the target (which may be of a subclass). */
    public static Object invokeMethod(Class<?> declaringClass, Object target, String name, Class<?>[] types, Object[] args) {
        try {
            // Only methods that declaringClass itself declares are found, with no superclass
            // search, so a superclass's private method can be called on a subclass instance.
            Method m = declaringClass.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (Exception e) {
            throw new ReflectionException2(name, e);
        }
    }

    /** Whether the class, a superclass of it, or an interface of either (at any depth) has the given name. */
    public static boolean implementsInterface(Class<?> cls, String interfaceName) {
        if (cls == null || interfaceName == null) {
            return false;
        }
        // Breadth-first search: pending starts with the interfaces declared by the class and its
        // superclasses, and it grows with their superinterfaces while the index loop runs. Only
        // these interface names are compared, not the names of the class or its superclasses.
        List<Class<?>> pending = new ArrayList<Class<?>>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                pending.add(i);
            }
        }
        for (int k = 0; k < pending.size(); k++) {
            Class<?> i = pending.get(k);
            if (interfaceName.equals(i.getName())) {
                return true;
            }
            for (Class<?> sup : i.getInterfaces()) {
                if (!pending.contains(sup)) {
                    pending.add(sup);
                }
            }
        }
        return false;
    }

    /** Whether the target's own class has the given name. */
    public static boolean matchesClass(String className, Object target) {
        return className != null && target != null && className.equals(target.getClass().getName());
    }

    /** Whether one of the class's superclasses (not the class itself) has the given name. */
    public static boolean inheritsFrom(Class<?> cls, String className) {
        if (cls == null || className == null) {
            return false;
        }
        // The test starts at the superclass, so cls's own name never matches; interfaces are not
        // considered.
        for (Class<?> c = cls.getSuperclass(); c != null; c = c.getSuperclass()) {
            if (className.equals(c.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the class carries an annotation (declared or inherited) whose type has the given name. */
    public static boolean hasClassAnnotation(Class<?> cls, String annotationName) {
        if (cls == null || annotationName == null) {
            return false;
        }
        for (java.lang.annotation.Annotation a : cls.getAnnotations()) {
            if (annotationName.equals(a.annotationType().getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls a chain of getters on the object, e.g. "getRequest().getSession()": each dot-separated method
     * name (a trailing "()" is ignored) is called, without arguments, on what the one before returned. A null
     * on the way ends the chain with null.
     */
    public static Object evaluateGetterChain(Object target, String chain) {
        // A null or blank chain returns target itself, with no call made.
        if (chain == null || chain.trim().length() == 0) {
            return target;
        }
        String[] names = chain.trim().split("\\.");
        for (int i = 0; i < names.length; i++) {
            String name = names[i].trim();
            // Example: "getRequest().getSession()" becomes getRequest and getSession. Only a
            // trailing "()" is stripped, so a name with arguments, such as get(1), is looked up as
            // it stands and fails with ReflectionException2.
            if (name.endsWith("()")) {
                name = name.substring(0, name.length() - 2);
            }
            names[i] = name;
        }
        return invokeGetters(target, names);
    }
}
