/*
 * Declares no accessors beyond those MessageOrBuilder already gives.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleActionOrBuilder3 extends MessageOrBuilder {
}
