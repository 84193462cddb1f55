/*
 * Read accessors for an optional PageContent header, a RuleInfo body viewed through
 * BatchItemOrBuilder, an optional long timestamp, and optional text with its byte form.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface EntryOrBuilder extends MessageOrBuilder {
  boolean hasHeader();

  PageContent getHeader();

  PageContentOrBuilder getHeaderOrBuilder();

  boolean hasBody();

  RuleInfo getBody();

  BatchItemOrBuilder getBodyOrBuilder();

  boolean hasTimestamp();

  long getTimestamp();

  boolean hasText();

  String getText();

  ByteString getTextBytes();
}
