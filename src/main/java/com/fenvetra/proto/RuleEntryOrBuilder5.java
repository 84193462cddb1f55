/*
 * Read view that exposes only a presence check for a policy field.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleEntryOrBuilder5 extends MessageOrBuilder {
  boolean hasPolicy();
}
