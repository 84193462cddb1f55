/*
 * Holds the settings of one injection rule as a mutable bean persisted through APersistentObject.
 * The settings are the method definition to instrument, a gatherer config and method name for
 * reaching the output stream, a begin-of-method switch, header injection with a prefix, and the
 * targeting, which is either all BTs or a list of BT IDs. Getters and setters copy values in and
 * out with no checks. toString renders every field, with labels drawn from a table decoded once at
 * class load.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.collections.ArrayFormatter;

@SerialVersionMarker
public class EUMInjectionRule extends APersistentObject {
   @SerialVersionMarker
   private static final long serialVersionUID = 1L;
   private boolean enabled;
   private String name;
   private POJOMethodDefinition instrumentationMethod;
   private MethodInvocationDataGathererConfig outputStreamPointer;
   private String outputStreamMethodName;
   private boolean executeOnMethodBegin;
   private boolean injectHeader;
   private String headerPrefix;
   /**
    * Stored independently of targetBTIDs. Nothing in this class clears or checks the ID list when
    * this flag is set, so readers must decide which one wins.
    */
   private boolean targetsAllBTs;
   /**
    * The getter and setter pass the same array reference, so a caller that changes the array
    * afterwards also changes this rule.
    */
   private long[] targetBTIDs;
   private static final String[] STRINGS;

   // Strings are kept XOR-encoded and decoded once when the class loads.
   static {
      // This table has ten entries, and toString uses each index once, in the order 2, 3, 5, 7, 6,
      // 9, 1, 8, 0, 4.
      String[] encoded = {"", "", "", "", "", "", "", "", "", ""};
      STRINGS = new String[encoded.length];
      for (int i = 0; i < encoded.length; i++) {
         STRINGS[i] = decode(encoded[i]);
      }
   }

   /**
    * Uses the same position-modulo-5 XOR scheme as the other DTOs but with its own five keys, so
    * tables cannot be shared between classes. The decoded string is interned.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 70;
               break;
            case 1:
               key = 15;
               break;
            case 2:
               key = 66;
               break;
            case 3:
               key = 100;
               break;
            default:
               key = 117;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public String getHeaderPrefix() {
      return this.headerPrefix;
   }

   public void setHeaderPrefix(String headerPrefix) {
      this.headerPrefix = headerPrefix;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public boolean isExecuteOnMethodBegin() {
      return this.executeOnMethodBegin;
   }

   public void setExecuteOnMethodBegin(boolean executeOnMethodBegin) {
      this.executeOnMethodBegin = executeOnMethodBegin;
   }

   public boolean isInjectHeader() {
      return this.injectHeader;
   }

   public void setInjectHeader(boolean injectHeader) {
      this.injectHeader = injectHeader;
   }

   public POJOMethodDefinition getInstrumentationMethod() {
      return this.instrumentationMethod;
   }

   public void setInstrumentationMethod(POJOMethodDefinition instrumentationMethod) {
      this.instrumentationMethod = instrumentationMethod;
   }

   public MethodInvocationDataGathererConfig getOutputStreamPointer() {
      return this.outputStreamPointer;
   }

   public void setOutputStreamPointer(MethodInvocationDataGathererConfig outputStreamPointer) {
      this.outputStreamPointer = outputStreamPointer;
   }

   public String getOutputStreamMethodName() {
      return this.outputStreamMethodName;
   }

   public void setOutputStreamMethodName(String outputStreamMethodName) {
      this.outputStreamMethodName = outputStreamMethodName;
   }

   public boolean isTargetsAllBTs() {
      return this.targetsAllBTs;
   }

   public void setTargetsAllBTs(boolean targetsAllBTs) {
      this.targetsAllBTs = targetsAllBTs;
   }

   public long[] getTargetBTIDs() {
      return this.targetBTIDs;
   }

   public void setTargetBTIDs(long[] targetBTIDs) {
      this.targetBTIDs = targetBTIDs;
   }

   @Override
   public String toString() {
      // String concatenation renders a null field as "null" rather than failing. The three string
      // fields, name, outputStreamMethodName and headerPrefix, are each followed by a single
      // quote. targetBTIDs goes through ArrayFormatter because an array's own toString would show
      // only its identity. The output ends with a closing brace.
      return STRINGS[2] + this.enabled + STRINGS[3] + this.name + '\'' + STRINGS[5] + this.instrumentationMethod +
              STRINGS[7] + this.outputStreamPointer + STRINGS[6] + this.outputStreamMethodName + '\'' +
              STRINGS[9] + this.executeOnMethodBegin + STRINGS[1] + this.injectHeader + STRINGS[8] +
              this.headerPrefix + '\'' + STRINGS[0] + this.targetsAllBTs + STRINGS[4] + ArrayFormatter.toDisplayString(this.targetBTIDs) + '}';
   }
}
