/*
 * Read view of one optional boolean enabled flag and its presence.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface TraceEventOrBuilder2 extends MessageOrBuilder {
  boolean hasEnabled();

  boolean getEnabled();
}
