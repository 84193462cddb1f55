/*
 * Supplies an HTTP request body held entirely in a byte array, either serialized from an object by
 * the shared ObjectSerializer or taken as given bytes. Because the bytes stay in memory, the
 * entity reports itself repeatable and non-streaming, and every getContent call opens a fresh
 * stream over the same array. A client can therefore send the body again, for example after an
 * authentication challenge. The repeatable field does not drive isRepeatable; it only chooses the
 * Content-Type header, giving the serializer's type for objects and a fixed binary header for raw
 * bytes. The static initializer sets messages, serializer and binaryContentType, which the
 * constructors, writeTo and getContentType rely on.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.ObjectSerializer;
import com.fenvetra.ee.util.SerializerFactory;
import com.fenvetra.ee.util.logging.Logger2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * An entity implementation that can return a repeatable binary stream of bytes
 *
 */
public class RepeatableByteEntity
        extends AbstractHttpEntity {

    /**
     * Whether the content was given as raw bytes; selects the content type header.
     */
    boolean repeatable;
    /**
     * The actual content in bytes.
     */
    private byte[] content;
    /**
     * Must be non-null, because writeTo calls isDebugEnabled on it after every write.
     */
    private Logger2 logger;

    /**
     * Construct it from an object.
     *
     * @param obj    The object to be serialized into the bytes.
     * @param logger Logger to utilize
     */
    public RepeatableByteEntity(Object obj, Logger2 logger) throws IOException {
        // Serialization happens once, here; an IOException from the serializer escapes the
        // constructor, and the resulting bytes are reused for every write.
        this.logger = logger;
        content = serializer.serialize(obj);
        repeatable = false;
    }

    /**
     * Construct it from a byte array. The array is used as is, without copying.
     *
     * @param b      The array of the bytes
     * @param logger Logger to utilize
     */
    public RepeatableByteEntity(byte[] b, Logger2 logger) throws IOException {
        // The content length is b.length, so a null b makes getContentLength, writeTo and
        // getContent throw NullPointerException.
        this.logger = logger;
        content = b;
        repeatable = true;
    }

    /**
     * Always true, whichever way the field of the same name is set, because content is a fixed
     * array that can be written any number of times.
     */
    public boolean isRepeatable() {
        return true;
    }

    /**
     * Writes the whole array in one call and neither flushes nor closes the stream; that is left
     * to the caller.
     */
    public void writeTo(OutputStream output) throws IOException {
        output.write(content);
        if (logger.isDebugEnabled()) {
            // The message is only concatenated when debug logging is enabled, so the normal write
            // path does not build it.
            logger.debug(messages[MSG_WRITE_PREFIX] + content.length + (messages[MSG_WRITE_SUFFIX]));
        }
    }

    /**
     * The exact length is known before sending, so HttpClient can send a Content-Length header
     * instead of using chunked encoding.
     */
    public long getContentLength() {
        return content.length;
    }

    /**
     * Returns a new stream on each call, each starting at byte 0; this is what makes repeated
     * reads possible.
     */
    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }

    public boolean isStreaming() {
        return false;
    }

    /**
     * For serialized content a header is built on every call, from the serializer's type; raw
     * bytes reuse the single header created at class load.
     */
    public Header getContentType() {
        if (repeatable) {
            return binaryContentType;
        } else {
            return new BasicHeader(messages[MSG_CONTENT_TYPE_NAME], serializer.getContentType());
        }
    }

    static {
        // Runs seven passes in state order 4, 5, -1, 0, 1, 2, 3. The first two set debugTag and
        // contentTag, and the remaining five fill message slots 0 to 4. The last pass also
        // publishes the array, gets the serializer from SerializerFactory and builds
        // binaryContentType from slots 3 and 4. These three are therefore set together before any
        // constructor can run.
        String[] arr = new String[5];
        String[] target = arr;
        int idx = 0;
        String text = "";
        int state = 4;
        while (true) {
            int prevState = state;
            char[] chars = text.toCharArray();
            int len = chars.length;
            char[] chars1 = chars;
            for (int k = 0; (len = len) > k; k++) {
                char[] chars2 = chars1;
                int k1 = k;
                char ch = chars2[k1];
                int mask;
                switch (k % 5) {
                    case 0:
                        mask = 53;
                        break;
                    case 1:
                        mask = 29;
                        break;
                    case 2:
                        mask = 35;
                        break;
                    case 3:
                        mask = 114;
                        break;
                    default:
                        mask = 82;
                        break;
                }
                chars2[k1] = (char) (ch ^ mask);
            }
            String decoded = new String(chars1).intern();
            int len2 = len;
            switch (prevState) {
                case 0:
                    target[idx] = decoded;
                    target = arr;
                    idx = 2;
                    text = "";
                    state = 1;
                    continue;
                case 1:
                    target[idx] = decoded;
                    target = arr;
                    idx = 3;
                    text = "";
                    state = 2;
                    continue;
                case 2:
                    target[idx] = decoded;
                    target = arr;
                    idx = 4;
                    text = "";
                    state = 3;
                    continue;
                case 3:
                    target[idx] = decoded;
                    messages = arr;
                    serializer = SerializerFactory.getSerializer();
                    binaryContentType = new BasicHeader(
                            RepeatableByteEntity.messages[RepeatableByteEntity.MSG_CONTENT_TYPE_KEY],
                            RepeatableByteEntity.messages[RepeatableByteEntity.MSG_CONTENT_TYPE_VALUE_2]);
                    break;
                case 4:
                    debugTag = decoded;
                    text = "";
                    state = 5;
                    continue;
                case 5:
                    contentTag = decoded;
                    text = "";
                    state = -1;
                    continue;
                default:
                    target[idx] = decoded;
                    target = arr;
                    idx = 1;
                    text = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }

    /**
     * Shared by all instances; the header from its getContentType describes the bytes its
     * serialize produced.
     */
    private static ObjectSerializer serializer;
    private static String debugTag;
    private static String contentTag;
    /**
     * Built once from message slots 3 and 4 and returned to every entity built from raw bytes.
     */
    private static final Header binaryContentType;
    /**
     * The slot order follows the static initializer, and the MSG_ constants below index into it.
     */
    private static final String[] messages;
    private static final int MSG_WRITE_PREFIX = 1;
    private static final int MSG_WRITE_SUFFIX = 0;
    private static final int MSG_CONTENT_TYPE_NAME = 2;
    private static final int MSG_CONTENT_TYPE_KEY = 3;
    private static final int MSG_CONTENT_TYPE_VALUE_2 = 4;
}
