/*
 * Matches the elements of a parsed XML configuration document against a list of MBean descriptors
 * and stores the numeric attribute values it finds. A stack of names from enclosing elements forms
 * a path that is compared with each descriptor's object-name key properties. When an element's XML
 * attributes name one of a matching descriptor's attributes, its value is converted to a long,
 * then resolved and stored through the owner's connection source. Call `beginParse` before each
 * parse. The `stopped` flag, set on a `CollectionAbortException`, makes every later callback
 * return at once.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.appdynamics.org.xml.sax.Attributes;
import com.appdynamics.org.xml.sax.InputSource;
import com.appdynamics.org.xml.sax.SAXException;
import com.appdynamics.org.xml.sax.helpers.DefaultHandler;
import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.CollectionAbortException;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeState;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanDescriptor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.NumericValueConverter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.collections.StringStack;
import com.fenvetra.ee.util.logging.Logger2;

import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.List;

/**
 * SAX handler that matches parsed elements against MBean descriptors and reports their attribute values.
 */
class WebSphereMBeanConfigHandler extends DefaultHandler
{
	private Logger2 logger;
	
	/**
	 * Pushed as the first stack entry of each parse, so the path always begins with the domain.
	 */
	private String domain;
	private List<MBeanDescriptor> mbeanTargets;
	/**
	 * Holds one entry per open element of the name checked in `startElement`; `endElement` pops it
	 * for its own checked name.
	 */
	private StringStack elementStack; 
    /**
     * Once true it stays true until a new handler is built, because `beginParse` does not reset
     * it.
     */
    private boolean stopped = false;
    final MBeanConfigUploader owner;
    
    // Encoded string table, decoded once at class load
    private static final String[] strings = { 
    	decode(""), //0 
    	decode(""), //1 
    	decode(""), //2 
    	decode(""), //3 
    	decode(""), //4 
    	decode(""), //5 
    	decode(""), //6 
    	decode(""), //7 
    	decode(""), //8 
    	decode(""), //9 
    	decode(""), //10 
    	decode(""), //11 
    	decode(""), //12 
    	decode(""), //13 
    	decode(""), //14 
    	decode(""), //15 
    	decode(""), //16 
    	decode(""), //17 
    	decode(""), //18 
    	decode(""), //19 
    	decode(""), //20 
    	decode(""), //21 
    	decode(""), //22 
    	decode(""), //23 
    	decode(""), //24 
    	decode(""), //25 
	};

    /**
     * XORs each character with one of five values picked by its index mod 5; for example, the
     * character at index 7 uses 90, since 7 % 5 is 2.
     */
    private static String decode(String s) {
    	char[] decoder = s.toCharArray();
    	for (int i = 0; i < decoder.length; i++)
    		decoder[i] ^= (i % 5 == 0 ? 15 : 
    							i % 5 == 1 ? 79 : 
    								i % 5 == 2 ? 90 : 
    									i % 5 == 3 ? 105 : 63);
    	return new String(decoder).intern();
    }
    
	WebSphereMBeanConfigHandler(MBeanConfigUploader owner, Logger2 logger)
	{
		this.owner = owner;
		this.logger = logger;
		elementStack = new StringStack();
	}
	
	/**
	 * Clears any stack left over from an earlier parse, including one that was stopped before its
	 * elements were closed.
	 */
	public void beginParse(String domain, List<MBeanDescriptor> mbeanTargets)
	{
		elementStack.clear();
		this.domain = domain;
		this.mbeanTargets = mbeanTargets;
	}
	
	@Override
	public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException
	{
		/* Serve a fixed replacement for one known system id */
		if (systemId.equals(strings[21]))
		{
			return new InputSource(new StringReader(strings[22]));
		}

		return super.resolveEntity(publicId, systemId);
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts)
	{
		if (stopped)
		{
			return;
		}
		
		if (logger.isDebugEnabled())
		{
			logger.debug( strings[5] + qName + "");
		}
		
		// Elements with these three names are neither pushed nor matched.
		if (strings[4].equals(qName) || strings[7].equals(qName) || strings[0].equals(qName))
			return;
		
		if (strings[3].equals(qName))
		{
			// The first push of a parse puts the domain at the bottom; the element's own attribute
			// is also pushed only when `flowFlag` is nonzero.
			if (!elementStack.isEmpty())
				elementStack.push(atts.getValue(strings[10]));
			else
			{
				elementStack.push(domain);
				if (DynamicRulesManager_Factory.flowFlag != 0)
					elementStack.push(atts.getValue(strings[10]));
			}
			if (!logger.isDebugEnabled())
				return;
			logger.debug( strings[16] + elementStack.peek() + "");
			if (DynamicRulesManager_Factory.flowFlag == 0)
				return;
		}
		// Entries are read from the highest index down; when `flowFlag` is nonzero, only the entry
		// at the highest index is used.
		StringBuilder lookupKey = new StringBuilder();
		for (int i = elementStack.size() - 1; i >= 0; --i)
		{
			if (lookupKey.length() != 0)
				lookupKey.append("");
			lookupKey.append(elementStack.getAt(i));
			if (DynamicRulesManager_Factory.flowFlag != 0)
				break;
		}
		if (logger.isDebugEnabled())
			logger.debug( strings[17] + lookupKey.toString() + "");
		for (MBeanDescriptor descriptor : mbeanTargets)
		{
			if (!keysMatch(descriptor))
				continue;
			
			String attributeName = null;
			String propertyValue = null;
			JmxAttributeState instance = null;
			
			// The three element shapes keep the attribute name and its value in different XML
			// attributes; the value is read only when the descriptor has an attribute with that
			// name.
			if (strings[15].equals(qName))
			{
				attributeName = atts.getValue(strings[12]);
				instance = findAttribute(attributeName, descriptor);
				if(null != instance)
					propertyValue = atts.getValue(strings[19]);
			}
			else if (strings[6].equals(qName))
			{
				attributeName = atts.getValue(strings[1]);
				instance = findAttribute(attributeName, descriptor);
				if(null != instance)
					propertyValue = atts.getValue(strings[18]);
			}
			else if (strings[11].equals(qName) ||
					strings[9].equals(qName))
			{
				attributeName = atts.getValue(strings[20]);
				instance = findAttribute(attributeName, descriptor);
				if (null != instance)
					propertyValue = atts.getValue(strings[8]);
			}
			
			if (null != propertyValue)
			{
				Long statValue = NumericValueConverter.toLong(propertyValue, instance.getDefinition());
				
				// Null or negative results are skipped, so "-1" is never stored while "0" is.
				if (null != statValue && statValue > -1)
				{
					int index = lookupKey.indexOf("");
					
					String parentName = null;
			
					// The parent name stays null unless the searched text is found after the first
					// character; in that case it is the rest of the key after it.
					if (index > 0)
						parentName = lookupKey.substring(index + 1, lookupKey.length());
						
					try
					{
						MBeanQueryResult parent = MBeanConfigUploader.getConnectionSource(owner).resolve(descriptor.getMetricPath(), parentName, attributeName, instance);
						
						if (logger.isDebugEnabled())
							logger.debug(strings[13] + parent.getName() + "");
						
						MBeanConfigUploader.getConnectionSource(owner).store(parent, instance, statValue.longValue());
					}
					catch (Exception e)
					{
						// An abort stops all later callbacks for this handler, while any other
						// failure only ends work on this attribute.
						if (e instanceof CollectionAbortException)
						{
							logger.error(e.getMessage());
							this.stopped = true;
						}

						// Mark the attribute as collected
						instance.setCollected(true);
						
						logger.error(strings[14] + instance.getAttributeName() + strings[2] + e.getMessage());
						// With `flowFlag` at zero, a failure ends the scan of descriptors for this
						// element.
						if (DynamicRulesManager_Factory.flowFlag == 0)
							break;
					}
				}
			}
			
			if (DynamicRulesManager_Factory.flowFlag != 0)
				break;
		}
	}

	/**
	 * Returns the first attribute whose name equals the given one; a null name matches nothing.
	 */
	private JmxAttributeState findAttribute(String attribute, MBeanDescriptor md)
	{
		for (JmxAttributeState instance : md.getAttributes())
		{
			if (instance.getAttributeName().equals(attribute))
				return instance;

			if (DynamicRulesManager_Factory.flowFlag != 0)
				break;
		}
		return null;
	}

	private boolean keysMatch(MBeanDescriptor md)
	{
		Hashtable keys = md.getObjectName().getKeyPropertyList();
		StringBuilder look = new StringBuilder();
		if (elementStack.size() < keys.size())
			return false;
		for (int i = 0; i < keys.size(); i++)
		{
			look.setLength(0);
			look.append(strings[25]).append(i);

			String keyFor = (String) keys.get(look.toString());
			int length = keyFor.length();
			// strip surrounding double quotes
			if (length >= 2 && keyFor.charAt(0) == '"' && keyFor.charAt(length - 1) == '"')
			{
				keyFor = keyFor.substring(1, length - 1);
			}
			
			// Key property i is compared with the stack entry at index size-1-i, so key 0 faces
			// the highest index.
			String stackKey = (String) elementStack.getAt(elementStack.size() - 1 - i);
			boolean found = keyFor.equals(stackKey);
			if (!found)
				return false;
			if (DynamicRulesManager_Factory.flowFlag != 0)
				break;
		}
		// A stack deeper than the key count matches only descriptors that include children; for
		// example, 3 keys against 4 stack entries.
		if (elementStack.size() > keys.size())
			return md.includesChildren();
		return true;
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (stopped)
			return;
		
		if (strings[24].equals(qName))
		{
			Object key = elementStack.pop();	// leave the current element
			if (logger.isDebugEnabled())
				logger.debug(strings[23] + key + "");
		}
	}
}
