/*
 * Checks that a proxy configuration's toString shows the two user names it holds but neither of
 * its two passwords.
 */
package com.fenvetra.ee.agent.resolver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.util.httpclient.TrustManagerShouldDoDefaultValidation;

import org.junit.Test;

public class ProxyConfigTest {

    @Test
    public void theStringFormShowsNoPassword() {
        // The arguments are positional: the strings the assertions look for are in positions 7, 8,
        // 11 and 12.
        String text = new ProxyConfig("controller", 8090, null, null, null, false, "agent", "pass-one", null,
                "domain", "ntlm-user", "pass-two", null, TrustManagerShouldDoDefaultValidation.UNSPECIFIED).toString();
        assertTrue(text.contains("agent") && text.contains("ntlm-user"));
        assertFalse(text.contains("pass-one") || text.contains("pass-two"));
    }
}
