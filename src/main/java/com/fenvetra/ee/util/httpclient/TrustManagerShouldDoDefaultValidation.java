/*
 * Whether KeyStoreTrustManager also consults the JVM default trust store; only FALSE turns it off.
 */
package com.fenvetra.ee.util.httpclient;

public enum TrustManagerShouldDoDefaultValidation {
    UNSPECIFIED,
    TRUE,
    FALSE
}
