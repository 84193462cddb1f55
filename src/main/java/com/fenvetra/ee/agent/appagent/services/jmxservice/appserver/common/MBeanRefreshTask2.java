/*
 * Periodic task that scans every MBeanServer registered in this JVM for a fixed ObjectName. On
 * each server where the name is found, it invokes an operation on it, then calls
 * disableDomainRules on the AppServerContext and collectAndPublish on the JmxMetricService. The
 * log messages, the ObjectName and the operation name all come from decoded constants built once
 * at class load.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

public class MBeanRefreshTask2 implements PeriodicTask {

    private static final Logger log;

    private AppServerContext refresher;
    private JmxMetricService reloader;

    private static final String[] strings;

    static {
        // Indices are fixed by their use below: 5 is the ObjectName, 4 the operation name, and the
        // rest are log messages.
        strings = new String[] {
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode("")
        };
        log = Logger.getLogger(decode(""));
    }

    // XOR-decodes an embedded string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }


    public MBeanRefreshTask2(AppServerContext refresher, JmxMetricService reloader) {
        this.refresher = refresher;
        this.reloader = reloader;
    }

    @Override
    public void run() {
        try {
            ObjectName mBeanRefreshName = new ObjectName(strings[5]);

            // A null agent id asks MBeanServerFactory for every registered MBeanServer.
            List<MBeanServer> mBeanServers = MBeanServerFactory.findMBeanServer(null);
            if (null != mBeanServers && !mBeanServers.isEmpty()) {
                for (int i = 0; i < mBeanServers.size(); i++) {
                    MBeanServer mBeanServer = mBeanServers.get(i);
                    // queryNames with a null query returns the registered names matching this name
                    // or pattern; an empty set means this server lacks the MBean.
                    Set<ObjectName> matches = mBeanServer.queryNames(mBeanRefreshName, null);

                    if (null != matches && !matches.isEmpty()) {
                        log.info(strings[2]);
                        Object result = mBeanServer.invoke(mBeanRefreshName, strings[4], new Object[]{}, new String[]{});
                        log.info(strings[6] + result);
                        // disableDomainRules is called before collectAndPublish, and the pair
                        // repeats once for each matching server.
                        refresher.disableDomainRules();
                        log.info(strings[3]);
                        reloader.collectAndPublish();
                    }

                }
            } else {
                log.info(strings[0] + mBeanRefreshName + "");
            }
        } catch (Throwable t) {
            log.error(strings[1], t);
        }
    }

}
