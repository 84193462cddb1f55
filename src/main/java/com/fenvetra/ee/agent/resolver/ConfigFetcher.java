package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.httpclient.ApacheHttpClientWrapper;
import com.fenvetra.ee.util.httpclient.HttpClient;
import com.fenvetra.ee.util.httpclient.HttpOperation;
import com.fenvetra.ee.util.httpclient.HttpRequest;
import com.fenvetra.ee.util.httpclient.HttpResponse;
import com.fenvetra.ee.util.logging.Logger2;

import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Fetches configuration data over HTTP.
 */
class ConfigFetcher {

    private static final int TIMEOUT_MS = 10 * 1000;

    private final Object lock = new Object();

    private final ResolverRule owner;
    private final Logger2 logger;

    private final URL primaryUrl;
    private final URL secondUrl;
    private final URL thirdUrl;
    private final URL firstUrl;

    private HttpClient client;
    private CountDownLatch readyLatch;

    private static final String[] STRINGS;

    // message table, XOR-decoded once at class load
    static {
        final String[] encoded = { "", "", "", "", "", "", "", "" };
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            STRINGS[index] = decode(encoded[index]);
        }
    }

    private static String decode(String encoded) {
        final int[] keys = { 50, 27, 62, 75, 77 };
        final char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            chars[pos] = (char) (chars[pos] ^ keys[pos % keys.length]);
        }
        return new String(chars).intern();
    }

    ConfigFetcher(ResolverRule owner, Logger2 logger) {
        this.owner = owner;
        this.logger = logger;

        primaryUrl = defaultUrl();
        thirdUrl = buildUrl(STRINGS[3]);
        firstUrl = buildUrl(STRINGS[2]);
        secondUrl = buildUrl(STRINGS[4]);
    }

    private static URL buildUrl(String path) {
        try {
            return new URL(STRINGS[6] + path);
        } catch (Exception e) {
            throw new IllegalStateException(STRINGS[5]);
        }
    }

    private static URL defaultUrl() {
        try {
            return new URL(STRINGS[0]);
        } catch (Exception e) {
            throw new IllegalStateException(STRINGS[1]);
        }
    }

    void awaitReady() {
        final CountDownLatch latch;
        synchronized (lock) {
            latch = readyLatch;
        }

        try {
            if (latch.await(60, TimeUnit.SECONDS)) {
                synchronized (lock) {
                    if (client != null) {
                        client.close();
                    }
                }
            }
        } catch (InterruptedException e) {
            // swallow
        }
    }

    void reset() {
        synchronized (lock) {
            readyLatch = new CountDownLatch(1);
        }
    }

    FetchResult fetch(boolean fetchPrimary, boolean fetchMirrors) {
        final FetchResult result = new FetchResult();
        try {
            synchronized (lock) {
                client = new ApacheHttpClientWrapper(TIMEOUT_MS);
                readyLatch.countDown(); // lets awaitReady() close this client
            }

            if (fetchPrimary) {
                result.primary = fetchText(primaryUrl);
            }
            if (fetchMirrors) {
                result.mirrors = new String[] { fetchText(firstUrl), fetchText(secondUrl), fetchText(thirdUrl) };
            }
        } finally {
            synchronized (lock) {
                if (client != null) {
                    client.close();
                }
            }
        }
        return result;
    }

    private String fetchText(URL url) {
        final HttpRequest req = new HttpRequest(url.toString(), null, HttpOperation.GET);
        final HttpResponse resp = client.execute(req, new IoTolerantLogger(logger));
        if (resp.isFailure() || resp.isErrorStatus()) {
            logger.info(owner.getName() + STRINGS[7]);
            return null;
        }
        return resp.getBody();
    }

}
