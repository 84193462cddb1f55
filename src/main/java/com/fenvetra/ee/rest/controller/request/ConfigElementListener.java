package com.fenvetra.ee.rest.controller.request;

import java.util.Map;

/**
 * Told of each element that a {@link RulesXmlHandler} reads: its name, text and attributes.
 */
interface ConfigElementListener {
    void onElement(String name, String text, Map<String, String> attributes);
}
