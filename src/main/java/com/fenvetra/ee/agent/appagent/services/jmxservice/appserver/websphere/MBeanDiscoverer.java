/*
 * Answers MBean queries by fetching documents over HTTP from the server connection. With no MBean
 * pattern, it fetches an HTML listing, parses it with the Swing HTML parser and HtmlListCallback,
 * and returns one placeholder MBean per listed name. With a pattern, it builds an ObjectName,
 * takes the first indexed key property value as a file name, fetches that document, and lets
 * MBeanXmlHandler build the MBeans through SAX. The callback, the HTML parser, the reader and the
 * handler are created on first use and reused for later queries. Every failure path logs and
 * returns an empty array.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.javax.xml.parsers.SAXParser;
import com.appdynamics.javax.xml.parsers.SAXParserFactory;
import com.appdynamics.org.xml.sax.InputSource;
import com.appdynamics.org.xml.sax.SAXException;
import com.appdynamics.org.xml.sax.XMLReader;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerAccess;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.jmx.MBean;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;
import com.fenvetra.ee.util.httpclient.HttpRequest;
import com.fenvetra.ee.util.httpclient.HttpResponse;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;
import javax.swing.text.html.parser.ParserDelegator;

public class MBeanDiscoverer  {
	private final Logger logger = Logger.getLogger(MBeanDiscoverer.strings[4]);
	/**
	 * initParser replaces the constructor's adapter with a new one on this class's logger.
	 */
	private LoggerAdapter requestSender;
	private XMLReader xmlReader;
	private MBeanXmlHandler saxHandler;
	/**
	 * Both paths are relative and are appended to the connection's base URL.
	 */
	private String mbeanListPath = MBeanDiscoverer.strings[6];
	private String objectPath = MBeanDiscoverer.strings[5];
	/**
	 * The callback and the HTML parser are created on the first successful listing response and
	 * then reused.
	 */
	private HtmlListCallback listParser;
	private ParserDelegator htmlParser = null;
	
    public MBeanDiscoverer(LoggerAdapter requestSender) 
	 {
		this.requestSender = requestSender;
	}
	
	public MBean[] queryMBeans(MBeanQuery query)
	{
		try
		{
			WebSphereServerConnection serverConn = AppServerAccess.getServerConnection();
			// Without a connection, the method returns an empty array and sends no request.
			if (null == serverConn)
			{
				logger.warn(MBeanDiscoverer.strings[11]);
				return new MBean[0];
			}
			
			if(StringUtils.isNullOrEmpty(query.getMbeanPattern()))
			{
				String requestUrl = AppServerAccess.getServerConnection().getUrlText() + mbeanListPath;				
				HttpRequest request = new HttpRequest(requestUrl);				
				HttpResponse response = serverConn.getHttpClient().execute(request, requestSender) ;
				// An error response is logged, and control falls through to the final empty-array
				// return.
				if(response.hasFailed() || response.hasError())
				{
					logger.error(MBeanDiscoverer.strings[15] + requestUrl + MBeanDiscoverer.strings[12] + response.getStatus());
				}
				else
				{
					if (listParser == null)
					{
					   listParser= new HtmlListCallback(this, null);
					}
					
					if (null == htmlParser)
					{
						htmlParser = new ParserDelegator();
					}
					InputStream in = response.getInputStream();
					try
					{
						// The callback is reset before each parse because it is reused across
						// queries.
						HtmlListCallback.reset(listParser);
						// The true argument tells ParserDelegator to ignore any charset directive
						// in the page. The reader decodes with the platform default charset.
						htmlParser.parse(new InputStreamReader(new BufferedInputStream(in)), listParser, true);
						List<String> mbeanNames = listParser.getMBeanNames();
						if (logger.isDebugEnabled())
						{
							StringBuilder sb = new StringBuilder();
							sb.append(MBeanDiscoverer.strings[13]);
							for (int i = 0; i < mbeanNames.size(); i++)
							{
								if (i > 0)
									sb.append(MBeanDiscoverer.strings[14]);
								sb.append(mbeanNames.get(i));
							}
							sb.append("");
							logger.debug(sb.toString());
						}
						
						List<MBean> mbeans = new ArrayList<MBean>(mbeanNames.size());
						
						StringBuilder sb  = new StringBuilder();
						// Each name becomes an object name by putting a fixed table prefix in
						// front of it. The builder is cleared at the start of each pass.
						for (String fnam : mbeanNames)
						{
							sb.setLength(0);
							MBean mbean = new MBean();
							
							sb.append(MBeanDiscoverer.strings[10]).append(fnam);
							mbean.setObjectName(sb.toString());
							mbean.setAttributesPresent(false);
							// These are placeholders with no attributes, marked for lazy loading,
							// so attributes are fetched later.
							mbean.setNeedsLazyLoading(true);
							mbeans.add(mbean);
						}
						// The stream is still closed by the finally block after this return.
						return (MBean[]) mbeans.toArray(new MBean[mbeans.size()]);
					}
					catch(Exception e)
					{
						logger.error(MBeanDiscoverer.strings[9], e);
					}
					finally
					{
						if (in != null)
							in.close();
					}
				}
			}
			else
			{
				// A malformed pattern makes the ObjectName constructor throw, and the outer catch
				// turns that into an empty result.
				ObjectName objectName = new ObjectName(query.getDomain() + "" + query.getMbeanPattern());
				
				// Only the first value found is used to build the URL.
				String[] fileNames = getKeyPropertyValues(objectName);
				if (null != fileNames && fileNames.length > 0)
				{
					String requestUrl = AppServerAccess.getServerConnection().getUrlText() + objectPath + fileNames[0];
					
					HttpRequest request = new HttpRequest(requestUrl);				
					HttpResponse response = serverConn.getHttpClient().execute(request, requestSender);
					if(response.hasFailed() || response.hasError())
					{
						logger.error(MBeanDiscoverer.strings[16] + requestUrl + MBeanDiscoverer.strings[17] + response.getStatus());
					}
					else
					{
						if (null == xmlReader)
							initParser();
						InputStream in = response.getInputStream();
						try
						{
							// The handler is shared between queries, so it is reset and given the
							// file name and object name before each parse.
							saxHandler.reset();
							saxHandler.setFileName(fileNames[0]);
							
							MBeanXmlHandler.setObjectName(saxHandler, objectName);
							xmlReader.parse(new InputSource(in));
							List<MBean> mbeans = saxHandler.getMBeans();
							return (MBean[]) mbeans.toArray(new MBean[mbeans.size()]);
						}
						catch(Exception e)
						{
							logger.error(MBeanDiscoverer.strings[7], e);
						}
						finally
						{
							// An exception from close reaches the outer catch, and the method
							// returns an empty array.
							if (in != null)
								in.close();
						}
					}
				}
			}
		}
		catch(Throwable e)
		{
			logger.error(MBeanDiscoverer.strings[8], e);
		}
		return new MBean[0];
	}
	
	/**
	 * Looks up key properties named by a fixed prefix plus consecutive indices from 0 to n-1,
	 * where n is the number of key properties. For example, three keys are looked up as prefix0,
	 * prefix1 and prefix2. An index with no matching key adds null to the result.
	 */
	private String[] getKeyPropertyValues(ObjectName objectName)
	{
		if (logger.isDebugEnabled())
			logger.debug(MBeanDiscoverer.strings[1] + objectName + MBeanDiscoverer.strings[2]);
		int index = 0;
		List<String> arrList = new ArrayList<String>();
		while(index < objectName.getKeyPropertyList().size())
		{
			String idx = MBeanDiscoverer.strings[0] + Integer.toString(index);
			arrList.add((String) objectName.getKeyPropertyList().get(idx));
			index++;
		}
		
		return (String[])arrList.toArray(new String[arrList.size()]);
	}
	
	/**
	 * Runs once, on the first successful pattern response. Setup exceptions reach the outer catch.
	 */
	void initParser() throws ParserConfigurationException, SAXException
	{
		 SAXParserFactory parseFactory = SAXParserFactory.newInstance();
		 SAXParser parser = parseFactory.newSAXParser();
		 xmlReader = parser.getXMLReader();
		 xmlReader.setFeature(MBeanDiscoverer.strings[3], false);
		 // Do not resolve external entities in server responses
		 xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		 xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		 requestSender = new LoggerAdapter(logger);
		 // The handler gets this discoverer and the new adapter, and it serves all four SAX
		 // callback roles.
		 saxHandler = new MBeanXmlHandler(this, requestSender, null);
		 xmlReader.setContentHandler(saxHandler);
		 xmlReader.setEntityResolver(saxHandler);
		 xmlReader.setErrorHandler(saxHandler);
		 xmlReader.setDTDHandler(saxHandler);
	}
	
	/**
	 * The entries serve as logger name, paths, key prefix, parser feature and log messages, each
	 * at a fixed index.
	 */
	private static final String[] strings;
	static
	{
		// Masked string table, unmasked once when the class loads
		String[] args = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		for (int index = 0; index < args.length; index++)
		{
			char[] data = args[index].toCharArray();
			// Each character is XORed with a key chosen by its position modulo 5.
			for (int keyOffset = 0; keyOffset < data.length; keyOffset++)
			{
				int keyChar = data[keyOffset];
				switch (keyOffset % 5)
				{
					case 0:
						keyChar ^= 123;
						break;
					case 1:
						keyChar ^= 57;
						break;
					case 2:
						keyChar ^= 62;
						break;
					case 3:
						keyChar ^= 29;
						break;
					default:
						keyChar ^= 95;
				}
				data[keyOffset] = (char) keyChar;
			}
			args[index] = new String(data).intern();
		}
		strings = args;
	}
}
