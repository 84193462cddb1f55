/*
 * Reads XML into DOM documents and pulls child elements, trimmed texts, attributes, numbers and
 * name/value maps out of them. Parsers come from per-thread caches once initDocumentBuilderCache
 * or initSaxParserCache has been called, and they are reset before reuse; until then every request
 * builds a fresh parser. String input first passes through decodeEntities, which rewrites any
 * ampersand that does not begin a known entity name. The lookup helpers scan only direct children,
 * match exact node names, and mostly treat a null parent as having no children. Constant strings,
 * the entity pattern and the entity names are built once in the static initializer, so every
 * method relies on that block having run.
 */
package com.fenvetra.ee.util;

import com.appdynamics.javax.xml.parsers.DocumentBuilder;
import com.appdynamics.javax.xml.parsers.DocumentBuilderFactory;
import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.javax.xml.parsers.SAXParser;
import com.appdynamics.javax.xml.parsers.SAXParserFactory;
import com.appdynamics.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.appdynamics.org.apache.xerces.util.XMLChar;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.NamedNodeMap;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.util.logging.Logger2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XmlUtils
{
    /**
     * Returned by getChildLong when the child is missing or its text is not a valid long, so a
     * stored -1 cannot be told apart from an unset value.
     */
    public static final long UNSET_LONG = -1L;
    /**
     * Returned by getChildInt for a missing child or unparsable text, so a stored -1 reads the
     * same as an unset value.
     */
    public static final int UNSET_INT = -1;

    /**
     * Null until initDocumentBuilderCache runs, and volatile so that a cache installed by one
     * thread is seen by the others. getDocumentBuilder reads it once into a local, so a concurrent
     * re-init cannot swap it between the null check and the get.
     */
    private static volatile ThreadLocal<DocumentBuilder> documentBuilderCache;
    /**
     * Null until initSaxParserCache runs; it is read once per call in getSaxParser for the same
     * reason as documentBuilderCache.
     */
    private static volatile ThreadLocal<SAXParser> saxParserCache = null;

    public static final String DEFAULT_TEXT;

    public static ThreadLocal<DocumentBuilder> getDocumentBuilderCache()
    {
        return documentBuilderCache;
    }

    /**
     * Replaces any earlier cache, so builders held by the previous thread-local are no longer
     * handed out by getDocumentBuilder.
     */
    public static void initDocumentBuilderCache(Logger2 logger2)
    {
        documentBuilderCache = new DocumentBuilderThreadLocal(logger2);
    }

    /**
     * Builds a non-validating, namespace-unaware builder with XInclude off and entity references
     * left unexpanded, plus three parser features set from STRINGS. getDocumentBuilder falls back
     * to this whenever no cached builder exists.
     */
    static DocumentBuilder createDocumentBuilder() throws ParserConfigurationException
    {
        DocumentBuilderFactory documentBuilderFactoryImpl = new DocumentBuilderFactoryImpl();
        documentBuilderFactoryImpl.setNamespaceAware(false);
        documentBuilderFactoryImpl.setValidating(false);
        documentBuilderFactoryImpl.setFeature(STRINGS[5], false);
        documentBuilderFactoryImpl.setFeature(STRINGS[6], false);
        documentBuilderFactoryImpl.setFeature(STRINGS[4], true);
        documentBuilderFactoryImpl.setXIncludeAware(false);
        documentBuilderFactoryImpl.setExpandEntityReferences(false);
        return documentBuilderFactoryImpl.newDocumentBuilder();
    }

    /**
     * Returns the calling thread's cached builder after a reset. With no cache installed, or when
     * the thread-local yields null, a new builder is built on each call and is not stored here, so
     * callers must not count on reuse.
     */
    public static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException
    {
        final ThreadLocal<DocumentBuilder> localDocBuilder = documentBuilderCache;

        if (localDocBuilder != null)
        {
            DocumentBuilder docBuilder = localDocBuilder.get();
            if (docBuilder != null)
            {
                // Reset restores the factory configuration and clears state left by the previous
                // parse, which matters because the same builder serves every parse on this thread.
                docBuilder.reset();
                return docBuilder;
            }
        }
        return createDocumentBuilder();
    }

    public static void initSaxParserCache(Logger2 logger2)
    {
        saxParserCache = new SAXParserThreadLocal(logger2);
    }

    /**
     * Uses the platform factory lookup, whereas createDocumentBuilder names its implementation
     * class directly. It applies the same namespace, validation and XInclude settings, with three
     * features taken from STRINGS.
     */
    private static SAXParser createSaxParser() throws ParserConfigurationException, SAXException
    {
        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        saxParserFactory.setNamespaceAware(false);
        saxParserFactory.setValidating(false);
        saxParserFactory.setFeature(STRINGS[9], false);
        saxParserFactory.setFeature(STRINGS[8], false);
        saxParserFactory.setFeature(STRINGS[7], true);
        saxParserFactory.setXIncludeAware(false);
        return saxParserFactory.newSAXParser();
    }

    /**
     * Follows the same pattern as getDocumentBuilder. With no cache, each call gets a new parser,
     * and a parser created when the thread-local yields null is not stored back into it.
     */
    public static SAXParser getSaxParser() throws ParserConfigurationException, SAXException
    {
        final ThreadLocal<SAXParser> saxParserThreadLocal = saxParserCache;
        if (null == saxParserThreadLocal)
        {
            return createSaxParser();
        }
        SAXParser saxParser = saxParserThreadLocal.get();
        if (null == saxParser)
        {
            // a freshly created parser needs no reset
            saxParser = createSaxParser();
            return saxParser;
        }
        saxParser.reset();
        return saxParser;
    }

    /**
     * Scans only direct children, so a grandchild with the same name is not returned. The match is
     * exact and case-sensitive on the node name, which includes any prefix because namespaces are
     * off. A null parent gives an empty, mutable list.
     */
    public static List<Element> getChildElementsByName(Node parent, String name)
    {
        List<Element> childElements = new ArrayList<Element>();
        if (parent == null)
        {
            return childElements;
        }

        NodeList children = parent.getChildNodes();

        int i = 0;
        while (i < children.getLength())
        {
            Node child = children.item(i);
            // Text, comment and other non-element nodes are skipped before the name is compared.
            if (child instanceof Element && child.getNodeName().equals(name))
            {
                childElements.add((Element) child);
            }

            i++;
        }
        return childElements;
    }

    public static List<Element> getChildElements(Node parent, String name)
    {
        return getChildElementsByName(parent, name);
    }

    /**
     * Unlike the named overload, this requires a non-null parent. It returns every direct element
     * child in document order.
     */
    public static List<Element> getChildElements(Node parent)
    {
        List<Element> childElements = new ArrayList<Element>();
        NodeList children = parent.getChildNodes();
        int i = 0;
        while (i < children.getLength())
        {
            Node child = children.item(i);
            if (child instanceof Element)
            {
                childElements.add((Element) child);
            }
            i++;
        }
        return childElements;
    }

    /**
     * Only the first matching direct child is returned, and later siblings with the same name are
     * ignored. The result is null when parent is null or no child matches.
     */
    public static Element getChildElement(Node parent, String name)
    {
        if (parent == null)
        {
            return null;
        }
        NodeList children = parent.getChildNodes();
        int i = 0;
        while (i < children.getLength())
        {
            Node child = children.item(i);
            if (child instanceof Element && child.getNodeName().equals(name))
            { return (Element) child; }
            i++;
        }
        return (null);
    }

    /**
     * Among direct children named name, returns the first whose attribute attributeName equals
     * attributeValue exactly. Children lacking the attribute are passed over rather than causing a
     * failure.
     */
    public static Element getChildElementByAttribute(Node parent, String name, String attributeName, String attributeValue)
    {
        if (parent == null)
        {
            return null;
        }
        NodeList children =
                parent.getChildNodes();
        int i = 0;
        while (i < children.getLength())
        {
            Node child = children.item(i);
            if (child instanceof Element && child.getNodeName().equals(name))
            {
                // An element's attribute map is never null, so only the looked-up attribute needs
                // a null check.
                Node attributeNode = child.getAttributes().getNamedItem(attributeName);
                if (attributeNode != null && attributeNode.getNodeValue().equals(attributeValue))
                {
                    return (Element) child;
                }
            }
            i++;
        }
        return (null);
    }

    /**
     * Only the first child named parentName is searched. For example, a parent holding
     * <list><x>1</x></list><list><x>2</x></list>, asked for list and x, yields ["1"]. A missing
     * parent element gives an empty array, not null.
     */
    public static String[] getChildTextsOf(Node parent, String parentName, String childName)
    {
        Element parentElement = getChildElement(parent, parentName);
        if (parentElement == null)
        {
            return new String[0];
        }
        return getChildTexts(parentElement, childName);
    }

    /**
     * Uses the same first-match rule. The empty result here is immutable, while a found parent
     * yields a mutable list.
     */
    public static Collection<Element> getChildElementsOf(Node parent, String parentName, String childName)
    {
        Element parentElement = getChildElement(parent, parentName);
        if (parentElement == null)
        {
            return Collections.emptyList();
        }
        return getChildElementsByName(parentElement, childName);
    }

    /**
     * Text content joins the text of all descendants before trimming, so <x> a<b>c</b> </x> gives
     * "ac". The array has one entry per matching child, in document order.
     */
    public static String[] getChildTexts(Node parent, String name)
    {
        List<Element> childElements = getChildElementsByName(parent, name);
        String[] childTexts = new String[childElements.size()];
        int i = 0;
        while (i < childElements.size())
        {
            childTexts[i] = childElements.get(i).getTextContent().trim();
            i++;
        }
        return childTexts;
    }

    /**
     * Keys are child element names, and when two children share a name the later child's text
     * replaces the earlier one. The parent must be non-null.
     */
    public static Map<String, String> getChildTextMap(Node parent)
    {
        Map<String, String> map = new HashMap<String, String>();
        NodeList children = parent.getChildNodes();
        int i = 0;
        while (i < children.getLength())
        {
            Node child = children.item(i);
            if (child instanceof Element)
            {
                map.put(child.getNodeName(), child.getTextContent().trim());
            }
            i++;
        }
        return map;
    }

    /**
     * Looks up one wrapper child named elementName, then reads each of its children named
     * STRINGS[19], keying by attribute STRINGS[18] with the value from attribute STRINGS[20]. A
     * missing wrapper gives empty Properties, and for duplicate keys the last one wins.
     */
    public static Properties getChildProperties(Element parentElement, String elementName)
    {
        Properties properties = new Properties();
        Element child = getChildElement(parentElement, elementName);
        if (null == child)
        {
            return properties;
        }
        List<Element> childElements =
                getChildElementsByName(child, STRINGS[19]);
        for (Element element2 : childElements)
        {
            properties.setProperty(element2.getAttribute(STRINGS[18]), element2
                    .getAttribute(STRINGS[20]));
        }
        return properties;
    }

    /**
     * Unlike getChildProperties there is no wrapper, so the matching elements are direct children
     * of parentElement. Keys and values come from attributes STRINGS[21] and STRINGS[22], and
     * later duplicates overwrite earlier ones.
     */
    public static Properties getAttributeProperties(Element parentElement, String propertiesName)
    {
        Properties properties = new Properties();

        List<Element> childElements =
                getChildElementsByName(parentElement, propertiesName);

        for (Element element2 : childElements)
        {
            properties.put(element2.getAttribute(STRINGS[21]), element2
                    .getAttribute(STRINGS[22]));
        }
        return properties;
    }

    /**
     * Walks the children the same way as getAttributeProperties, but fills a HashMap using
     * attributes STRINGS[1] and STRINGS[2].
     */
    public static Map<String, String> getAttributeMap(Element parentElement, String propertiesName)
    {
        Map<String, String> properties = new HashMap<String, String>();

        List<Element> childElements =
                getChildElementsByName(parentElement, propertiesName);

        for (Element element2 : childElements)
        {
            properties.put(element2.getAttribute(STRINGS[1]), element2
                    .getAttribute(STRINGS[2]));
        }
        return properties;
    }

    /**
     * Descends two levels, to the first child named parentName and then to its first child named
     * childName, and returns null if either is missing.
     */
    public static String getNestedChildText(Node parent, String parentName, String childName)
    {
        Element nestedParent = getChildElement(parent, parentName);
        if (nestedParent == null)
        {
            return null;
        }
        return getChildText(nestedParent, childName);
    }

    /**
     * An existing but empty child gives an empty string, while a missing child gives null.
     */
    public static String getChildText(Node parent, String name)
    {
        Element child = getChildElement(parent, name);
        return child == null ? null : child.getTextContent().trim();
    }

    /**
     * Maps each attribute name to its trimmed value; a null element yields an empty map.
     */
    public static Map<String, String> getAttributes(Element element)
    {
        Map<String, String> attributes = new HashMap<String, String>();
        if (element == null)
        {
            return attributes;
        }
        NamedNodeMap attributeNodes = element.getAttributes();
        int i = 0;
        while (i < attributeNodes.getLength())
        {
            Node attrNode = attributeNodes.item(i);
            attributes.put(attrNode.getNodeName(), attrNode.getNodeValue().trim());
            i++;
        }
        return attributes;
    }

    public static String getNodeName(Element element)
    {
        return element.getNodeName();
    }

    /**
     * Trims the full descendant text, and the element must be non-null.
     */
    public static String getTextContent2(Element element)
    {
        return element.getTextContent().trim();
    }

    /**
     * A missing child makes getChildText return null, and Integer.parseInt(null) throws
     * NumberFormatException, so both a missing child and bad text end as UNSET_INT. The text is
     * trimmed first, so " 42 " parses to 42, while "3000000000" overflows int and also yields -1.
     */
    public static int getChildInt(Element parent, String name)
    {
        try
        {
            return Integer.parseInt(getChildText(parent, name));
        }
        catch (NumberFormatException e)
        {
            return UNSET_INT;
        }
    }

    /**
     * Fails the same way as the two-argument form but returns the caller's default; a missing
     * child with a default of 10 returns 10.
     */
    public static int getChildInt(Element parent, String name, int defaultValue)
    {
        try
        {
            return Integer.parseInt(getChildText(parent, name));
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    /**
     * A missing child, non-numeric text or a value beyond the long range all give UNSET_LONG.
     */
    public static long getChildLong(Element parent, String name)
    {
        try
        {
            return Long.parseLong(getChildText(parent, name));
        }
        catch (NumberFormatException e)
        {
            return UNSET_LONG;
        }
    }

    /**
     * Any parse failure, including a missing child, returns defaultValue.
     */
    public static long getChildLong(Element parent, String name, long defaultValue)
    {
        try
        {
            return Long.parseLong(getChildText(parent, name));
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    /**
     * The builder is fetched before the file is opened, so a configuration failure leaves no
     * stream open. The finally block closes the stream whether the parse succeeds or throws.
     */
    public static Document parseDocument(File file)
            throws IOException, SAXException, ParserConfigurationException
    {
        DocumentBuilder builder = getDocumentBuilder();
        FileInputStream inputStream = new FileInputStream(file);
        try
        {
            return builder.parse(inputStream);
        }
        finally
        {
            if (inputStream != null)
            {
                inputStream.close();
            }
        }
    }

    /**
     * The stream is not closed here, so the caller keeps ownership of it.
     */
    public static Document parseDocument(InputStream stream)
            throws SAXException, IOException, ParserConfigurationException
    {
        return getDocumentBuilder().parse(stream);
    }

    /**
     * Rewrites stray ampersands with decodeEntities, then encodes the text using the charset named
     * by STRINGS[0]. An unknown charset name surfaces as an UnsupportedEncodingException, which is
     * an IOException.
     */
    public static Document parseDocument(String docContents) throws SAXException, IOException, ParserConfigurationException
    {
        InputStream inputStream = new ByteArrayInputStream((decodeEntities(docContents)).getBytes(STRINGS[0]));
        Document doc = parseDocument(inputStream);
        return doc;
    }

    /**
     * Only filePath is opened, and fileName appears only in log messages. Each checked failure is
     * logged with its own message prefix and rethrown wrapped in XmlException, so callers handle a
     * single exception type.
     */
    public static Document parseFile(String filePath, String fileName, Logger2 logger) throws XmlException
    {
        try
        {
            return parseDocument(new File(filePath));
        }
        catch (IOException e)
        {
            logger.error(STRINGS[13] + fileName + e.getLocalizedMessage(), e);
            throw new XmlException(e);
        }
        catch (SAXException e)
        {
            logger.error(STRINGS[10] + fileName + e.getLocalizedMessage(), e);
            throw new XmlException(e);
        }
        catch (ParserConfigurationException e)
        {
            logger.error(STRINGS[11] + fileName +
                    STRINGS[12] + e.getLocalizedMessage(), e);
            throw new XmlException(e);
        }
    }

    /**
     * Logs and wraps failures the same way as parseFile, and leaves the stream open for the caller
     * to close.
     */
    public static Document parseStream(InputStream inputStream, String streamName, Logger2 logger) throws XmlException
    {
        try
        {
            return parseDocument(inputStream);
        }
        catch (IOException e)
        {
            logger.error(STRINGS[15] + streamName + e.getLocalizedMessage(), e);
            throw new XmlException(e);
        }
        catch (SAXException e)
        {
            logger.error(STRINGS[14] + streamName + e.getLocalizedMessage(), e);
            throw new XmlException(e);
        }
        catch (ParserConfigurationException e)
        {
            logger.error(STRINGS[16] + streamName +
                    STRINGS[17] + e.getLocalizedMessage(), e);
            throw new XmlException(e);
        }
    }

    /**
     * Searches for ENTITY_PATTERN matches from pos and asks entityReplacement whether the
     * character at each match start needs replacing. A replacement swaps out exactly one
     * character, and scanning resumes after the inserted text so that text is never rescanned. In
     * "x&y", with the ampersand at index 1 and a replacement of length k, the result is "x" +
     * replacement + "y" and the next search starts at 1 + k.
     */
    private static String decodeEntities(String entity)
    {
        String decodedString = entity;
        Matcher detect = ENTITY_PATTERN.matcher(decodedString);
        int pos = 0;
        while (detect.find(pos))
        {
            int start = detect.start();
            String replacement = entityReplacement(decodedString, start);
            if (replacement != null)
            {
                StringBuilder sb = new StringBuilder();
                sb.append(decodedString.substring(0, start)).append(replacement);
                // When the match is not the last character, the tail is appended and the matcher
                // is re-bound, because a Matcher keeps scanning the string it was created on
                // rather than the rebuilt one.
                if (start < decodedString.length() - 1)
                {
                    sb.append(decodedString.substring(start + 1));
                    pos = start + replacement.length();
                    decodedString = sb.toString();
                    detect.reset(decodedString);
                }
                else
                {
                    // A match on the last character leaves nothing more to scan, so the rebuilt
                    // string is returned at once.
                    decodedString = sb.toString();
                    return decodedString;
                }
            }
            else
            {
                // With no replacement, the scan steps one character past the match; without this
                // the same position would be found again forever.
                pos = start + 1;
                if (pos >= decodedString.length())
                {
                    return decodedString;
                }
            }
        }
        return (decodedString);
    }

    /**
     * Both are built in the static initializer, and ENTITY_NAMES holds the prefixes that mark an
     * ampersand as starting an existing entity.
     */
    private static final Pattern ENTITY_PATTERN;
    private static final String[] ENTITY_NAMES;

    // Returns the replacement for an '&' that does not start a known entity, otherwise null
    private static String entityReplacement(String checkString, int pos)
    {
        // Only an ampersand can be replaced, so any other matched character yields null. The test
        // checks whether the rest of the string starts with an entity name, and the first name
        // that matches ends the loop.
        if (checkString.charAt(pos) == '&')
        {
            String entity = checkString.substring(pos);
            boolean found = false;
            int i = 0;
            int l = ENTITY_NAMES.length;
            while (i < l)
            {
                if (entity.startsWith(ENTITY_NAMES[i]))
                {
                    found = true;
                    break;
                }
                i++;
            }
            if (!found)
            {
                return STRINGS[3];
            }
        }
        return (null);
    }

    /**
     * Reports whether ch may appear in an XML document, according to the parser library's
     * character tables.
     */
    public static boolean isValidChar(int ch)
    {
        return XMLChar.isValid(ch);
    }

    /**
     * Always builds a new parser and bypasses saxParserCache.
     */
    static SAXParser newSaxParser() throws ParserConfigurationException, SAXException
    {
        return createSaxParser();
    }


    /**
     * Assigned once in the static initializer.
     */
    private static final String DEFAULT_TEXT2;

    /**
     * Shared table of constants, indexed by position in the initializer's array, so reordering
     * that array changes feature names, attribute names and log prefixes all at once.
     */
    private static final String[] STRINGS;

    // Strings are stored XOR-encoded and decoded once when the class is loaded
    private static String decode(String encoded)
    {
        // The key cycles with position modulo five: index 0 uses 22, indexes 1 and 2 use 52, index
        // 3 uses 32 and index 4 uses 37, so index 7 uses 52. Because XOR undoes itself, running
        // the same pass twice restores the input. intern returns the pooled canonical instance.
        char[] chars2 = encoded.toCharArray();
        int length = chars2.length;
        int x = 0;
        while (x < length)
        {
            char c = chars2[x];
            switch (x % 5)
            {
                case 0:
                {
                    c ^= 22;
                    break;
                }
                case 1:
                {
                    c ^= 52;
                    break;
                }
                case 2:
                {
                    c ^= 52;
                    break;
                }
                case 3:
                {
                    c ^= 32;
                    break;
                }
                default:
                {
                    c ^= 37;
                    break;
                }
            }

            chars2[x] = c;
            x++;
        }
        return new String(chars2).intern();
    }

    /**
     * Runs when the class is initialised, filling STRINGS before any method reads it and building
     * ENTITY_PATTERN and ENTITY_NAMES before decodeEntities can run. Each array is decoded in
     * place, element by element, and then published to its final field.
     */
    static
    {
        DEFAULT_TEXT = decode("");
        DEFAULT_TEXT2 = decode("");

        String[] strings = {
                "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };
        for (int index = 0; index < strings.length; index++)
        {
            strings[index] = decode(strings[index]);
        }
        STRINGS = strings;

        ENTITY_PATTERN = Pattern.compile(decode(""));

        String[] entityNames = {"", "", "", "", "", "", "", "", ""};
        for (int index = 0; index < entityNames.length; index++)
        {
            entityNames[index] = decode(entityNames[index]);
        }
        ENTITY_NAMES = entityNames;
    }


    /**
     * The value named {@code name} of the element: the trimmed text of its first child element of that name,
     * else its attribute of that name, else null.
     */
    public static String getStringValue(Element element, String name)
    {
        if (element == null || name == null)
        {
            return null;
        }
        // Child text takes precedence over the attribute, so for <e name="a"><name/></e> the
        // result is the empty child text, not "a".
        String text = getChildText(element, name);
        if (text != null)
        {
            return text;
        }
        if (element.hasAttribute(name))
        {
            return element.getAttribute(name);
        }
        return null;
    }

    /** The trimmed texts of the element's child elements named {@code name}, in order; empty if none or no element. */
    public static String[] getStringValues(Element element, String name)
    {
        if (element == null || name == null)
        {
            return new String[0];
        }
        return getChildTexts(element, name);
    }

    /**
     * The name/value pairs of the element's child elements named {@code childName}, in document order: each
     * child gives its "name" attribute (or its child element "name") and its "value" attribute (or child
     * element "value", else its own text). Children without a name are skipped.
     */
    public static Map<String, String> getNameValuePairs(Element element, String childName)
    {
        // A LinkedHashMap keeps first-insertion order, so a later child with a repeated name
        // replaces the value but keeps the earlier position.
        Map<String, String> pairs = new java.util.LinkedHashMap<String, String>();
        if (element == null)
        {
            return pairs;
        }
        for (Element child : getChildElementsByName(element, childName))
        {
            // getStringValue checks the child element before the attribute, so <p
            // name="a"><name>b</name></p> gives "b".
            String name = getStringValue(child, "name");
            if (name == null || name.length() == 0)
            {
                continue;
            }
            String value = getStringValue(child, "value");
            if (value == null)
            {
                // A child that has nested elements and no value gets a null value, which is still
                // stored under its name.
                value = getChildElements(child).isEmpty() ? child.getTextContent().trim() : null;
            }
            pairs.put(name, value);
        }
        return pairs;
    }

    /** Same pairs as {@link #getNameValuePairs}, in a map of its own. */
    public static Map<String, String> getNameValueMap(Element element, String childName)
    {
        // The HashMap copy drops document order, and null values carry over.
        return new HashMap<String, String>(getNameValuePairs(element, childName));
    }
}
