/*
 * Checks two parsers for MBean descriptions. A SAX content handler turns one descriptor XML file
 * into an MBean with its attributes and operations. A Swing HTML parser callback collects the
 * descriptor file names linked from a list page. Both tests end by resetting the parser state and
 * expecting it to be empty.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.appdynamics.javax.xml.parsers.SAXParserFactory;
import com.appdynamics.org.xml.sax.InputSource;
import com.appdynamics.org.xml.sax.XMLReader;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.jmx.MBean;
import com.fenvetra.util.org.apache.log4j.Logger;
import org.junit.Test;

import java.io.StringReader;
import java.util.List;

import javax.management.ObjectName;
import javax.swing.text.html.parser.ParserDelegator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MBeanDescriptorParsingTest {

    @Test
    public void descriptorFileBecomesOneMBeanWithItsAttributesAndOperations() throws Exception {
        String xml = "<MBean type=\"ThreadPool\">"
                + "<attribute name=\"maximumSize\" type=\"int\" getMethod=\"getMaximumSize\" setMethod=\"setMaximumSize\"/>"
                + "<attribute name=\"name\" type=\"java.lang.String\" getMethod=\"getName\"/>"
                + "<operation name=\"resize\" description=\"changes the size\" type=\"void\">"
                + "<parameter name=\"size\" description=\"new size\" type=\"int\"/>"
                + "</operation>"
                + "</MBean>";
        // The handler's file name and object name are set before parsing, and the parsed MBean's
        // object name is expected to be the one set here.
        MBeanXmlHandler handler = new MBeanXmlHandler(null, new LoggerAdapter(Logger.getLogger("test")), null);
        handler.setFileName("ThreadPool.xml");
        MBeanXmlHandler.setObjectName(handler, new ObjectName("WebSphere:type=ThreadPool"));
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader(xml)));

        List<MBean> mbeans = handler.getMBeans();
        assertEquals(1, mbeans.size());
        MBean mbean = mbeans.get(0);
        assertEquals("WebSphere:type=ThreadPool", mbean.getObjectName());
        assertEquals(2, mbean.getAttributes().length);
        // The first attribute has a setMethod and is expected to be writable; the second has only
        // a getMethod and is not.
        assertTrue(mbean.getAttributes()[0].isWritable());
        assertFalse(mbean.getAttributes()[1].isWritable());
        assertEquals("resize", mbean.getOperations()[0].getName());
        // The operation's parameter type is expected to be kept as the XML text, int.
        assertEquals("int", mbean.getOperations()[0].getParameters()[0].getType());

        // reset clears the parsed list so the handler can take the next file.
        handler.reset();
        assertTrue(handler.getMBeans().isEmpty());
    }

    @Test
    public void listPageGivesTheLinkedFilesButNotDirectoriesOrQueries() throws Exception {
        String html = "<html><body><ul>"
                + "<li><a href=\"../\">Parent</a></li>"
                + "<li><a href=\"/mbeans/ThreadPool.xml\">ThreadPool</a></li>"
                + "<li><a href=\"JVM.xml\">JVM</a></li>"
                + "<li><a href=\"?sort=name\">sort</a></li>"
                + "</ul></body></html>";
        // Of the four links, the parent directory and the query link are expected to be skipped,
        // and the absolute path cut to its last segment. That leaves only ThreadPool.xml and
        // JVM.xml, in page order.
        HtmlListCallback callback = new HtmlListCallback(null, null);
        // The third argument tells the parser to ignore any charset the page declares.
        new ParserDelegator().parse(new StringReader(html), callback, true);
        assertEquals(2, callback.getMBeanNames().size());
        assertEquals("ThreadPool.xml", callback.getMBeanNames().get(0));
        assertEquals("JVM.xml", callback.getMBeanNames().get(1));

        // This static reset takes the callback and empties its name list.
        HtmlListCallback.reset(callback);
        assertTrue(callback.getMBeanNames().isEmpty());
    }
}
