/*
 * A Throwable that carries an error name and a numeric code beside its message, with another
 * ChainedException as its cause. Its toString shows the name, followed by the message only when
 * the message isn't empty.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

public final class ChainedException extends Throwable {
   private final String errorName;
   private int errorCode;
   private static final String[] messages = new String[]{decode(""), decode("")};

   public ChainedException(String errorName, ChainedException cause, String message, int errorCode) {
      super(message, cause);
      // These asserts run only when assertions are enabled; otherwise a null name or message is
      // stored as given.
      assert errorName != null;
      assert message != null;
      this.errorName = errorName;
      this.errorCode = errorCode;
   }

   public String getErrorName() {
      return this.errorName;
   }

   public int getErrorCode() {
      return this.errorCode;
   }

   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append(this.getErrorName());
      String message = this.getMessage();
      assert message != null : messages[1];
      // With an empty message the result is just the error name; otherwise the messages[0]
      // separator and the message follow it.
      if(message.length() != 0) {
         sb.append(messages[0]);
         sb.append(message);
      }

      return sb.toString();
   }

   // XOR-decodes a string constant
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int index = 0; index < chars.length; ++index) {
         int key;
         // The key cycles by index modulo 5, so the characters at indexes 0, 5 and 10 share one
         // key.
         switch(index % 5) {
            case 0:
               key = 53;
               break;
            case 1:
               key = 51;
               break;
            case 2:
               key = 28;
               break;
            case 3:
               key = 42;
               break;
            default:
               key = 57;
               break;
         }
         chars[index] = (char)(chars[index] ^ key);
      }
      return new String(chars).intern();
   }
}
