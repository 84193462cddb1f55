/*
 * Resolves the configured get-from-cache and set-to-cache method definitions against the class of
 * a monitored object and then turns them into bytecode interceptors. monitorObject handles each
 * class once, takes the cache configuration either from the tracked object's config id or from the
 * interceptor probes of a rule group, and resolveMethodDefinitions writes the class where each
 * method was found back into the definition. enableInstrumentation and disableInstrumentation read
 * those stored class names to build interceptor rules and class filters, then add or remove them
 * in the BciEngine and reinstrument the classes. Definitions must therefore be resolved before
 * they can be enabled.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciClassFilterRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheConfig;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheConfigRegistry;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MemoryCacheMonitor {

	/**
	 * Decoded message table, filled once at class load and read by index; several entries are also
	 * the type names that configured parameter types are compared against.
	 */
	private static final String[] strings;
	private static final Logger log;

	static {
		String[] encStr = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		strings = new String[encStr.length];
		for (int n = 0; n < encStr.length; n++) {
			strings[n] = decode(encStr[n]);
		}
		log = Logger.getLogger(decode(""));
	}

	private final BciEngine instrumentationService;
	private MemoryObjectMonitor objectIdIndex;
	/**
	 * Classes already handled by monitorObject; only the keys matter, since every value is
	 * PRESENT.
	 */
	private ConcurrentMap<Class, Object> seenClasses = new ConcurrentHashMap<Class, Object>(1);
	
    private static Object PRESENT = new Object();
	
	/**
	 * Registers one get and one set interceptor instance with FastInterceptorClassRegistryBoot;
	 * these are the two interceptor classes named by every rule built in enableInstrumentation and
	 * disableInstrumentation.
	 */
	public MemoryCacheMonitor(BciEngine instrumentationService)	{
		this.instrumentationService = instrumentationService;
		// Fetched once here and used by enableInstrumentation and disableInstrumentation, while
		// monitorObject asks the registry again on each call.
		this.objectIdIndex = ObjectMonitorRegistry.getMemoryObjectMonitor();
		
		FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CacheGetInterceptor());
		FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CacheSetInterceptor());
	}
	
	/**
	 * Resolves the configured cache access methods against the object's class, once per class.
	 */
	public void monitorObject(Object object, int size) {
		// The class is marked seen before any lookup, so a class whose configuration is missing or
		// resolves nothing is not tried again until clear() empties the set.
		if (alreadySeen(object.getClass()))
			return;
		
		// A non-null id selects the tracked-configuration path; otherwise the probes of the rule
		// group at index size supply the configurations.
		Long classId = ObjectMonitorRegistry.getMemoryObjectMonitor().getObjectId(object);
		if (null != classId) {
			Long objCfgId = ObjectMonitorRegistry.getMemoryObjectMonitor().getIdForTracked(classId);
			if (null == objCfgId)
				return;
			CacheConfig cfg = CacheConfigRegistry.getConfig(objCfgId);
			CustomCacheConfiguration cacheCfg = cfg.getCacheConfiguration();
			instrumentCacheConfiguration(cacheCfg, object.getClass());
		} else {
			InterceptorRule[] interceptorRules = instrumentationService.getRuleRegistry().getRuleGroup(size).getInterceptorRules();
			for (InterceptorRule interceptorRule : interceptorRules) {
				BciProbe bciProbe = interceptorRule.getProbe();
				// Only InterceptionCallback probes carry a cache configuration; other probes in
				// the group are skipped.
				if (bciProbe instanceof InterceptionCallback) {
					InterceptionCallback interceptionCallback = (InterceptionCallback) bciProbe;
					instrumentCacheConfiguration(interceptionCallback.getCacheConfiguration(), object.getClass());
				}
			}
		}
	}

	/**
	 * Resolves the get list and then the set list against pc, updating each definition's class
	 * name in place.
	 */
	public void instrumentCacheConfiguration(CustomCacheConfiguration cacheCfg, Class pc) {
        POJOMethodDefinition[] getDefns = cacheCfg.getGetFromCacheMethods();
        POJOMethodDefinition[] setDefns = cacheCfg.getSetToCacheMethods();
        resolveMethodDefinitions(pc, getDefns);
        resolveMethodDefinitions(pc, setDefns);
	}

	/**
	 * For each definition, converts the parameter type names to Class objects and then looks up
	 * the public method on pc, moving up the superclass chain until a lookup succeeds.
	 */
	private void resolveMethodDefinitions(Class pc, POJOMethodDefinition[] defs) {
		for (POJOMethodDefinition def : defs) {
			Class clz = pc;
			String[] parms = def.getMethodParameterTypes();
			
             // With no parameter types configured, the lookup is for a method with no arguments.
             Class[] parmTypes = new Class[0];
             if (null != parms) {
                 parmTypes = new Class[parms.length];
                 int i = 0;
                 for (String parm : parms) {
                     try {
                         // if the parm is an intrinsic type handle that
                         if (parm.equals(strings[9]))
                             parmTypes[i++] = int.class;
                         else if (parm.equals(strings[3]))
                             parmTypes[i++] = double.class;
                         else if (parm.equals(strings[8]))
                             parmTypes[i++] = float.class;
                         else if (parm.equals(strings[5]))
                             parmTypes[i++] = boolean.class;
                         else if (parm.equals(strings[10]))
                             parmTypes[i++] = short.class;
                         else if (parm.equals(strings[6]))
                             parmTypes[i++] = long.class;
                         else if (parm.equals(strings[4]))
                             parmTypes[i++] = char.class;
                         else if (parm.equals(strings[11]))
                             parmTypes[i++] = byte.class;
                         else {
                             // Other names are loaded through the loader of the class being
                             // searched, so application types visible to pc resolve; a null
                             // loader, as for bootstrap classes, falls back to Class.forName.
                             ClassLoader cl = clz.getClassLoader();
                             if (null != cl)
                                 parmTypes[i++] = cl.loadClass(parm);
                             else
                                 parmTypes[i++] = Class.forName(parm);
                         }
                     }
                     catch (ClassNotFoundException e) {
                         // A name that cannot be loaded is logged and the loop goes on with the
                         // remaining names.
                         log.warn(strings[7] + e);
                     }
                 }
             }

			Method m = null;
            while (null != clz) {
                try {
                    // getMethod sees public methods including inherited ones; each
                    // NoSuchMethodException moves to the superclass, and the walk ends when
                    // getSuperclass returns null above Object.
                    m = clz.getMethod(def.getMethodName(), parmTypes);
                    def.setClassName(clz.getName());
                    break;
                } catch (NoSuchMethodException e) {
                    // look for this method up the superclass hierarchy
                    clz = clz.getSuperclass();
                }
            }
            // if we didn't find the specified method then clear the class name of the def
            if (null == m) {
                log.warn(strings[12] + def.getMethodName());
                // Clearing also drops a class name left by an earlier resolution of the same
                // definition, so unresolved definitions produce no rules later.
                def.setClassName(null);
            }
		}
	}

    /**
     * The plain get skips a write when the class was seen before; putIfAbsent settles the case
     * where two threads meet the same new class, so only one of them gets false.
     */
    private boolean alreadySeen(Class clz) {
        if (null == this.seenClasses.get(clz)) {
            return this.seenClasses.putIfAbsent(clz, PRESENT) != null;
        }
        return true;
    }

    /**
     * After this, the next monitorObject call for each class resolves its definitions again.
     */
    public void clear() {
		seenClasses.clear();
	}

	/**
	 * Builds one interceptor rule per resolved get or set method and one exact-name class filter
	 * per class name, then applies them as one batch; ids with no config id or no CacheConfig are
	 * skipped.
	 */
	public void enableInstrumentation(Set<Long> objectIds) {
		// A list, so a class name appears once per resolved method; the two sets drop duplicates
		// as far as the rule classes' equals and hashCode allow.
		List<String> affectedClasses = new ArrayList<String>();
		Set<InterceptorRule> interceptors = new HashSet<InterceptorRule>();
		Set<BciClassFilterRule> classFilters = new HashSet<BciClassFilterRule>();
		for (Long objectId : objectIds) {
			Long clzId = objectIdIndex.getIdForTracked(objectId);
			if (null == clzId)
				continue;
			CacheConfig cfg = CacheConfigRegistry.getConfig(clzId.longValue());
			if (null == cfg)
				continue;
			CustomCacheConfiguration cacheCfg = cfg.getCacheConfiguration();

			for (POJOMethodDefinition getCfg : cacheCfg.getGetFromCacheMethods()) {
				String clzName = getCfg.getClassName();
				// A null class name means resolveMethodDefinitions did not find this method, so no
				// rule is built.
				if (null == clzName)
					continue;
				affectedClasses.add(clzName);
				MethodMatcher mm = new MethodMatcher(clzName, new StringMatcher(StringMatchBootType.EQUALS, getCfg.getMethodName()));
				InterceptorRule ir = new InterceptorRule(mm, CacheGetInterceptor.class);
				ir.initialize();
				interceptors.add(ir);
				classFilters.add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, clzName)));
			}
			for (POJOMethodDefinition setCfg : cacheCfg.getSetToCacheMethods()) {
				String clzName = setCfg.getClassName();
				if (null == clzName)
					continue;
				affectedClasses.add(clzName);
				MethodMatcher mm = new MethodMatcher(clzName, new StringMatcher(StringMatchBootType.EQUALS, setCfg.getMethodName()));
				InterceptorRule ir = new InterceptorRule(mm, CacheSetInterceptor.class);
				ir.initialize();
				interceptors.add(ir);
				classFilters.add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, clzName)));
			}
		}
		try {
			// Interceptor rules are added before the classes are reinstrumented, and class filters
			// after; any exception is logged with the affected class names and not rethrown.
			instrumentationService.getRuleRegistry().addInterceptorRules(interceptors);
			instrumentationService.reinstrumentClasses(affectedClasses.toArray(new String[affectedClasses.size()]));
			instrumentationService.getRuleRegistry().addClassFilterRules(classFilters);
			if (log.isDebugEnabled()) {
	            log.debug(strings[14]);
	            log.debug(strings[13] + affectedClasses + "");
			}
		} catch (Exception e) {
			log.warn(strings[15] + affectedClasses + "", e);
		}
	}

	/**
	 * Rebuilds the same rules and filters as enableInstrumentation from the current configuration
	 * data and removes them, so it depends on the definitions still holding the class names they
	 * had when enabled.
	 */
	public void disableInstrumentation(Set<Long> objectIds) {
		List<String> affectedClasses = new ArrayList<String>();
		Set<InterceptorRule> interceptors = new HashSet<InterceptorRule>();
		Set<BciClassFilterRule> classFilters = new HashSet<BciClassFilterRule>();
		for (Long objectId : objectIds) {
			Long clzId = objectIdIndex.getIdForTracked(objectId);
			if (null == clzId)
				continue;
			CacheConfig cfg = CacheConfigRegistry.getConfig(clzId.longValue());
			if (null == cfg)
				continue;
			CustomCacheConfiguration cacheCfg = cfg.getCacheConfiguration();

			for (POJOMethodDefinition getCfg : cacheCfg.getGetFromCacheMethods()) {
				String clzName = getCfg.getClassName();
				if (null == clzName)
					continue;
				affectedClasses.add(clzName);
				MethodMatcher mm = new MethodMatcher(clzName, new StringMatcher(StringMatchBootType.EQUALS, getCfg.getMethodName()));
				InterceptorRule ir = new InterceptorRule(mm, CacheGetInterceptor.class);
				ir.initialize();
				interceptors.add(ir);
				classFilters.add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, clzName)));
			}
			for (POJOMethodDefinition setCfg : cacheCfg.getSetToCacheMethods()) {
				String clzName = setCfg.getClassName();
				if (null == clzName)
					continue;
				affectedClasses.add(clzName);
				MethodMatcher mm = new MethodMatcher(clzName, new StringMatcher(StringMatchBootType.EQUALS, setCfg.getMethodName()));
				InterceptorRule ir = new InterceptorRule(mm, CacheSetInterceptor.class);
				ir.initialize();
				interceptors.add(ir);
				classFilters.add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, clzName)));
			}
		}
		try {
			// Removal runs in the reverse order of enableInstrumentation: class filters first,
			// then interceptor rules, then reinstrumentation of the affected classes.
			instrumentationService.getRuleRegistry().removeClassFilterRules(classFilters);
			instrumentationService.getRuleRegistry().removeInterceptorRules(interceptors);
			instrumentationService.reinstrumentClasses(affectedClasses.toArray(new String[affectedClasses.size()]));
			if (log.isDebugEnabled()) {
	            log.debug(strings[0]);
	            log.debug(strings[1] + affectedClasses + "");
			}
		} catch (Exception e) {
			log.warn(strings[2] + affectedClasses + "", e);
		}
	}

	// strings are stored XOR-masked with a five-character key
	private static String decode(String enc) {
		// Each char is masked by its position modulo 5, so the same routine applied twice returns
		// the input; interning makes equal decoded texts share one String instance.
		char[] data = enc.toCharArray();
		for (int i = 0; i < data.length; i++) {
			char c = data[i];
			switch (i % 5) {
			case 0:
				c ^= 76;
				break;
			case 1:
				c ^= 48;
				break;
			case 2:
				c ^= 10;
				break;
			case 3:
				c ^= 47;
				break;
			default:
				c ^= 28;
				break;
			}
			data[i] = c;
		}
		return new String(data).intern();
	}
}
