package com.fenvetra.ee.util;

public class XmlException extends Exception {
}
