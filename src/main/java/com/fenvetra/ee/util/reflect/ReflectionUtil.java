package com.fenvetra.ee.util.reflect;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ReflectionUtil {

    public static String getClassName(Class<?> cls) {
        return cls.getName();
    }

    public static String getSimpleClassName(Class<?> cls) {
        return cls.getSimpleName();
    }

    /** Loads and initializes the class again by name through its own loader; false if that fails. */
    public static boolean ensureLoadable(Class<?> cls) {
        try {
            return Class.forName(cls.getName(), true, cls.getClassLoader()) == cls;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static String getSimpleName(Class<?> cls) {
        return cls.getSimpleName();
    }

    /** The class name without its package. */
    public static String getShortClassName(Class<?> cls) {
        String name = cls.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static String getShortName(Class<?> cls) {
        return getShortClassName(cls);
    }

    /** The name as written in source, such as java.lang.String[]. */
    public static String getDisplayName(Class<?> cls) {
        return cls.getTypeName();
    }

    public static String getTypeName(Class<?> cls) {
        return cls.getTypeName();
    }

    public static String describeClass(Class<?> cls) {
        return cls.getName() + "@" + Integer.toHexString(System.identityHashCode(cls.getClassLoader()));
    }

    public static boolean isArrayClass(Class<?> cls) {
        return cls.isArray();
    }

    public static boolean isArrayType(Class<?> cls) {
        return cls.isArray();
    }

    /** The JVM type descriptor, such as Ljava/lang/String; or [I. */
    public static String getDescriptor(Class<?> cls) {
        if (cls.isArray()) {
            return cls.getName().replace('.', '/');
        }
        if (cls.isPrimitive()) {
            return String.valueOf(Array.newInstance(cls, 0).getClass().getName().charAt(1));
        }
        return "L" + cls.getName().replace('.', '/') + ";";
    }

    /** A simple class name put in the package of the target's class; a qualified name as it is. */
    public static String getQualifiedClassName(Object target, String className) {
        if (className.indexOf('.') >= 0 || target.getClass().getPackage() == null) {
            return className;
        }
        return target.getClass().getPackage().getName() + "." + className;
    }

    /** The loader of a class, or of the class of any other object. */
    public static ClassLoader getClassLoader(Object o) {
        return o instanceof Class ? ((Class<?>) o).getClassLoader() : o.getClass().getClassLoader();
    }

    public static Object invokeStatic(Class<?> cls, String methodName) throws Exception {
        Method m = cls.getMethod(methodName);
        return m.invoke(null);
    }

    /** A proxy of the interface whose methods do nothing and give null, false or zero. */
    public static Object createProxy(ClassLoader loader, Class<?> iface) {
        InvocationHandler handler = (proxy, method, args) -> {
            Class<?> type = method.getReturnType();
            if (type == boolean.class) {
                return Boolean.FALSE;
            }
            if (type.isPrimitive() && type != void.class) {
                return type == char.class ? Character.valueOf((char) 0)
                        : Array.get(Array.newInstance(type, 1), 0);
            }
            return null;
        };
        return Proxy.newProxyInstance(loader, new Class<?>[] { iface }, handler);
    }
}
