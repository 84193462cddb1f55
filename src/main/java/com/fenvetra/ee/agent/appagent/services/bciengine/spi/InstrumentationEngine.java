/*
 * Rewrites class files so that the methods the rules select call
 * BaseMethodInterceptorDelegatorBoot on entry and on exit, passing an interceptor id. The engine
 * registers itself as a ClassFileTransformer. transform picks the rules whose class match accepts
 * the dotted class name, and it wraps every matching method once per interceptor class of each
 * rule, recording the id-to-rule pairs in the InterceptorRegistry. addRule and removeRule change
 * the rules list at once but only queue the rule in pending. A later commit, or refresh,
 * retransforms the loaded classes those rules select; classes loaded afterwards are rewritten as
 * they load. Setting class instrumentation disabled stops new rewrites.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.instrument.UnmodifiableClassException;
import java.security.ProtectionDomain;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciSiteInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.AdviceAdapter;

/**
 * The bytecode engine: it rewrites the classes that the rules select, through the JVM's instrumentation, so that
 * the interceptors the rules name run at entry and exit of each selected method.
 */
public class InstrumentationEngine implements ClassFileTransformer {
    /**
     * INVOKESTATIC needs the internal, slashed name of the owning class.
     */
    private static final String DELEGATOR = Type.getInternalName(BaseMethodInterceptorDelegatorBoot.class);
    /**
     * The begin call takes the interceptor id, the invoked object, the class name, the method name
     * and the argument array, and returns a state object that the end call gets back.
     */
    private static final String BEGIN_DESC = "(ILjava/lang/Object;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;";
    /**
     * The end call takes the id, the state from the begin call, the invoked object, the class and
     * method names, the arguments, the thrown exception and the return value, in that order.
     */
    private static final String END_DESC = "(ILjava/lang/Object;Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/Object;Ljava/lang/Throwable;Ljava/lang/Object;)V";

    private final Instrumentation instrumentation;
    /**
     * rules are the active rules; pending holds the rules added or removed since the last commit.
     * Copy-on-write lists let transform iterate on class-loading threads while rules change.
     */
    private final List<InterceptorRule> rules = new CopyOnWriteArrayList<InterceptorRule>();
    private final List<InterceptorRule> pending = new CopyOnWriteArrayList<InterceptorRule>();
    private final InterceptorRegistry interceptorRegistry = new InterceptorRegistry();
    private final BciClassFilter classFilter = new BciClassFilter();
    /**
     * Volatile, since transform reads it on whichever thread loads a class.
     */
    private volatile boolean classInstrumentationDisabled;

    /** @param instrumentation the JVM's instrumentation; null when classes are only transformed on request */
    public InstrumentationEngine(Instrumentation instrumentation) {
        this.instrumentation = instrumentation;
        if (instrumentation != null) {
            // The engine asks to be retransform-capable only when the JVM supports it; otherwise
            // it sees each class only when it is first loaded.
            instrumentation.addTransformer(this, instrumentation.isRetransformClassesSupported());
        }
    }

    /** Adds a rule; it reaches classes already loaded at the next {@link #commit()}. */
    public void addRule(InterceptorRule rule) {
        // The rule is activated before transform can see it in rules.
        rule.activate();
        rules.add(rule);
        pending.add(rule);
    }

    public void removeRule(InterceptorRule rule) {
        rules.remove(rule);
        // A removed rule is queued too, so that commit retransforms the classes it selected and
        // transform, no longer finding it, rewrites them without its interceptors.
        pending.add(rule);
    }

    public void addInterceptorRules(Collection<InterceptorRule> added) {
        for (InterceptorRule rule : added) {
            addRule(rule);
        }
    }

    public void removeInterceptorRules(Collection<InterceptorRule> removed) {
        for (InterceptorRule rule : removed) {
            removeRule(rule);
        }
    }

    /** The rules behind an interceptor id. */
    public BciSiteInfo getRuleSet(int interceptorId) {
        return interceptorRegistry.lookup(interceptorId);
    }

    public BciSiteInfo getRuleGroup(int interceptorId) {
        return interceptorRegistry.lookup(interceptorId);
    }

    public List<InterceptorRule> getRules() {
        return rules;
    }

    /** Retransforms the loaded classes that the rules added or removed since the last commit select. */
    public void commit() throws UnmodifiableClassException {
        // Taking a snapshot before clearing leaves any rule queued while commit runs for the next
        // commit.
        List<InterceptorRule> changed = new ArrayList<InterceptorRule>(pending);
        pending.removeAll(changed);
        // pending is already cleared here, so when nothing can be retransformed the queued changes
        // reach only classes loaded later.
        if (instrumentation == null || changed.isEmpty() || !instrumentation.isRetransformClassesSupported()) {
            return;
        }
        List<Class> targets = new ArrayList<Class>();
        for (Class loaded : instrumentation.getAllLoadedClasses()) {
            if (!instrumentation.isModifiableClass(loaded)) {
                continue;
            }
            for (InterceptorRule rule : changed) {
                if (rule.getMatcher().matchesClass(loaded.getName())) {
                    targets.add(loaded);
                    // A class is taken once, even when several changed rules select it.
                    break;
                }
            }
        }
        if (!targets.isEmpty()) {
            // The JVM runs transform again on each target class; an UnmodifiableClassException
            // from here reaches the caller.
            instrumentation.retransformClasses(targets.toArray(new Class[0]));
        }
    }

    /** Retransforms the loaded classes of the given names, so that they follow the current rules. */
    public void retransform(String[] classNames) throws UnmodifiableClassException {
        if (instrumentation == null || !instrumentation.isRetransformClassesSupported()) {
            return;
        }
        // Names are compared with Class.getName, so they must be dotted; names without a loaded
        // class are skipped, and a null array throws a NullPointerException from Arrays.asList.
        Set<String> names = new HashSet<String>(Arrays.asList(classNames));
        List<Class> targets = new ArrayList<Class>();
        for (Class loaded : instrumentation.getAllLoadedClasses()) {
            if (names.contains(loaded.getName()) && instrumentation.isModifiableClass(loaded)) {
                targets.add(loaded);
            }
        }
        if (!targets.isEmpty()) {
            instrumentation.retransformClasses(targets.toArray(new Class[0]));
        }
    }

    public InterceptorRegistry getInterceptorRegistry() {
        return interceptorRegistry;
    }

    public boolean isClassInstrumentationDisabled() {
        return classInstrumentationDisabled;
    }

    public void setClassInstrumentationDisabled(boolean disabled) {
        this.classInstrumentationDisabled = disabled;
    }

    public boolean isMethodInstrumentationDisabled() {
        // The method-level switch lives in the delegator: instrumented code keeps calling it, and
        // it decides whether to go on.
        return BaseMethodInterceptorDelegatorBoot.isDisabled();
    }

    @Override
    public byte[] transform(ClassLoader loader, String internalName, Class<?> classBeingRedefined,
            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        // Returning null tells the JVM to keep the class bytes it has, so a failure while
        // rewriting never stops a class from loading.
        try {
            return transform(loader, internalName, classfileBuffer);
        } catch (Throwable t) {
            // leave the class as it is
            return null;
        }
    }

    /**
     * Rewrites one class file.
     *
     * @return the new class file, or null when no rule selects the class
     */
    public byte[] transform(final ClassLoader loader, String internalName, byte[] classfileBuffer) {
        if (classInstrumentationDisabled || internalName == null) {
            return null;
        }
        // Rules match dotted names, while the JVM hands over the internal, slashed form.
        final String className = internalName.replace('/', '.');
        if (classFilter.isExcluded(className)) {
            return null;
        }
        final List<InterceptorRule> selected = new ArrayList<InterceptorRule>();
        for (InterceptorRule rule : rules) {
            if (rule.matchesClass(className)) {
                selected.add(rule);
            }
        }
        if (selected.isEmpty()) {
            return null;
        }
        ClassReader reader = new ClassReader(classfileBuffer);
        // Interfaces are never rewritten.
        if ((reader.getAccess() & Opcodes.ACC_INTERFACE) != 0) {
            return null;
        }
        // COMPUTE_FRAMES makes ASM look up common superclasses through getClassLoader; using the
        // defining loader lets it find the application's classes, and a null (bootstrap) loader
        // falls back to ASM's default.
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_FRAMES) {
            @Override
            protected ClassLoader getClassLoader() {
                return loader != null ? loader : super.getClassLoader();
            }
        };
        // A one-element array, because the anonymous visitor cannot assign to a captured local
        // variable.
        final boolean[] changed = new boolean[1];
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, descriptor, signature, exceptions);
                // Abstract and native methods have no body to wrap; bridge and synthetic methods
                // and the static initializer are left as they are.
                if ((access & (Opcodes.ACC_ABSTRACT | Opcodes.ACC_NATIVE | Opcodes.ACC_BRIDGE | Opcodes.ACC_SYNTHETIC)) != 0
                        || "<clinit>".equals(name)) {
                    return mv;
                }
                // Each match wraps the visitor built so far, so every selected rule and each of
                // its interceptor classes adds its own begin and end calls to the method.
                for (int i = selected.size() - 1; i >= 0; i--) {
                    InterceptorRule rule = selected.get(i);
                    if (!rule.matchesMethod(name, descriptor)) {
                        continue;
                    }
                    for (Class interceptorClass : rule.getInterceptorClasses()) {
                        int id = interceptorId(interceptorClass);
                        // A negative id means no usable interceptor, so the method is not wrapped
                        // for that class; otherwise the id is mapped to the rule, so that the rule
                        // can be found from the id at run time.
                        if (id >= 0) {
                            interceptorRegistry.register(id, rule);
                            mv = new InterceptingAdapter(mv, access, name, descriptor, className, id);
                            changed[0] = true;
                        }
                    }
                }
                return mv;
            }
        }, ClassReader.EXPAND_FRAMES);
        // The class is rebuilt only when at least one method was wrapped; null leaves it
        // unchanged.
        return changed[0] ? writer.toByteArray() : null;
    }

    /** The id of the interceptor of the given class: a bound instance, else a new one. */
    private static int interceptorId(Class interceptorClass) {
        // A bound instance is reused; otherwise the class is built through its no-argument
        // constructor and bound, so that later transforms find that instance. A constructor that
        // fails gives -1.
        Object interceptor = FastInterceptorClassRegistryBoot.getBoundInstance(interceptorClass);
        if (interceptor == null) {
            try {
                interceptor = interceptorClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                return -1;
            }
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(interceptor);
        }
        if (!(interceptor instanceof AMethodInterceptor)) {
            return -1;
        }
        return BaseMethodInterceptorDelegatorBoot.register((AMethodInterceptor) interceptor);
    }

    /**
     * Calls the delegator on entry, and on exit with the return value or, through a handler around the whole
     * body, with the exception that leaves the method.
     */
    private static final class InterceptingAdapter extends AdviceAdapter {
        /**
         * argsVar and stateVar are allocated at entry and read again at every exit and in the
         * handler.
         */
        private final String className;
        private final String methodName;
        private final int id;
        private final boolean isStatic;
        private final Label start = new Label();
        private int argsVar;
        private int stateVar;

        InterceptingAdapter(MethodVisitor mv, int access, String name, String descriptor, String className, int id) {
            super(Opcodes.ASM9, mv, access, name, descriptor);
            this.className = className;
            this.methodName = name;
            this.id = id;
            this.isStatic = (access & Opcodes.ACC_STATIC) != 0;
        }

        /**
         * In constructors AdviceAdapter calls this after the super or this constructor call, so
         * loading this is valid here.
         */
        @Override
        protected void onMethodEnter() {
            // The arguments are boxed into one Object[] and kept, so that the begin call and the
            // end call see the same array.
            loadArgArray();
            argsVar = newLocal(Type.getType(Object[].class));
            storeLocal(argsVar);
            push(id);
            loadInvokedObject();
            push(className);
            push(methodName);
            loadLocal(argsVar);
            visitMethodInsn(INVOKESTATIC, DELEGATOR, "onMethodBegin", BEGIN_DESC, false);
            stateVar = newLocal(Type.getType(Object.class));
            storeLocal(stateVar);
            // The protected range starts after the begin call, so an exception from onMethodBegin
            // leaves the method without an end call.
            visitLabel(start);
        }

        @Override
        protected void onMethodExit(int opcode) {
            // A throw exits through the handler, which reports it once.
            if (opcode == ATHROW) {
                // reported by the handler around the body
                return;
            }
            // A void return passes null. Otherwise the return value is duplicated (dup2 for long
            // and double, which take two slots) and boxed, leaving the original on the stack for
            // the return: a method returning 5L reports Long 5 and still returns 5L.
            if (opcode == RETURN) {
                visitInsn(ACONST_NULL);
            } else {
                Type returnType = Type.getReturnType(methodDesc);
                if (returnType.getSize() == 2) {
                    dup2();
                } else {
                    dup();
                }
                box(returnType);
            }
            // Each exit point gets its own local for the boxed value.
            int returnVar = newLocal(Type.getType(Object.class));
            storeLocal(returnVar);
            callEnd(-1, returnVar);
        }

        @Override
        public void visitMaxs(int maxStack, int maxLocals) {
            // The catch-all handler can only be placed here, once the end of the body is known.
            Label handler = new Label();
            // straight to the next visitor: the adapter would take the handler for code before super() in constructors
            mv.visitTryCatchBlock(start, handler, handler, "java/lang/Throwable");
            visitLabel(handler);
            int thrownVar = newLocal(Type.getType(Throwable.class));
            storeLocal(thrownVar);
            // The end call gets the exception, and then the same throwable is thrown again, so
            // callers see it unchanged.
            callEnd(thrownVar, -1);
            loadLocal(thrownVar);
            throwException();
            super.visitMaxs(maxStack, maxLocals);
        }

        /**
         * A negative local index puts null in that position; the order of the pushes must follow
         * END_DESC.
         */
        private void callEnd(int thrownVar, int returnVar) {
            push(id);
            loadLocal(stateVar);
            loadInvokedObject();
            push(className);
            push(methodName);
            loadLocal(argsVar);
            if (thrownVar >= 0) {
                loadLocal(thrownVar);
            } else {
                visitInsn(ACONST_NULL);
            }
            if (returnVar >= 0) {
                loadLocal(returnVar);
            } else {
                visitInsn(ACONST_NULL);
            }
            visitMethodInsn(INVOKESTATIC, DELEGATOR, "onMethodEnd", END_DESC, false);
        }

        /**
         * A static method has no invoked object, so null is passed in its place.
         */
        private void loadInvokedObject() {
            if (isStatic) {
                visitInsn(ACONST_NULL);
            } else {
                loadThis();
            }
        }
    }

    /** The classes the JVM has loaded, for browsing them. */
    public Class[] getLoadedClasses() {
        // Without an Instrumentation there are no classes to browse, and an empty array is
        // returned.
        return instrumentation != null ? instrumentation.getAllLoadedClasses() : new Class[0];
    }

    /** Which classes the rules may reach. */
    public BciClassFilter getClassFilter() {
        return classFilter;
    }

    /** Lets the rules reach the classes the given rules select. */
    public void addClassFilterRules(Collection<BciClassFilterRule> filterRules) {
        // transform skips any class that the filter excludes, before it looks at the rules.
        classFilter.addIncludeRules(filterRules);
    }

    public void removeClassFilterRules(Collection<BciClassFilterRule> filterRules) {
        classFilter.removeIncludeRules(filterRules);
    }

    /** The rules, as the services that reload them reach them. */
    public InstrumentationEngine getRuleManager() {
        // The rule manager is this engine itself.
        return this;
    }

    /** Retransforms the loaded classes that any current rule selects, so that they follow the rules. */
    public void refresh() {
        // Every current rule is queued again, so commit goes over all the loaded classes any of
        // them selects; an UnmodifiableClassException is swallowed.
        pending.addAll(rules);
        try {
            commit();
        } catch (UnmodifiableClassException e) {
            // the classes that cannot be changed stay as they are
        }
    }

    /** Lets the rules reach the classes the given rule selects. */
    public void addClassFilter(BciClassFilterRule filterRule) {
        classFilter.addIncludeRule(filterRule);
    }
}
