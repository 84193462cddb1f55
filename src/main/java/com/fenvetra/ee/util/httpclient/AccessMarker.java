package com.fenvetra.ee.util.httpclient;

/**
 * Parameter type that selects the package-visible constructor of {@link SessionAuthCache}.
 */
class AccessMarker
{
}
