/*
 * Fetches configuration over HTTP for each named group of MBean descriptors and feeds each
 * successful response to a SAX handler. uploadConfigurations walks the map's keys. For each key,
 * buildRequestUrl forms the URL from the server connection's base URL and optional query parts. On
 * the first successful response, initParser builds the reader and handler, and both are reused for
 * every later response. The handler gets a reference to this uploader and can reach its connection
 * source through getConnectionSource. Every failure is logged, and no exception leaves
 * uploadConfigurations.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.javax.xml.parsers.SAXParser;
import com.appdynamics.javax.xml.parsers.SAXParserFactory;
import com.appdynamics.org.xml.sax.InputSource;
import com.appdynamics.org.xml.sax.SAXException;
import com.appdynamics.org.xml.sax.XMLReader;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerAccess;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeResolver;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanDescriptor;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.util.httpclient.HttpRequest;
import com.fenvetra.ee.util.httpclient.HttpResponse;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MBeanConfigUploader
{
	/**
	 * The static initializer fills the table before any instance exists, so the logger name is
	 * available here.
	 */
	private final Logger logger = Logger.getLogger(MBeanConfigUploader.strings[1]);
	//Http request sender
	private LoggerAdapter requestSender = new LoggerAdapter(logger);
	
	/**
	 * This field holds only the most recent URL. Each key overwrites it, and the error log reads
	 * it.
	 */
	private String requestUrl;
	/**
	 * xmlReader stays null until initParser runs. Its null check decides whether the reader and
	 * configHandler still need to be built.
	 */
	private XMLReader xmlReader;
	private WebSphereMBeanConfigHandler configHandler;
	private JmxAttributeResolver connectionSource;
	
	public MBeanConfigUploader(JmxAttributeResolver connectionSource)
	{
		this.connectionSource = connectionSource;
	}
	
	public void uploadConfigurations(Map<String, List<MBeanDescriptor>> mbeanDetails)
	{
		try
		{
			// Each key sends one request built from its own descriptor list, in the map's
			// iteration order.
			Iterator<String> iter = mbeanDetails.keySet().iterator();
			while(iter.hasNext())
			{
				String mbeanName = (String)iter.next();
				requestUrl = buildRequestUrl(mbeanDetails.get(mbeanName));
				HttpRequest request = new HttpRequest(requestUrl);
				HttpResponse response = AppServerAccess.getServerConnection().getHttpClient().execute(request, requestSender);
				// A failed response is logged with its status and skipped, and the loop moves on
				// to the next key.
				if(response.hasFailed() || response.hasError())
				{
					logger.error(MBeanConfigUploader.strings[6] + requestUrl + MBeanConfigUploader.strings[7] + response.getStatus());
				}
				else
				{
					if (null == xmlReader)
						initParser();
					//Parse the response in InputStream
					InputStream in = response.getInputStream();
					try
					{
						int len = mbeanName.length();
						String parseName = mbeanName;
						// A single pair of surrounding double quotes is removed, so "abc" in
						// quotes becomes abc. A name that is only one quote character is left
						// unchanged.
						if (len >=2 && mbeanName.charAt(0) == '"' && mbeanName.charAt(len-1) == '"')
						{
							parseName = mbeanName.substring(1, len -1) ;
						}
						// beginParse must run before parse so the handler knows which name and
						// descriptors the response belongs to.
						configHandler.beginParse(parseName,	mbeanDetails.get(mbeanName));
						xmlReader.parse(new InputSource(in));
					}
					catch (Exception e)
					{
						logger.error(MBeanConfigUploader.strings[8], e);
					}
					finally
					{
						// If close throws, the exception escapes the inner try and reaches the
						// outer catch, which ends the loop for all remaining keys.
						if (in != null)
						{
							in.close();
						}
					}
				}
			}
		}
		catch(Throwable e)
		{
			// Any other failure stops the remaining keys and is only logged.
			logger.error(MBeanConfigUploader.strings[9], e);
		}
	}

	/**
	 * The parts are added in this order: tag, label, then the file names taken from the
	 * descriptors. For example, when tag and label are empty and there are two descriptors, only
	 * the file-name part follows the base URL.
	 */
	private String buildRequestUrl(List<MBeanDescriptor> descriptors)
	{
		WebSphereServerConnection serverConn = AppServerAccess.getServerConnection();
		StringBuilder sb = new StringBuilder();
		sb.append(serverConn.getUrlText());
		List<String> tabs = new ArrayList<String>(3);
		// A null or empty tag or label adds no part.
		if (!StringUtils.isNullOrEmpty(serverConn.getTag()))
		{
			tabs.add(MBeanConfigUploader.strings[5] + serverConn.getTag());
		}
		if (!StringUtils.isNullOrEmpty(serverConn.getLabel()))
		{
			tabs.add(MBeanConfigUploader.strings[2] + serverConn.getLabel());
		}

		StringBuilder sb2 = new StringBuilder();
		for (MBeanDescriptor descriptor : descriptors)
		{
			if (sb2.length() != 0)
				sb2.append("");
			// Each descriptor's object name must carry this key property, because getKeyProperty
			// returns null for an absent key.
			String fileName = descriptor.getObjectName().getKeyProperty(MBeanConfigUploader.strings[4]);
			int len = fileName.length();
			if (len >=2 && fileName.charAt(0) == '"' && fileName.charAt(len-1) == '"')
			{
				fileName = fileName.substring(1, len -1);
			}
			sb2.append( fileName);
		}
		if (sb2.length() > 0)
			tabs.add(MBeanConfigUploader.strings[3] + sb2.toString());

		// Parts are appended only when at least one exists. The separator branch is skipped after
		// the last part (i equals size-1).
		if (tabs.size() > 0)
		{
			sb.append("");
			for (int i = 0 ; i < tabs.size() ; i++)
			{
				sb.append(tabs.get(i));
				int tabsSize = tabs.size() -1;
				if (i != tabsSize)
					sb.append("");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Any exception from parser setup reaches the caller's outer catch.
	 */
	void initParser() throws ParserConfigurationException, SAXException
	{
		 SAXParserFactory parseFactory = SAXParserFactory.newInstance();
		 SAXParser parser = parseFactory.newSAXParser();
		 xmlReader = parser.getXMLReader();
		 xmlReader.setFeature(MBeanConfigUploader.strings[0], false);
		 // Do not resolve external entities in server responses
		 xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		 xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		 requestSender = new LoggerAdapter(logger);
		 // The handler gets this uploader and the fresh adapter, and the same handler serves all
		 // four SAX callback roles.
		 configHandler = new WebSphereMBeanConfigHandler(this, requestSender);
		 xmlReader.setContentHandler(configHandler);
		 xmlReader.setEntityResolver(configHandler);
		 xmlReader.setErrorHandler(configHandler);
		 xmlReader.setDTDHandler(configHandler);
	}
	
	static JmxAttributeResolver getConnectionSource(MBeanConfigUploader uploader)
	{
		return uploader.connectionSource;
	}
	
	/**
	 * Index 0 is a parser feature and index 1 the logger name. Indices 2 to 5 are URL parts, and 6
	 * to 9 are log messages.
	 */
	private static final String[] strings;
	static
	{
		// Masked string table, unmasked once when the class loads
		String[] args = { "", "", "", "", "", "", "", "", "", "" };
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
						keyChar ^= 117;
						break;
					case 1:
						keyChar ^= 8;
						break;
					case 2:
						keyChar ^= 39;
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
