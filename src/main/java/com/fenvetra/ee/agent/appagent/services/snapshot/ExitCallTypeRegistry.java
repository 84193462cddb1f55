/*
 * Keeps two registries for exit calls. The first maps an InstrumentedMethodKey, which pairs an
 * interception source with the one shared listener, to a CallType. The interception is added to or
 * removed from the bytecode engine in the same step as the map entry. The second maps component
 * ids to ComponentInfo records holding a converted call type and an identifier, and flags a
 * component as conflicted when a later registration brings a different identifier. Package-level
 * static accessors hand out the live maps and the logger.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptionSource;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentedMethodKey;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.util.CallTypeConverter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;

public class ExitCallTypeRegistry {
   private static final Logger LOGGER;
   /**
    * Filled once in the static block; entries 0 to 2 form the debug messages in registerComponent.
    */
   private static final String[] STRINGS;
   /**
    * The same listener instance goes into every key this registry builds, so register and
    * unregister for one source produce keys carrying the same listener.
    */
   private final ExitCallListener listener;
   private final InterceptorRegistry bciEngine;
   private final Instrumentation instrumentation;
   private final JavaSpecificMap<InstrumentedMethodKey, CallType> callTypes;
   private final JavaSpecificMap<String, ComponentInfo> components;

   static {
      final String[] encoded = { "", "", "" };
      final String[] decoded = new String[encoded.length];
      for (int index = 0; index < encoded.length; ++index) {
         decoded[index] = decode(encoded[index]);
      }
      STRINGS = decoded;
      LOGGER = Logger.getLogger(decode(""));
   }

   // Decodes an entry of the XOR-encoded string table.
   private static String decode(String encoded) {
      // Works on a copy of the characters and XORs each with one of five keys picked by index mod
      // 5, so index 7 gives 7 % 5 = 2 and key 122; applying it twice restores the input.
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; ++index) {
         int key;
         switch (index % 5) {
            case 0:
               key = 24;
               break;
            case 1:
               key = 44;
               break;
            case 2:
               key = 122;
               break;
            case 3:
               key = 29;
               break;
            default:
               key = 11;
               break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      // Interning makes equal decoded strings share one instance.
      return new String(chars).intern();
   }

   public ExitCallTypeRegistry(InterceptorRegistry bciEngine, Instrumentation instrumentation) {
      int guard = DynamicRulesManager_Factory.registryGuard;
      this.listener = new ExitCallListener(this, null);
      this.callTypes = new JavaSpecificMap();
      this.components = new JavaSpecificMap();
      this.bciEngine = bciEngine;
      this.instrumentation = instrumentation;
      if(guard != 0) {
         DynamicRulesManager_Factory.guardToggle = !DynamicRulesManager_Factory.guardToggle;
      }

   }

   public void register(InterceptionSource source, CallType callType) {
      // A fresh key is built on each call; unregister relies on building an equal key to find both
      // the engine's interception and the map entry.
      InstrumentedMethodKey key = new InstrumentedMethodKey(source, this.listener);
      this.bciEngine.addInterception(key);
      this.callTypes.put(key, callType);
   }

   public void unregister(InterceptionSource source) {
      InstrumentedMethodKey key = new InstrumentedMethodKey(source, this.listener);
      this.bciEngine.removeInterception(key);
      this.callTypes.remove(key);
   }

   public boolean hasComponent(String componentId) {
      return this.components.containsKey(componentId);
   }

   public void registerComponent(String componentId, CallType callType, String identifier) {
      ComponentInfo info = (ComponentInfo)this.components.get(componentId);
      if(info == null) {
         // A first registration stores the entry and returns after the optional debug log, so it
         // can never be marked conflicted.
         this.components.put(componentId, new ComponentInfo(CallTypeConverter.convert(callType), identifier));
         if(!LOGGER.isDebugEnabled()) {
            return;
         }

         LOGGER.debug(STRINGS[0] + componentId + STRINGS[2] + identifier);
         if(DynamicRulesManager_Factory.registryGuard == 0) {
            return;
         }
      }

      // For a known component, an identifier that differs from the stored one marks it conflicted
      // only once: with id x stored, y marks it and logs, and a later z changes nothing because
      // isConflicted short-circuits.
      if(!info.isConflicted() && !StringUtils.areEqual(info.getIdentifier(), identifier)) {
         info.markConflicted(componentId);
         if(LOGGER.isDebugEnabled()) {
            LOGGER.debug(STRINGS[1] + componentId);
         }
      }

   }

   /** Registers a class as a call of the given type, under the given identifier: {@link #registerComponent}. */
   public void register(String componentId, CallType callType, String identifier) {
      registerComponent(componentId, callType, identifier);
   }

   public ComponentInfo getComponent(String componentId) {
      return (ComponentInfo)this.components.get(componentId);
   }

   /**
    * Returns the live map rather than a copy, so package code sees and changes the registry's own
    * state.
    */
   static JavaSpecificMap getCallTypes(ExitCallTypeRegistry registry) {
      return registry.callTypes;
   }

   static JavaSpecificMap getComponents(ExitCallTypeRegistry registry) {
      return registry.components;
   }

   static Logger getLogger() {
      return LOGGER;
   }

}
