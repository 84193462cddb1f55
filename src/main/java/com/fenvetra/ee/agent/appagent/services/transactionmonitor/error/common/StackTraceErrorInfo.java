/*
 * Presents a logged throwable as a STACK_TRACE ErrorInfo whose identity is
 * StackTraceCollector.computeChainHash over the throwable's snapshot. The constructor computes
 * that hash once, passing in the class-name map, and derives both the IntErrorKey and the string
 * key from it. getThrowables turns the snapshot and each of its causes into ADThrowable beans. For
 * any class found in the map, it uses the mapped name and a fixed placeholder file name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.LoggedThrowable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ADStackTraceElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ADThrowable;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StackTraceErrorInfo extends ErrorInfo
{
		private final LoggedThrowable source;
		private final IntErrorKey identity;
		private final String key;
		private final Map<String, String> remappedClassNames;
		/**
		 * Assigned only in the constructor.
		 */
		private int signature;

		public StackTraceErrorInfo(LoggedThrowable source, StackTraceCollector stackTraceCollector)
		{
				super(source.getSnapshot());

				this.source = source;
				this.remappedClassNames = new HashMap();

				// The map starts empty and is given to the collector before identity and key are
				// derived from the resulting hash.
				this.signature = stackTraceCollector.computeChainHash(source.getSnapshot(), this.remappedClassNames);
				this.identity = new IntErrorKey(this.signature);
				// A throwable name "IOError" with signature 17 gives key "IOError17".
				this.key = (source.getThrowableName() + this.signature);
		}

		public final ADThrowable[] getThrowables()
		{
				// One ADThrowable per link of the snapshot's cause chain, outermost first.
				List throwables = new ArrayList();

				ThrowableSnapshot ts = this.source.getSnapshot();

				while (ts != null)
				{
						List stackFrames = new ArrayList();

						ADThrowable adthrowable = new ADThrowable();
						StackTraceElement[] stackTraceElements = ts.getStackTrace();
						adthrowable.setClassName(this.source.getThrowableClassName());

						for (int i = 0; i < stackTraceElements.length; ++i)
						{
								ADStackTraceElement adstackFrame = new ADStackTraceElement();
								StackTraceElement aStack = stackTraceElements[i];
								// Null frames are dropped, so a bean's frame array may be shorter
								// than the trace.
								if (aStack != null)
								{
										String mappedClass = remapClassName(aStack.getClassName());

										// A mapped class gets its mapped name and the placeholder
										// file name; method name and line number are copied in
										// both cases.
										if (mappedClass != null)
										{
												adstackFrame.setClassName(mappedClass);
												adstackFrame.setFileName(PLACEHOLDER_FILE_NAME);
										}
										else
										{
												adstackFrame.setClassName(aStack.getClassName());
												adstackFrame.setFileName(aStack.getFileName());
										}

										adstackFrame.setMethodName(aStack.getMethodName());
										adstackFrame.setLineNumber(aStack.getLineNumber());

										stackFrames.add(adstackFrame);
								}
						}

						ADStackTraceElement[] adStackElements = new ADStackTraceElement[stackFrames.size()];
						CollectionUtils.copyToArray(stackFrames, adStackElements);
						adthrowable.setAdStackTraceElements(adStackElements);

						throwables.add(adthrowable);
						ts = ts.getCause();
				}

				ADThrowable[] beans = new ADThrowable[throwables.size()];
				CollectionUtils.copyToArray(throwables, beans);
				return beans;
		}

		public LoggedThrowable getSource()
		{
				return this.source;
		}

		@Override
		public ErrorType getErrorType()
		{
				return ErrorType.STACK_TRACE;
		}

		@Override
		public boolean isIgnored(String terrorMsg)
		{
				// Never ignored, whatever the message.
				return false;
		}

		@Override
		public String getName()
		{
				return this.source.getThrowableName();
		}

		@Override
		public String getMessage()
		{
				// The message is the throwable name itself.
				return getName();
		}

		@Override
		public ErrorContext getIdentity()
		{
				return this.identity;
		}

		@Override
		public String getKey()
		{
				return this.key;
		}

		@Override
		public String getDetails()
		{
				return null;
		}

		@Override
		public String getSummary()
		{
				return null;
		}

		@Override
		public String getCategory()
		{
				return null;
		}

		public String remapClassName(String originalClassName)
		{
				// Returns null for unmapped names, which getThrowables treats as keeping the
				// original class name and file.
				return this.remappedClassNames.get(originalClassName);
		}

		public Map<String, String> getClassNameMap() {
				// Returns the same map instance the constructor passed to the collector, so
				// changes made through it affect remapClassName.
				return this.remappedClassNames;
		}

		private static final String PLACEHOLDER_FILE_NAME = decode("");

		// Stored strings are masked with a repeating five-value XOR key.
		private static String decode(String encoded)
		{
				char[] chars = encoded.toCharArray();
				for (int i = 0; i < chars.length; i++) {
						int key;
						switch (i % 5) {
						case 0:
								key = 85;
								break;
						case 1:
								key = 88;
								break;
						case 2:
								key = 93;
								break;
						case 3:
								key = 114;
								break;
						default:
								key = 93;
								break;
						}
						chars[i] = (char) (chars[i] ^ key);
				}
				return new String(chars).intern();
		}
}
