/*
 * Turns SAX callbacks into onElement calls on a ConfigElementListener, but only between an opening
 * element named strings[0] and a closing element named strings[1], neither of which is reported
 * itself. Inside that range each element's attributes and text are gathered and handed to the
 * listener when the element ends. State lives in instance fields across callbacks, so one instance
 * serves one parse at a time.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.org.xml.sax.Attributes;
import com.appdynamics.org.xml.sax.SAXException;
import com.appdynamics.org.xml.sax.helpers.DefaultHandler;

import java.util.HashMap;
import java.util.Map;

class RulesXmlHandler extends DefaultHandler {
    /**
     * Stays true after a parse that ends before the closing element, since only that element
     * clears it.
     */
    private boolean started = false;
    private Map<String, String> attributes = null;
    private boolean inText = false;
    private StringBuilder textBuffer = new StringBuilder();
    final ConfigElementListener owner;

    RulesXmlHandler(final ConfigElementListener owner) {
        this.owner = owner;
    }

    @Override
    public void startElement(final String uri, final String localName, final String name, Attributes atts) throws SAXException {

        if (!started) {
            if (name.equals(strings[0])) {
                started = true;
                return;
            }
        }
        if (started) {
            // A new map for each element, so a map already handed to the listener is never changed
            // afterwards.
            attributes = new HashMap<String, String>();
            for (int i = 0; i < atts.getLength(); i++) {
                attributes.put(atts.getQName(i), atts.getValue(i));
            }
            inText = true;
            // Clearing here drops an enclosing element's text read before a child starts: inside
            // the range, <a>hi<b>yo</b>tail</a> yields only onElement("b", "yo", {}), because the
            // end of b sets inText false and so "tail" and the end of a are skipped.
            textBuffer.setLength(0);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (inText) {
            textBuffer.append(ch, start, length);
        }
    }

    @Override
    public void endElement(final String uri, final String localName, final String name) throws SAXException {
        if (started) {
            if (name.equals(strings[1])) {
                started = false;
                return;
            }
        }
        if (started && inText) {
            owner.onElement(name, textBuffer.toString(), attributes);
            textBuffer.setLength(0);
            inText = false;
        }
    }

    // XOR-obfuscated names of the enclosing start and end elements
    private static final String[] strings = {decode(""), decode("")};

    private static String decode(String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 0x39);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 0x59);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 0x76);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 0x7d);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 0x3a);
                    break;
            }
        }
        return new String(chars).intern();
    }
}
