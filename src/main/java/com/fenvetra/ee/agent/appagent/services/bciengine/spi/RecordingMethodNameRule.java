/*
 * A MethodNameRule subtype; both constructors, with or without a StringMatcher, store nothing.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class RecordingMethodNameRule extends MethodNameRule {
    public RecordingMethodNameRule() {
    }

    public RecordingMethodNameRule(StringMatcher arg0) {
    }
}
