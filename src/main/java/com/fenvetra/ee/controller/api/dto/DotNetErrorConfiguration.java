/*
 * Holds the .NET-specific error-capture settings on top of the shared ErrorConfiguration settings:
 * four boolean switches stored as proto fields 2 to 5, each with a getter and setter. A static
 * factory builds the default instance. toString lists both inherited and local settings, using
 * labels from a table that the static initializer fills when the class loads, before any instance
 * can be rendered.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.util.collections.CollectionUtils;

@ProtoFile
public class DotNetErrorConfiguration extends ErrorConfiguration {
   @SerialVersionMarker
   private static final long serialVersionUID = 1L;

   @ProtoField(2)
   private boolean disableSystemTrace;

   @ProtoField(3)
   private boolean disableEventLog;

   @ProtoField(4)
   private boolean disableNLog;

   @ProtoField(5)
   private boolean disableLog4NetLogging;

   /**
    * Decoded label fragments that only toString reads. toString picks them out of array order, so
    * moving an entry in the encoded array changes which label precedes which value.
    */
   private static final String[] STRINGS;

   // Strings are kept XOR-encoded and decoded once when the class loads.
   static {
      String[] encoded = {"", "", "", "", "", "", "", "", "", "", ""};
      STRINGS = new String[encoded.length];
      for (int i = 0; i < encoded.length; i++) {
         STRINGS[i] = decode(encoded[i]);
      }
   }

   /**
    * Each character is XORed with one of five keys chosen by its position modulo 5, so index 5
    * reuses the key of index 0 and index 7 the key of index 2. Because XOR undoes itself, running
    * the same keys over the output would restore the input. The result is interned, so equal
    * labels share one instance, and empty input returns an empty string.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 22;
               break;
            case 1:
               key = 6;
               break;
            case 2:
               key = 52;
               break;
            case 3:
               key = 37;
               break;
            default:
               key = 48;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public boolean isDisableSystemTrace() {
      return this.disableSystemTrace;
   }

   public void setDisableSystemTrace(boolean disableSystemTrace) {
      this.disableSystemTrace = disableSystemTrace;
   }

   public boolean isDisableEventLog() {
      return this.disableEventLog;
   }

   public void setDisableEventLog(boolean disableEventLog) {
      this.disableEventLog = disableEventLog;
   }

   public boolean isDisableNLog() {
      return this.disableNLog;
   }

   public void setDisableNLog(boolean disableNLog) {
      this.disableNLog = disableNLog;
   }

   public boolean isDisableLog4NetLogging() {
      return this.disableLog4NetLogging;
   }

   public void setDisableLog4NetLogging(boolean disableLog4NetLogging) {
      this.disableLog4NetLogging = disableLog4NetLogging;
   }

   /**
    * A fresh instance keeps all four disable flags at false, Java's default for booleans. Only the
    * two inherited capture and mark flags are switched on, and every other inherited field keeps
    * whatever the parent's constructor leaves.
    */
   public static DotNetErrorConfiguration getDefaultDotNetValue() {
      DotNetErrorConfiguration defaultConfig = new DotNetErrorConfiguration();
      defaultConfig.setCaptureLoggerErrorAndFatalMessages(true);
      defaultConfig.setMarkTransactionAsErrorOnErrorMessageLog(true);
      return defaultConfig;
   }

   @Override
   public String toString() {
      // Each of the eleven labels is used exactly once, in the index order 2, 7, 5, 0, 6, 10, 3,
      // 8, 1, 9, 4. Inherited collections pass through CollectionUtils.toDisplayString, and the
      // closing bracket is appended last.
      StringBuilder sb = new StringBuilder();
      sb.append(STRINGS[2]);
      sb.append(STRINGS[7]).append(CollectionUtils.toDisplayString(getIgnoreExceptions()));
      sb.append(STRINGS[5]).append(CollectionUtils.toDisplayString(getIgnoreLoggerNames()));
      sb.append(STRINGS[0]).append(CollectionUtils.toDisplayString(getCustomerLoggerDefinitions()));
      sb.append(STRINGS[6]).append(CollectionUtils.toDisplayString(getHttpErrorReturnCodes()));
      sb.append(STRINGS[10]).append(CollectionUtils.toDisplayString(getErrorRedirectPages()));
      sb.append(STRINGS[3]).append(this.isDisableSystemTrace());
      sb.append(STRINGS[8]).append(this.isDisableEventLog());
      sb.append(STRINGS[1]).append(this.isDisableNLog());
      sb.append(STRINGS[9]).append(this.isDisableLog4NetLogging());
      sb.append(STRINGS[4]).append(isDisableDefaultHTTPErrorCode());
      sb.append(']');
      return sb.toString();
   }
}
