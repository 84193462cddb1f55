/*
 * A MethodTypeRule subtype; both constructors, with or without a StringMatcher, store nothing.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class RecordingMethodTypeRule extends MethodTypeRule {
    public RecordingMethodTypeRule() {
    }

    public RecordingMethodTypeRule(StringMatcher arg0) {
    }
}
