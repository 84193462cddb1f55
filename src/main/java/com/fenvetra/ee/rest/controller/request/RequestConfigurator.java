package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.agent.resolver.ProxyConfig;
import com.fenvetra.ee.util.httpclient.ApacheHttpClientWrapper;
import com.fenvetra.ee.util.keystore.KeyStoreHandle;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.security.KeyStore;

/**
 * Sets up the HTTP client that requests to the controller go through, from the controller's
 * connection settings. A new configuration replaces the client and closes the old one.
 */
public final class RequestConfigurator {
    private static volatile ApacheHttpClientWrapper client;

    private RequestConfigurator() {
    }

    public static void configure(ProxyConfig config, Logger2 logger, boolean preventHostnameVerification,
                                 KeyStore trustStore, TaskScheduler scheduler, KeyStoreHandle keyStoreHandle) {
        ApacheHttpClientWrapper configured = new ApacheHttpClientWrapper(logger, config.isSecure(),
                config.getTrustValidation(), trustStore, preventHostnameVerification, null, scheduler,
                System.getProperties(), null, keyStoreHandle);
        configured.setTarget(config.getHost(), config.getPort(), null, config.getUsername(), config.getPassword(),
                false, config.isSecure());
        ApacheHttpClientWrapper previous = client;
        client = configured;
        if (previous != null) {
            previous.close();
        }
    }

    /** The client set up by the last configuration, or null before the first. */
    public static ApacheHttpClientWrapper getClient() {
        return client;
    }
}
