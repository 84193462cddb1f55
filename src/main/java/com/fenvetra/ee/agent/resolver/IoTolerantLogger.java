package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.IOException;

class IoTolerantLogger implements Logger2 {
	
	private final Logger2 delegate;

	public IoTolerantLogger(Logger2 delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public void debug(String message, Throwable t) {
		delegate.debug(message, t);
	}

	@Override
	public void debug(String message) {
		delegate.debug(message);
	}

	@Override
	public void error(String message, Throwable t) {
		if (t instanceof IOException) {
			delegate.debug(message, t);
			return;
		}
		delegate.error(message, t);

	}

	@Override
	public void error(String message) {
		delegate.error(message);
	}

	@Override
	public void fatal(String message, Throwable t) {
		if (t instanceof IOException) {
			delegate.debug(message, t);
			return;
		}
		delegate.fatal(message, t);

	}

	@Override
	public void fatal(String message) {
		delegate.fatal(message);
	}

	@Override
	public void info(String message, Throwable t) {
		if (t instanceof IOException) {
			delegate.debug(message, t);
			return;
		}
		delegate.info(message, t);
	}

	@Override
	public void info(String message) {
		delegate.info(message);
	}

	@Override
	public boolean isDebugEnabled() {
		return delegate.isDebugEnabled();
	}

	@Override
	public boolean isInfoEnabled() {
		return delegate.isInfoEnabled();
	}

	@Override
	public boolean isTraceEnabled() {
		return delegate.isTraceEnabled();
	}

	@Override
	public void trace(String message, Throwable t) {
		delegate.trace(message, t);
	}

	@Override
	public void trace(String message) {
		delegate.trace(message);
	}

	@Override
	public void warn(String message, Throwable t) {
		if (t instanceof IOException) {
			delegate.debug(message, t);
			return;
		}
		delegate.warn(message, t);
	}

	@Override
	public void warn(String message) {
		delegate.warn(message);
	}

}
