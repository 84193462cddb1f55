// Stand-in for the controller server, for running and testing the agent here; not the real server.
package com.fenvetra.ee.stubs.controller;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a request body without knowing its schema. The agent's field names, paths and content types are
 * hidden strings in this build, so the body is sniffed: a Java serialization stream (class names only, never
 * deserialized), plain text (XML elements, form pairs, "key": value or key=value pairs, else numbered lines),
 * or protobuf wire format read with {@link UnknownFieldSet}. Leaves are flattened into path keys such as
 * "3[1].2" (field 3, second occurrence, field 2 of that sub-message).
 */
final class BodyDecoder {
    static final int MAX_FIELDS = 200;
    static final int MAX_VALUE = 160;
    private static final int MAX_DEPTH = 8;

    /** What could be read from one body. */
    static final class Decoded {
        String format = "empty";
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<String> strings = new ArrayList<>();
        final List<Long> numbers = new ArrayList<>();
        final Set<String> classNames = new LinkedHashSet<>();
        /** True when the body holds sub-messages (protobuf) or is not a flat list of values. */
        boolean nested;

        void put(String key, String value, boolean isString) {
            if (isString) strings.add(value);
            if (fields.size() < MAX_FIELDS) {
                fields.put(key, value.length() > MAX_VALUE ? value.substring(0, MAX_VALUE) + "..." : value);
            }
        }

        void putNumber(String key, long value) {
            numbers.add(value);
            put(key, Long.toString(value), false);
        }

        void putText(String key, String value) {
            String v = value.trim();
            if (v.matches("-?\\d{1,18}")) putNumber(key, Long.parseLong(v));
            else put(key, v, true);
        }
    }

    private BodyDecoder() {
    }

    static Decoded decode(byte[] body, String contentType, String query) {
        Decoded d = new Decoded();
        if (query != null && !query.isEmpty()) {
            readForm(query, "q.", d);
            d.format = "query";
        }
        if (body.length == 0) return d;
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (body.length > 4 && (body[0] & 0xff) == 0xac && (body[1] & 0xff) == 0xed) {
            d.format = "java-serialized";
            readJavaClassNames(body, d);
            d.nested = true;
            return d;
        }
        boolean binaryHint = ct.contains("protobuf") || ct.contains("octet-stream");
        String text = binaryHint ? null : asText(body);
        if (text != null) {
            readText(text, d);
            return d;
        }
        try {
            UnknownFieldSet set = UnknownFieldSet.parseFrom(body);
            if (!set.asMap().isEmpty()) {
                d.format = "protobuf";
                readFields(set, "", d, 0);
                return d;
            }
        } catch (Exception notProtobuf) {
            // falls through
        }
        if (binaryHint && (text = asText(body)) != null) {
            readText(text, d);
            return d;
        }
        d.format = "binary";
        return d;
    }

    /** Strict UTF-8 with no control characters other than tab and line breaks, else null. */
    static String asText(byte[] bytes) {
        String s;
        try {
            s = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return null;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 && c != '\n' && c != '\r' && c != '\t') return null;
        }
        return s;
    }

    private static void readFields(UnknownFieldSet set, String prefix, Decoded d, int depth) {
        for (Map.Entry<Integer, UnknownFieldSet.Field> e : set.asMap().entrySet()) {
            UnknownFieldSet.Field f = e.getValue();
            int count = f.getVarintList().size() + f.getFixed32List().size() + f.getFixed64List().size()
                    + f.getLengthDelimitedList().size() + f.getGroupList().size();
            String base = prefix + e.getKey();
            int i = 0;
            for (Long v : f.getVarintList()) d.putNumber(key(base, i++, count), v);
            for (Integer v : f.getFixed32List()) d.putNumber(key(base, i++, count), v & 0xffffffffL);
            for (Long v : f.getFixed64List()) d.putNumber(key(base, i++, count), v);
            for (ByteString b : f.getLengthDelimitedList()) readBytes(b, key(base, i++, count), d, depth);
            for (UnknownFieldSet g : f.getGroupList()) {
                d.nested = true;
                readFields(g, key(base, i++, count) + ".", d, depth + 1);
            }
        }
    }

    private static String key(String base, int index, int count) {
        return count > 1 ? base + "[" + index + "]" : base;
    }

    private static void readBytes(ByteString b, String key, Decoded d, int depth) {
        byte[] bytes = b.toByteArray();
        String text = bytes.length == 0 ? "" : asText(bytes);
        if (text != null && (bytes.length == 0 || !looksLikeMessage(bytes))) {
            d.put(key, text, true);
            return;
        }
        if (depth < MAX_DEPTH) {
            try {
                UnknownFieldSet sub = UnknownFieldSet.parseFrom(bytes);
                if (!sub.asMap().isEmpty()) {
                    d.nested = true;
                    readFields(sub, key + ".", d, depth + 1);
                    return;
                }
            } catch (Exception notMessage) {
                // kept as text or raw bytes below
            }
        }
        if (text != null) d.put(key, text, true);
        else d.put(key, "bytes[" + bytes.length + "]", false);
    }

    /** A printable value that also parses as a message is taken as text unless it starts with a field tag byte. */
    private static boolean looksLikeMessage(byte[] bytes) {
        int first = bytes[0] & 0xff;
        return first < 0x20 && first != '\t' && first != '\n' && first != '\r';
    }

    private static final Pattern XML_LEAF = Pattern.compile("<([A-Za-z_][\\w.:-]*)[^<>]*>([^<]*)</\\1\\s*>");
    private static final Pattern XML_ATTR = Pattern.compile("([A-Za-z_][\\w.:-]*)\\s*=\\s*\"([^\"]*)\"");
    private static final Pattern JSON_PAIR = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|-?\\d+|true|false)");

    private static void readText(String text, Decoded d) {
        String t = text.trim();
        if (t.startsWith("<")) {
            d.format = "xml";
            Matcher m = XML_LEAF.matcher(t);
            while (m.find()) d.putText(m.group(1), unescape(m.group(2)));
            Matcher a = XML_ATTR.matcher(t);
            while (a.find()) d.putText("@" + a.group(1), unescape(a.group(2)));
            if (!d.fields.isEmpty()) return;
        }
        if (t.startsWith("{") || t.startsWith("[")) {
            d.format = "json";
            Matcher m = JSON_PAIR.matcher(t);
            while (m.find()) d.putText(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
            if (!d.fields.isEmpty()) return;
        }
        if (t.matches("[^\\s=&]+=[^\\s&]*(&[^\\s=&]+=[^\\s&]*)*")) {
            d.format = "form";
            readForm(t, "", d);
            return;
        }
        d.format = "text";
        int n = 0;
        for (String line : t.split("\\r?\\n")) {
            String l = line.trim();
            if (l.isEmpty()) continue;
            int eq = l.indexOf('=');
            int colon = l.indexOf(':');
            if (eq > 0 && l.substring(0, eq).matches("[\\w.-]+")) d.putText(l.substring(0, eq), l.substring(eq + 1));
            else if (colon > 0 && l.substring(0, colon).matches("[\\w.-]+")) d.putText(l.substring(0, colon), l.substring(colon + 1));
            else d.putText(Integer.toString(++n), l);
        }
    }

    private static void readForm(String form, String prefix, Decoded d) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            d.putText(prefix + URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    /** Class descriptors (TC_CLASSDESC, then a modified-UTF name) found by scanning; nothing is instantiated. */
    private static void readJavaClassNames(byte[] b, Decoded d) {
        for (int i = 0; i + 3 < b.length && d.classNames.size() < 50; i++) {
            if (b[i] != 0x72) continue;
            int len = ((b[i + 1] & 0xff) << 8) | (b[i + 2] & 0xff);
            if (len < 2 || i + 3 + len > b.length) continue;
            String name = new String(b, i + 3, len, StandardCharsets.UTF_8);
            if (name.matches("(\\[+L)?[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)+;?|\\[+[BCDFIJSZ]")) {
                d.classNames.add(name);
                d.put("class" + (d.classNames.size() == 1 ? "" : "[" + (d.classNames.size() - 1) + "]"), name, false);
                i += 2 + len;
            }
        }
    }
}
