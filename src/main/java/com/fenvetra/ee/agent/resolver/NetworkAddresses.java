/*
 * Collects the host's IP addresses by walking java.net.NetworkInterface enumerations, either every
 * non-loopback address as text or a single preferred one. getHostAddresses returns all of them,
 * and on error logs a warning and returns whatever it gathered so far. getPrimaryAddress picks the
 * first interface with a usable address, preferring IPv4 over IPv6, and returns a fixed table
 * entry when none is found. Both copy the shared DynamicRulesManager_Factory.rulesFlag at entry,
 * and when it is set their loops stop after the first pass. Log texts and the default value come
 * from a string table built when the class loads.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.logging.Logger2;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class NetworkAddresses {
    /**
     * Get all non-loopback IPv4/v6 addresses of all available network interfaces on host.
     */
    public static String[] getHostAddresses(Logger2 logger) {
        // The flag is copied once, so the loops below use its value at entry even if the shared
        // field changes during the walk.
        boolean rulesFlag = DynamicRulesManager_Factory.rulesFlag;
        List<String> ret = new ArrayList<String>();

        try {
            // The labelled block lets a null interface enumeration, or running out of interfaces,
            // jump straight to building the result array.
            L3: {
                Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
                if (ifaces == null) break L3;
                do {
                    if (!ifaces.hasMoreElements()) break L3;
                    NetworkInterface iface = ifaces.nextElement();
                    // Null interfaces and null address enumerations are skipped; with the flag
                    // unset, continue re-tests the do-while condition and moves on to the next
                    // element.
                    if (iface == null) {
                        continue;
                    }
                    Enumeration<InetAddress> addresses = iface.getInetAddresses();
                    if (addresses == null) {
                        continue;
                    }
                    do {
                        if (!addresses.hasMoreElements()) {
                            break;
                        }
                        InetAddress address = addresses.nextElement();
                        if (address.isLoopbackAddress()) {
                            continue;
                        }
                        String ipHost = address.getHostAddress();
                        if (ipHost != null) {
                            ret.add(ipHost);
                        }
                    } while (!rulesFlag);
                } while (!rulesFlag);
            }
        }
        catch (Throwable t) {
            // Any throwable raised mid-walk is logged and swallowed, so callers get the addresses
            // collected before the failure, possibly none.
            logger.warn(MESSAGES[0], t);
        }

        // An empty list yields a zero-length array, never null.
        return ret.toArray(new String[ret.size()]);
    }

    /**
     * Tries to find the host's "primary" address.
     * <p/>
     * This method traverses the network interfaces on host, discards loopback and link-local addresses,
     * and within the first interface that has a usable address selects the preferred IPv4 or IPv6 address.
     * The rule here is that IPv4 >> IPv6, so an IPv6 address of that interface is only chosen
     * when the interface has no IPv4 address.
     */
    static String getPrimaryAddress(Logger2 logger) {
        boolean rulesFlag = DynamicRulesManager_Factory.rulesFlag;
        try {
            Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();
            while (nifs.hasMoreElements()) {
                NetworkInterface nif = nifs.nextElement();
                Enumeration<InetAddress> nifAddresses = nif.getInetAddresses();
                if (nifAddresses == null && !rulesFlag) {
                    continue;
                }
                // The candidates are reset for each interface, so the chosen address always comes
                // from a single interface.
                InetAddress inetAdd4 = null, inetAdd6 = null;
                while (nifAddresses.hasMoreElements()) {
                    InetAddress addr = nifAddresses.nextElement();
                    // Discard loopbacks and link-local addresses
                    if (addr.isLoopbackAddress()) {
                        // The address is logged using the MESSAGES[2] pattern before it is
                        // skipped; link-local addresses get the same treatment with MESSAGES[1]
                        // below.
                        logger.info(String.format(MESSAGES[2], addr.getHostAddress()));
                        if (!rulesFlag) continue;
                    }

                    if (addr.isLinkLocalAddress()) {
                        logger.info(String.format(MESSAGES[1], addr.getHostAddress()));
                        if (!rulesFlag) continue;
                    }

                    // The address width tells the family: 4 bytes is IPv4 and 16 is IPv6. Only the
                    // first address of each family is kept, because later ones fail the null
                    // checks.
                    byte[] addrBytes = addr.getAddress();
                    if (addrBytes == null && !rulesFlag) {
                        continue;
                    }
                    if (inetAdd4 == null && addrBytes.length == 4) {
                        inetAdd4 = addr;
                    }
                    if (inetAdd6 == null && addrBytes.length == 16) {
                        inetAdd6 = addr;
                    }
                    if (rulesFlag) {
                        break;
                    }
                }
                InetAddress chosenInetAddress = null;
                if (inetAdd4 != null) {
                    chosenInetAddress = inetAdd4;
                } else if (inetAdd6 != null) {
                    chosenInetAddress = inetAdd6;
                }
                // The first interface with any candidate decides the result, and later interfaces
                // are never examined.
                if (chosenInetAddress != null) {
                    logger.info(String.format(MESSAGES[4], chosenInetAddress.getHostAddress(), nif.getName()));
                    return chosenInetAddress.getHostAddress();
                }
                if (rulesFlag) {
                    break;
                }
            }
        } catch (Throwable t) {
            logger.warn(MESSAGES[6], t);
        }
        // no usable address found, return the default value
        logger.warn(MESSAGES[5]);
        // This default is returned when no interface gives an address or the walk throws, and it
        // is always preceded by the MESSAGES[5] warning.
        return MESSAGES[3];
    }

    /**
     * Seven entries, used as log texts, format patterns with address arguments (indexes 1, 2 and
     * 4), and the default result at index 3.
     */
    private static final String[] MESSAGES;

    // Decodes the message table
    static {
        String[] strings = new String[7];
        for (int index = 0; index < strings.length; index++) {
            String current = "";
            char[] chars = current.toCharArray();
            int length = chars.length;
            for (int offset = 0; length > offset; offset++) {
                chars[offset] = (char) (chars[offset] ^ ((char) (offset % 5 != 0 ? offset % 5 == 1 ? 115 : offset % 5 == 2 ? 17 : offset % 5 == 3 ? 23 : 60 : 6)));
            }
            strings[index] = new String(chars).intern();
        }
        MESSAGES = strings;
    }
}
