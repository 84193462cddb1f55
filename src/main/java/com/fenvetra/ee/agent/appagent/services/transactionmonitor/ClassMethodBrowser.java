/*
 * Answers class and method browsing requests from the classes that the bytecode engine's rule
 * registry reports as loaded. browseClasses filters those classes by name prefix, sorts and merges
 * them in a TreeSet, and caps the list. browseMethods finds one class by exact name and describes
 * its declared methods through describe, also capped. With no engine or registry, both see no
 * classes and return empty results.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;
import com.fenvetra.ee.controller.api.dto.transientoperations.ClassBrowseOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.ClassMethodBrowserConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.MethodBrowseInfo;
import com.fenvetra.ee.controller.api.dto.transientoperations.MethodBrowseOperationResult;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Lists, for a discovery session, the loaded classes whose names start with what the user typed, and the
 * declared methods of one loaded class.
 */
public class ClassMethodBrowser {
    /** The most class names or methods one answer holds. */
    static final int MAX_RESULTS = 500;

    private final BciEngine engine;

    public ClassMethodBrowser(BciEngine engine) {
        this.engine = engine;
    }

    public ClassBrowseOperationResult browseClasses(ClassMethodBrowserConfig config) {
        // A missing config or target name gives an empty prefix, which every name starts with, so
        // all loaded classes qualify before the cap.
        String prefix = config == null || config.getTargetClassName() == null ? "" : config.getTargetClassName();
        // The TreeSet sorts the names and merges duplicates, so a class name loaded by two class
        // loaders appears once.
        TreeSet<String> names = new TreeSet<String>();
        for (Class<?> loaded : loadedClasses()) {
            String name = loaded.getName();
            // Leaves out array and primitive classes even when their names match.
            if (name.startsWith(prefix) && !loaded.isArray() && !loaded.isPrimitive()) {
                names.add(name);
            }
        }
        List<String> kept = new ArrayList<String>(names);
        // Keeps the first 500 in sorted order: 620 matches give the alphabetically first 500. No
        // truncated flag is set here.
        if (kept.size() > MAX_RESULTS) {
            kept = kept.subList(0, MAX_RESULTS);
        }
        ClassBrowseOperationResult result = new ClassBrowseOperationResult();
        result.setClassNames(kept.toArray(new String[kept.size()]));
        return result;
    }

    /** The same as {@link #browseClasses}, under the name the class-info handler uses. */
    public ClassBrowseOperationResult browse(ClassMethodBrowserConfig config) {
        return browseClasses(config);
    }

    public MethodBrowseOperationResult browseMethods(String className) {
        MethodBrowseOperationResult result = new MethodBrowseOperationResult();
        List<MethodBrowseInfo> infos = new ArrayList<MethodBrowseInfo>();
        Class<?> target = null;
        // A null name skips the search and yields an empty method list.
        if (className != null) {
            for (Class<?> loaded : loadedClasses()) {
                // Stops at the first loaded class with that name, so when several loaders hold it
                // only one is described.
                if (className.equals(loaded.getName())) {
                    target = loaded;
                    break;
                }
            }
        }
        if (target != null) {
            Method[] methods;
            try {
                // Lists only the methods the class declares itself, of any visibility; inherited
                // ones are not included.
                methods = target.getDeclaredMethods();
            } catch (Throwable e) {
                // a class whose method signatures name classes that cannot be loaded
                methods = new Method[0];
            }
            for (Method method : methods) {
                // The check runs before adding, so truncated is set only when a 501st method
                // exists. Exactly 500 methods fill the list without the flag.
                if (infos.size() >= MAX_RESULTS) {
                    result.setTruncated(true);
                    break;
                }
                infos.add(describe(method));
            }
        }
        // Gives an empty array rather than null when the class is not found or has no methods.
        result.setMethodsInfo(infos.toArray(new MethodBrowseInfo[infos.size()]));
        return result;
    }

    /**
     * Parameter and return types come from Class.getName, so array and nested types appear in
     * their JVM binary form.
     */
    static MethodBrowseInfo describe(Method method) {
        MethodBrowseInfo info = new MethodBrowseInfo();
        Class<?>[] types = method.getParameterTypes();
        String[] params = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            params[i] = types[i].getName();
        }
        int modifiers = method.getModifiers();
        info.setName(method.getName());
        info.setParams(params);
        info.setParamLength(params.length);
        info.setReturnType(method.getReturnType().getName());
        info.setAbstractMethod(Modifier.isAbstract(modifiers));
        info.setFinalMethod(Modifier.isFinal(modifiers));
        info.setNativeMethod(Modifier.isNative(modifiers));
        info.setStaticMethod(Modifier.isStatic(modifiers));
        info.setSynchronizedMethod(Modifier.isSynchronized(modifiers));
        info.setPrivateMethod(Modifier.isPrivate(modifiers));
        info.setProtectedMethod(Modifier.isProtected(modifiers));
        info.setPublicMethod(Modifier.isPublic(modifiers));
        return info;
    }

    private Class[] loadedClasses() {
        InstrumentationEngine rules = engine == null ? null : engine.getRuleRegistry();
        return rules == null ? new Class[0] : rules.getLoadedClasses();
    }
}
