/*
 * Read view of an optional title, readable as a String or as its raw bytes.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface SectionOrBuilder extends MessageOrBuilder {
  boolean hasTitle();

  String getTitle();

  ByteString getTitleBytes();
}
