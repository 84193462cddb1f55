/*
 * Renders throwables as text. format walks a live Throwable's cause chain into one line per link.
 * appendThrowable prints a ThrowableSnapshot's class name and message, then frames taken from the
 * supplied parentTrace, and recurses through the snapshot's causes via appendCausedBy, which drops
 * the frames each cause shares with its enclosing trace. One shared instance holds the depth cap
 * that every frame loop checks. Label text comes from the MESSAGES table, which the static
 * initializer fills.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error;

import com.fenvetra.util.org.apache.log4j.Logger;

public class StackTraceFormatter
{
		private static final Logger logger = Logger.getLogger(decode(""));

		public static final char NEWLINE = '\n';
		private static final int DEFAULT_DEPTH = 200;
		private static final int MAX_DEPTH_LIMIT = 200;
		/**
		 * Volatile, so a depth stored by setMaxDepth on one thread is seen by threads formatting
		 * on others without locking.
		 */
		private volatile int maxDepth = 200;

		private static final StackTraceFormatter INSTANCE = new StackTraceFormatter();

		private StackTraceFormatter()
		{
		}

		public static StackTraceFormatter getInstance()
		{
				return INSTANCE;
		}

		public void setMaxDepth(int maxDepth)
		{
				// Requests under 200 are raised: setMaxDepth(50) stores 200, while
				// setMaxDepth(500) stores 500.
				this.maxDepth = (maxDepth >= 200) ? maxDepth : 200;

				StringBuilder sb = new StringBuilder();
				sb.append(MESSAGES[3]).append(this.maxDepth);
				// Tests the requested argument rather than the stored field, so the extra text is
				// logged only when the request was raised.
				if (maxDepth < 200) {
						sb.append(MESSAGES[7]).append(MESSAGES[5]).append(MESSAGES[6]).append(maxDepth).append(MESSAGES[4]).append(200).append(MESSAGES[2]);
				}
				logger.info(sb.toString());
		}

		public int getMaxDepth() {
				return this.maxDepth;
		}

		/**
		 * Produces the throwable's toString followed by each cause's toString behind a separator,
		 * with no frames; throwable must be non-null because getCause is called on it directly.
		 */
		public StringBuilder format(Throwable throwable)
		{
				StringBuilder builder = new StringBuilder();
				builder.append(throwable);
				appendCauses(throwable.getCause(), builder);
				return builder;
		}

		/**
		 * Recurses once per cause, so stack depth grows with the length of the cause chain.
		 */
		private void appendCauses(Throwable throwable, StringBuilder builder) {
				if (throwable != null) {
						builder.append(MESSAGES[13]).append(throwable);
						appendCauses(throwable.getCause(), builder);
				}
		}

		public void appendThrowable(StringBuilder builder, ThrowableSnapshot throwable, StackTraceElement[] parentTrace, boolean identical)
		{
				// In identical mode at most two frames are printed. Otherwise every parentTrace
				// frame is eligible, and the cap below keeps a one-frame trace at one.
				int traceLen = identical ? 2 : parentTrace.length;

				builder.append(throwable.getClassName()).append('\n');
				// Any Throwable raised while fetching the message is replaced by a fallback label,
				// so the frames and causes still render.
				try
				{
						builder.append(throwable.getMessage()).append('\n');
				} catch (Throwable e) {
						builder.append(MESSAGES[1]);
				}

				traceLen = (parentTrace.length < traceLen) ? parentTrace.length : traceLen;

				int count = 0;
				for (int i = 0; i < traceLen; ++i) {
						builder.append('\t').append(MESSAGES[0]);
						appendFrame(parentTrace[i], builder);
						// The count is checked after the frame is written, so with maxDepth 200
						// frames 0 through 200 (201 frames) appear before the truncation notice.
						if (count++ >= this.maxDepth) {
								appendTruncatedNotice(builder, traceLen - 1);
								break;
						}
				}

				// traceLen is passed on as traceLimit and reused unchanged for the whole cause
				// chain.
				ThrowableSnapshot cause = throwable.getCause();
				if (cause != null)
						appendCausedBy(builder, parentTrace, cause, traceLen, identical);
		}

		private void appendCausedBy(StringBuilder builder, StackTraceElement[] parentTrace, ThrowableSnapshot cause, int traceLimit, boolean identical)
		{
				StackTraceElement[] causeTrace = cause.getStackTrace();

				// Walks both traces from the bottom while frames are equal. With 5 cause frames, 7
				// parent frames and the last 3 equal, causeTraceIdx ends at 1 and commonTraces is
				// 5-1-1 = 3, so frames 0 and 1 are printed and a line reports the 3 shared ones.
				int causeTraceIdx = causeTrace.length - 1;
				int parentTraceIdx = parentTrace.length - 1;
				while ((causeTraceIdx >= 0) && (parentTraceIdx >= 0) && causeTrace[causeTraceIdx].equals(parentTrace[parentTraceIdx])) {
						causeTraceIdx--;
						parentTraceIdx--;
				}

				int commonTraces = causeTrace.length - 1 - causeTraceIdx;

				builder.append(MESSAGES[17]).append(cause).append('\n');

				// In identical mode the printed cause frames are also capped by the outer trace
				// limit.
				if ((identical) && (causeTraceIdx > traceLimit)) {
						causeTraceIdx = traceLimit - 1;
				}

				int count = 0;
				for (int i = 0; (i <= causeTraceIdx); ++i) {
						builder.append('\t').append(MESSAGES[15]);
						appendFrame(causeTrace[i], builder);
						if (count++ >= this.maxDepth) {
								appendTruncatedNotice(builder, causeTraceIdx - 1);
								break;
						}
				}

				if (commonTraces != 0) {
						builder.append(MESSAGES[14]).append(commonTraces).append(MESSAGES[16]).append('\n');
				}

				// The next cause is compared against this cause's trace, not the original parent
				// trace.
				cause = cause.getCause();
				if (cause != null)
						appendCausedBy(builder, causeTrace, cause, traceLimit, identical);
		}

		private void appendTruncatedNotice(StringBuilder builder, int idx)
		{
				builder.append(idx).append(MESSAGES[9]).append(MESSAGES[10]).append(this.maxDepth).append(MESSAGES[8]).append('\n');
		}

		/**
		 * Writes class.method, then a native label, file name and line when both are known (line
		 * not negative), the file name alone, or a fallback label.
		 */
		private StringBuilder appendFrame(StackTraceElement frame, StringBuilder sb)
		{
				String fileName = frame.getFileName();
				int lineNumber = frame.getLineNumber();

				sb.append(frame.getClassName()).append('.').append(frame.getMethodName()).append(frame.isNativeMethod() ? MESSAGES[11] : (fileName != null) && (lineNumber >= 0) ? "" + fileName + "" + lineNumber + "" : fileName != null ? "" + fileName + "" : MESSAGES[12]).append('\n');

				return sb;
		}

		/**
		 * '\022' is octal 18, one slot per entry decoded in the static block.
		 */
		private static final String[] MESSAGES = new String['\022'];
		static
		{
				String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
				for (int i = 0; i < encoded.length; i++) {
						MESSAGES[i] = decode(encoded[i]);
				}
		}

		// Stored strings are masked with a repeating five-value XOR key.
		private static String decode(String encoded)
		{
				char[] chars = encoded.toCharArray();
				for (int i = 0; i < chars.length; i++) {
						int key;
						switch (i % 5) {
						case 0:
								key = 40;
								break;
						case 1:
								key = 120;
								break;
						case 2:
								key = 117;
								break;
						case 3:
								key = 87;
								break;
						default:
								key = 118;
								break;
						}
						chars[i] = (char) (chars[i] ^ key);
				}
				// Interning makes equal decoded strings share a single instance.
				return new String(chars).intern();
		}
}
