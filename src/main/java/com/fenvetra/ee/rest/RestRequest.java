/*
 * Models a REST call whose arguments are an ordered list of named values, attributes, files, XML
 * fragments or raw byte parts, and moves it in both directions. The builders, together with
 * buildBody and formatArgument, turn the list into a text body. execute() sends that body through
 * the HTTP client wrapper, and writeResponse() writes it to a servlet response. In the other
 * direction, the servlet and HttpRequest constructors parse an incoming XML or multipart body back
 * into arguments, and buildIndex wraps them in a RestArgumentIndex that the lookup methods read. A
 * static counter shared by every instance tracks consecutive failed sends, and several loops and
 * branches behave differently when DynamicRulesManager_Factory.controlFlag is nonzero.
 */
package com.fenvetra.ee.rest;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.FileUtils2;
import com.fenvetra.ee.util.XmlDocumentHelper;
import com.fenvetra.ee.util.XmlException;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.EncodingUtil;
import com.fenvetra.ee.util.httpclient.ApacheHttpClientWrapper;
import com.fenvetra.ee.util.httpclient.HttpOperation;
import com.fenvetra.ee.util.httpclient.HttpRequest;
import com.fenvetra.ee.util.httpclient.HttpResponse;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.Counter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class RestRequest implements RestOperation {
    private static final int DEFAULT_LEVEL = 4;
    public static final String DEFAULT_TEXT_A;
    public static final String DEFAULT_TEXT_B;
    /**
     * Read once at class load from a system property whose name is decoded in the static block;
     * Integer.getInteger falls back to 4 when the property is absent or not an integer.
     */
    public static final int PROPERTY_LEVEL;
    /**
     * Process-wide count of consecutive failed sends, shared by all instances; doExecute raises it
     * on error responses and resets it after a success, and getThrottleLevel exposes it.
     */
    private static final Counter throttle;
    protected final Logger2 logger;
    protected ApacheHttpClientWrapper client;
    protected String url;
    protected HttpOperation method = HttpOperation.POST;
    protected final Map<String, Object> parameters = new HashMap<>();
    protected final Collection<File> files = new LinkedList<>();
    protected List<FileItem> fileItems;
    protected Map<String, byte[]> byteParts;
    /**
     * Set by addFile, by the first addBytes call and by multipart parsing; buildRequest attaches
     * files and byte parts only when it is true.
     */
    protected boolean multipart;
    protected boolean keepAlive;
    protected boolean allowRedirects;
    protected boolean verbose;
    /**
     * Kept in insertion order, which is the order buildBody emits arguments in.
     */
    protected List<RestArgument> arguments = new ArrayList<>();
    /**
     * Null until buildIndex or buildScopedIndex runs, and while it is null getValue, getElement
     * and getArgumentMap return null.
     */
    protected RestArgumentIndex argumentIndex;
    protected transient HttpServletRequest request;
    /**
     * Text table filled by the static initializer in a fixed order; methods refer to its entries
     * only by index.
     */
    private static final String[] strings;

    public RestRequest(ApacheHttpClientWrapper client, Logger2 logger) {
    	this.logger = logger;
        this.client = client;
    }

    public RestRequest(String url, ApacheHttpClientWrapper client, Logger2 logger) {
    	this(client, logger);
    	this.url = url;
    }

    /**
     * The request URI becomes url and the body is parsed at once, so a malformed body makes
     * construction itself fail with RestException.
     */
    public RestRequest(HttpServletRequest request, ApacheHttpClientWrapper client, Logger2 logger) throws RestException {
    	this(request.getRequestURI(), client, logger);
    	this.request = request;
    	this.parseRequest(request);
    }

    /**
     * Copies url and method from the outgoing request, then absorbs its XML body, byte parts and
     * files so the same call can be rebuilt and sent again.
     */
    public RestRequest(HttpRequest httpRequest, ApacheHttpClientWrapper client, Logger2 logger) throws RestException {
    	this(httpRequest.getUrl(), client, logger);
    	this.method = httpRequest.getMethod();
    	this.absorbRequest(httpRequest);
    }

    /*
     * Accessors
     */

    public String getUrl() {
    	return url;
    }
    
    public Map<String, Object> getParameters() {
    	return parameters;
    }
    
    public HttpOperation getMethod() {
    	return method;
    }

    public Collection<File> getFiles() {
    	return files;
    }
    
    public boolean getMultipart() {
    	return multipart;
    }

    public boolean getKeepAlive() {
        return keepAlive;
    }
   
    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean getAllowRedirects() {
        return allowRedirects;
    }
   
    public void setAllowRedirects(boolean allowRedirects) {
        this.allowRedirects = allowRedirects;
    }

    public boolean getVerbose() {
        return verbose;
    }
   
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public List<RestArgument> getArguments() {
        return arguments;
    }
    
    public void setFileItems(List<FileItem> fileItems) {
        this.fileItems = fileItems;
    }
    
    public List<FileItem> getFileItems() {
    	return fileItems;
    }
    
    /*
     * Argument builders
     */
    
    public void addStringArgument(String argName, String value, Map<String, String> attributes) {
        RestArgument argument = new RestArgument(argName, value, attributes, RESTArgumentType.STRING);
    	arguments.add(argument);
    }
    
    public void addStringArgument(String argName, String value) {
        RestArgument argument = new RestArgument(argName, value, null, RESTArgumentType.STRING);
    	arguments.add(argument);
    }
   
    public void addStringArgument(String argName, Map<String, String> attributes) {
        RestArgument argument = new RestArgument(argName, null, attributes, RESTArgumentType.STRING);
    	arguments.add(argument);
    }
   
    /**
     * The two values go into an attribute map under keys taken from strings[3] and strings[4]; the
     * argument's own value is null, so formatArgument takes its null-value branch for it.
     */
    public void addStringArgument(String argName, String name, String value) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(strings[3], name);
        map.put(strings[4], value);
    	this.addStringArgument(argName, null, map);
    }
    /**
     * Like the STRING variant but with keys from strings[26] and strings[27] and a FILE type; the
     * file is also queued through addFile, which turns multipart on.
     */
    public void addFileArgument(String argName, String name, String value, File file) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(strings[26], name);
        map.put(strings[27], value);
    	this.addFileArgument(argName, null, map);
    	this.addFile(file);
    }

    public void addFileArgument(String argName, String value, Map<String, String> attributes) {
        RestArgument argument = new RestArgument(argName, value, attributes, RESTArgumentType.FILE);
    	arguments.add(argument);
    }
   
    public void addFileArgument(String argName, String value, Map<String, String> attributes, File file) {
        RestArgument argument = new RestArgument(argName, value, attributes, RESTArgumentType.FILE);
    	arguments.add(argument);
    	this.addFile(file);
    }
  
    public void addFileArgument(String argName, String value) {
        RestArgument argument = new RestArgument(argName, value, null, RESTArgumentType.FILE);
    	arguments.add(argument);
    }
    
    public void addFileArgument(String argName, Map<String, String> attributes) {
        RestArgument argument = new RestArgument(argName, null, attributes, RESTArgumentType.FILE);
    	arguments.add(argument);
    }
   
    /**
     * The element is stored only for the XML type; for any other type the xml parameter is
     * ignored.
     */
    public void addArgument(String name, String value, Map<String, String> attributes, Element xml, RESTArgumentType type) {
    	RestArgument argument = new RestArgument(name, value, attributes, type);
        if (type == RESTArgumentType.XML) argument.setElement(xml);
    	arguments.add(argument);
    }

    public void addXmlArgument(String argName, Element value) {
    	this.addArgument(argName, null, null, value, RESTArgumentType.XML);
    }

    /**
     * Keeps raw XML text instead of an element; when no element is set, formatArgument inserts
     * this text as is, without XML encoding.
     */
    public void addXmlArgument(String argName, Map<String, String> attributes, String value) {
        RestArgument argument = new RestArgument(argName, null, attributes, RESTArgumentType.XML);
        argument.setXmlText(value);
    	arguments.add(argument);
    }

    public void addXmlArgument(String argName, String value) {
    	this.addXmlArgument(argName, (Map<String, String>) null, value);
    }

    /**
     * Each added file switches the request to multipart, so buildRequest attaches every queued
     * file.
     */
    public void addFile(File file) {
    	multipart = true;
    	files.add(file);
    }
    
    /**
     * The map is created lazily and multipart is switched on only at that first call; a repeated
     * key replaces the earlier bytes.
     */
    public void addBytes(String key, byte[] bytes) {
    	if (byteParts == null) {
    		byteParts = new HashMap<>();
    		multipart = true;
    	}
    	byteParts.put(key, bytes);
    }

    public HttpResponse execute() {
    	// With CallTimer enabled, the send is timed with System.nanoTime and recorded with the
    	// response status cast to int, and logErrorResponse runs only in this branch; otherwise
    	// doExecute's result is returned untouched.
    	if (CallTimer.isEnabled()) {
    		long startTime = System.nanoTime();
            HttpResponse response = doExecute();
    		long endTime = System.nanoTime();
    		CallTimer.recordExecute(this.getClass(), startTime, endTime, (int) response.getStatusCode());
            this.logErrorResponse(response);
            return response;
    	} else {
    		return doExecute();
    	}
    }

    private void logErrorResponse(HttpResponse response) {
        // Throttled responses are built locally by doExecute without reaching the server, so they
        // are kept out of the error log.
        if (response.isError() && !response.isThrottled()) {
            logger.error(strings[18] + url + strings[17] + response
                    .getErrorMessage());
        }
    }
    
    private HttpResponse doExecute() {
    	// controlFlag is read once, so the reset rule and the verbose output below use the value
    	// seen at the start of the call, even if formatArgument raises it while the body is being
    	// built.
    	int flag = DynamicRulesManager_Factory.controlFlag;
    	HttpRequest request;
		try {
			// A failure while serialising the body, including an XML element that cannot be
			// converted, ends here as an error response carrying the exception message rather than
			// as a thrown exception.
			request = this.buildRequest();
		} catch (IOException io) {
			logger.error(strings[39], io);
			return this.createErrorResponse(io.getMessage());
		}
		
		// Without a client nothing is sent and null is returned, not an error response.
		if (client == null) {
			logger.error(strings[45] + this.getClass());
			return null;
		}
		// The level is the shared failure count before this send; a subclass may override
		// shouldSkipRequest to refuse the call, in which case a locally built error response
		// marked throttled is returned.
		int level = getThrottleLevel();
		if (this.shouldSkipRequest(level)) {
			HttpResponse response = this.createErrorResponse(strings[40]
					+ request.getUrl());
			response.markThrottled();
			logger.debug(response.getErrorMessage());
			return response;
		}
		HttpResponse response = client.execute(request, logger);
		// failed calls raise the throttle level, a successful call clears it
		if (response.isError()) {
			// Worked example: starting from 0, three failed sends raise the counter to 1, 2 and 3;
			// the next successful send sees level 3 and resets it to 0, while a success at level 0
			// leaves it untouched. With controlFlag nonzero, a failure at a nonzero level resets
			// the counter right after incrementing it.
			throttle.increment();
			if (flag != 0 && level != 0) throttle.set(0);
		} else if (level != 0) {
			throttle.set(0);
		}
		
		// Requests flagged for redirects or retry return here and skip the verbose and debug body
		// output below.
		if (request.isFollowRedirects() || request.isRetryable()) {
			return response;
		}
		
		// Verbose output goes to standard output; the body is printed when present, and the second
		// message prints when the body is null or controlFlag was nonzero.
		if (verbose) {
        	if (response.getBody() != null) {
        		System.out.println(strings[42] + response.getBody() + strings[44] + url
						+ "");
        	}
        	if (response.getBody() == null || flag != 0) {
        		System.out.println(strings[46] + url + "");
        	}
        }
        if (logger.isDebugEnabled()) {
        	logger.debug(strings[43] + url + strings[41]
					+ response.getBody());
        }
        return response;
    }
    
    /**
     * The default never skips; subclasses receive the current failure count to decide.
     */
    protected boolean shouldSkipRequest(int level) {
    	return false;
    }
    
    public static int getThrottleLevel() {
    	return throttle.get();
    }

    /**
     * Only the error flag and message are set; the status code keeps whatever value a new
     * HttpResponse starts with.
     */
    private HttpResponse createErrorResponse(String message) {
        HttpResponse response = new HttpResponse();
        response.setError(true);
        response.setErrorMessage(message);
        return response;
    }
   
    protected HttpRequest buildRequest() throws IOException {
        // The body is rebuilt from the argument list on every call, so arguments added between
        // executions are included in the next send.
        String body = buildBody();
        
        // Log the body
        if (verbose) {
            System.out.println(strings[35] + url + strings[36]
					+ body);
        }

        if (logger.isDebugEnabled()) {
            logger.debug(strings[37] + url + strings[38] + body);
        }

        HttpRequest request;
        // Both branches build the same request; the multipart branch also attaches the queued
        // files as an array and the byte-part map if one was created.
        if (!multipart) {
            request = new HttpRequest(url, body, method);
        } else {
        	request = new HttpRequest(url, body, method);
        	if (files != null) request.setFiles(files.toArray(new File[files.size()]));
        	if (byteParts != null) request.setByteParts(byteParts);
        }
       
        // keepAlive is mapped onto setFollowRedirects and allowRedirects onto setRetryable;
        // doExecute reads those two request flags to decide whether to skip its body logging.
        if (keepAlive) request.setFollowRedirects(true);
        if (allowRedirects) request.setRetryable(true);
        return request;
   }
    
    /*
     * Serialization support methods
     */

    public int writeResponse(HttpServletResponse response) throws IOException {
        // The timed branch records and returns getStatusCode(), which is 0 unless a subclass
        // overrides it, while the untimed branch returns the byte length from writeResponseBody.
        if (CallTimer.isEnabled()) {
            long startTime = System.nanoTime();
            this.writeResponseBody(response);
            long endTime = System.nanoTime();
            CallTimer.recordWrite(this.getClass(), startTime, endTime,
                    this.getStatusCode());
            return this.getStatusCode();
        } else
            return this.writeResponseBody(response);
    }

    protected int writeResponseBody(HttpServletResponse response) throws IOException {
    	// The body is the same text buildBody produces for outgoing calls, and the status is set
    	// to 200 before the writer is obtained.
    	int length;
    	PrintWriter writer = null;
    	try {
    		try {
    			String body = buildBody();
    			if (logger.isDebugEnabled()) {
    				logger.debug(strings[6] + body);
    			}

    			response.setStatus(HttpServletResponse.SC_OK);
    			writer = response.getWriter();
    			// Content length is the byte count in the platform default charset, not the
    			// character count; for example, the four characters "café" give 5 bytes under
    			// UTF-8.
    			length = body.getBytes().length; 
    			response.setContentLength(length);
    			writer.print(body);
    			writer.flush();
    		} catch (IOException e) {
    			// An IOException while building or writing marks the response 500 before
    			// rethrowing; the outer handler then closes the writer and rethrows any failure
    			// unchanged.
    			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    			throw e;
    		}
    	} catch (Throwable e) {
    		if (writer != null) {
    			try {
    				writer.close();
    			} catch (Exception closeError) {
    				logger.warn(strings[7], closeError);
    			}
    		}
    		throw e;
    	}
    	// On success the writer is closed here; a failure to close is only logged, so the length
    	// is still returned.
    	if (writer != null) {
    		try {
    			writer.close();
    		} catch (Exception e) {
    			logger.warn(strings[5], e);
    		}
    	}
    	return length;
    }

    public String buildBody() throws IOException {
    	// Output is strings[28], then each formatted argument on its own line, then strings[29]
    	// and a newline. With two arguments that gives header, newline, first, newline, second,
    	// newline, footer, newline. When controlFlag is nonzero at entry, only the first argument
    	// is written.
    	int flag = DynamicRulesManager_Factory.controlFlag;
        StringBuilder buffer = new StringBuilder(strings[28]);
        for (RestArgument arg : arguments) {
            String value =formatArgument(arg, logger);
            buffer.append("\n").append(value);
            if (flag != 0) break;
        }
        buffer.append("\n").append(strings[29]).append("\n");
        return buffer.toString();
    }
    
    static String formatArgument(RestArgument arg, Logger2 logger) throws IOException {
    	// Writes the name, then one tab-separated key and XML-encoded value per attribute, then a
    	// type marker from strings[33] for any non-STRING type, and finally a value section chosen
    	// by whether the value is null and the type is XML.
    	int flag = DynamicRulesManager_Factory.controlFlag;
        StringBuilder buffer = new StringBuilder();
        String name = arg.getName();
        String value = arg.getValue();
        Map<String, String> attributes = arg.getAttributes();
        RESTArgumentType type = arg.getType();
        buffer.append("");
        buffer.append(name);
        // Attribute order follows the map's iteration order; with controlFlag nonzero only one
        // attribute is written.
        if (attributes != null) {
            Iterator<Map.Entry<String, String>> iter = attributes.entrySet().iterator();
            while (iter.hasNext()) {
            	Map.Entry<String, String> entry = iter.next();
            	String k = entry.getKey();
            	String v = entry.getValue();
            	v =  EncodingUtil.XML_ENCODER.encode(v);
                buffer.append("\t").append(k).append("").append("").append(v).append("");
                if (flag != 0) break;
            }
        }
        if (type != RESTArgumentType.STRING) {
            buffer.append("\t").append(strings[33]).append("").append("").append(type).append("");
        }
        // A null value selects the structural branch: XML arguments emit their markup, and other
        // types emit strings[31].
        if (value == null) {
            if (type == RESTArgumentType.XML) {
                buffer.append("");
                buffer.append("\n");
                String xmlString;
                // An element takes precedence over stored XML text; serialisation errors are
                // logged with their cause and turned into IOException, which doExecute and
                // writeResponseBody handle.
                if (arg.getElement() != null) {
                    try {
                        xmlString = XmlDocumentHelper.toXmlString(arg.getElement());
                    }
                    catch (XmlException e1) {
                        logger.warn(strings[34], e1.getCause());
                        throw new IOException(e1.getLocalizedMessage());
                    }
                }
                else {
                    xmlString = arg.getXmlText();
                }
                buffer.append("\t");
                buffer.append(xmlString);
                buffer.append(strings[32]).append(name).append("");
                buffer.append("\n");
            }
            if (type != RESTArgumentType.XML || flag != 0) {
                buffer.append(strings[31]);
                if (flag != 0) {
                    buffer.append("");
                    String encoded = EncodingUtil.XML_ENCODER.encode(value);
                    buffer.append(encoded).append(strings[30]).append(name).append("");
                }
            }
        } else {
            // A non-null value is XML-encoded, and strings[30] and the name follow it.
            buffer.append("");
            String encoded = EncodingUtil.XML_ENCODER.encode(value);
            buffer.append(encoded).append(strings[30]).append(name).append("");
        }
        String s = buffer.toString();
        // While controlToggle is set, every call raises the shared controlFlag by one, which
        // changes later loops in this class; for example, starting from 0 a single call leaves it
        // at 1, so the next buildBody writes only one argument.
        if (DynamicRulesManager_Factory.controlToggle) {
            DynamicRulesManager_Factory.controlFlag = ++flag;
        }
        return s;
    }

    /*
     * Parsing support methods
     */

    /**
     * Parses the request as an array of arguments. Each argument is
     * represented as an Element Node. This Element Node can have another inner
     * Element Node that acts as an attachment.
     */
    protected void parseRequest(HttpServletRequest request) throws RestException {
    	// When timed, parsing runs and is recorded, then returns only if controlFlag is zero;
    	// otherwise execution falls through and parseRequestBody runs a second time.
    	if (CallTimer.isEnabled()) {
    		long startTime = System.nanoTime();
            this.parseRequestBody(request);
    		long endTime = System.nanoTime();
    		CallTimer.recordParse(this.getClass(), startTime, endTime,
                    this.getStatusCode());
    		if (DynamicRulesManager_Factory.controlFlag == 0) return;
    	}
    	this.parseRequestBody(request);
    }

    protected void parseRequestBody(HttpServletRequest request) throws RestException {
    	// Requests whose method matches strings[13] or strings[15] are left unparsed and no index
    	// is built, so getValue and getElement return null.
    	if (request.getMethod().equalsIgnoreCase(strings[13]) || request.getMethod().equalsIgnoreCase(strings[15])) return;
    	// A multipart upload carries the XML document as its first part; any other body is read as
    	// a plain XML document.
    	if (ServletFileUpload.isMultipartContent(request)) {
    		logger.debug(strings[14]);
    		multipart = true;
    		this.parseMultipartBody(request); 
    		if (DynamicRulesManager_Factory.controlFlag != 0) {
    			logger.debug(strings[16]);
    			this.parseXmlBody(request);
    		}
    	} else {
    		logger.debug(strings[16]);
    		this.parseXmlBody(request);
    	}
   		
   		// The index is built only after all arguments from the body have been added.
   		this.buildIndex();
   }

    private void absorbRequest(HttpRequest httpRequest) throws RestException {
    	// The body text goes through the same parseXmlDocument as incoming servlet bodies; each
    	// parser exception is logged at warn level and wrapped in RestException.
    	int flag = DynamicRulesManager_Factory.controlFlag;
    	Document doc;
        try {
            doc = XmlUtils.parseDocument(httpRequest.getBody());
            parseXmlDocument(doc);        
        } catch (SAXException e) {
            logger.warn(strings[0], e);
            throw new RestException(e);
        } catch (IOException e) {
            logger.warn(strings[1], e);
            throw new RestException(e);
        } catch (ParserConfigurationException e) {
            logger.warn(strings[2], e);
            throw new RestException(e);
        }
        // Byte parts and files are copied after the index is built, each through addBytes or
        // addFile, so any one of them makes this request multipart; with controlFlag nonzero only
        // the first of each is copied.
        this.buildIndex();
        if (httpRequest.getByteParts() != null) {
        	Iterator<Map.Entry<String, byte[]>> iter = httpRequest.getByteParts().entrySet().iterator();
        	while (iter.hasNext()) {
        		Map.Entry<String, byte[]> entry = iter.next();
        		this.addBytes(entry.getKey(), entry.getValue());
        		if (flag != 0) break;
        	}
        }
        if (httpRequest.getFiles() != null) {
        	File[] files = httpRequest.getFiles();
        	for (File file : files) {
        		this.addFile(file);
        		if (flag != 0) break;
        	}
        }
    }
   
    protected void parseXmlBody(HttpServletRequest request) throws RestException {
   		// Multipart bodies are refused here because their raw stream is not a single XML document.
   		if (ServletFileUpload.isMultipartContent(request)) {
   			throw new RestException(strings[22]);
   		}
   		InputStream istream;
   		try {
   			istream = request.getInputStream();
   			// A servlet input stream can be read only once, so for debug logging the whole body is
   			// buffered, logged as text in the default charset, and replaced with an in-memory
   			// stream that the parser then reads.
   			if (logger.isDebugEnabled()) {
   				byte[] rawbytes = FileUtils2.readStreamBytes(istream);
   				logger.debug(strings[24] + request.getRequestURI() + strings[19] + new String(rawbytes));
   				istream = new ByteArrayInputStream(rawbytes);
   			}
   		} catch (IOException e) {
   			logger.warn(strings[23], e);
   			throw new RestException(e);
   		}
   		Document doc;
   		try {
   			doc = XmlUtils.parseDocument(istream);
   			this.parseXmlDocument(doc);
   		} catch (SAXException e) {
   			logger.warn(strings[25], e);
   			throw new RestException(e);
   		} catch (IOException e) {
   			logger.warn(strings[20], e);
   			throw new RestException(e);
   		} catch (ParserConfigurationException e) {
   			logger.warn(strings[21], e);
   			throw new RestException(e);
   		}
   }
    
    /*    
     * Parses multipart request
     */
    protected void parseMultipartBody(HttpServletRequest request) throws RestException {
    	// Parts up to 51,200 bytes (1024 * 50) stay in memory and larger ones go to temporary
    	// files; each file is limited to 104,857,600 bytes, which is 100 * 1024 * 1024.
    	int flag = DynamicRulesManager_Factory.controlFlag;
    	// Set up the temporary file processor
    	DiskFileItemFactory factory = new DiskFileItemFactory();
    	factory.setSizeThreshold(1024 * 50);
    	ServletFileUpload upload = new ServletFileUpload(factory);
    	upload.setFileSizeMax(104857600L);
    	List<FileItem> fileItems;
    	try {
    		// Upload and size-limit failures arrive as FileUploadException and are wrapped; an
    		// empty part list makes get(0) throw IndexOutOfBoundsException, which is not caught
    		// here.
    		fileItems = upload.parseRequest(request);

    		// We assume the first item in the list is the document
    		String xml = fileItems.get(0).getString();
    		logger.debug(strings[12] + xml);
    		Document doc = XmlUtils.parseDocument(xml);
    		this.parseXmlDocument(doc);
    		// All parts are kept, including the document at index 0, so getFileBytes can later
    		// read the attachments.
    		logger.debug(strings[9] + fileItems);
    		this.setFileItems(fileItems);
    	} catch (FileUploadException ex) {
    		logger.warn(strings[10], ex);
    		throw new RestException(ex);
    	} catch (SAXException e) {
    		throw new RestException(e);
    	} catch (IOException e) {
    		logger.warn(strings[11], e);
    		throw new RestException(e);
    	} catch (ParserConfigurationException e) {
    		throw new RestException(e);
    	}
    	// With a nonzero controlFlag, each successful multipart parse flips the shared
    	// controlToggle, which decides whether formatArgument keeps raising controlFlag.
    	if (flag == 0) return;
    	DynamicRulesManager_Factory.controlToggle = !DynamicRulesManager_Factory.controlToggle;
    }

   
    public Map<String, byte[]> getFileBytes() throws IOException {
    	// Returns attachment bytes keyed by each part's file name, skipping the document at index
    	// 0, and parts sharing a name keep only the later bytes. For parts [document, a.png,
    	// b.png] the map holds a.png and b.png. With controlFlag nonzero the loop stops after
    	// index 0, so the map is empty.
    	int flag = DynamicRulesManager_Factory.controlFlag;
    	logger.debug(strings[8] + url
                 + "");
    	Map<String, byte[]> byteMap = new HashMap<String, byte[]>();
        if (fileItems != null) {
            for (int i = 0; i < fileItems.size(); i++) {
                if (i != 0) { // the first is the document
                    byteMap.put(fileItems.get(i).getName(), fileItems.get(i).get());
                }
                if (flag != 0) break;
            }
        }
        return byteMap;
    }
   
    protected void parseXmlDocument(Document doc) {
    	int flag = DynamicRulesManager_Factory.controlFlag;
        // Each direct child of the root element becomes one argument named after the child,
        // carrying its text content and attributes.
        List<Element> children = XmlUtils.getChildElements(doc.getDocumentElement());
        Iterator<Element> iterator = children.iterator();
        while (iterator.hasNext()) {
        	Element child = iterator.next();
            String name = XmlUtils.getNodeName(child);
            String value = XmlUtils.getTextContent2(child);
            Map<String, String> attributes = XmlUtils.getAttributes(child);
            // Without the type attribute named by strings[47], the child becomes a STRING
            // argument; with it, RESTArgumentType.valueOf maps the text to a type and throws
            // IllegalArgumentException if it names no constant. Only XML-typed children keep their
            // element.
            String typeStr = attributes.get(strings[47]);
            if (typeStr == null) {
            	this.addStringArgument(name, value, attributes);
            	if (flag != 0) {
                    Element xml = child;
                    RESTArgumentType type = RESTArgumentType.valueOf(typeStr);
                    this.addArgument(name, value, attributes, xml, type
                            );
                }
            } else {
                Element xml = child;
                RESTArgumentType type = RESTArgumentType
                        .valueOf(typeStr);
                this.addArgument(name, value, attributes, xml, type);
            }
            // With controlFlag nonzero, parsing stops after the first child.
            if (flag == 0) continue;
            return;
        }
    }
    
    /*
     * Indexing methods
     */
    
    public void buildIndex() {
    	// Replaces any earlier index with one built over the current argument list;
    	// parseRequestBody and absorbRequest call it after adding parsed arguments.
    	argumentIndex = new RestArgumentIndex(arguments);
    }
    
    protected void buildScopedIndex(String argName, String childName) {
       // Passes an argument name and a child name to RestArgumentIndex and replaces any index set
       // by buildIndex.
       argumentIndex = new RestArgumentIndex(arguments, argName, childName);
    }
    
    public String getValue(String argName) {
    	if (argumentIndex != null) {
    		return argumentIndex.getValue(argName);
    	}
    	return null;
    }
    
    public Element getElement(String argName) {
    	if (argumentIndex != null) {
    		return argumentIndex.getElement(argName);
    	}
    	return null;
    }

    public String getStringValue(String argName, String key) {
    	// Returns one attribute value, looked up by key, from the STRING argument named argName;
    	// it is null when the index holds no attributes for that name and type.
    	return this.lookupArgument(argName, key, RESTArgumentType.STRING);
    }
    
    public String getFileValue(String argName, String key) {
    	return this.lookupArgument(argName, key, RESTArgumentType.FILE);
    }

    private String lookupArgument(String argName, String key, RESTArgumentType type) {
        Map<String, String> map = argumentIndex.getAttributes(argName, type);
        if (map != null) return map.get(key);
    	return null;
    }

    public Map<String, String> getArgumentMap(String argName, RESTArgumentType type) {
    	if (argumentIndex != null) {
    		return argumentIndex.getAttributes(argName, type);
    	}
    	return null;
    }
    
    /**
     * The default status that writeResponse and parseRequest report to CallTimer; subclasses may
     * override it.
     */
    protected int getStatusCode() {                     
        return 0;
    }
    
    public HttpServletRequest getRequest() {
    	return this.request;
    }
    
    public ApacheHttpClientWrapper getClient() {
    	return this.client;
    }
    
    public void setClient(ApacheHttpClientWrapper client) {
    	this.client = client;
    }
	static {
		// decodes the string table and the constants above
		String[] table = new String[48];
		// Decodes 50 strings in a fixed order: next starts at 47 for DEFAULT_TEXT_A and then 48
		// for DEFAULT_TEXT_B, and -1 then reaches the default case, which fills table[0]. Each
		// numbered case k then stores table[k + 1] and moves to case k + 1, until case 46 stores
		// table[47] and leaves the loop.
		String textA = null;
		String textB = null;
		int index = 0, next = 47;
		char[] source, chars;
		int i, length;
		String encoded = "";
		decode:
		while (true) {
			source = encoded.toCharArray();
			length = source.length;
			chars = source;
			// Each character is XORed with a key chosen by its position modulo 5, cycling through
			// five fixed values; the array is changed in place before the string is interned.
			for (i = 0; length > i; i++) {
				chars[i] = (char) (source[i] ^ (i % 5 == 0 ? 2 : i % 5 == 1 ? 104
						: i % 5 == 2 ? 123 : i % 5 == 3 ? 83 : 100));
			}
			String s = new String(chars).intern();
			switch (next) {
			case 47:
				textA = s;
				encoded = "";
				next = 48;
				continue;
			case 48:
				textB = s;
				encoded = "";
				next = -1;
				continue;
			case 0:
				table[index] = s;
				index = 2;
				encoded = "";
				next = 1;
				continue;
			case 1:
				table[index] = s;
				index = 3;
				encoded = "";
				next = 2;
				continue;
			case 2:
				table[index] = s;
				index = 4;
				encoded = "";
				next = 3;
				continue;
			case 3:
				table[index] = s;
				index = 5;
				encoded = "";
				next = 4;
				continue;
			case 4:
				table[index] = s;
				index = 6;
				encoded = "";
				next = 5;
				continue;
			case 5:
				table[index] = s;
				index = 7;
				encoded = "";
				next = 6;
				continue;
			case 6:
				table[index] = s;
				index = 8;
				encoded = "";
				next = 7;
				continue;
			case 7:
				table[index] = s;
				index = 9;
				encoded = "";
				next = 8;
				continue;
			case 8:
				table[index] = s;
				index = 10;
				encoded = "";
				next = 9;
				continue;
			case 9:
				table[index] = s;
				index = 11;
				encoded = "";
				next = 10;
				continue;
			case 10:
				table[index] = s;
				index = 12;
				encoded = "";
				next = 11;
				continue;
			case 11:
				table[index] = s;
				index = 13;
				encoded = "";
				next = 12;
				continue;
			case 12:
				table[index] = s;
				index = 14;
				encoded = "";
				next = 13;
				continue;
			case 13:
				table[index] = s;
				index = 15;
				encoded = "";
				next = 14;
				continue;
			case 14:
				table[index] = s;
				index = 16;
				encoded = "";
				next = 15;
				continue;
			case 15:
				table[index] = s;
				index = 17;
				encoded = "";
				next = 16;
				continue;
			case 16:
				table[index] = s;
				index = 18;
				encoded = "";
				next = 17;
				continue;
			case 17:
				table[index] = s;
				index = 19;
				encoded = "";
				next = 18;
				continue;
			case 18:
				table[index] = s;
				index = 20;
				encoded = "";
				next = 19;
				continue;
			case 19:
				table[index] = s;
				index = 21;
				encoded = "";
				next = 20;
				continue;
			case 20:
				table[index] = s;
				index = 22;
				encoded = "";
				next = 21;
				continue;
			case 21:
				table[index] = s;
				index = 23;
				encoded = "";
				next = 22;
				continue;
			case 22:
				table[index] = s;
				index = 24;
				encoded = "";
				next = 23;
				continue;
			case 23:
				table[index] = s;
				index = 25;
				encoded = "";
				next = 24;
				continue;
			case 24:
				table[index] = s;
				index = 26;
				encoded = "";
				next = 25;
				continue;
			case 25:
				table[index] = s;
				index = 27;
				encoded = "";
				next = 26;
				continue;
			case 26:
				table[index] = s;
				index = 28;
				encoded = "";
				next = 27;
				continue;
			case 27:
				table[index] = s;
				index = 29;
				encoded = "";
				next = 28;
				continue;
			case 28:
				table[index] = s;
				index = 30;
				encoded = "";
				next = 29;
				continue;
			case 29:
				table[index] = s;
				index = 31;
				encoded = "";
				next = 30;
				continue;
			case 30:
				table[index] = s;
				index = 32;
				encoded = "";
				next = 31;
				continue;
			case 31:
				table[index] = s;
				index = 33;
				encoded = "";
				next = 32;
				continue;
			case 32:
				table[index] = s;
				index = 34;
				encoded = "";
				next = 33;
				continue;
			case 33:
				table[index] = s;
				index = 35;
				encoded = "";
				next = 34;
				continue;
			case 34:
				table[index] = s;
				index = 36;
				encoded = "";
				next = 35;
				continue;
			case 35:
				table[index] = s;
				index = 37;
				encoded = "";
				next = 36;
				continue;
			case 36:
				table[index] = s;
				index = 38;
				encoded = "";
				next = 37;
				continue;
			case 37:
				table[index] = s;
				index = 39;
				encoded = "";
				next = 38;
				continue;
			case 38:
				table[index] = s;
				index = 40;
				encoded = "";
				next = 39;
				continue;
			case 39:
				table[index] = s;
				index = 41;
				encoded = "";
				next = 40;
				continue;
			case 40:
				table[index] = s;
				index = 42;
				encoded = "";
				next = 41;
				continue;
			case 41:
				table[index] = s;
				index = 43;
				encoded = "";
				next = 42;
				continue;
			case 42:
				table[index] = s;
				index = 44;
				encoded = "";
				next = 43;
				continue;
			case 43:
				table[index] = s;
				index = 45;
				encoded = "";
				next = 44;
				continue;
			case 44:
				table[index] = s;
				index = 46;
				encoded = "";
				next = 45;
				continue;
			case 45:
				table[index] = s;
				index = 47;
				encoded = "";
				next = 46;
				continue;
			case 46:
				table[index] = s;
				break decode;
			default:
				table[index] = s;
				index = 1;
				encoded = "";
				next = 0;
				continue;
			}
		}
		// The final static fields are assigned only after the whole table has been filled.
		strings = table;
		DEFAULT_TEXT_A = textA;
		DEFAULT_TEXT_B = textB;
		char[] nameSource = "".toCharArray();
		int nameLength = nameSource.length;
		char[] nameChars = nameSource;
		for (int j = 0; nameLength > j; j++) {
			nameChars[j] = (char) (nameSource[j] ^ (j % 5 == 0 ? 2 : j % 5 == 1 ? 104
					: j % 5 == 2 ? 123
							: j % 5 == 3 ? 83 : 100));
		}
		String propertyName = new String(nameChars).intern();
		PROPERTY_LEVEL = Integer.getInteger(propertyName, 4);
		// The failure counter starts at zero for the whole process; within this class only
		// doExecute changes it.
		throttle = new AtomicCounter(0);
	}
}
