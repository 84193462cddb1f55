package com.fenvetra.ee.util.httpclient;

public interface HttpClient {
}
