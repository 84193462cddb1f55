/*
 * Applies cache-monitoring configurations to the agent. Method and constructor caches become
 * bytecode interception rules, and static-field caches become entries for a static field watcher
 * whose listener is CacheFieldListener. The constructor builds the controller and watcher and
 * binds both interceptor classes in the boot registry before any rule can name them. In
 * bootstrapping mode, updateCacheConfigurations only registers configurations; otherwise it also
 * rebuilds rules and watched fields. Both paths finish by passing the requested ids to retainOnly
 * for the MEMORY_STRUCTURE type.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciRuleBuilder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorService;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheConfigurationInfo;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ConfigurationInfo;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ConfigurationRegistry;
import com.fenvetra.ee.agent.util.StaticFieldWatcher;
import com.fenvetra.ee.controller.api.dto.ClassFieldDefinition;
import com.fenvetra.ee.controller.api.dto.POJOObjectConfiguration;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.MatchTypeMapper;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Set;

public class ObjectCacheMonitor {
  private static final String[] text = { decode(""), decode(""), decode(""), decode("") };

  private static final Logger log = Logger.getLogger(decode(""));

  /**
   * Every rule change made here is bracketed by a beginUpdate and commitUpdate pair on this
   * controller.
   */
  BciInstrumentationController instrumenter;
  StaticFieldWatcher fieldWatcher;

  public ObjectCacheMonitor(Logger agentLogger, BciEngine bciEngine,
      TaskScheduler instrumentationTaskScheduler) {
    instrumenter = new BciInstrumentationController(agentLogger, bciEngine);

    // The listener is handed this monitor when it is created, so field-change events reach
    // CacheFieldListener through this watcher.
    fieldWatcher = new StaticFieldWatcher(bciEngine,
        instrumentationTaskScheduler, new CacheFieldListener(this));

    // Each interceptor is bound under its own class name, the same classes that
    // applyCacheConfigurations selects for its rules.
    InterceptorClassRegistryBoot.bindClass(ConstructorInterceptor.class.getName(),
        ConstructorInterceptor.class);
    InterceptorClassRegistryBoot.bindClass(MethodInterceptor.class.getName(),
        MethodInterceptor.class);
  }

  public void updateCacheConfigurations(CustomCacheConfiguration[] caches, boolean bootStrapping) {
    // During bootstrapping, configurations are only recorded in the registry; no rule is added and
    // no field is watched.
    if (bootStrapping) {
      // Every id seen in the loop is collected, including ids of configurations that are neither
      // methods, constructors nor static fields, and the set goes to retainOnly after the loop.
      Set requestedConfigIds = new HashSet(caches.length);
      for (CustomCacheConfiguration cacheConfig : caches) {
        Long id = cacheConfig.getId();
        requestedConfigIds.add(id);

        POJOObjectConfiguration cacheObject = cacheConfig.getCacheObject();
        if ((cacheObject.isMethod()) || (cacheObject.isConstructor())) {
          // The configuration's enabled flag is passed for both boolean parameters.
          CacheConfigurationInfo memConfig = new CacheConfigurationInfo(
              id.longValue(), cacheConfig.isEnabled(), cacheConfig.isEnabled(),
              ConfigurationInfo.Type.MEMORY_STRUCTURE, cacheConfig);

          ConfigurationRegistry.register(memConfig);
        }

        else if (cacheObject.isStaticField()) {
          ClassFieldDefinition cd = cacheObject.getClassField();

          CacheConfigurationInfo memConfig = new CacheConfigurationInfo(
              id.longValue(), cacheConfig.isEnabled(), cacheConfig.isEnabled(),
              ConfigurationInfo.Type.MEMORY_STRUCTURE, cacheConfig);

          ConfigurationRegistry.registerStaticField(memConfig, cd.getClassName(), cd.getStaticFieldName());
        }
      }

      ConfigurationRegistry.retainOnly(requestedConfigIds, ConfigurationInfo.Type.MEMORY_STRUCTURE);
    } else {
      applyCacheConfigurations(caches);
    }
  }

  private void applyCacheConfigurations(CustomCacheConfiguration[] caches) {
    Set requestedConfigIds = new HashSet(caches.length);
    try {
      // Rules added in the loop are staged between beginUpdate and commitUpdate and committed
      // together.
      instrumenter.beginUpdate();
      StringBuilder fields = new StringBuilder();
      String separator = "";
      for (CustomCacheConfiguration cacheConfig : caches) {
        Long id = cacheConfig.getId();
        requestedConfigIds.add(id);

        POJOObjectConfiguration cacheObject = cacheConfig.getCacheObject();
        if ((cacheObject.isMethod()) || (cacheObject.isConstructor())) {
          // A disabled method or constructor configuration gets no rule but is still registered
          // below.
          if (cacheConfig.isEnabled()) {
            // The choice tests only isMethod, so a configuration not flagged as a method gets
            // ConstructorInterceptor.
            Class interceptorClass = !cacheObject.isMethod() ? ConstructorInterceptor.class
                : MethodInterceptor.class;

            POJOMethodDefinition methodDef = cacheObject.getPojoMethod();

            BciRuleBuilder rule = new BciRuleBuilder(MatchTypeMapper.map(methodDef
                .getMatchType()),
                methodDef.getClassName(), methodDef.getMethodName(),
                methodDef.getMethodParameterTypes(), interceptorClass);

            // The callback carries the identifying name, the configuration id and the
            // configuration itself to the interceptor.
            rule.setCallback(new InterceptionCallback(cacheObject
                .getIdentifyingName(), text[0], cacheConfig.getId(), cacheConfig));
            instrumenter.addRule(rule);
          }

          CacheConfigurationInfo memConfig = new CacheConfigurationInfo(
              id.longValue(), cacheConfig.isEnabled(), cacheConfig.isEnabled(),
              ConfigurationInfo.Type.MEMORY_STRUCTURE, cacheConfig);

          ConfigurationRegistry.register(memConfig);

        }

        else if (cacheObject.isStaticField()) {
          ClassFieldDefinition cd = cacheObject.getClassField();
          if (cacheConfig.isEnabled()) {
            // Each enabled field is written as "ClassName#fieldName". The separator starts empty
            // and is set only after the first append, so enabled fields A.x and B.y give "A#x",
            // then text[1], then "B#y".
            fields.append(separator).append(cd.getClassName()).append('#')
                .append(cd.getStaticFieldName());
            separator = text[1];
          }
          CacheConfigurationInfo memConfig = new CacheConfigurationInfo(
              id.longValue(), cacheConfig.isEnabled(), cacheConfig.isEnabled(),
              ConfigurationInfo.Type.MEMORY_STRUCTURE, cacheConfig);

          ConfigurationRegistry.registerStaticField(memConfig, cd.getClassName(), cd.getStaticFieldName());
        }
      }

      // If a BciEngineException is thrown at any step from beginUpdate onward, it is logged and
      // the remaining steps are skipped, including watchFields, retainOnly and applyRules.
      instrumenter.commitUpdate();
      // Only enabled fields are watched; disabled static-field configurations stay registered but
      // unwatched.
      fieldWatcher.watchFields(fields.toString());

      ConfigurationRegistry.retainOnly(requestedConfigIds,
          ConfigurationInfo.Type.MEMORY_STRUCTURE);

      // Rules are applied after the registry has been trimmed by retainOnly.
      ObjectMonitorService.getInstance().getInstrumentation().getRulesManager().applyRules();
                    } catch (BciEngineException e) {
                      e.log(log, getClass().getSimpleName()+
				text[2]);
                    }
}

/**
 * Commits an update with no rules added between begin and commit, leaving the field watcher and
 * registry untouched.
 */
public void reset() {
try {
instrumenter.beginUpdate();
instrumenter.commitUpdate();
                    } catch (BciEngineException e) {
                      e.log(log, getClass().getSimpleName()+
				text[3]);
                    }
}

public void enableFieldWatch()
{
fieldWatcher.enable();
}

public void disableFieldWatch()
{
fieldWatcher.disable();
}

/**
 * Package-level static access lets CacheFieldListener log through this class's logger.
 */
static Logger getLog() {
  return log;
}

  // Decodes a string constant masked with a repeating five-value XOR key.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 88;
          break;
        case 1:
          key = 62;
          break;
        case 2:
          key = 49;
          break;
        case 3:
          key = 125;
          break;
        default:
          key = 60;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
