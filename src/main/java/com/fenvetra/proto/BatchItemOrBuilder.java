/*
 * Read view of a message or builder that exposes an optional enabled flag.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface BatchItemOrBuilder extends MessageOrBuilder {
  boolean hasEnabled();

  boolean getEnabled();
}
