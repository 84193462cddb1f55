package com.fenvetra.ee.util.collections.bounded;

public class BoundsPolicy {
}
