/*
 * Holds one parser rule as a mutable bean persisted through APersistentObject. A rule pairs a
 * method definition with the name and parameter string of a write method, an int parameter value,
 * the class and method to invoke, a header prefix and a rule name. The accessors store and return
 * values with no validation or conversion. toString joins every field with labels from a table
 * that the static initializer decodes once.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@SerialVersionMarker
public class EUMParserRule extends APersistentObject {
   @SerialVersionMarker
   private POJOMethodDefinition methodDefinition;
   @SerialVersionMarker
   private String writeMethodParams;
   @SerialVersionMarker
   private String writeMethodName;
   /**
    * Kept as one int. Nothing in this class splits, checks or interprets it, so any meaning beyond
    * a plain number comes from the code that reads the rule.
    */
   @SerialVersionMarker
   private int paramIndexes;
   @SerialVersionMarker
   private String invokeMethodName;
   @SerialVersionMarker
   private String invokeClassName;
   @SerialVersionMarker
   private String headerPrefix;
   private String name;
   private static final String[] STRINGS;

   // Strings are kept XOR-encoded and decoded once when the class loads.
   static {
      // This table has eight entries, and toString uses each index once, in the order 0, 4, 3, 2,
      // 5, 7, 6, 1.
      String[] encoded = {"", "", "", "", "", "", "", ""};
      STRINGS = new String[encoded.length];
      for (int i = 0; i < encoded.length; i++) {
         STRINGS[i] = decode(encoded[i]);
      }
   }

   /**
    * Applies the shared five-position XOR scheme with this class's own keys. Position 6 reuses the
    * key of position 1, and the interned result lets equal labels share storage.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 57;
               break;
            case 1:
               key = 75;
               break;
            case 2:
               key = 92;
               break;
            case 3:
               key = 31;
               break;
            default:
               key = 85;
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

   public String getWriteMethodParams() {
      return this.writeMethodParams;
   }

   public void setWriteMethodParams(String writeMethodParams) {
      this.writeMethodParams = writeMethodParams;
   }

   public String getWriteMethodName() {
      return this.writeMethodName;
   }

   public void setWriteMethodName(String writeMethodName) {
      this.writeMethodName = writeMethodName;
   }

   public int getParamIndexes() {
      return this.paramIndexes;
   }

   public void setParamIndexes(int paramIndexes) {
      this.paramIndexes = paramIndexes;
   }

   public String getInvokeMethodName() {
      return this.invokeMethodName;
   }

   public void setInvokeMethodName(String invokeMethodName) {
      this.invokeMethodName = invokeMethodName;
   }

   public String getInvokeClassName() {
      return this.invokeClassName;
   }

   public void setInvokeClassName(String invokeClassName) {
      this.invokeClassName = invokeClassName;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public POJOMethodDefinition getMethodDefinition() {
      return this.methodDefinition;
   }

   public void setMethodDefinition(POJOMethodDefinition methodDefinition) {
      this.methodDefinition = methodDefinition;
   }

   @Override
   public String toString() {
      // Every string field is followed by a single quote character, the int is not, and the output
      // closes with a brace. Null fields render as "null".
      return STRINGS[0] + this.methodDefinition + STRINGS[4] +
              this.writeMethodParams + '\'' + STRINGS[3] + this.writeMethodName +
              '\'' + STRINGS[2] + this.paramIndexes + STRINGS[5] + this.invokeMethodName +
              '\'' + STRINGS[7] + this.invokeClassName + '\'' + STRINGS[6] + this.headerPrefix +
              '\'' + STRINGS[1] + this.name + '\'' + '}';
   }
}
