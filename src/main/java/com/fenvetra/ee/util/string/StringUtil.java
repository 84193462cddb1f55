package com.fenvetra.ee.util.string;

public class StringUtil {
}
