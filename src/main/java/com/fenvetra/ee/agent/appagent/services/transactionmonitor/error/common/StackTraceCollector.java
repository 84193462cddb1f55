/*
 * Reduces throwable cause chains to frame arrays and integer hashes used as error identity.
 * collectStackTrace keeps the top frame of each wrapping throwable and up to frameLimit frames of
 * the innermost one, and computeFramesHash combines such an array with the throwable's class name.
 * computeChainHash starts from the injected fingerprinter's hash of the outermost snapshot trace.
 * For each cause it then folds in hashFrames over the frames not shared with the enclosing trace.
 * One singleton instance holds the mutable frameLimit.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.StackTraceFingerprinter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableSnapshot;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.util.BaseComponent;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StackTraceCollector extends BaseComponent
{
		private static final Logger LOG;
		/**
		 * Equal to Integer.MAX_VALUE.
		 */
		public static final int UNLIMITED_DEPTH = 2147483647;
		public static final int DEFAULT_FRAME_LIMIT = 5;
		/**
		 * Frames taken from the innermost throwable in optimized mode; setFrameLimit never lets it
		 * drop below 5.
		 */
		private int frameLimit = 5;
		private final StackTraceFingerprinter config;

		@Inject
		public StackTraceCollector(StackTraceFingerprinter config) {
				this.config = config;
		}

		public StackTraceElement[] collectStackTrace(Throwable rootThrowable)
		{
				// Two wrappers around a root whose trace has 20 non-null frames, with the default
				// limit of 5, give 2 + 5 = 7 elements, outermost first.
				ArrayList frames = new ArrayList();
				collectFrames(rootThrowable, frames, StackTraceHelper.Mode.OPTIMIZED_FRAMES_MODE);

				StackTraceElement[] elements = new StackTraceElement[frames.size()];
				CollectionUtils.copyToArray(frames, elements);
				return elements;
		}

		public int computeFramesHash(StackTraceElement[] throwableId, Throwable throwable)
		{
				// The same frames thrown by a different exception class contribute a different
				// class-name term.
				return 31 * ArrayHashes.hash(throwableId) + ReflectionUtil.getClassName(throwable.getClass()).hashCode();
		}

		private void collectFrames(Throwable throwable, ArrayList<StackTraceElement> collection, StackTraceHelper.Mode mode)
		{
				if ((throwable == null) || (collection == null))
				{
						return;
				}

				// Any mode other than OPTIMIZED_FRAMES_MODE takes the whole trace.
				int framesLimit = mode == StackTraceHelper.Mode.OPTIMIZED_FRAMES_MODE ? this.frameLimit : 2147483647;
				Throwable currentThrowable = throwable;
				// A single adapter is built once and passed to every ThreadDumps call in the loop.
				LoggerAdapter adapter = new LoggerAdapter(LOG);

				while (currentThrowable != null)
				{
						Throwable cause = currentThrowable.getCause();

						// The innermost throwable contributes up to the frame limit; each wrapper contributes only its top frame.
						if (cause == null)
						{
								int limit;
								StackTraceElement[] frames = ThreadDumps.getStackTrace(currentThrowable, framesLimit, adapter);
								// limit becomes the smaller of framesLimit and the array length.
								if ((frames != null) && (framesLimit < frames.length))
								{
										limit = framesLimit;
								}
								else
								{
										limit = frames.length;
								}

								if ((frames != null) && (frames.length > 0))
								{
										for (int i = 0; i < limit; ++i)
										{
												// Null entries are skipped, so fewer than limit
												// frames may be added.
												if (frames[i] != null)
												{
														collection.add(frames[i]);
												}
										}

								}

						}
						else
						{
								StackTraceElement[] frames = ThreadDumps.getStackTrace(currentThrowable, 1, adapter);
								if ((frames != null) && (frames.length > 0) && (frames[0] != null))
								{
										collection.add(frames[0]);
								}
						}

						currentThrowable = cause;
				}
		}

		public int computeChainHash(ThrowableSnapshot throwable, Map<String, String> classNameCollector)
		{
				// A null snapshot hashes to 0.
				if (null == throwable)
				{
						return 0;
				}

				ThrowableSnapshot currentTrhowable = throwable;
				StackTraceElement[] currentTrace = currentTrhowable.getStackTrace();

				// The class-name map is handed only to the fingerprinter here; StackTraceErrorInfo
				// later reads it as its remap table.
				int hash = this.config.computeHash(currentTrace, classNameCollector);

				while (null != currentTrhowable)
				{
						ThrowableSnapshot cause = currentTrhowable.getCause();
						StackTraceElement[] causeTrace = null;
						if (null != cause)
						{
								causeTrace = cause.getStackTrace();
								// Each cause multiplies the running hash by 31 and adds its own
								// unshared-frame hash; with one cause the result is 31*h0 +
								// hashFrames(causeTrace, outerTrace).
								hash = 31 * hash + hashFrames(causeTrace, currentTrace);
						}
						currentTrhowable = cause;
						currentTrace = causeTrace;
				}

				return hash;
		}

		public int hashFrames(StackTraceElement[] causeTrace, StackTraceElement[] parentTrace)
		{
				int hash = 1;
				// Null or empty arrays on either side leave the hash at 1.
				if ((null != causeTrace) && (causeTrace.length > 0) && (null != parentTrace) && (parentTrace.length > 0))
				{
						int parentIdx = parentTrace.length - 1;
						int causeIdx = causeTrace.length - 1;
						// Skip the frames shared with the enclosing trace, counted from the bottom.
						while ((parentIdx >= 0) && (causeIdx >= 0))
						{
								// A null parent frame matches only a null cause frame; non-null
								// frames are compared with equals.
								if (parentTrace[parentIdx] != null)
								{
										if (!parentTrace[parentIdx].equals(causeTrace[causeIdx]))
										{
												break;
										}
								}
								else if (causeTrace[causeIdx] != null)
								{
										break;
								}

								--parentIdx;
								--causeIdx;
						}

						// Hashes frames 0 up to causeIdx, exclusive. With 6 cause frames, 8 parent
						// frames and the last 4 equal, causeIdx ends at 1 and only frame 0 is
						// hashed; if every cause frame is shared, causeIdx is -1 and the hash
						// stays 1.
						for (int i = 0; i < causeIdx; ++i)
						{
								if (causeTrace[i] != null)
								{
										hash = 31 * hash + causeTrace[i].hashCode();
								}
						}

				}

				return hash;
		}

		public void setFrameLimit(int value)
		{
				// setFrameLimit(3) stores 5; setFrameLimit(10) stores 10.
				this.frameLimit = ((value < 5) ? 5 : value);
		}

		static
		{
				LOG = Logger.getLogger(decode(""));
		}

		// Stored strings are masked with a repeating five-value XOR key.
		private static String decode(String encoded)
		{
				char[] chars = encoded.toCharArray();
				for (int i = 0; i < chars.length; i++) {
						int key;
						switch (i % 5) {
						case 0:
								key = 16;
								break;
						case 1:
								key = 115;
								break;
						case 2:
								key = 58;
								break;
						case 3:
								key = 32;
								break;
						default:
								key = 66;
								break;
						}
						chars[i] = (char) (chars[i] ^ key);
				}
				return new String(chars).intern();
		}
}
