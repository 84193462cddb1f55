/*
 * An HTTP client adapter that turns the program's own request objects into Apache HttpClient
 * requests, sends them over a pooled connection manager, and copies status, body and errors back
 * into an HttpResponse. The main constructor reads pool sizes, timeouts, buffer sizes and proxy
 * settings from a Properties object, optionally builds an SSL socket factory from key and trust
 * stores, and may schedule idle-connection eviction. setTarget records a default host and its
 * Basic credentials; requests whose URI carries no host are sent there. Each calling thread gets
 * its own lazily created HttpClientContext, and all of them share one credentials provider and
 * auth cache.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.FileUtils2;
import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.keystore.KeyStoreHandle;
import com.fenvetra.ee.util.security.credentialstore.CredentialStore;
import com.fenvetra.ee.util.security.credentialstore.CredentialStoreException;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.config.ConnectionConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.config.SocketConfig;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.DefaultProxyRoutePlanner;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ApacheHttpClientWrapper implements HttpClient {
    /**
     * Default target written by setTarget and read by request threads; volatile so a change is
     * visible to threads that are already executing requests.
     */
    private volatile HttpHost host;

    private final org.apache.http.impl.client.CloseableHttpClient httpClient;
	/**
	 * Built while the client is created and applied to every request; async requests get a copy
	 * with a different cookie spec.
	 */
	private RequestConfig requestConfig;
	private final CredentialStore credentialStore;
	/**
	 * Shared by every per-thread context, so credentials registered for the proxy or target apply
	 * to all threads.
	 */
	private final CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
    /**
     * One HttpClientContext per calling thread, so auth state and cookies stay with the thread
     * that made the request.
     */
    private final ThreadLocal<HttpClientContext> contextHolder = new ThreadLocal<HttpClientContext>();
	/**
	 * Holds auth schemes registered for preemptive auth; each new thread context receives a
	 * session cache derived from it.
	 */
	private final PortNormalizingAuthCache authCache;

	private Logger2 logger;
	/**
	 * Periodic idle-connection eviction task; it is set only when a TaskScheduler was supplied,
	 * and close cancels it.
	 */
	private ScheduledTask connectionTask;

	/**
	 * Key manager algorithm read once at class load from a system property, falling back to the
	 * JVM default algorithm.
	 */
	private static final String keyManagerAlgorithm;
	/**
	 * Log messages, property names and header names, looked up by position throughout the class.
	 */
	private static final String[] STRINGS;

	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", ""
		};
		// Each entry is passed through decode in order, so every index in STRINGS matches its
		// position in the encoded table.
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}
		STRINGS = decoded;
		// Runs after STRINGS is filled, so the property lookup sees the finished table.
		keyManagerAlgorithm = SystemHelper.getSystemPropertyOrDefault(decode(""), KeyManagerFactory.getDefaultAlgorithm());
	}

	/**
	 * Returns a new interned string in which each character is XORed with one of five fixed keys,
	 * picked by the character's position modulo 5; the input array is left unchanged.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 98;
					break;
				case 1:
					key = 121;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 39;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

    /**
     * Constructor that uses a single pooled connection with a fixed socket timeout.
     *
     * @param connectTimeout connect timeout in milliseconds
     * @throws IllegalArgumentException if timeout is negative.
     */
	@Deprecated
    public ApacheHttpClientWrapper(int connectTimeout) {
        // Rejects negative timeouts before any connection manager is built; zero is accepted.
        if (connectTimeout < 0) {
            throw new IllegalArgumentException(STRINGS[24] + connectTimeout + STRINGS[25]);
        }

		PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager();
		// A pool of one connection in total and per route means concurrent callers queue for that
		// single connection.
		connectionManager.setMaxTotal(1);
		connectionManager.setDefaultMaxPerRoute(1);
		connectionManager.setDefaultSocketConfig(SocketConfig.custom().setSoTimeout(60000).build());
		this.requestConfig = RequestConfig.custom().setConnectTimeout(connectTimeout).setSocketTimeout(60000).build();
		this.httpClient = HttpClientBuilder.create()
				.setDefaultRequestConfig(requestConfig)
				.setConnectionManager(connectionManager).build();

		// No credential store is set here, so this constructor leaves the logger unset and reads
		// no proxy settings.
		this.credentialStore = null;
		this.authCache = new PortNormalizingAuthCache();
    }

	/**
	 * Constructor that uses default values and the system properties.
	 * 
	 * @param logger
	 */
	@Deprecated
	public ApacheHttpClientWrapper(Logger2 logger) {
		// Delegates with SSL disabled, no trust or key stores, no scheduler or credential store,
		// and the JVM system properties as the configuration source.
		this(logger,false, null, null,false,null,null,System.getProperties(),null,null);
	}

    /**
     * In this constructor, a KeyStoreHandle may be supplied.
     * The KeyStoreHandle contains all the information for how to interact
     * with a KeyStore, namely:
     * <ul>
     * <li>Certificate that is to be used</li>
     * <li>The password to retrieve the private key of the certificate</li>
     * <li>The KeyStore that contains the certificate.</li>
     * </ul>
     */
    public ApacheHttpClientWrapper(Logger2 logger,
    							   boolean sslOption,
    							   TrustManagerShouldDoDefaultValidation defaultChecks,
    							   KeyStore sslStore, 
    							   boolean preventHostnameVerification,
    							   String sslProtocol,
    							   TaskScheduler taskScheduler,
                                   Properties sysProperties,
                                   CredentialStore credentialStore,
                                   KeyStoreHandle keyStoreHandle) {
		this.logger = logger;
		// Both the credential store and the logger must be assigned before createHttpClient,
		// because proxy credential setup reads them.
		this.credentialStore = credentialStore;
		boolean logIPAddresses = CallStackCollector.getBooleanProperty(STRINGS[22], false, sysProperties, logger);
		// The auth cache must exist before createHttpClient runs, since preemptive proxy auth puts
		// a scheme into it.
		this.authCache = new PortNormalizingAuthCache(null, logIPAddresses);
        this.httpClient = createHttpClient(logger, sysProperties, sslOption, defaultChecks, sslStore, preventHostnameVerification, sslProtocol, taskScheduler,keyStoreHandle);
    }

	/**
	 * Executes the request with a default HTTP context. The context is maintained with the calling thread
	 * until the close call is made to this object.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public HttpResponse execute(HttpRequest httpRequest, Logger2 logger) {
		// Reuses the calling thread's context, so authentication negotiated by earlier requests on
		// this thread carries over.
		HttpClientContext ctx = getContext();
		return executeWithContext(httpRequest, logger, ctx);
	}

    /**
	 * Executes requests with a provided HTTP context.
	 */
	public HttpResponse executeWithContext(HttpRequest httpRequest, Logger2 logger, HttpClientContext ctx) {
		HttpResponse httpResponse = new HttpResponse();

		RequestBuilder requestBuilder;
		// Only GET, POST, PUT and DELETE are mapped; any other operation fails at once with
		// IllegalStateException.
		switch (httpRequest.getMethod()) {
            case GET:
                requestBuilder = RequestBuilder.get();
                break;
            case POST:
                requestBuilder = RequestBuilder.post();
                break;
            case PUT:
                requestBuilder = RequestBuilder.put();
                break;
            case DELETE:
                requestBuilder = RequestBuilder.delete();
                break;
            default:
                throw new IllegalStateException(STRINGS[12] + httpRequest.getMethod());
        }

		requestBuilder.setConfig(requestConfig);
		if (httpRequest.isAsync()) {
			// Async requests get a copy of the shared config with a different cookie spec, so the
			// shared requestConfig is never changed.
			requestBuilder.setConfig(RequestConfig.copy(requestConfig).setCookieSpec(STRINGS[5]).build());
		}

		CloseableHttpResponse response = null;
		// Stays true unless a streamed response is handed to TrackedResponseStream; the finally
		// block closes the response only while it is true.
		boolean noRetry = true;
		Exception exception = null;
        String friendlyErrorMessage = null;

		try {
			URIBuilder uriBuilder = new URIBuilder(httpRequest.getUrl());
			if (httpRequest.getEncoding() != null) {
				uriBuilder.setCustomQuery(httpRequest.getEncoding());
			}
			// Form parameters are applied to the URI builder after the custom query string.
			if (httpRequest.getFormParams() != null) {
				uriBuilder.setParameters(httpRequest.getFormParams());
			}
			requestBuilder.setUri(uriBuilder.build());

			HttpEntity entity = createRequestEntity(httpRequest, logger);
			requestBuilder.setEntity(entity);

			// For POST with params, the URL-encoded form entity replaces whatever entity
			// createRequestEntity produced.
			if (httpRequest.getMethod() == HttpOperation.POST && httpRequest.getParams() != null) {
				addFormParams(requestBuilder, httpRequest.getParams());
			}

			if (httpRequest.getHeaders() != null) {
				for (Map.Entry<String, String> header : httpRequest.getHeaders().entrySet()) {
					// setHeader replaces any header already set under the same name, so a caller
					// header can override one set earlier.
					requestBuilder.setHeader(header.getKey(), header.getValue());
				}
			}

			if (httpRequest.isFollowRedirects()) {
				// When redirects are followed, one more header from the string table is set,
				// replacing any caller header of that name.
				requestBuilder.setHeader(STRINGS[6], STRINGS[14]);
			}

			HttpUriRequest msg = requestBuilder.build();
			// An absolute URI is sent with a fresh copy of the thread context, so auth state from
			// that host is not stored in the shared per-thread context; a relative URI goes to the
			// host set by setTarget, using the thread context itself.
			if (msg.getURI().getHost() != null) {
				// A new copy of the context is used in this case.
				response = httpClient.execute(msg, new HttpClientContext(ctx));
			} else {
				response = httpClient.execute(host, msg, ctx);
			}
			int status = response.getStatusLine().getStatusCode();
			httpResponse.setStatusCode(status);

			// Only status 200 counts as success; every other status, including other 2xx codes, is
			// logged as an error and its body is not read.
			if (status == 200) {
				if (httpRequest.isRetryable()) {
					InputStream stream = response.getEntity().getContent();
					if (stream != null) {
						// Ownership of the open response passes to TrackedResponseStream, which
						// must close it; clearing noRetry keeps the finally block from closing it
						// early.
						noRetry = false;
						httpResponse.setResponseStream(new TrackedResponseStream(this, stream, response, logger, httpRequest));
					}
				} else if (httpRequest.isResolved()) {
					httpResponse.setResponseBytes(EntityUtils.toByteArray(response.getEntity()));
				} else {
					// EntityUtils.toString uses the entity's declared charset, falling back to
					// ISO-8859-1 when none is given.
					httpResponse.setResponseBody(EntityUtils.toString(response.getEntity()));
				}
			} else {
				logger.error(STRINGS[2] + response.getStatusLine());
				if (status == 401) {
					logger.info(STRINGS[8] + ctx.getProxyAuthState() + STRINGS[15] + ctx.getTargetAuthState() + "");
					// Resetting both auth states makes the next request on this context negotiate
					// authentication again instead of reusing a rejected scheme.
					ctx.getTargetAuthState().reset();
					ctx.getProxyAuthState().reset();
				}
			}
			if (entity != null) {
				// Records the length of the request entity, not the response; for POST with params
				// this is the entity from createRequestEntity, not the form entity that replaced
				// it.
				httpResponse.setContentLength(entity.getContentLength());
			}

		} catch (UnsupportedEncodingException e) {
            friendlyErrorMessage = STRINGS[7];
			exception = e;

        } catch (FileNotFoundException e) {
            friendlyErrorMessage = STRINGS[13];
			exception = e;

        } catch (IOException e) {
			friendlyErrorMessage = STRINGS[3] + httpRequest.getUrl() + "";
			exception = e;

        } catch (URISyntaxException e) {
			friendlyErrorMessage = STRINGS[18] + httpRequest.getUrl() + STRINGS[10];
			exception = e;

        } finally {
			// Runs on success and on every failure, including runtime exceptions that escape the
			// catch blocks, so a non-streamed response is always released.
			if (noRetry && response != null) {
				try {
					response.close();
				} catch (IOException e) {
                    if (logger.isDebugEnabled()) {
						logger.debug(STRINGS[9], e);
                    }
				}
			}
		}
		if (exception != null) {
            // Checked failures never throw to the caller; they are reported only through the error
            // fields of the returned response.
            handleFailure(logger, httpResponse, exception, friendlyErrorMessage);
		}
		return httpResponse;
    }

    private void handleFailure(Logger2 logger, HttpResponse httpResponse, Exception e, String friendlyErrorMessage) {
        httpResponse.setError(true);
        httpResponse.setException(e);
        httpResponse.setErrorMessage(friendlyErrorMessage);
        // With debug enabled, the full stack trace is logged; otherwise one error line holds the
        // message and the exception's toString.
        if (logger.isDebugEnabled()) {
            logger.debug(friendlyErrorMessage, e);
        } else {
            logger.error(friendlyErrorMessage + STRINGS[27] + e.toString());
        }
    }

    /**
	 * Closes the client. No calls may be made on the client
	 * after it has been closed.
	 */
	@Override
	public void close() {
		try {
			if (connectionTask != null && !connectionTask.isCancelled()) {
				// Cancels with interruption, so an eviction run that is in progress is interrupted
				// as well.
				connectionTask.cancel(true);
			}

			httpClient.close();
			// Clears the context only for the thread that calls close; contexts held by other
			// threads are not touched.
			contextHolder.set(null);
		} catch (IOException e) {
			logger.error(STRINGS[1],e);
		}
	}

	@Override protected void finalize() throws Throwable {
		try {
			super.finalize();
		} finally {
			close();
		}
	}

	private HttpEntity createRequestEntity(HttpRequest httpRequest, Logger2 logger) throws IOException {
		// Only POST and PUT carry a body; every other method returns null, so no entity is
		// attached.
		if (httpRequest.getMethod() == HttpOperation.POST || httpRequest.getMethod() == HttpOperation.PUT) {

			// Order of precedence is a prepared entity, then raw body bytes, then a string or
			// multipart body.
			if (httpRequest.getEntity() != null) {
				return new RepeatableByteEntity(httpRequest.getEntity(), logger);
			}

			if (httpRequest.getBodyBytes() != null) {
				return new RepeatableByteEntity(httpRequest.getBodyBytes(), logger);
			}

			if (httpRequest.getFiles() == null || httpRequest.getFiles().length == 0 && httpRequest.getByteParts() == null) {
				return new StringEntity(httpRequest.getBody(), ContentType.create(httpRequest.getCharset(), STRINGS[23]));
			}

			return createMultipartEntity(httpRequest);
		}
		return null;
	}

	private HttpEntity createMultipartEntity(HttpRequest httpRequest) throws FileNotFoundException {
		// Browser-compatible mode writes simple part headers, and the request body always goes
		// first as a text part under a fixed name.
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setMode(HttpMultipartMode.BROWSER_COMPATIBLE).addTextBody(STRINGS[26], httpRequest.getBody());

		if (httpRequest.getFiles() != null) {
			for (int i = 0; i < httpRequest.getFiles().length; i++) {
				// Each file part is named after the file's own name, so two files with the same
				// name give two parts with the same name; FileBody reads the file only when the
				// entity is written.
				builder.addPart(httpRequest.getFiles()[i].getName(), new FileBody(httpRequest.getFiles()[i]));
			}
		}

		if (httpRequest.getByteParts() != null) {
			for (Map.Entry<String, byte[]> part : httpRequest.getByteParts().entrySet()) {
				// Each byte part is added under its map key with the builder's default binary
				// content type.
				builder.addBinaryBody(part.getKey(), part.getValue());
			}
		}
		return builder.build();
	}

	private void addFormParams(RequestBuilder requestBuilder, Map<String, String> params) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> param : params.entrySet()) {
			nvps.add(new BasicNameValuePair(param.getKey(), param.getValue()));
		}
		try {
			// UrlEncodedFormEntity without a charset encodes as ISO-8859-1; on failure the earlier
			// entity is kept and only a debug message is logged.
			requestBuilder.setEntity(new UrlEncodedFormEntity(nvps));
		} catch (UnsupportedEncodingException e) {
            if (logger.isDebugEnabled()) {
				logger.debug(STRINGS[0]);
            }
		}
	}

	/**
	 * Set the logger, with which logging statements will be output.
	 */
	public void setLogger(Logger2 logger) {
		this.logger = logger;
	}

    private CloseableHttpClient createHttpClient(final Logger2 logger, final Properties sysProperties, final boolean sslOption,
                                                 final TrustManagerShouldDoDefaultValidation defaultChecks, final KeyStore sslStore,
                                                 final boolean strictCheck, final String sslProtocol, TaskScheduler taskScheduler,
                                                 KeyStoreHandle keyStoreHandle) {
        // Property defaults: 4 connections per route, 20 in total, a 5000 ms connect timeout, a
        // 60000 ms socket timeout, and 32 KiB input and output buffers.
        int maxConnectionPerHost = CallStackCollector.getIntProperty(STRINGS[53], 4, sysProperties, logger);
		int maxConnectionPoolSize = CallStackCollector.getIntProperty(STRINGS[45], 20, sysProperties, logger);

		int connectionTimeout = CallStackCollector.getIntProperty(STRINGS[39], 5000, sysProperties, logger);
		int soTimeOut = CallStackCollector.getIntProperty(STRINGS[37], 60000, sysProperties, logger);
		int inputBufferSize = CallStackCollector.getIntProperty(STRINGS[54], 32 * 1024, sysProperties, logger);
		int outputBufferSize = CallStackCollector.getIntProperty(STRINGS[52], 32 * 1024, sysProperties, logger);
		requestConfig = RequestConfig.custom().setConnectTimeout(connectionTimeout).setSocketTimeout(soTimeOut).build();
		ConnectionConfig.Builder connectionConfigBuilder = ConnectionConfig.custom();
		// One buffer size serves both directions, so the larger value wins; for example, input
		// 16384 and output 65536 give a buffer of 65536.
		connectionConfigBuilder.setBufferSize(inputBufferSize > outputBufferSize ? inputBufferSize : outputBufferSize);
		DefaultProxyRoutePlanner routePlanner = null;
		String proxyHostName = sysProperties.getProperty(STRINGS[48]);
		if (proxyHostName == null) {
			// The proxy host is looked up under a second property name only when the first one is
			// absent entirely, not when it is empty.
			proxyHostName = sysProperties.getProperty(STRINGS[50]);
		}

		if (StringUtils.isNotEmpty(proxyHostName)) {
			Integer proxyPort = CallStackCollector.getIntegerProperty(STRINGS[44], sysProperties, logger);
			if (proxyPort == null) {
				proxyPort = CallStackCollector.getIntegerProperty(STRINGS[32], sysProperties, logger);
			}
			// A proxy host without a port under either property name aborts client creation with
			// IllegalStateException.
			if (proxyPort == null) {
				throw new IllegalStateException(STRINGS[42]);
			}
			if (logger != null) {
				logger.info(STRINGS[33] + proxyHostName + "" + proxyPort + "");
			}
			HttpHost proxyHost = new HttpHost(proxyHostName, proxyPort);
			routePlanner = new DefaultProxyRoutePlanner(proxyHost);

			// Setup a username/password if needed by the proxy
			String proxyUsername = sysProperties.getProperty(STRINGS[55]);
			String passwordFile = sysProperties.getProperty(STRINGS[46]);
			boolean preemptive = StringUtils.toBoolean(sysProperties.getProperty(STRINGS[35]), false);

			configureProxyCredentials(proxyHostName, proxyPort, proxyUsername, passwordFile, preemptive);
		}

	    HttpClientBuilder httpClientBuilder = HttpClientBuilder.create();

        // Boolean.getBoolean reads the JVM system properties directly, not sysProperties, so
        // verbose socket logging cannot be turned on through the supplied Properties.
        Boolean ULTRA_VERBOSE = Boolean.getBoolean(STRINGS[40]);

        RegistryBuilder schemeRegistryBuilder = RegistryBuilder.create();
        schemeRegistryBuilder.register(STRINGS[38],ULTRA_VERBOSE ?  new LoggingSocketFactory(logger) : new PlainConnectionSocketFactory());

        if (sslOption) {
            try {
                KeyManager[] keyManagers = null;
                if (keyStoreHandle != null) {
                    KeyStore certificateAsAvailableSslStore = keyStoreHandle.getKeyStore();
                    KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(keyManagerAlgorithm);
                    // Initializes the key managers from the handle's key store, using its password
                    // to unlock the private keys.
                    keyManagerFactory.init(certificateAsAvailableSslStore, keyStoreHandle.getPassword().toCharArray());
                    keyManagers = keyManagerFactory.getKeyManagers();
                    if (keyStoreHandle.getAlias() != null && keyStoreHandle.getAlias().length() > 0) {
                        // need to override key selection logic in order to select
                        // the appropriate certificate
                        if (keyManagers != null) {
                            if (logger.isDebugEnabled()) {
                                logger.debug(STRINGS[51] + keyStoreHandle.getAlias() + STRINGS[36]);
                            }
                            for (int i = 0; i < keyManagers.length; i++) {
                                if (keyManagers[i] instanceof X509KeyManager) {
                                    // Wraps each X509 key manager so that key selection is limited
                                    // to the handle's alias; key managers of any other type stay
                                    // as they are.
                                    keyManagers[i] = new AliasFilteringKeyManager((X509KeyManager) keyManagers[i], keyStoreHandle.getAlias(), logger);
                                }
                            }
                        } else { // null KeyManagers.
                            if (logger.isDebugEnabled()) {
                                logger.debug(STRINGS[34]);
                            }
                        }
                    } else {
                        if (logger.isDebugEnabled()) {
                            logger.debug(STRINGS[34]);
                        }
                    }
                }

                SSLContext ctx = SSLContext.getInstance(sslProtocol);
                // Chooses between the provider's standard TrustManagerFactory and the local
                // KeyStoreTrustManager, depending on the provider's info string.
                if (ctx.getProvider().getInfo().contains(STRINGS[43])) {
                    String tmfAlgorithm = STRINGS[47];
                    TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
                    // Passing a null sslStore makes the factory fall back to the JVM's default
                    // trust store.
                    tmFactory.init(sslStore);
                    ctx.init(keyManagers, tmFactory.getTrustManagers(), null);
                } else {
                    ctx.init(keyManagers, new TrustManager[]{new KeyStoreTrustManager(sslStore, logger, strictCheck, defaultChecks)}, null);
                }

                LoggingSslSocketFactory factory = ULTRA_VERBOSE ? new InfoSslSocketFactory(logger, ctx)
                        : new LoggingSslSocketFactory(logger, ctx);
                // Hostname verification is turned off exactly when preventHostnameVerification was
                // passed as true.
                factory.setVerifyHostname(!strictCheck);
                schemeRegistryBuilder.register(STRINGS[41],factory);
            } catch (Exception e) {
                if (logger != null) {
                    logger.error(STRINGS[49],e);
                }
            }
        }
		Registry<ConnectionSocketFactory> schemeRegistry = schemeRegistryBuilder.build();

        PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(schemeRegistry);

		// These are set per host basis ( so if there is one host only this is total number of simultaneous connections possible ).
		connectionManager.setDefaultMaxPerRoute(maxConnectionPerHost);
		connectionManager.setMaxTotal(maxConnectionPoolSize);
        connectionManager.setDefaultSocketConfig(SocketConfig.custom().setSoTimeout(soTimeOut).build());

        if (taskScheduler != null) {
            // Evicts idle connections every 30 s, starting 30 s after creation; close cancels this
            // task.
            this.connectionTask = taskScheduler.scheduleWithFixedDelay(
                    new IdleConnectionEvictor(connectionManager),
                    30000L, 30000L, AgentTimeUnit.MILLISECONDS);
        }

		return httpClientBuilder.setDefaultRequestConfig(requestConfig).setDefaultConnectionConfig(connectionConfigBuilder.build())
								.setRoutePlanner(routePlanner)
								.setConnectionManager(connectionManager)
								.build();
	}

    private HttpClientContext getContext() {
        // A context is created the first time a thread calls and then reused by that thread until
        // close clears it.
        HttpClientContext ctx = contextHolder.get();
        if (ctx == null) {
			// create scoped context.
            ctx = CallStackCollector.createContext(credentialsProvider, authCache.toSessionCache());
            contextHolder.set(ctx);
        }
        return ctx;
    }

	private void configureProxyCredentials(String proxyHost, int proxyPort, String proxyUsername, String passwordFile, boolean preempitive) {
		// Credentials are configured only when both a username and a password file are given;
		// otherwise an info message is logged.
		if (StringUtils.isNotEmpty(proxyUsername) && StringUtils.isNotEmpty(passwordFile)) {
			File file = new File(passwordFile);
			String password = null;
			try {
				// Only the first line of the file is used as the password, and it is decrypted
				// when a credential store is present.
				password = FileUtils2.readFirstLine(file);
				if (credentialStore != null) {
					password = credentialStore.decrypt(password);
				}
			} catch (IOException e) {
				// When no logger is set, the failure is printed to standard output instead.
				if (logger != null) {
					logger.error(STRINGS[31] + file.getAbsolutePath(), e);
				} else {
					e.printStackTrace(System.out);
				}
			} catch (CredentialStoreException e) {
				if (logger != null) {
					logger.error(STRINGS[28] + file.getAbsolutePath(), e);
				} else {
					e.printStackTrace(System.out);
				}
			}
			// If the file could not be read, password stays null and no proxy credentials are
			// registered.
			if (password != null) {
				if (logger != null) {
					logger.info(STRINGS[30] + proxyUsername + "");
				}
				credentialsProvider.setCredentials(new AuthScope(proxyHost, proxyPort), new UsernamePasswordCredentials(proxyUsername, password));
				if (preempitive) {
					// Caching a Basic scheme for the proxy makes the client send credentials on
					// the first request, without waiting for a challenge.
					authCache.put(new HttpHost(proxyHost, proxyPort), new org.apache.http.impl.auth.BasicScheme());
				}
			}
		} else if (logger != null) {
			logger.info(STRINGS[29]);
		}
	}

	@Override
	public void setTarget(String host, int port, String webApplicationBaseContext,
	                      String username, String password, boolean preemptive, boolean secure) {
		// Picks the secure or plain scheme name from the string table, depending on the secure
		// flag.
		String protocol = secure ? STRINGS[21] : STRINGS[20];
		this.host = new HttpHost(host, port, protocol);
		if (username != null && password != null) {
			BasicScheme basicAuth = new BasicScheme();
			// A Basic scheme is cached for the target whenever both username and password are
			// given, so credentials are sent preemptively to that host.
			authCache.put(this.host, basicAuth);
			UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(username, password);
			// The credentials are scoped to host and port only, so they match this host under
			// either scheme.
			credentialsProvider.setCredentials(new AuthScope(new HttpHost(host, port)), credentials);
		}

	}
}
