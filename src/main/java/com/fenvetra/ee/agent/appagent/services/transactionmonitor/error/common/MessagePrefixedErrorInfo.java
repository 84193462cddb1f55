/*
 * Wraps an error object, cast to TransactionError, as a BaseErrorInfo. Type, flag and timestamp
 * are delegated to the wrapped error, and getMessage prepends an optional prefix to its text.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorType;
import com.fenvetra.ee.util.string.StringUtils;

public class MessagePrefixedErrorInfo extends BaseErrorInfo
{
		private TransactionError info;
		private String prefix;

		public MessagePrefixedErrorInfo(Object error, String messagePrefix)
		{
				super(error);
				// Any object other than a TransactionError fails here with ClassCastException.
				this.info = ((TransactionError)error);
				this.prefix = messagePrefix;
		}

		@Override
		public ErrorType getErrorType()
		{
				return this.info.getErrorType();
		}

		@Override
		public String getMessage()
		{
				// When StringUtils.isEmpty reports the prefix empty, the text comes back
				// unchanged; otherwise prefix "X: " and text "timeout" give "X: timeout".
				if (!(StringUtils.isEmpty(this.prefix)))
				{
						return this.prefix + this.info.getText().toString();
				}
				return this.info.getText().toString();
		}

		@Override
		public boolean isFlagged()
		{
				return this.info.isFlagged();
		}

		@Override
		public long getTimestamp() {
				return this.info.getTimestamp();
		}
}
