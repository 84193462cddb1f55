/*
 * Provides a RequestDataReporter that drops all data and reports that it is not connected. The
 * segment and snapshot reports and setIdentifier do nothing. sendInstrumentationConfig is the only
 * method that fails, throwing UnsupportedOperationException with the decoded message. The result,
 * response, error, status, error-description and piggyback getters return null. isConnected and
 * hasPendingData return false, and the timestamp is 0.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.events.ResponsePiggyBackObject;
import com.fenvetra.ee.rest.controller.request.RequestDataReporter;
import com.fenvetra.ee.util.spi.ServiceResult;

import java.util.Collection;

public class NullRequestReporter implements RequestDataReporter
{
	private static final String UNSUPPORTED_MESSAGE;

	static
	{
		UNSUPPORTED_MESSAGE = decode("");
	}

	// Reverses the XOR masking applied to the embedded strings.
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 66;
					break;
				case 1:
					mask = 118;
					break;
				case 2:
					mask = 27;
					break;
				case 3:
					mask = 105;
					break;
				default:
					mask = 82;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	@Override
	public void reportRequestSegments(Collection<RequestSegmentData> rsData)
	{
	}

	@Override
	public void reportProcessSnapshots(Collection<ProcessSnapshotData> psData)
	{
	}

	@Override
	public void sendInstrumentationConfig(byte[] exactInstrumentationConfig)
	{
		// Unlike the report methods, which silently drop their input, this throws, so any caller
		// that sends configuration must handle the exception.
		throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
	}

	@Override
	public ServiceResult getServiceResult()
	{
		// This returns null, so callers that read a service result from this reporter must check
		// for null.
		return null;
	}

	@Override
	public String getLastResponse()
	{
		return null;
	}

	@Override
	public String getLastError()
	{
		return null;
	}

	@Override
	public boolean isConnected()
	{
		return false;
	}

	@Override
	public String getStatus()
	{
		return null;
	}

	@Override
	public StringBuilder describeError(Throwable t)
	{
		// This returns null rather than an empty builder, so a caller that appends to the result
		// gets a NullPointerException.
		return null;
	}

	@Override
	public long getTimestamp()
	{
		return 0L;
	}

	@Override
	public ResponsePiggyBackObject getPiggyBackObject()
	{
		return null;
	}

	@Override
	public boolean hasPendingData()
	{
		// The report methods keep nothing, so nothing is ever pending.
		return false;
	}

	@Override
	public void setIdentifier(String s)
	{
	}
}
