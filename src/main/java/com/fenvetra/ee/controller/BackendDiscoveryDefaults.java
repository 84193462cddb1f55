package com.fenvetra.ee.controller;

public final class BackendDiscoveryDefaults {
}
