/*
 * Builds the controller request objects, either from protocol, port and host or from a
 * RequestDescription, and hides the differing constructor argument orders of the request classes.
 * The context, method, form, stream and upload descriptions go through instantiateRequest. That
 * method constructs the class reflectively, forwards any response already carried by the new
 * request to the listeners added through addListener, and returns null instead of throwing on
 * failure. The other resolve methods call constructors directly, so their exceptions reach the
 * caller and this factory does not forward their responses. Both unsupported-request methods
 * always throw, and the warning counter is shared by every reflective call.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.ResponseListener;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.events.ResponsePiggyBackObject;
import com.fenvetra.ee.rest.RestException;
import com.fenvetra.ee.rest.controller.request.BaseRequest;
import com.fenvetra.ee.rest.controller.request.ContextRequestImpl;
import com.fenvetra.ee.rest.controller.request.DownloadRequest;
import com.fenvetra.ee.rest.controller.request.DownloadRequestImpl;
import com.fenvetra.ee.rest.controller.request.FormRequest;
import com.fenvetra.ee.rest.controller.request.FormRequestImpl;
import com.fenvetra.ee.rest.controller.request.JsonRequest;
import com.fenvetra.ee.rest.controller.request.JsonRequestImpl;
import com.fenvetra.ee.rest.controller.request.MethodRequestImpl;
import com.fenvetra.ee.rest.controller.request.MetricQuery;
import com.fenvetra.ee.rest.controller.request.MetricQueryImpl;
import com.fenvetra.ee.rest.controller.request.MetricRequest;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.ee.rest.controller.request.PagedRequest;
import com.fenvetra.ee.rest.controller.request.PagedRequestImpl;
import com.fenvetra.ee.rest.controller.request.RequestImpl;
import com.fenvetra.ee.rest.controller.request.ResponseAwareRequest;
import com.fenvetra.ee.rest.controller.request.SecureRequest;
import com.fenvetra.ee.rest.controller.request.SecureRequestImpl;
import com.fenvetra.ee.rest.controller.request.SimpleRequest;
import com.fenvetra.ee.rest.controller.request.SimpleRequestImpl;
import com.fenvetra.ee.rest.controller.request.StreamRequest;
import com.fenvetra.ee.rest.controller.request.StreamRequestImpl;
import com.fenvetra.ee.rest.controller.request.TaggedRequest;
import com.fenvetra.ee.rest.controller.request.UnsupportedRequest;
import com.fenvetra.ee.rest.controller.request.UploadRequest;
import com.fenvetra.ee.rest.controller.request.UploadRequestImpl;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.RequestDescription;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class RequestFactory2 implements RequestFactory {
	/**
	 * A concurrent queue, so listeners can be added while a response is being delivered; its
	 * iteration is weakly consistent and never throws ConcurrentModificationException, and a
	 * listener added twice is held twice.
	 */
	private ConcurrentLinkedQueue<ResponseListener> listeners = new ConcurrentLinkedQueue();
	private static final int MAX_WARNINGS = 5;
	/**
	 * Counts RestException failures since the last successful reflective construction; it is
	 * updated only in instantiateRequest.
	 */
	private int warnCount = 0;
	private static final String[] MESSAGES = new String[] {
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode("") };

	// Strings are stored XOR-encoded and decoded when the class loads.
	private static String decode(String encoded)
	{
		// Uses the same scheme as the other kernel classes: five position-dependent XOR keys that
		// repeat every five characters, with the result interned.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 35;
				break;
			case 1:
				key = 20;
				break;
			case 2:
				key = 5;
				break;
			case 3:
				key = 33;
				break;
			default:
				key = 75;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	public BaseRequest newBaseRequest(String proto, int port, String host, AgentLogger log)
	{
		return new RequestImpl(log, proto, port, host);
	}

	public BaseRequest newBaseRequestFromSpi(RequestDescription description, AgentLogger log)
	{
		return new RequestImpl(description, log);
	}

	public NodeConfiguration newContextRequest(String proto, int port, String host, AgentLogger log)
	{
		boolean toggle = DynamicRulesManager_Factory.controlFlag != 0;
		NodeConfiguration request = new ContextRequestImpl(log, proto, port, host);
		// Attaches the node info that the AgentContext2 singleton holds at the moment the request
		// is created.
		request.setNodeInfo(AgentContext2.getInstance().getNodeInfo());
		if (toggle) {
			DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
		}
		return request;
	}

	public MetricQuery newQueryRequest(String proto, int port, String host, AgentLogger log)
	{
		return new MetricQueryImpl(log, proto, port, host);
	}

	public MetricRequest newMethodRequest(String proto, int port, String host, AgentLogger log)
	{
		// MethodRequestImpl takes the logger last, while RequestImpl and several others take it
		// first, so keep each call matched to its own constructor's order.
		return new MethodRequestImpl(proto, port, host, log);
	}

	public FormRequest newFormRequest(String proto, int port, String host, AgentLogger log)
	{
		return new FormRequestImpl(log, proto, port, host);
	}

	public StreamRequest newStreamRequest(String proto, int port, String host, AgentLogger log)
	{
		return new StreamRequestImpl(log, proto, port, host);
	}

	public UploadRequest newUploadRequest(String proto, int port, String host, AgentLogger log)
	{
		return new UploadRequestImpl(proto, port, host, log);
	}

	public DownloadRequest newDownloadRequest(String proto, int port, String host, AgentLogger log)
	{
		return new DownloadRequestImpl(proto, port, host, log);
	}

	public SimpleRequest newSimpleRequest(String proto, int port, AgentLogger log)
	{
		return new SimpleRequestImpl(proto, port, log);
	}

	public SecureRequest newSecureRequest(String proto, int port, String host, AgentLogger log)
	{
		return new SecureRequestImpl(proto, port, host, log);
	}

	public SecureRequest newSecureRequestWithKey(String proto, int port, String host, String apiKey, AgentLogger log)
	{
		return new SecureRequestImpl(proto, port, host, apiKey, log);
	}

	public NodeConfiguration resolveContextRequest(RequestDescription description, AgentLogger log)
			throws RestException
			{
		// A null result from instantiateRequest casts to null, so callers of this and the other
		// reflective resolve methods must handle null.
		return (NodeConfiguration)instantiateRequest(ContextRequestImpl.class, description, log);
			}

	public MetricQuery newQueryRequestByName(String metricName, AgentLogger log)
			throws RestException
			{
		return new MetricQueryImpl(metricName, log);
			}

	public MetricRequest resolveMethodRequest(RequestDescription description, AgentLogger log)
			throws RestException
			{
		return (MetricRequest)instantiateRequest(MethodRequestImpl.class, description, log);
			}

	public UnsupportedRequest newUnsupportedRequest(String pipe, int port, String host, AgentLogger log)
	{
		// Always throws: this factory builds no unsupported requests, and the two methods use
		// different messages.
		throw new UnsupportedOperationException(MESSAGES[8]);
	}

	public UnsupportedRequest resolveUnsupportedRequest(RequestDescription description, AgentLogger log)
	{
		throw new UnsupportedOperationException(MESSAGES[0]);
	}

	public TaggedRequest newTaggedRequest(String pipe, int port, String host, String tag, AgentLogger log)
	{
		return new TaggedRequest(pipe, port, host, log, tag);
	}

	public FormRequest resolveFormRequest(RequestDescription description, AgentLogger log)
			throws RestException
			{
		return (FormRequest)instantiateRequest(FormRequestImpl.class, description, log);
			}

	public StreamRequest resolveStreamRequest(RequestDescription description, AgentLogger log)
			throws RestException
			{
		return (StreamRequest)instantiateRequest(StreamRequestImpl.class, description, log);
			}

	public UploadRequest resolveUploadRequest(RequestDescription description, AgentLogger log)
			throws RestException
			{
		return (UploadRequest)instantiateRequest(UploadRequestImpl.class, description, log);
			}

	public DownloadRequest resolveDownloadRequest(RequestDescription description, AgentLogger log)
			throws RestException
			{
		return new DownloadRequestImpl(description, log);
			}

	public SimpleRequest resolveSimpleRequest(RequestDescription description, AgentLogger log)
			throws RestException
			{
		// Only the description's value is used and the rest of the description is ignored;
		// constructor exceptions propagate to the caller.
		return new SimpleRequestImpl(description.getValue(), log);
			}

	public SecureRequest resolveSecureRequest(RequestDescription description, AgentLogger log)
			throws RestException
			{
		return new SecureRequestImpl(description.getValue(), log);
			}

	public PagedRequest newPagedRequest(String proto, int port, String host, AgentLogger log, List<NameValuePair> fields)
	{
		return new PagedRequestImpl(proto, port, host, log, fields);
	}

	public JsonRequest newJsonRequest(AgentLogger log, String proto, int port, String host)
	{
		return new JsonRequestImpl(log, proto, port, host);
	}

	public JsonRequest resolveJsonRequest(RequestDescription description, AgentLogger log)
			throws RestException
			{
		return new JsonRequestImpl(description, log);
			}

	public void addListener(ResponseListener listener)
	{
		this.listeners.add(listener);
	}

	/**
	 * Requires a public constructor taking exactly (RequestDescription, AgentLogger), since
	 * getConstructor only sees public constructors with those parameter types; a missing one ends
	 * in the Throwable branch and returns null.
	 */
	private Object instantiateRequest(Class requestClass, RequestDescription description, AgentLogger log)
	{
		try
		{
			Object request = requestClass.getConstructor(new Class[] { RequestDescription.class, AgentLogger.class }).newInstance(new Object[] { description, log });
			// A success resets the warning count, so the five-warning limit applies to each run of
			// consecutive failures.
			this.warnCount = 0;
			// Every class built this way must implement ResponseAwareRequest; a failed cast is
			// caught below as a Throwable and returns null.
			ResponsePiggyBackObject response = ((ResponseAwareRequest)request).getResponse();
			if (null != response) {
				if (log.isDebugEnabled()) {
					log.debug(MESSAGES[5] + requestClass + "");
				}
				notifyListeners(response);
			}
			return request;
		}
		catch (InvocationTargetException ex) {
			// The constructor's own exception arrives wrapped; unwrapping it lets a RestException
			// be told apart from other failures.
			Throwable cause = ex.getCause();
			if ((cause instanceof RestException)) {
				// The post-increment compares the old count, so failures one to five warn and the
				// sixth and later stay silent until a success resets it. Without debug logging, a
				// RestException returns null here with at most that warning.
				if (this.warnCount++ < 5) {
					log.warn(MESSAGES[7] + requestClass.getSimpleName() + MESSAGES[6] + cause.toString());
				}
				if (!log.isDebugEnabled()) {
					return null;
				}
				log.debug(cause.toString(), cause);
				if (DynamicRulesManager_Factory.controlFlag == 0) {
					return null;
				}
			}
			// Other constructor failures are logged at error with the full wrapped exception and
			// return null.
			log.error(MESSAGES[1] + requestClass.getSimpleName() + MESSAGES[3], ex);
		}
		catch (Throwable ex)
		{
			// Reflection failures, such as a missing or inaccessible constructor, and a failed
			// cast land here.
			log.error(MESSAGES[4] + requestClass.getSimpleName() + MESSAGES[2], ex);
		}
		return null;
	}

	private void notifyListeners(ResponsePiggyBackObject response) {
		boolean stopAfterFirst = DynamicRulesManager_Factory.controlFlag != 0;
		// Listeners are called on the calling thread in the order they were added. An exception
		// from one propagates into instantiateRequest's try block, is caught by its Throwable
		// branch and makes that call return null.
		for (ResponseListener listener : this.listeners) {
			listener.handleResponse(response);
			if (stopAfterFirst) {
				break;
			}
		}
	}
}
