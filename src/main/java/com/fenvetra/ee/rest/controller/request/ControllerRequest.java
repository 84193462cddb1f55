/*
 * Holds the named arguments of one exchange with the controller, in either direction. For a
 * request, callers add plain values through the string setters and collections through the
 * serialized setters, then call send, which makes and keeps a client of its own unless
 * setHttpClient came first. For an answer, the second constructor parses the XML text and builds
 * the index, after which the status, message, server-time and config-update getters read values by
 * the name constants declared here.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.RestRequest;
import com.fenvetra.ee.util.httpclient.ApacheHttpClientWrapper;
import com.fenvetra.ee.util.httpclient.HttpRequest;
import com.fenvetra.ee.util.httpclient.HttpResponse;
import com.fenvetra.ee.util.logging.Logger2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A request to the controller, and the reader of its answer. Plain values travel as the
 * arguments of the request body; collections of DTOs travel as Java-serialized byte parts, the
 * serialization that their marker {@code SingularitySerializable} describes. The answer is an XML
 * document whose child elements are read as arguments.
 */
public class ControllerRequest extends RestRequest implements RequestContext {
    /**
     * The setters write under NODE_ID through ITEMS, the getters read SERVER_TIME through MESSAGE,
     * and STATUS_SUCCESS is the status value that counts as success.
     */
    public static final String NODE_ID = "nodeId";
    public static final String PARAMETER = "parameter";
    public static final String SEGMENTS = "segments";
    public static final String PROCESS_SNAPSHOTS = "processSnapshots";
    public static final String ITEMS = "items";
    public static final String SERVER_TIME = "serverTime";
    public static final String CONFIG_UPDATE = "configUpdate";
    public static final String STATUS = "status";
    public static final String STATUS_SUCCESS = "success";
    public static final String MESSAGE = "message";

    public ControllerRequest(String host, int port, String path, Logger2 logger) {
        super("http://" + host + ":" + port + (path == null ? "" : path), null, logger);
    }

    /**
     * Reads an answer of the controller.
     */
    public ControllerRequest(String content, Logger2 logger) throws ControllerException {
        super((ApacheHttpClientWrapper) null, logger);
        // The null check comes after the super call because that call must be first; a null answer
        // never reaches the parser.
        if (content == null) throw new ControllerException("empty answer from the controller");
        try {
            // XmlUtils' builders set features under hidden names, so a plain builder reads the answer
            parseXmlDocument(new DocumentBuilderFactoryImpl().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            // Any failure in setting up the parser or in parsing is rethrown with its cause, so
            // callers only see ControllerException.
            throw new ControllerException("unreadable answer from the controller", e);
        }
        buildIndex();
    }

    public void setParameter(String parameter) {
        addStringArgument(PARAMETER, parameter);
    }

    public void setHttpClient(ApacheHttpClientWrapper client) {
        setClient(client);
    }

    public void setNodeId(String nodeId) {
        addStringArgument(NODE_ID, nodeId);
    }

    public void setSegments(Collection<?> segments) {
        addSerialized(SEGMENTS, segments);
    }

    public void setProcessSnapshots(Collection<?> snapshots) {
        addSerialized(PROCESS_SNAPSHOTS, snapshots);
    }

    public void setItems(Collection<?> items) {
        addSerialized(ITEMS, items);
    }

    /**
     * Sends the request with a client of its own if none was set.
     */
    public HttpResponse send() {
        // The client made here stays set, so later sends on this request reuse it.
        if (getClient() == null) {
            setClient(new ApacheHttpClientWrapper(logger));
        }
        return execute();
    }

    /**
     * A body without parts is sent as bytes.
     */
    @Override
    protected HttpRequest buildRequest() throws IOException {
        // Multipart bodies go to the parent's builder; otherwise the body text is sent as UTF-8
        // bytes.
        if (multipart) return super.buildRequest();
        return new HttpRequest(url, buildBody().getBytes(StandardCharsets.UTF_8));
    }

    public boolean isValid() {
        // An answer counts as valid when at least one argument was read from it.
        return !getArguments().isEmpty();
    }

    public boolean hasServerTime() {
        return getValue(SERVER_TIME) != null;
    }

    public long getServerTime() throws ControllerException {
        try {
            // Whitespace is trimmed, so " 1700 " gives 1700. A missing value raises
            // NullPointerException and text such as 17a raises NumberFormatException; both are
            // caught below and rethrown as ControllerException, so call hasServerTime first to
            // tell absence apart.
            return Long.parseLong(getValue(SERVER_TIME).trim());
        } catch (RuntimeException e) {
            throw new ControllerException("bad server time: " + getValue(SERVER_TIME), e);
        }
    }

    public boolean requiresConfigUpdate() {
        // Only the text true, in any case, gives true; a missing value or any other text gives
        // false.
        return Boolean.parseBoolean(getValue(CONFIG_UPDATE));
    }

    public boolean requiresHandling() {
        return requiresConfigUpdate();
    }

    public boolean isSuccessful() {
        // The match is case-sensitive: a status of Success, or no status at all, counts as
        // failure.
        return STATUS_SUCCESS.equals(getValue(STATUS));
    }

    public String getResponseMessage() {
        return getValue(MESSAGE);
    }

    /**
     * Reads the same MESSAGE value as getResponseMessage.
     */
    public String getStatusMessage() {
        return getValue(MESSAGE);
    }

    /**
     * Copies the collection into an ArrayList and writes it as one Java-serialized object, so the
     * receiver reads back a single list. An element that is not Serializable makes writeObject
     * throw, and that IOException surfaces as IllegalArgumentException naming the part.
     */
    private void addSerialized(String name, Collection<?> values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new ArrayList<Object>(values));
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot serialize " + name, e);
        }
        // The bytes are taken after the try block has closed the stream, so everything written has
        // been flushed into the buffer.
        addBytes(name, bytes.toByteArray());
    }
}
