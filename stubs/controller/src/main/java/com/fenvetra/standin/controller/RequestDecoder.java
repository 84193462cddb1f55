/*
 * Stand-in: part of a plain stand-in for the controller, which is outside code and is not
 * rebuilt. It decodes what the agent's requests carry.
 */
package com.fenvetra.standin.controller;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads the arguments of a request body and the parts of a multipart body.
 */
final class RequestDecoder {
    private RequestDecoder() {
    }

    /** A part of a multipart body. */
    record Part(String name, byte[] bytes) {
    }

    /**
     * The arguments of a request body, name to value. An XML body gives the text of each child of
     * its root. Otherwise each line is one argument as the agent writes it: the name, then its
     * attributes after tabs, then the value followed by the name again.
     */
    static Map<String, String> arguments(String body) throws Exception {
        Map<String, String> args = new LinkedHashMap<>();
        String text = body.trim();
        if (text.startsWith("<")) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
            for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) args.putIfAbsent(n.getNodeName(), n.getTextContent().trim());
            }
            return args;
        }
        for (String line : text.split("\n")) {
            String[] fields = line.split("\t");
            String head = fields[0];
            String last = fields[fields.length - 1];
            if (fields.length > 1) {
                args.putIfAbsent(head, valueBeforeName(last, head));
                continue;
            }
            // name + value + name: the longest name that both opens and closes the line
            for (int len = head.length() / 2; len > 0; len--) {
                String name = head.substring(0, len);
                if (head.endsWith(name)) {
                    args.putIfAbsent(name, head.substring(len, head.length() - len));
                    break;
                }
            }
        }
        return args;
    }

    private static String valueBeforeName(String field, String name) {
        return field.endsWith(name) ? field.substring(0, field.length() - name.length()) : "";
    }

    /**
     * The boundary of a multipart content type, or null for other types.
     */
    static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) return null;
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.startsWith("boundary=")) return p.substring(9).replace("\"", "");
        }
        return null;
    }

    static List<Part> parts(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            parts.add(new Part(partName(headers), Arrays.copyOfRange(body, headersEnd + 4, next - 2)));
            start = next;
        }
        return parts;
    }

    private static String partName(String headers) {
        int at = headers.indexOf("name=\"");
        if (at < 0) return "";
        int end = headers.indexOf('"', at + 6);
        return headers.substring(at + 6, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
