package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.Set;

public class RemoteHostResolver implements PathRule {

    protected final Logger2 logger;
    private final Object lock = new Object();

    private final ConfigFetcher fetcher;

    private Set<String> hosts;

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
        final int[] keys = { 122, 126, 42, 4, 89 };
        final char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            chars[pos] = (char) (chars[pos] ^ keys[pos % keys.length]);
        }
        return new String(chars).intern();
    }

    public RemoteHostResolver(Logger2 logger) {
        this.logger = logger;

        fetcher = new ConfigFetcher(this, logger);

        initialize();
    }

    @Override
    public String getName() {
        return STRINGS[1];
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void cancel() {
        fetcher.awaitReady();
    }

    @Override
    public void initialize() {
        fetcher.reset();
    }

    @Override
    public boolean hasResults() {
        synchronized (lock) {
            return hosts != null;
        }
    }

    @Override
    public String[] getResults() {
        synchronized (lock) {
            return (hosts != null ? (String[]) CollectionUtils.toArray(hosts, new String[hosts.size()]) : null);
        }
    }

    @Override
    public void run() {
        logger.debug(getName() + STRINGS[3]);
        boolean fetched;
        try {
            try {
                final FetchResult result = fetcher.fetch(false, true);
                if (result != null && result.mirrors != null) {
                    for (String host : result.mirrors) {
                        addHost(host);
                    }
                }
                fetched = true;
            } catch (Exception e) {
                logger.error(STRINGS[6] + getName() + STRINGS[4], e);
                fetched = false;
            }
        } catch (Throwable t) {
            logger.debug(getName() + STRINGS[7]);
            throw t;
        }
        if (fetched) {
            logger.debug(getName() + STRINGS[5]);
        } else {
            logger.debug(getName() + STRINGS[2]);
        }
    }

    private void addHost(String host) {
        if (host != null && host.trim().length() > 0) {
            synchronized (lock) {
                if (hosts == null) {
                    hosts = CollectionUtils.newSet(3);
                }
                logger.info(getName() + STRINGS[0] + host + "");
                hosts.add(host);
            }
        }
    }

}
