/*
 * Holds one logged throwable and derives the text forms used to report it: type chains, message
 * chains, a header, a reversed type list, a truncated trace and a formatted stack trace. The
 * constructors take a snapshot of the throwable, and the three-argument one also builds a
 * ClassNameSink from the throwable and each of its causes. Most derived strings get type names and
 * descriptions from the LoggedThrowable set by setContext, so setContext must be called first.
 * Each such string is built on first request and then served from its volatile cache field.
 * formatError instead depends on the sampling policy and is rebuilt on every call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentServiceLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.SamplingPolicy;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.StackTraceFormatter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.BaseErrorInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ErrorLogEntry extends BaseErrorInfo {
   private static final Logger LOG = Logger.getLogger(decode(""));
   private static final String errorHeader = decode("");
   private static final String emptyString = "";
   private static final String errorPrefix = decode("");
   /**
    * Character limit passed to truncateToString when the full stack trace is formatted.
    */
   private static final int maxMessageLength = 8000;
   private final ThrowableSnapshot rootError;
   private final String label;
   private final ErrorContext traceCollector;
   private final String identifier;
   /**
    * Each cache goes from null to a built string once. Two threads asking at the same moment may
    * both build it, and whichever writes last is kept.
    */
   private volatile String cachedSummary;
   private volatile String cachedDetailedChain;
   private volatile String cachedSimpleChain;
   private volatile String cachedHeader;
   private volatile String cachedTrace;
   private volatile String cachedMessages;
   private volatile String cachedTrailer;
   /**
    * Null until setContext is called; the chain, header and summary builders dereference it.
    */
   private volatile LoggedThrowable context;

   public ErrorLogEntry(Throwable inputError, String errorLabel, String logId) {
      // Derives the collector from the cause chain; for example, an IOException wrapped in a
      // RuntimeException yields RuntimeException's name, then IOException's.
      this(inputError, errorLabel, collectErrorInfo(inputError), logId);
   }

   public ErrorLogEntry(Throwable inputError, String errorLabel, ErrorContext info, String logId) {
      super(new LoggedThrowable(inputError, logId));
      this.rootError = new ThrowableSnapshot(inputError);
      this.label = errorLabel;
      this.traceCollector = info;
      this.identifier = logId;
   }

   private String getTypeChain(ThrowableSnapshot entry) {
      if(this.cachedSummary != null) {
         return this.cachedSummary;
      } else {
         // The root's type name starts the text and each cause follows after literals[7], so root
         // A with causes B and C gives A, B, C in that order.
         StringBuilder sb = new StringBuilder(this.context.getTypeName(entry));
         this.cachedSummary = this.appendTypeChain(entry.getCause(), sb).toString();
         return this.cachedSummary;
      }
   }

   private StringBuilder appendTypeChain(ThrowableSnapshot entry, StringBuilder sb) {
      if(entry != null) {
         sb.append(literals[7]).append(this.context.getTypeName(entry));
         this.appendTypeChain(entry.getCause(), sb);
      }

      return sb;
   }

   private String getDetailedChain(ThrowableSnapshot entry, String errorLabel) {
      if(this.cachedDetailedChain != null) {
         return this.cachedDetailedChain;
      } else {
         // Gives the same root-first description chain as getSimpleChain, plus literals[5],
         // literals[6] and the label when the label isn't null. The cache ignores errorLabel, so
         // the first result is kept.
         StringBuilder sb = new StringBuilder(this.context.getDescription(entry));
         this.appendSimpleChain(entry.getCause(), sb);
         if(errorLabel != null) {
            sb.append(literals[5]).append(literals[6]).append(errorLabel);
         }

         this.cachedDetailedChain = sb.toString();
         return this.cachedDetailedChain;
      }
   }

   private String getSimpleChain(ThrowableSnapshot entry) {
      if(this.cachedSimpleChain != null) {
         return this.cachedSimpleChain;
      } else {
         this.cachedSimpleChain = this.appendSimpleChain(entry.getCause(), new StringBuilder(this.context.getDescription(entry))).toString();
         return this.cachedSimpleChain;
      }
   }

   private StringBuilder appendSimpleChain(ThrowableSnapshot entry, StringBuilder sb) {
      if(entry != null) {
         // Causes are joined with literals[8]; the recursion depth equals the length of the cause
         // chain.
         sb.append(literals[8]).append(this.context.getDescription(entry));
         this.appendSimpleChain(entry.getCause(), sb);
      }

      return sb;
   }

   private String getTruncatedChain(ThrowableSnapshot entry) {
      if(this.cachedTrace != null) {
         return this.cachedTrace;
      } else {
         StringBuilder sb = new StringBuilder();
         this.appendChain(entry, sb);
         // Cuts the joined descriptions to 760 characters, so a 900-character chain keeps only
         // characters 0 to 759.
         if(sb.length() > 760) {
            StringUtils.setBuilderLength(sb, 760);
         }

         this.cachedTrace = sb.toString();
         return this.cachedTrace;
      }
   }

   private static ErrorContext collectErrorInfo(Throwable error) {
      ClassNameSink sink = new ClassNameSink();
      collectInto(error, sink);
      return sink;
   }

   private static ErrorContext collectInto(Throwable error, ClassNameSink sink) {
      if(error != null) {
         // Adds the throwable, then recurses on its cause, and stops at the first null cause.
         sink.addClassName(error);
         collectInto(error.getCause(), sink);
      }

      return sink;
   }

   private StringBuilder appendChain(ThrowableSnapshot entry, StringBuilder sb) {
      if(entry != null) {
         sb.append(this.context.getDescription(entry)).append("");
         this.appendChain(entry.getCause(), sb);
      }

      return sb;
   }

   public String formatError(long sampleRate) {
      boolean largeTrace = false;
      // When the sampling policy refuses a full trace at this sample rate, largeTrace asks the
      // formatter for its reduced form, and a note is appended after a newline.
      if(!this.getConfig().allowsFullTrace(sampleRate)) {
         if(LOG.isDebugEnabled()) {
            LOG.debug(literals[2]);
         }

         largeTrace = true;
      }

      // Not cached, because the result depends on sampleRate and on the current sampling policy.
      StringBuilder sb = new StringBuilder(1024);
      StackTraceFormatter.getInstance().appendThrowable(sb, this.rootError, this.rootError.getStackTrace(), largeTrace);
      if(largeTrace) {
         sb.append('\n').append(literals[1]);
      }

      // Applied last, so the appended note counts toward the 8000-character limit.
      StringUtils.truncateToString(sb, maxMessageLength);
      return sb.toString();
   }

   /**
    * Overridable, so a subclass can supply another sampling policy.
    */
   protected SamplingPolicy getConfig() {
      return AgentServiceLocator.getSamplingPolicy();
   }

   private String getMessages(ThrowableSnapshot entry) {
      if(this.cachedMessages != null) {
         return this.cachedMessages;
      } else {
         StringBuilder sb = new StringBuilder(1024);
         this.appendMessages(entry, sb);
         this.cachedMessages = sb.toString();
         return this.cachedMessages;
      }
   }

   private StringBuilder appendMessages(ThrowableSnapshot entry, StringBuilder sb) {
      if(entry != null) {
         // The root contributes only its message, while each cause contributes its whole toString,
         // preceded by literals[0].
         sb.append(entry.getMessage());
         this.appendCauseStrings(entry.getCause(), sb);
      }

      return sb;
   }

   private StringBuilder appendCauseStrings(ThrowableSnapshot entry, StringBuilder out) {
      if(entry != null) {
         out.append(literals[0]);
         out.append(entry.toString());
         this.appendCauseStrings(entry.getCause(), out);
      }

      return out;
   }

   private String getReversedChain(ThrowableSnapshot entry) {
      if(this.cachedTrailer != null) {
         return this.cachedTrailer;
      } else {
         this.cachedTrailer = this.appendReversedChain(entry, new StringBuilder(128)).toString();
         return this.cachedTrailer;
      }
   }

   private StringBuilder appendReversedChain(ThrowableSnapshot entry, StringBuilder sb) {
      if(entry != null) {
         // Recurses before appending, so the deepest cause comes first: root A caused by B caused
         // by C gives C, B, A.
         this.appendReversedChain(entry.getCause(), sb);
         sb.append(this.context.getTypeName(entry)).append("");
      }

      return sb;
   }

   public String getFullChain() {
      return this.getReversedChain(this.rootError);
   }

   private String getHeader(ThrowableSnapshot entry) {
      if(this.cachedHeader != null) {
         return this.cachedHeader;
      } else {
         StringBuilder builder = new StringBuilder();
         // The label and literals[3] are prepended only when the label is non-empty, and
         // literals[4] with the message follow the type name only when the message isn't null.
         if(StringUtils.isNotEmpty(this.label)) {
            builder.append(this.label).append(literals[3]);
         }

         builder.append(this.context.getTypeName(entry));
         String msg = entry.getMessage();
         if(msg != null) {
            builder.append(literals[4]).append(msg);
         }

         this.cachedHeader = builder.toString();
         return this.cachedHeader;
      }
   }

   public String getIdentifier() {
      return this.identifier;
   }

   public String getTypeSummary() {
      return this.getTypeChain(this.rootError);
   }

   public String getLabel() {
      return this.label;
   }

   public String getSimpleSummary() {
      return this.getSimpleChain(this.rootError);
   }

   public String getLabeledChain() {
      return this.getDetailedChain(this.rootError, this.label);
   }

   public String getTraceText() {
      return this.getTruncatedChain(this.rootError);
   }

   public ErrorContext getCollector() {
      return this.traceCollector;
   }

   public String getMessageText() {
      return this.getMessages(this.rootError);
   }

   public ThrowableSnapshot getRootError() {
      return this.rootError;
   }

   public String getHeaderText() {
      return this.getHeader(this.rootError);
   }

   public void setContext(LoggedThrowable context) {
      // Replacing the context later doesn't touch strings already cached, which keep the text from
      // the earlier context.
      this.context = context;
   }

   // XOR-decodes a string constant
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 5) {
            case 0:
               key = 117;
               break;
            case 1:
               key = 3;
               break;
            case 2:
               key = 123;
               break;
            case 3:
               key = 84;
               break;
            default:
               key = 71;
               break;
         }
         chars[index] = (char)(chars[index] ^ key);
      }
      return new String(chars).intern();
   }

   /**
    * Separators and log texts, looked up by index in the chain builders and in formatError.
    */
   private static final String[] literals = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
}
