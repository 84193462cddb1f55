/*
 * Sends a single file to the controller as one multipart HTTP POST. The constructor fixes the
 * target address and collects the fields, and setFile supplies the file. execute then builds the
 * body from fieldsDocument and the file, posts it with a fresh HTTP client, and reports the
 * outcome in a ServiceResult instead of throwing. setFile has to be called before execute;
 * otherwise execute returns an error result without contacting the controller.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.rest.controller.request.PagedRequest;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.ServiceResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Uploads one file to the controller: a multipart POST whose first part is an XML document of the
 * request's fields (each field a child element of the root) and whose second part is the file.
 */
public class ControllerFileUpload implements PagedRequest {
    /** Where on the controller the upload goes. */
    public static final String UPLOAD_PATH = "/uploads";
    /** Name of the field that says which machine the file comes from. */
    public static final String MACHINE_ID_FIELD = "machineId";
    /**
     * Part names of the multipart body: the XML of the fields goes under FIELDS_PART and the
     * file's bytes under FILE_PART.
     */
    static final String FIELDS_PART = "fields";
    static final String FILE_PART = "file";

    private final String url;
    private final Logger2 logger;
    /**
     * The order of this list is the order of the child elements, so the machine id, when given, is
     * always the first element.
     */
    private final List<NameValuePair> fields = new ArrayList<NameValuePair>();
    private File file;

    public ControllerFileUpload(String host, int port, String machineId, Logger2 logger, List<?> fields) {
        // The target is the http scheme, then the host, a colon, the port and UPLOAD_PATH; the
        // host is used exactly as given.
        this.url = "http://" + host + ":" + port + UPLOAD_PATH;
        this.logger = logger;
        if (machineId != null) {
            this.fields.add(new NameValuePair(MACHINE_ID_FIELD, machineId));
        }
        // A null list adds nothing, and entries that are not NameValuePair instances are dropped
        // without notice, so the raw List<?> accepts any content.
        if (fields != null) {
            for (Object field : fields) {
                if (field instanceof NameValuePair) {
                    this.fields.add((NameValuePair) field);
                }
            }
        }
    }

    @Override
    public void setFile(File file) {
        this.file = file;
    }

    /** Sends the upload; the result has the controller's status, or the error that stopped it. */
    @Override
    public ServiceResult execute() {
        ServiceResult result = new ServiceResult();
        // A null file, or a path that is not a regular file (missing, or a directory), stops here;
        // the message then names the path, or ends in "null".
        if (file == null || !file.isFile()) {
            result.setError(true);
            result.setErrorMessage("no file to upload: " + file);
            return result;
        }
        MultipartEntityBuilder body = MultipartEntityBuilder.create();
        // The fields part is declared as UTF-8 XML, and the file part carries the file's own name
        // as its filename.
        body.addTextBody(FIELDS_PART, fieldsDocument(), ContentType.create("application/xml", StandardCharsets.UTF_8));
        body.addBinaryBody(FILE_PART, file, ContentType.APPLICATION_OCTET_STREAM, file.getName());
        HttpPost post = new HttpPost(url);
        post.setEntity(body.build());
        // A new client is made for each call and closed in the finally block, so uploads share no
        // connections.
        CloseableHttpClient client = HttpClients.createDefault();
        try {
            HttpResponse response = client.execute(post);
            result.setStatusCode(response.getStatusLine().getStatusCode());
            // This branch sets only the message; the error flag is set explicitly just in the
            // catch below.
            if (result.hasErrorStatus()) {
                result.setErrorMessage(response.getStatusLine().toString());
            }
            // Reads what is left of the response body so that the connection is released before
            // the client closes.
            EntityUtils.consumeQuietly(response.getEntity());
        } catch (Exception e) {
            result.setError(true);
            result.setErrorMessage(String.valueOf(e));
            if (logger != null) {
                logger.debug("upload to " + url + " failed", e);
            }
        } finally {
            // A failure to close is swallowed so that it never replaces the result already built.
            try {
                client.close();
            } catch (Exception ignored) {
                // nothing more to release
            }
        }
        return result;
    }

    /**
     * Builds the XML by string concatenation, with the root element wrapping one element per
     * field, named after the field and holding its escaped value; for example, machineId=m1 alone
     * gives <upload><machineId>m1</machineId></upload>.
     */
    String fieldsDocument() {
        StringBuilder xml = new StringBuilder("<upload>");
        for (NameValuePair field : fields) {
            // A field with a null or empty name is skipped, since it would give no element name.
            if (field.getName() == null || field.getName().isEmpty()) {
                continue;
            }
            xml.append('<').append(field.getName()).append('>')
                    .append(escape(field.getValue()))
                    .append("</").append(field.getName()).append('>');
        }
        return xml.append("</upload>").toString();
    }

    /**
     * Null becomes empty text, so a field with a null value still yields an empty element.
     */
    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        // & is replaced first, because doing it later would turn the &lt; and &gt; just written
        // into &amp;lt; and &amp;gt;; for example, a<b&c becomes a&lt;b&amp;c.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
