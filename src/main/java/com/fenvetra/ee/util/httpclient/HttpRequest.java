/*
 * Carries everything needed to send one HTTP call: URL, operation, a body in one of several forms
 * (text, raw bytes, an arbitrary entity object, files or named byte parts), query and form
 * parameters, headers, and flags for redirects, retry and async. Each constructor sets contentType
 * and an initial charset from its own pair of table entries, so the body form chosen at
 * construction fixes a content type that no setter can change later. Only the URL-only constructor
 * marks the request retryable. The entity, bodyBytes and resolved fields are transient and are not
 * written when the object is serialized.
 */
package com.fenvetra.ee.util.httpclient;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import org.apache.http.NameValuePair;

public class HttpRequest implements Serializable {

    /**
     * Public and final, so it is assigned once by whichever constructor ran and is read directly
     * rather than through a getter.
     */
    public final String contentType;
    private String charset;

    private static final long serialVersionUID = 1L;
    private String url;
    private String body;
    private Map<String, String> params;
    private String encoding;
    private NameValuePair[] formParams;
    private HttpOperation method;
    private File[] files;
    private Map<String, byte[]> byteParts;
    private boolean followRedirects;
    private boolean retryable;
    /**
     * Transient, so after deserialization this is null, as bodyBytes is, and resolved is false.
     */
    private transient Object entity;
    private transient byte[] bodyBytes;
    private transient boolean resolved;
    private Map<String, String> headers;
    private boolean async;
    private static final String[] STRINGS;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        // Decodes the XOR-encoded string table
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // The key depends on pos % 5, so the same five keys repeat every five characters.
                switch (pos % 5) {
                    case 0:
                        key = 123;
                        break;
                    case 1:
                        key = 41;
                        break;
                    case 2:
                        key = 52;
                        break;
                    case 3:
                        key = 51;
                        break;
                    default:
                        key = 48;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            STRINGS[index] = new String(chars).intern();
        }
    }

    /**
     * The object goes into entity while the text body stays null, and the method is fixed to POST
     * until setMethod changes it.
     */
    public HttpRequest(String url, Object body) {
        this.contentType = STRINGS[8];
        this.charset = STRINGS[9];
        this.url = url;
        this.entity = body;
        this.method = HttpOperation.POST;
    }

    /**
     * Raw bytes are kept in the transient bodyBytes field, so a serialized copy of this request
     * loses its body.
     */
    public HttpRequest(String url, byte[] body) {
        this.contentType = STRINGS[1];
        this.charset = STRINGS[0];
        this.url = url;
        this.bodyBytes = body;
        this.method = HttpOperation.POST;
    }

    public HttpRequest(String url, String body, HttpOperation method) {
        this.contentType = STRINGS[6];
        this.charset = STRINGS[7];
        this.url = url;
        this.body = body;
        this.method = method;
    }

    public HttpRequest(String url, String body, File[] files, HttpOperation method) {
        this.contentType = STRINGS[4];
        this.charset = STRINGS[5];
        this.url = url;
        this.body = body;
        this.method = method;
        this.files = files;
    }

    /**
     * filePaths must be non-null; each path is wrapped in a File without checking that it exists.
     */
    public HttpRequest(String url, String body, String[] filePaths, HttpOperation method) {
        this.contentType = STRINGS[2];
        this.charset = STRINGS[3];
        this.url = url;
        this.body = body;
        this.method = method;
        files = new File[filePaths.length];
        for (int i = 0; i < filePaths.length; i++) {
            files[i] = new File(filePaths[i]);
        }
    }

    /**
     * Goes through the text-body constructor with a null body to get its content type and charset,
     * then sets retryable, which stays false in every other constructor.
     */
    public HttpRequest(String url) {
        this(url, null, HttpOperation.GET);
        this.retryable = true;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public HttpOperation getMethod() {
        return method;
    }

    public void setMethod(HttpOperation method) {
        this.method = method;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this request.
     */
    public File[] getFiles() {
        return files;
    }

    public void setFiles(File[] files) {
        this.files = files;
    }

    public Map<String, byte[]> getByteParts() {
        return byteParts;
    }

    public Object getEntity() {
        return entity;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }

    public void setByteParts(Map<String, byte[]> byteParts) {
        this.byteParts = byteParts;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public NameValuePair[] getFormParams() {
        return formParams;
    }

    public void setFormParams(NameValuePair[] formParams) {
        this.formParams = formParams;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public boolean isResolved() {
        return resolved;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String,String> getHeaders() {
        return headers;

    }

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        // Layout is a prefix, the method, a tab, the URL, then a section for each of body, params,
        // encoding and form parameters only when it is non-null; headers, files, byte parts and
        // flags are never printed.
        buf.append(STRINGS[17]).append(getMethod()).append("\t").append(getUrl()).append(STRINGS[16]);
        if (getBody() != null) {
            buf.append(STRINGS[18]).append(getBody()).append(STRINGS[10]);
        }
        if (getParams() != null) {
            buf.append(STRINGS[14]).append(getParams()).append(STRINGS[15]);
        }
        if (getEncoding() != null) {
            buf.append(STRINGS[13]).append(getEncoding()).append(STRINGS[12]);
        }
        if (getFormParams() != null) {
            buf.append(STRINGS[11]).append(Arrays.toString(getFormParams())).append("\n");
        }
        return buf.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() means an instance of a subclass never equals an HttpRequest, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HttpRequest that = (HttpRequest) o;

        if (followRedirects != that.followRedirects) {
            return false;
        }
        if (retryable != that.retryable) {
            return false;
        }
        if (async != that.async) {
            return false;
        }
        if (resolved != that.resolved) {
            return false;
        }
        // Map.equals compares the byte[] values with the arrays' own equals, which is identity, so
        // two maps holding distinct arrays with equal contents are unequal.
        if (byteParts != null ? !byteParts.equals(that.byteParts) : that.byteParts != null) {
            return false;
        }
        if (!Arrays.equals(files, that.files)) {
            return false;
        }
        if (headers != null ? !headers.equals(that.headers) : that.headers != null) {
            return false;
        }
        if (method != that.method) {
            return false;
        }
        if (params != null ? !params.equals(that.params) : that.params != null) {
            return false;
        }
        if (!Arrays.equals(formParams, that.formParams)) {
            return false;
        }
        if (encoding != null ? !encoding.equals(that.encoding) : that.encoding != null) {
            return false;
        }
        if (!Arrays.equals(bodyBytes, that.bodyBytes)) {
            return false;
        }
        if (body != null ? !body.equals(that.body) : that.body != null) {
            return false;
        }
        if (charset != null ? !charset.equals(that.charset) : that.charset != null) {
            return false;
        }
        // The entity is compared by its own equals method; an entity type that does not override
        // it is compared by identity.
        if (entity != null ? !entity.equals(that.entity) : that.entity != null) {
            return false;
        }
        if (url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same 16 fields that equals compares, leaving out contentType in both, so
        // equal requests share a hash. Each step multiplies by 31 and adds the next field's hash;
        // a request whose only set field is retryable hashes to 1 × 31^5 = 28,629,151, because
        // five fields follow retryable.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (body != null ? body.hashCode() : 0);
        result = 31 * result + (charset != null ? charset.hashCode() : 0);
        result = 31 * result + (method != null ? method.hashCode() : 0);
        result = 31 * result + (params != null ? params.hashCode() : 0);
        result = 31 * result + (encoding != null ? encoding.hashCode() : 0);
        result = 31 * result + (formParams != null ? Arrays.hashCode(formParams) : 0);
        result = 31 * result + (files != null ? Arrays.hashCode(files) : 0);
        result = 31 * result + (byteParts != null ? byteParts.hashCode() : 0);
        result = 31 * result + (followRedirects ? 1 : 0);
        result = 31 * result + (retryable ? 1 : 0);
        result = 31 * result + (entity != null ? entity.hashCode() : 0);
        result = 31 * result + (bodyBytes != null ? Arrays.hashCode(bodyBytes) : 0);
        result = 31 * result + (resolved ? 1 : 0);
        result = 31 * result + (headers != null ? headers.hashCode() : 0);
        result = 31 * result + (async ? 1 : 0);
        return result;
    }
}
