/*
 * Holds the address, credentials, tag and label for one server endpoint and hands out a single
 * HTTP client for it, built on first request. getHttpClient creates the client with a fixed
 * timeout and sets authenticated target details only when both username and password are
 * non-empty; later calls reuse that instance. disconnect closes it. A static block fills the
 * string table used for the logger name and the creation log message.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.ee.util.httpclient.ApacheHttpClientWrapper;
import com.fenvetra.ee.util.httpclient.HttpClient;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.MalformedURLException;
import java.net.URL;

public class WebSphereServerConnection {
    /**
     * The logger name comes from the static string table, which the static block has filled before
     * any instance exists.
     */
    private final Logger log = Logger.getLogger(WebSphereServerConnection.strings[1]);

    /**
     * Timeout in milliseconds, passed to every client this class creates.
     */
    private static final int timeoutMillis = 10000;

    private HttpClient httpClient;

    private URL url;
    private String urlText;

    private String username;
    private String password;

    private String tag;
    private String label;

    public WebSphereServerConnection(String urlString, String username, String password, String tag, String label)
            throws MalformedURLException {
        // A malformed string makes URL throw, so no object is built; urlText then caches the
        // parsed URL's text form.
        url = new URL(urlString);
        urlText = url.toString();
        this.username = username;
        this.password = password;
        this.tag = tag;
        this.label = label;
    }

    public URL getUrl() {
        return url;
    }

    public String getUrlText() {
        return urlText;
    }

    public HttpClient getHttpClient() {
        // Lazy creation: only the first call builds and configures the client.
        if (null == httpClient) {
            httpClient = new ApacheHttpClientWrapper(timeoutMillis);
            if (!StringUtils.isNullOrEmpty(username) && !StringUtils.isNullOrEmpty(password)) {
                // getPort returns -1 when the URL gives no explicit port, and that value is passed
                // on unchanged.
                httpClient.setTarget(url.getHost(), url.getPort(), null, username, password, true, false);
            }

            log.info(strings[0] + url + "");
        }
        return httpClient;
    }

    public void disconnect() {
        if (null != httpClient) {
            // The field still points to the closed client afterwards, so a later getHttpClient
            // call returns that same instance instead of building a new one.
            httpClient.close();
        }
    }

    static final String decryptedValue;
    private static final String[] strings;

    // Decodes the class's string constants with a repeating XOR key.
    static {
        String decodedValue = null;
        String[] decodedStrings = null;
        String[] decoded = new String[2];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int state = 1;
        while (true) {
            int currentState = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            // The key repeats every five characters, so position 7 uses the key for 7 % 5 = 2.
            for (int pos = 0; (length = length) > pos; pos++) {
                char[] work = buffer;
                int at = pos;
                char ch = work[at];
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 1;
                        break;
                    case 1:
                        key = 53;
                        break;
                    case 2:
                        key = 22;
                        break;
                    case 3:
                        key = 67;
                        break;
                    default:
                        key = 118;
                        break;
                }
                work[at] = (char) (ch ^ key);
            }
            String value = new String(buffer).intern();
            int pos = length;
            // The loop makes three passes. State 1 sets decodedValue and moves to -1. The default
            // case writes slot 0 and moves to state 0. State 0 writes slot 1, publishes the array
            // and leaves the loop.
            switch (currentState) {
                case 0:
                    target[index] = value;
                    decodedStrings = decoded;
                    break;
                case 1:
                    decodedValue = value;
                    encoded = "";
                    state = -1;
                    continue;
                default:
                    target[index] = value;
                    target = decoded;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
        decryptedValue = decodedValue;
        strings = decodedStrings;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Credentials are read only when the client is first built, so changing them afterwards does
     * not affect an existing client.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
