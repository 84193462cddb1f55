/*
 * Read view that exposes only a presence check for a settings field.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleEntryOrBuilder2 extends MessageOrBuilder {
  boolean hasSettings();
}
