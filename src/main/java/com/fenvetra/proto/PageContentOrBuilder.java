/*
 * Read access to a header message and a text value, each with a presence check; the text is also
 * available as bytes.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PageContentOrBuilder extends MessageOrBuilder {
  boolean hasHeader();

  SequenceMarker getHeader();

  ApplicationInfoOrBuilder getHeaderOrBuilder();

  boolean hasText();

  String getText();

  ByteString getTextBytes();
}
