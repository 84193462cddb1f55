/*
 * Switches memory monitoring on and off for the agent. The static enabled flag holds the state,
 * the ObjectCacheMonitor starts or stops field watching, and each change is logged and published
 * through the AgentContext as an INFO memory event. start delegates to enable, and checkAndDisable
 * disables only when MemoryMonitorSettings says so.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheConfigRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.MemoryMonitorSettings;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public class MemoryMonitorService {

    private static final Logger log;
    private ObjectCacheMonitor cacheController;
    private AgentContext eventPublisher;

    /**
     * Shared by all instances and set to true in the static block, so enable() and start() have an
     * effect only after disable() has cleared it.
     */
    public static AtomicBoolean enabled;

    public MemoryMonitorService(ObjectCacheMonitor cacheController, AgentContext eventPublisher) {
        this.cacheController = cacheController;
        this.eventPublisher = eventPublisher;
    }

    /**
     * Not guarded by the flag, so each call repeats the sequence and posts another event; the
     * configurations are passed to the cache monitor with the flag already false.
     */
    public void disable() {
        log.info(strings[2]);
        enabled.set(false);
        cacheController.disableFieldWatch();
        CustomCacheConfiguration[] configurations = CacheConfigRegistry.getConfigurations();
        cacheController.updateCacheConfigurations(configurations, enabled.get());
        String msg = strings[1];
        log.info(msg);
        postEvent(msg);
    }

    public void enable() {
        if (enabled.get())
            return;
        enabled.set(true);
        // Order: reset the cache monitor, turn field watching back on, then clear the memory
        // object monitor's caches.
        cacheController.reset();
        cacheController.enableFieldWatch();
        ObjectMonitorRegistry.getMemoryObjectMonitor().clearCaches();
        String msg = strings[3];
        log.info(msg);
        postEvent(msg);
    }

    public void checkAndDisable() {
    	if (MemoryMonitorSettings.shouldDisable()) this.disable();
    }
    
    public void start() {
        this.enable();
    }

    private void postEvent(String eventStr) {
        // Events carry the current time, INFO severity, the MEMORY type, an empty property map and
        // the message text, with a fixed sub-type from the string table.
        AgentEventData eventData = new AgentEventData(System.currentTimeMillis(), NotificationSeverity.INFO, EventType.MEMORY, Collections.emptyMap(), eventStr);
        eventData.setSubType(strings[0]);
        eventPublisher.publishEvent(eventData);
    }

    private static final String[] strings;
    static {
        String[] encStr = { "", "", "", "" };
        strings = new String[encStr.length];
        for (int n = 0; n < encStr.length; n++) {
            strings[n] = decode(encStr[n]);
        }
        log = Logger.getLogger(decode(""));
        enabled = new AtomicBoolean(true);
    }

    // strings are stored XOR-masked with a five-character key
    private static String decode(String enc) {
        // Same positional XOR scheme as in MemoryCacheMonitor but with its own mask values; the
        // result is interned.
        char[] data = enc.toCharArray();
        for (int i = 0; i < data.length; i++) {
            char c = data[i];
            switch (i % 5) {
            case 0:
                c ^= 27;
                break;
            case 1:
                c ^= 6;
                break;
            case 2:
                c ^= 65;
                break;
            case 3:
                c ^= 36;
                break;
            default:
                c ^= 124;
                break;
            }
            data[i] = c;
        }
        return new String(data).intern();
    }
}
