package com.fenvetra.ee.util.httpclient;

public class TrustManagerShouldDoDefaultValidation {
}
