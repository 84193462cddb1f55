/*
 * Read accessors for an optional config sub-message, returned either as a PageRecord or as a
 * ChannelOrBuilder view. Also covers the optional enabled and flag booleans and the name bytes.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RuleConfigOrBuilder3 extends MessageOrBuilder {
  boolean hasConfig();

  PageRecord getConfig();

  ChannelOrBuilder getConfigOrBuilder();

  boolean hasEnabled();

  boolean getEnabled();

  ByteString getNameBytes();

  boolean hasFlag();

  boolean getFlag();
}
