/*
 * Maps each binary remoting naming scheme type to a descriptor that holds its name. The static
 * block registers one entry, for SIMPLE_CLASS_NAME_AND_METHOD_NAME, built from schemeKey.
 * findSchemeType searches by descriptor name, while getSchemeName goes the other way, from an enum
 * constant name to the descriptor name.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.EnumUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BinaryRemotingNamingSchemes {
   private static final String schemeKey= "";
   private static final Map<BinaryRemotingNamingSchemeType, NamingSchemeDescriptor> schemeDescriptors = new HashMap();

   public BinaryRemotingNamingSchemes() {
   }

   /**
    * Scans the map for a descriptor whose name equals the argument, and throws
    * IllegalArgumentException when none matches. When lookupFlag was set on entry, the scan stops
    * after the first non-matching entry and flips the shared toggleFlag.
    */
   public static BinaryRemotingNamingSchemeType findSchemeType(String locallyUniqueName) {
      boolean origLookupFlag = DynamicRulesManager_Factory.lookupFlag;
      Iterator<BinaryRemotingNamingSchemeType> iterator = schemeDescriptors.keySet().iterator();

      while(iterator.hasNext()) {
         BinaryRemotingNamingSchemeType schemeType = iterator.next();
         NamingSchemeDescriptor descriptor = schemeDescriptors.get(schemeType);
         if(descriptor.name.equals(locallyUniqueName)) {
            return schemeType;
         }

         if(origLookupFlag) {
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
            break;
         }
      }

      throw new IllegalArgumentException();
   }

   /**
    * The argument is an enum constant name resolved by EnumUtil.fromName. A type with no
    * registered descriptor makes map.get return null, and reading its name then throws
    * NullPointerException.
    */
   public static String getSchemeName(String locallyUniqueName) {
      boolean orig = DynamicRulesManager_Factory.lookupFlag;
      BinaryRemotingNamingSchemeType type = EnumUtil.fromName(BinaryRemotingNamingSchemeType.class, locallyUniqueName);
      NamingSchemeDescriptor descriptor = schemeDescriptors.get(type);
      String name = descriptor.name;
      if(DynamicRulesManager_Factory.toggleFlag) {
         DynamicRulesManager_Factory.lookupFlag = !orig;
      }

      return name;
   }

   /**
    * Returns a new empty array on every call, whatever schemes are registered.
    */
   public static String[] getSupportedNames() {
      return new String[0];
   }

   static {
      schemeDescriptors.put(BinaryRemotingNamingSchemeType.SIMPLE_CLASS_NAME_AND_METHOD_NAME, new NamingSchemeDescriptor(schemeKey));
   }
}
