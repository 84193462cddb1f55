/*
 * Declares nothing beyond MessageOrBuilder's generic field access and only names a distinct type.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleConfigOrBuilder4 extends MessageOrBuilder {
}
